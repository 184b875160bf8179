package app.assetpack.internal;

import java.io.IOException;

/**
 * Receives the parts of an archive that AssetSliceOutputStream does not write out as files:
 * headers, and the data of compressed entries and of the archive tail at their offsets.
 */
public interface SliceListener {

    /** A header (or the archive tail) of the given length, starting a new slice. */
    void writeHeader(byte[] header, int length) throws IOException;

    /** The local header of a stored entry whose data goes to its own file. */
    void writeStoredFileHeader(byte[] header) throws IOException;

    /** Data at the given offset within the current slice. */
    void writeAt(long position, byte[] data, int offset, int length) throws IOException;
}
