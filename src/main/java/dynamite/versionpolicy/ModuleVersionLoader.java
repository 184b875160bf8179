/*
 * Forwards both loader queries to static DynamiteModule methods: zzb to getLocalVersion, and zza
 * to DynamiteModule.zza with the boolean passed through unchanged.
 */
package dynamite.versionpolicy;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.dynamite.zzm;

// Implement version loader using DynamiteModule functions
public final class ModuleVersionLoader implements zzm {

    @Override
    public final int zza(Context context, String moduleName, boolean checkRemote) throws DynamiteModule.LoadingException {
        // A LoadingException thrown here reaches the version policy that called this method.
        return DynamiteModule.zza(context, moduleName, checkRemote);
    }

    /**
     * Declares no checked exception, unlike zza.
     */
    @Override
    public final int zzb(Context context, String moduleName) {
        return DynamiteModule.getLocalVersion(context, moduleName);
    }

}
