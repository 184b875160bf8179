/*
 * Value class holding a total byte count and a map of per-pack states, with equality, hashing and
 * text defined over just those two values.
 */
package app.assetpack.internal;

import com.google.android.play.core.assetpacks.AssetPackState;

import java.util.Map;

public final class AssetPackStates2 extends AssetPackStates {
    public final long totalBytes;
    public final Map<String, AssetPackState> packStates;

    public AssetPackStates2(long totalBytes, Map<String, AssetPackState> packStates) {
        this.totalBytes = totalBytes;
        this.packStates = packStates;
    }

    @Override
    public final Map<String, AssetPackState> getPackStates() {
        return this.packStates;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any AssetPackStates is compared through its getters, so an instance of another subclass
        // with the same total and an equal map counts as equal.
        if (obj instanceof AssetPackStates) {
            AssetPackStates assetPackStates = (AssetPackStates) obj;
            if (this.totalBytes == assetPackStates.getTotalBytes() && this.packStates.equals(assetPackStates.getPackStates())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long j = this.totalBytes;
        // The long is folded to an int by XORing its high and low halves, then mixed with the
        // constant and XORed with the map hash; for totalBytes 5: ((5 ^ 1000003) * 1000003) ^
        // packStates.hashCode().
        return this.packStates.hashCode() ^ (((int) (j ^ (j >>> 32)) ^ 1000003) * 1000003);
    }

    @Override
    public final long getTotalBytes() {
        return this.totalBytes;
    }

    @Override
    public final String toString() {
        long j = this.totalBytes;
        String obj = String.valueOf(this.packStates);
        int len_stats = 61;
        return new StringBuilder(String.valueOf(obj).length() + len_stats).append("AssetPackStates{totalBytes=").append(j).append(", packStates=").append(obj).append("}").toString();
    }
}
