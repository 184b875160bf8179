package app.oblanex.protocol;

import java.io.IOException;
import java.io.InputStream;

/** Bounded view over a range of another data source. */
public final class SlicedDataSource extends DataSource {
  public final DataSource source;
  public final long start;
  public final long end;

  /**
   * Start and end are held to the source bounds; e.g. size 100, start 90, length 20 gives end 100,
   * size 10.
   */
  public SlicedDataSource(DataSource source, long start, long length) {
    this.source = source;
    this.start = clampPosition(start);
    this.end = clampPosition(clampPosition(start) + length);
  }

  @Override
  public long getSize() {
    return end - start;
  }

  @Override
  public void close() throws IOException {}

  /**
   * Keeps positions within [0, source size].
   */
  public long clampPosition(long position) {
    if (position < 0) return 0;
    if (position > source.getSize()) return source.getSize();
    return position;
  }

  @Override
  public InputStream openStream(long pos, long len) throws IOException {
    long from = clampPosition(start);
    long to = clampPosition(len + from);
    return source.openStream(from, to - from);
  }
}
