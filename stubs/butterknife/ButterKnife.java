/*
 * Stands in for the served butterknife 8.4.0 ButterKnife, whose bind() looks for X_ViewBinding(T, View)
 * constructors that the sources don't have: this one finds each target's X_ViewBinder (the form all
 * the sources' binders take), trying the target's superclasses when its own class has none.
 */
package butterknife;

import android.app.Activity;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ButterKnife {
    private static final Map<Class<?>, ViewBinder<Object>> BINDERS = new LinkedHashMap<>();
    private static final ViewBinder<Object> NOP = (finder, target, source) -> Unbinder.EMPTY;

    private ButterKnife() {
    }

    public static Unbinder bind(Activity target) {
        return bind(target, target, Finder.ACTIVITY);
    }

    public static Unbinder bind(View target) {
        return bind(target, target, Finder.VIEW);
    }

    public static Unbinder bind(Object target, View source) {
        return bind(target, source, Finder.VIEW);
    }

    private static Unbinder bind(Object target, Object source, Finder finder) {
        return findViewBinderForClass(target.getClass()).bind(finder, target, source);
    }

    @SuppressWarnings("unchecked")
    private static synchronized ViewBinder<Object> findViewBinderForClass(Class<?> cls) {
        ViewBinder<Object> binder = BINDERS.get(cls);
        if (binder != null) {
            return binder;
        }
        String name = cls.getName();
        if (name.startsWith("android.") || name.startsWith("java.")) {
            return NOP;
        }
        try {
            binder = (ViewBinder<Object>) Class.forName(name + "_ViewBinder", true, cls.getClassLoader()).getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            binder = findViewBinderForClass(cls.getSuperclass());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to create view binder for " + name, e);
        }
        BINDERS.put(cls, binder);
        return binder;
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findById(View view, int id) {
        return (T) view.findViewById(id);
    }
}
