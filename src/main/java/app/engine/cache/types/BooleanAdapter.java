package app.engine.cache.types;

import app.binding.ClientConnectionFailedListener;
import app.binding.LoadingDialogHelper;
import app.binding.SuspendedCallbackTask.TokenReader;
import app.binding.SuspendedCallbackTask.TokenType;
import app.binding.SuspendedCallbackTask.TokenWriter;

import java.io.IOException;

public class BooleanAdapter extends LoadingDialogHelper {

    @Override
    public void write(TokenWriter writer, Object value) throws IOException {
        writeBoolean(writer, (Boolean) value);
    }

    @Override
    public Object read(TokenReader reader) throws IOException {
        return readBoolean(reader);
    }

    /**
     * Accepts null, a boolean or a number. Any nonzero number reads as true, so 0 gives false and
     * 1, 2 or -1 give true. Any other token throws.
     */
    public Boolean readBoolean(TokenReader in) throws IOException {
        TokenType peek = in.peek();
        switch (peek) {
            case NULL:
                in.nextNull();
                return null;
            case BOOLEAN:
                return in.nextBoolean();
            case NUMBER:
                return in.nextInt() != 0;
            default:
                throw new ClientConnectionFailedListener("Expected BOOLEAN or NUMBER but was " + peek);
        }
    }

    /**
     * A null value is written as an explicit null token.
     */
    public void writeBoolean(TokenWriter out, Boolean value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.value(value);
    }
}
