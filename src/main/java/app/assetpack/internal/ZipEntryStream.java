/*
 * Reads ZIP local entries one after another from a wrapped stream. nextEntry drains any unread
 * data of the current entry, reads the 30-byte fixed header and then the variable fields into
 * buffer, feeds both to the parser, and sets remaining to the entry size. The read overloads then
 * return only that entry's data, counting remaining down. Once reachedEnd or
 * centralDirectoryReached is set, nextEntry returns an empty entry without reading.
 */
package app.assetpack.internal;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public final class ZipEntryStream extends FilterInputStream {

  public final LocalHeaderParser parser = new LocalHeaderParser();

  public byte[] buffer = new byte[4096];

  public long remaining;

  public boolean reachedEnd = false;

  public boolean centralDirectoryReached = false;

  public ZipEntryStream(InputStream in) {
    super(in);
  }

  public ArchiveEntry nextEntry() throws IOException {
    // Skip the possibly unread remaining bytes of the current entry.
    if (remaining > 0) {
      do {
      } while (read(buffer) != -1);
    }

    if (reachedEnd || centralDirectoryReached) {
      return new ArchiveEntry(null, -1L, -1, false, false, null);
    }

    // Read the fixed-length part of the header.
    if (!fillBuffer(30)) {
      reachedEnd = true;
      return parser.build();
    }

    ArchiveEntry slice = parser.build();
    if (slice.isEndOfArchive()) {
      centralDirectoryReached = true;
      return slice;
    }
    // A size of 4294967295, the largest unsigned 32-bit value, is rejected rather than handled.
    if (slice.getSize() == 4294967295L) {
      throw new ZipFormatException("Files bigger than 4GiB are not supported.");
    }

    // Read variable length fields.
    int remaining = parser.getDataOffset() - 30;
    if (remaining > buffer.length) {
      // Grow the buffer so that the variable length fields fit.
      int newSize = buffer.length;
      do {
        // The size doubles until it fits: 4096 with 10000 needed becomes 8192, then 16384.
        newSize += newSize;
      } while (newSize < remaining);
      buffer = Arrays.copyOf(buffer, newSize);
    }
    if (!fillBuffer(remaining)) {
      reachedEnd = true;
      return parser.build();
    }

    // Return the slice.
    slice = parser.build();
    this.remaining = slice.getSize();
    return slice;
  }

  public boolean isReachedEnd() {
    return reachedEnd;
  }

  public boolean isCentralDirectoryReached() {
    return centralDirectoryReached;
  }

  public long getRemaining() {
    return remaining;
  }

  // From FilterInputStream.
  @Override
  public int read(byte[] b) throws IOException {
    return read(b, 0, b.length);
  }

  // From FilterInputStream.
  @Override
  public int read(byte[] b, int off, int len) throws IOException {
    if (remaining <= 0 || reachedEnd) {
      return -1;
    }

    // Capped so that a read never passes the end of the entry: with 100 bytes left, a 4096-byte
    // request reads at most 100.
    len = (int) Math.min(remaining, len);
    len = readAvailable(b, off, len);

    remaining -= len;
    if (len == 0) {
      reachedEnd = true;
      return 0;
    }

    return len;
  }

  public boolean fillBuffer(int len) throws IOException {
    int read = readAvailable(buffer, 0, len);
    if (read != len && readAvailable(buffer, read, len - read) != len - read) {
      parser.feed(buffer, 0, read);
      return false;
    }
    parser.feed(buffer, 0, len);
    return true;
  }

  public int readAvailable(byte[] buffer, int offset, int needed) throws IOException {
    // End of stream (-1) becomes 0, which read treats as exhaustion by setting reachedEnd.
    return Math.max(0, super.read(buffer, offset, needed));
  }
}
