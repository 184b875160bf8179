/*
 * Holds one archive record's file name, comment, offset, extra fields, method and flags. Every
 * field is set once in the constructor and the list is kept as passed.
 */
package app.assetpack.internal;

import java.util.List;

public final class ArchiveRecord
{
    public final String fileName;
    public final String comment;
    public final long offset;
    public final List<FlagHolder> extraFields;
    public final int method;
    public final int flags;

    public ArchiveRecord(
            String fileName,
            String comment,
            long offset,
            List<FlagHolder> extraFields,
            int method,
            int flags)
    {
        this.fileName = fileName;
        this.comment = comment;
        this.offset = offset;
        this.extraFields = extraFields;
        this.method = method;
        this.flags = flags;
    }
}
