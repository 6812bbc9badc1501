/*
 * Persists the @Property fields of a subclass in a private SharedPreferences file, finding them by
 * reflection. The tagged constructors read stored values into fields of the same name, commit()
 * writes every annotated field to the file named by initTag(), and clear() resets the fields and
 * empties that file. properties() supplies the field list to all three by walking the subclass
 * chain.
 */
package j2w.team.modules.appconfig;

import android.content.Context;
import android.content.SharedPreferences;

import j2w.team.J2WHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description: 应用配置,子类中带 @Property 的字段保存在以标签命名的 SharedPreferences 里,重启后仍在<br/>
 * 创建时按构造标签读入字段;commit() 按 initTag() 写出全部字段;clear() 清空字段和存储.
 */
public abstract class J2WProperties {

    /**
     * Application context, used by commit() and clear() to reopen the file named by initTag().
     */
    private Context context;

    /** 存储标签 */
    public abstract String initTag();

    /** 存储类型 */
    public abstract int initType();

    protected J2WProperties() {
        this.context = J2WHelper.getInstance().getApplicationContext();
    }

    public J2WProperties(String tag) {
        this(J2WHelper.getInstance(), tag);
    }

    public J2WProperties(Context context, String tag) {
        this.context = context.getApplicationContext();
        // Loads from the constructor's tag while commit() and clear() use initTag(), so the two
        // must name the same file for values to survive a restart; stored keys with no matching
        // field are ignored.
        Map<String, ?> stored = this.context.getSharedPreferences(tag, Context.MODE_PRIVATE).getAll();
        try {
            for (Field field : properties()) {
                if (stored.containsKey(field.getName())) {
                    // Field.set throws IllegalArgumentException when the stored object cannot fill
                    // the field type, for example a String for an int field.
                    field.set(this, stored.get(field.getName()));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 保存全部 @Property 字段 */
    public void commit() {
        SharedPreferences.Editor editor = context.getSharedPreferences(initTag(), Context.MODE_PRIVATE).edit();
        try {
            for (Field field : properties()) {
                Object value = field.get(this);
                String key = field.getName();
                // A null value removes the key, so the next load leaves that field at its default
                // instead of restoring an old value.
                if (value == null) {
                    editor.remove(key);
                } else if (value instanceof String) {
                    editor.putString(key, (String) value);
                } else if (value instanceof Boolean) {
                    editor.putBoolean(key, (Boolean) value);
                } else if (value instanceof Integer) {
                    editor.putInt(key, (Integer) value);
                } else if (value instanceof Long) {
                    editor.putLong(key, (Long) value);
                } else if (value instanceof Float) {
                    editor.putFloat(key, (Float) value);
                } else {
                    // Thrown before editor.commit(), so a single field of an unsupported type such
                    // as double leaves every field unsaved.
                    throw new IllegalArgumentException("@Property 不支持的类型: " + field);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        editor.commit();
    }

    /** 字段恢复默认值并清空存储 */
    public void clear() {
        try {
            for (Field field : properties()) {
                Class<?> type = field.getType();
                Object value = null;
                // Primitive fields get false or zero because Field.set cannot store null into
                // them; String and boxed fields become null.
                if (type == boolean.class) {
                    value = false;
                } else if (type == int.class) {
                    value = 0;
                } else if (type == long.class) {
                    value = 0L;
                } else if (type == float.class) {
                    value = 0f;
                }
                field.set(this, value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // Empties the whole file, including keys that match no current field.
        context.getSharedPreferences(initTag(), Context.MODE_PRIVATE).edit().clear().commit();
    }

    private List<Field> properties() {
        List<Field> fields = new ArrayList<Field>();
        // Walks from the runtime class up to this base class but not into it, so annotated fields
        // of intermediate subclasses count too; setAccessible lets private fields be read and
        // written.
        for (Class<?> c = getClass(); c != J2WProperties.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Property.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }
}
