/*
 * Gson factory that routes only String values through an adapter that reads a JSON null as an
 * empty string and writes a null String as an empty string. For every other type it returns no
 * adapter.
 */
package j2w.team.common.utils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Description: Gson 工具<br/>
 */
public final class J2WGsonUtils {

    private J2WGsonUtils() {
    }

    /** String 字段:读到 null 得到 "",写出时 null 写成 "" */
    public static class NullStringToEmptyAdapterFactory<T> implements TypeAdapterFactory {

        @SuppressWarnings("unchecked")
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // A null result tells Gson to try its other factories for this type.
            if (type.getRawType() != String.class) {
                return null;
            }
            return (TypeAdapter<T>) new StringNullAdapter();
        }
    }

    static class StringNullAdapter extends TypeAdapter<String> {

        @Override
        public String read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                // The null token is consumed before returning so the reader moves on to the next
                // value.
                reader.nextNull();
                return "";
            }
            return reader.nextString();
        }

        @Override
        public void write(JsonWriter writer, String value) throws IOException {
            writer.value(value == null ? "" : value);
        }
    }
}
