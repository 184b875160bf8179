package dynamite.versionpolicy;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

/**
 * Queries IL1Iii(..., true) first; ILil runs only when that returned 0. If both are 0, I1I is
 * never assigned here.
 */
public final class PreferRemotePolicy implements DynamiteModule.VersionPolicy {

    @Override
    public final DynamiteModule.VersionPolicy.zza IL1Iii(Context context, String moduleName, zzb loader) throws DynamiteModule.LoadingException {
        zza result = new DynamiteModule.VersionPolicy.zza();

        result.ILil = loader.IL1Iii(context, moduleName, true);
        if (result.ILil != 0) {
            result.I1I = 1;
        } else {
            // Reached only when IL1Iii returned 0.
            result.IL1Iii = loader.ILil(context, moduleName);
            if (result.IL1Iii != 0) {
                result.I1I = -1;
            }
        }

        return result;
    }

}
