package app.oblanex.protocol;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/** A readable range of bytes: its size and a stream over any part of it. */
public abstract class DataSource implements Closeable {
    public abstract long getSize();

    /** Opens a stream over {@code length} bytes starting at {@code position}. */
    public abstract InputStream openStream(long position, long length) throws IOException;
}
