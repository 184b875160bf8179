/*
 * Per-pack data holder for a name, a size, a byte total and a list of archive records. Its status,
 * unlike the other fields, can be changed after construction.
 */
package app.assetpack.internal;

import java.util.List;

public final class ClientConnectionCallbacks {
    public final List<ArchiveRecord> archiveRecords;
    public final long bytesTotal;
    public int status;
    public final String packName;
    public final long packSize;

    public ClientConnectionCallbacks(String packName, long packSize, int status, long bytesTotal, List<ArchiveRecord> archiveRecords) {
        this.packName = packName;
        this.packSize = packSize;
        this.status = status;
        this.bytesTotal = bytesTotal;
        this.archiveRecords = archiveRecords;
    }
}
