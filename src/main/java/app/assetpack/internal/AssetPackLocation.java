/*
 * Immutable value holding a status int and two nullable strings, read through the PackInfo
 * getters: getStatus returns packStorageMethod, getFilePath returns path and getPackName returns
 * assetsPath. Equality and hashing both use exactly these three values, so instances can be
 * compared with any other PackInfo or used as map keys.
 */
package app.assetpack.internal;

import androidx.annotation.Nullable;

public final class AssetPackLocation extends PackInfo {

    public final int packStorageMethod;

    @Nullable public final String path;

    @Nullable public final String assetsPath;

    public AssetPackLocation(int status, @Nullable String path, @Nullable String assetsPath) {
        this.packStorageMethod = status;
        this.path = path;
        this.assetsPath = assetsPath;
    }

    @Override
    public int getStatus() {
        return packStorageMethod;
    }

    @Nullable
    @Override
    public String getFilePath() {
        return path;
    }

    @Nullable
    @Override
    public String getPackName() {
        return assetsPath;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any PackInfo, not just this class, is compared through its getters, and a null string
        // matches only null.
        if (o instanceof PackInfo) {
            PackInfo that = (PackInfo) o;
            return this.packStorageMethod == that.getStatus()
                    && (this.path == null
                    ? that.getFilePath() == null
                    : this.path.equals(that.getFilePath()))
                    && (this.assetsPath == null
                    ? that.getPackName() == null
                    : this.assetsPath.equals(that.getPackName()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        // Multiply-then-xor mixing per field; with status 2 the first steps give 1000003 and then
        // 1000003 ^ 2 = 1000001, and a null string contributes 0.
        h *= 1000003;
        h ^= packStorageMethod;
        h *= 1000003;
        h ^= (path == null) ? 0 : path.hashCode();
        h *= 1000003;
        h ^= (assetsPath == null) ? 0 : assetsPath.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "AssetPackLocation{"
                + "packStorageMethod="
                + packStorageMethod
                + ", "
                + "path="
                + path
                + ", "
                + "assetsPath="
                + assetsPath
                + "}";
    }
}
