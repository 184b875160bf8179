/*
 * Wraps a stream so that at most a given number of bytes are read from it, after which reads
 * report end of stream.
 */
package app.assetpack.internal;

import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends InputStream {
  public final InputStream stream;
  public long remaining;

  public LimitedInputStream(InputStream stream, long size) {
    this.stream = stream;
    remaining = size;
  }

  @Override
  public final void close() throws IOException {
    super.close();
    stream.close();
    remaining = 0;
  }

  @Override
  public final int read() throws IOException {
    if (remaining <= 0) {
      return -1;
    }
    remaining -= 1;
    return stream.read();
  }

  @Override
  public final int read(byte[] b, int off, int len) throws IOException {
    if (remaining <= 0) {
      return -1;
    }
    // Capping at the bytes left keeps the int cast within len; a short read subtracts only what
    // was actually returned.
    long len2 = Math.min(len, remaining);
    int count = stream.read(b, off, (int) len2);
    if (count != -1) {
      remaining -= count;
    }
    return count;
  }
}
