/*
 * Gson string adapter that reads a JSON null as "" and writes a Java null as JSON null.
 */
package app.network.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;

public final class EmptyStringAdapter extends TypeAdapter<String> {

    @Override
    public String read(@NotNull JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return "";
        }
        String nextString = reader.nextString();

        return nextString;
    }

    @Override
    public void write(@NotNull JsonWriter out, String value) throws IOException {
        // The string itself is written by out.value inside the condition, and only a null value
        // reaches nullValue, so a JSON null that is read and then written comes back as "".
        if (value == null || out.value(value) == null) {
            out.nullValue();
        }
    }
}
