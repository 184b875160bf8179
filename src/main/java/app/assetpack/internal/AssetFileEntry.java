/*
 * Immutable record of one file inside an asset pack. It holds the entry's header values (version,
 * size, flags, offset, compression method, name and CRC) and a stream of its content, on top of
 * the type and feedback kept by PackFileInfo.
 */
package app.assetpack.internal;

import java.io.InputStream;

public final class AssetFileEntry extends PackFileInfo {

     public final int version;
     public final long fileSize;
     public final int flags;
     public final long offset;
     public final int compressionMethod;
     public final String fileName;
     public final long crc;
     public final InputStream content;

    public AssetFileEntry(int type, String feedback, int version, long fileSize, int flags, long offset, int compressionMethod, String fileName, long crc, InputStream content) {
        super(type, feedback);
        this.version = version;
        this.fileSize = fileSize;
        this.flags = flags;
        this.offset = offset;
        this.compressionMethod = compressionMethod;
        this.fileName = fileName;
        this.crc = crc;
        this.content = content;
    }
}
