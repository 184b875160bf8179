/*
 * Gson adapter for Boolean that writes true, false or null and also reads booleans from numbers.
 */
package app.engine.cache.types;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class BooleanAdapter extends TypeAdapter {

    @Override
    public void write(JsonWriter writer, Object value) throws IOException {
        // The cast throws ClassCastException for a non-Boolean value.
        writeBoolean(writer, (Boolean) value);
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        return readBoolean(reader);
    }

    public Boolean readBoolean(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        switch (peek) {
            case NULL:
                in.nextNull();
                return null;
            case BOOLEAN:
                return in.nextBoolean();
            case NUMBER:
                // Any nonzero integer is true, so 2 and -1 read as true and 0 as false; nextInt
                // throws for a non-integer such as 1.5.
                return in.nextInt() != 0;
            default:
                // Strings, including "true", and objects or arrays are rejected here.
                throw new JsonSyntaxException("Expected BOOLEAN or NUMBER but was " + peek);
        }
    }

    public void writeBoolean(JsonWriter out, Boolean value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.value(value);
    }
}
