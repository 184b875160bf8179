/*
 * Exposes a span of a file channel, starting at a fixed offset, as a region whose slices are
 * memory-mapped read-only and fed to several message digests in turn.
 */
package app.oblanex.protocol;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public final class MappedFileRegion implements FileRegion {

    public final FileChannel channel;
    public final long offset;
    public final long size;

    public MappedFileRegion(FileChannel fc, long offset, long size) {
        this.channel = fc;
        this.offset = offset;
        this.size = size;
    }

    @Override
    public final void updateDigests(MessageDigest[] digests, long position, int size) throws IOException {
        FileChannel fc = this.channel;
        // Position is relative to the region, and the size parameter rather than the field sets
        // the mapped length: offset 100, position 20, size 8 maps file bytes 120 to 127.
        MappedByteBuffer mappedBuffer = fc.map(FileChannel.MapMode.READ_ONLY, offset + position, size);
        mappedBuffer.load();
        for (MessageDigest digest : digests) {
            // Rewind the shared buffer before each digest consumes it
            ((Buffer) mappedBuffer).position(0);
            digest.update(mappedBuffer);
        }
    }

    @Override
    public final long getSize() {
        return size;
    }
}
