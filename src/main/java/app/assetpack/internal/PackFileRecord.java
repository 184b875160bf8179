package app.assetpack.internal;

/**
 * Extends PackFileInfo, passing the first two constructor arguments up and storing an int, a size,
 * a name and a checksum.
 */
public final class PackFileRecord extends PackFileInfo {
    public final String checksum;
    public final int code2;
    public final String name;
    public final long size;

    public PackFileRecord(int i, String str, int i2, long j, String str2, String str3) {

        super(i, str);
        this.code2 = i2;
        this.size = j;
        this.name = str2;
        this.checksum = str3;
    }
}
