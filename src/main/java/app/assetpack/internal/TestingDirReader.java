/*
 * Reads the optional "local_testing_dir" string from the application's manifest metadata, and also
 * keeps a Context for callers.
 */
package app.assetpack.internal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.Nullable;

public final class TestingDirReader {

    public final Context context;

    @Nullable
    public static String readLocalTestingDir(Context context) {
        Bundle bundle;
        try {
            bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name yields null instead of propagating the exception.
            return null;
        }
        // metaData is null when the manifest declares no meta-data entries.
        if (bundle == null) {
            return null;
        }
        // Returns null when the key is absent or its value is not a string.
        return bundle.getString("local_testing_dir");
    }

    public TestingDirReader(Context context) {
        this.context = context;
    }

    public final Context getContext() {
        return context;
    }
}
