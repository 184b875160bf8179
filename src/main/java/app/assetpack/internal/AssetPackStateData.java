/*
 * Immutable value form of AssetPackState holding a pack's name, status, error code, downloaded and
 * total bytes, progress percentage and update availability. All seven values are set once in the
 * constructor and returned unchanged by the accessors. equals compares all seven against any
 * AssetPackState through its accessors, and hashCode mixes the same seven values, so equal objects
 * hash alike.
 */
package app.assetpack.internal;

import com.google.android.play.core.assetpacks.AssetPackState;

public final class AssetPackStateData extends AssetPackState {
    public final long bytesDownloaded;
    public final int errorCode;
    public final long totalBytesToDownload;
    public final int updateAvailability;
    public final String name;
    public final int transferProgressPercentage;
    public final int status;

    public AssetPackStateData(String str, int status,
                              int errorCode, long bytesDownloaded, long totalBytesToDownload,
                              int transferProgressPercentage, int updateAvailability) {
        // The name must be non-null because toString, equals and hashCode all dereference it; the
        // numeric values are not range-checked.
        if (str == null) {
            throw new NullPointerException("Null name");
        }
        this.name = str;
        this.status = status;
        this.errorCode = errorCode;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.transferProgressPercentage = transferProgressPercentage;
        this.updateAvailability = updateAvailability;
    }

    @Override
    public final String name() {
        return this.name;
    }

    @Override
    public final int status() {
        return this.status;
    }

    @Override
    public final int errorCode() {
        return this.errorCode;
    }

    @Override
    public final long bytesDownloaded() {
        return this.bytesDownloaded;
    }

    @Override
    public final long totalBytesToDownload() {
        return this.totalBytesToDownload;
    }

    @Override
    public final int transferProgressPercentage() {
        return this.transferProgressPercentage;
    }

    @Override
    public final int updateAvailability() {
        return this.updateAvailability;
    }

    @Override
    public final String toString() {
        String str = this.name;
        int i = this.status;
        int i2 = this.errorCode;
        long j = this.bytesDownloaded;
        long j2 = this.totalBytesToDownload;
        int i3 = this.transferProgressPercentage;
        int i4 = this.updateAvailability;
        // The initial capacity is only a sizing hint, and the builder grows if the text turns out
        // longer.
        return new StringBuilder(str.length() + 217).append("AssetPackState{name=").append(str).append(", status=").append(i).append(", errorCode=").append(i2).append(", bytesDownloaded=").append(j).append(", totalBytesToDownload=").append(j2).append(", transferProgressPercentage=").append(i3).append(", updateAvailability=").append(i4).append("}").toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any AssetPackState can compare equal, not just this class, because every field is read
        // through the accessors.
        if (obj instanceof AssetPackState) {
            AssetPackState assetPackState = (AssetPackState) obj;
            return this.name.equals(assetPackState.name()) && this.status == assetPackState.status() && this.errorCode == assetPackState.errorCode() && this.bytesDownloaded == assetPackState.bytesDownloaded() && this.totalBytesToDownload == assetPackState.totalBytesToDownload() && this.transferProgressPercentage == assetPackState.transferProgressPercentage() && this.updateAvailability == assetPackState.updateAvailability();
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int hashCode = this.name.hashCode();
        int i = this.status;
        int i2 = this.errorCode;
        long j = this.bytesDownloaded;
        long j2 = this.totalBytesToDownload;
        // Each step XORs the next field into the running value and multiplies by 1000003, and
        // longs are folded to int by XORing their high and low halves; for bytesDownloaded equal
        // to 2^32 + 5, the fold gives 5 XOR 1 = 4.
        return ((((((hashCode ^ 1000003) * 1000003 ^ i) * 1000003 ^ i2) * 1000003 ^ (int) (j ^ (j >>> 32))) * 1000003 ^ (int) (j2 ^ (j2 >>> 32))) * 1000003 ^ this.transferProgressPercentage) * 1000003 ^ this.updateAvailability;
    }
}
