/*
 * Holds what was read from one zip entry header: its name, size and compression method, whether it
 * is partial, whether it marks the end of the archive, and optionally the raw header bytes.
 * Equality and hashing cover every one of these fields, and the header bytes are compared by
 * content.
 */
package app.assetpack.internal;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.zip.ZipEntry;

/**
 * A thin wrapper around information scraped from zip headers.
 */
public final class ArchiveEntry
{
    /** The name of the entry. */
    public String name;

    /** The size of the entry in bytes. */
    public long size;

    /** The compression method of the entry. */
    public int compressionMethod;

    /** Whether this entry is partial (incomplete). */
    public boolean partial;

    /** Whether we are at the end of the archive. */
    public boolean endOfArchive;

    /** If populated, the header bytes associated with this zip entry. */
    public byte[] headerBytes;

    public ArchiveEntry()
    {
    }

    public ArchiveEntry(
            @Nullable String name, long size, int compressionMethod,
            boolean partial, boolean endOfArchive, @Nullable byte[] headerBytes)
    {
        this();
        this.name = name;
        this.size = size;
        this.compressionMethod = compressionMethod;
        this.partial = partial;
        this.endOfArchive = endOfArchive;
        this.headerBytes = headerBytes;
    }

    /** Creates an archive entry; note the header bytes come before the end-of-archive flag here. */
    public static ArchiveEntry create(
            @Nullable String name,
            long size,
            int compressionMethod,
            boolean partial,
            byte[] headerBytes,
            boolean endOfArchive)
    {
        // The header bytes and end-of-archive flag arrive in the opposite order from the
        // constructor's, so they are swapped back here.
        return new ArchiveEntry(name, size, compressionMethod, partial, endOfArchive, headerBytes);
    }

    public final boolean isStored()
    {
        // ZipEntry.STORED is the zip method for uncompressed data, so this is true only for
        // entries stored as-is.
        return getCompressionMethod() == ZipEntry.STORED;
    }

    public final boolean isDirectory()
    {
        // A null name counts as not a directory rather than throwing. Otherwise a trailing slash
        // decides: "assets/" gives true and "assets/a.bin" gives false.
        if (getName() == null)
        {
            return false;
        }

        return getName().endsWith("/");
    }

    public long getSize()
    {
        return size;
    }

    @Nullable
    public String getName()
    {
        return name;
    }

    public boolean isEndOfArchive()
    {
        return endOfArchive;
    }

    @Nullable
    public byte[] getHeaderBytes()
    {
        return headerBytes;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }

        if (obj instanceof ArchiveEntry)
        {
            ArchiveEntry that = (ArchiveEntry) obj;

            // Names are compared null-safely. The header bytes are compared with Arrays.equals, so
            // two different arrays with the same content are equal, and two null arrays are also
            // equal.
            return (name == null ? that.getName() == null : name.equals(that.getName()))
                   && this.size == that.getSize()
                   && this.compressionMethod == that.getCompressionMethod()
                   && this.partial == that.isPartial()
                   && this.endOfArchive == that.isEndOfArchive()
                   && Arrays.equals(
                    this.headerBytes,
                    obj instanceof ArchiveEntry ? ((ArchiveEntry) obj).headerBytes : that.getHeaderBytes());
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // Each field is mixed in turn by multiplying by 1000003 and then XORing. 1231 and 1237 are
        // the values Boolean.hashCode uses. Equal entries hash alike because the same fields feed
        // both methods.
        int h = 1;

        h *= 1000003;
        h ^= name == null ? 0 : name.hashCode();
        h *= 1000003;
        // The long size is folded to an int by XORing its high half into its low half. For a size
        // of 2^32+5, the high half is 1, and (1 ^ size) keeps low bits 4, which are XORed into h.
        h ^= (size >>> 32) ^ size;
        h *= 1000003;
        h ^= compressionMethod;
        h *= 1000003;
        h ^= partial ? 1231 : 1237;
        h *= 1000003;
        h ^= endOfArchive ? 1231 : 1237;
        h *= 1000003;
        h ^= Arrays.hashCode(headerBytes);

        return h;
    }

    public boolean isPartial()
    {
        return partial;
    }

    public int getCompressionMethod()
    {
        return compressionMethod;
    }

    @Override
    public String toString()
    {
        String name = getName();
        long size = getSize();
        int compressionMethod = getCompressionMethod();
        boolean partial = isPartial();
        boolean endOfArchive = isEndOfArchive();
        String headerBytes = Arrays.toString(getHeaderBytes());

        // The capacity is only a sizing hint: the two variable strings plus 126 for the fixed
        // labels and numbers. A null name prints as "null" and the builder grows if needed.
        return new StringBuilder(
                String.valueOf(name).length() + 126 + String.valueOf(headerBytes).length())
                .append("ZipEntry{")
                .append("name=")
                .append(name)
                .append(", size=")
                .append(size)
                .append(", compressionMethod=")
                .append(compressionMethod)
                .append(", isPartial=")
                .append(partial)
                .append(", isEndOfArchive=")
                .append(endOfArchive)
                .append(", headerBytes=")
                .append(headerBytes)
                .append("}")
                .toString();
    }
}
