/*
 * Converts java.util.Date values to and from ISO 8601 strings for Gson. It acts as both serializer
 * and deserializer, so one registration covers both directions, and parse failures surface as
 * Gson's JsonParseException.
 */
package app.network.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.internal.bind.util.ISO8601Utils;

import org.jetbrains.annotations.NotNull;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;

public final class DateJsonAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {
    @NotNull
    @Override
    public Date deserialize(@NotNull JsonElement json, @NotNull Type typeOfT, JsonDeserializationContext context) {
        try {
            return ISO8601Utils.parse(json.getAsString(), new ParsePosition(0));
        } catch (ParseException e) {
            // Wrapping the checked ParseException in the unchecked JsonParseException lets the
            // failure escape deserialize and reach the caller of fromJson.
            throw new JsonParseException(e);
        }
    }

    @NotNull
    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        // Written in UTC with a trailing Z and no milliseconds, so a round trip drops sub-second
        // precision.
        return new JsonPrimitive(ISO8601Utils.format(src));
    }
}
