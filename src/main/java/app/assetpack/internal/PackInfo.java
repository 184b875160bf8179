/*
 * Abstract pack description exposing file path, status and pack name; create builds an
 * AssetPackLocation from 0 and both strings.
 */
package app.assetpack.internal;

import androidx.annotation.Nullable;

public abstract class PackInfo {

    public static PackInfo create(String str, String str2) {
        return new AssetPackLocation(0, str, str2);
    }

    @Nullable
    public abstract String getFilePath();

    public abstract int getStatus();

    @Nullable
    public abstract String getPackName();

}
