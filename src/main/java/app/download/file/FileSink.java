/*
 * Declares a positioned byte sink: callers write byte ranges, seek to offsets, force data to disk,
 * then close.
 */
package app.download.file;

import java.io.IOException;

/**
 * Abstract for file writer interface
 */
public interface FileSink {

    void sync() throws IOException;

    void seek(long position) throws IOException, IllegalAccessException;

    void close() throws IOException;

    void write(byte[] data, int offset, int length) throws IOException;
}
