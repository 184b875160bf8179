/*
 * Splits a byte stream of archive entries as it arrives, using LocalHeaderParser to find each
 * entry header. The data of stored, non-directory entries is written to its own file under
 * outputDir, while other headers and their data go to the SliceListener at computed offsets. Once
 * the end-of-archive record is reached, every later byte is appended to the listener after that
 * record. Callers may split the input at any byte boundary, since the fields below carry the
 * position between write calls.
 */
package app.assetpack.internal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class AssetSliceOutputStream extends OutputStream {

    public final File outputDir;
    public final SliceListener listener;
    public final LocalHeaderParser parser = new LocalHeaderParser();

    public ArchiveEntry slice;
    /**
     * Zero until the end-of-archive record is seen; after that it is the listener offset for the
     * next trailing byte, and being nonzero it stops header parsing for the rest of the stream.
     */
    public long inlineBytes;

    /**
     * Data bytes of the current slice not yet copied; when both this and inlineBytes are zero, the
     * next input byte starts a header.
     */
    public long remainingBytes;
    public FileOutputStream fileStream;

    public AssetSliceOutputStream(final File slicesDir, final SliceListener listener) {
        this.outputDir = slicesDir;
        this.listener = listener;
    }

    @Override
    public final void write(final int byteValue) throws IOException {
        write(new byte[]{(byte) byteValue});
    }

    @Override
    public final void write(final byte[] wrappedBytes) throws IOException {
        write(wrappedBytes, 0, wrappedBytes.length);
    }

    @Override
    public final void write(final byte[] wrappedBytes, int offset, int size) throws IOException {
        while (size > 0) {
            // check if we are at the end of a slice
            if (remainingBytes == 0 && inlineBytes == 0) {
                // synchronize on the next slice header
                final int feedIndex = parser.feed(wrappedBytes, offset, size);
                // No complete header was built from this chunk, so nothing is copied in this call.
                if (feedIndex == -1) {
                    return;
                }
                offset += feedIndex;
                size -= feedIndex;

                slice = parser.build();
                if (slice.isEndOfArchive()) {
                    remainingBytes = 0;
                    listener.writeHeader(slice.getHeaderBytes(), slice.getHeaderBytes().length);
                    inlineBytes = slice.getHeaderBytes().length;
                } else if (slice.isStored() && !slice.isDirectory()) {
                    listener.writeStoredFileHeader(slice.getHeaderBytes());

                    final File file = new File(outputDir, slice.getName());
                    String basePath = outputDir.getCanonicalPath();
                    if (!basePath.endsWith(File.separator)) {
                        basePath = basePath + File.separator;
                    }
                    // The trailing separator stops a sibling directory such as "slices2" from
                    // passing as a prefix of "slices"; a name like "../x" resolves outside and is
                    // rejected.
                    if (!file.getCanonicalPath().startsWith(basePath)) {
                        throw new IOException("Slice entry is outside the output directory: " + slice.getName());
                    }
                    file.getParentFile().mkdirs();

                    remainingBytes = slice.getSize();
                    fileStream = new FileOutputStream(file);
                } else {
                    final byte[] directoryBytes = slice.getHeaderBytes();
                    listener.writeHeader(directoryBytes, directoryBytes.length);

                    remainingBytes = slice.getSize();
                }
            }

            // directory entries carry no data to copy
            if (slice.isDirectory()) {
                continue;
            }

            final int chunkSize;
            if (slice.isEndOfArchive()) {
                chunkSize = size;
                listener.writeAt(inlineBytes, wrappedBytes, offset, chunkSize);
                inlineBytes += chunkSize;
            } else if (slice.isStored()) {
                // The minimum with an int size keeps the cast in range and never writes past the
                // entry's declared size.
                chunkSize = (int) Math.min(size, remainingBytes);
                fileStream.write(wrappedBytes, offset, chunkSize);
                remainingBytes -= chunkSize;
                if (remainingBytes == 0) {
                    // After the close, the loop parses the next header from any input that is
                    // left.
                    fileStream.close();
                }

            } else {
                chunkSize = (int) Math.min(size, remainingBytes);
                // Offset is header length plus data already sent: with a 30-byte header and size
                // 100, the first chunk lands at 30, and after 40 bytes it lands at 70.
                listener.writeAt(slice.getHeaderBytes().length + slice.getSize() - remainingBytes, wrappedBytes, offset, chunkSize);
                remainingBytes -= chunkSize;
            }

            offset += chunkSize;
            size -= chunkSize;

        } //end while
    }

    @Override
    public void close() throws IOException {
        // Closes a file left open when input stopped partway through a stored slice.
        if (fileStream != null) {
            fileStream.close();
        }
        super.close();
    }

}
