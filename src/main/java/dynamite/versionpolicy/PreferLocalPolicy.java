package dynamite.versionpolicy;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

/**
 * Reverse order of PreferRemotePolicy: ILil is queried first, and IL1Iii(..., true) runs only when
 * ILil gave 0.
 */
public final class PreferLocalPolicy implements DynamiteModule.VersionPolicy {

    @Override
    public final DynamiteModule.VersionPolicy.zza IL1Iii(Context context, String moduleName, zzb loader) throws DynamiteModule.LoadingException {
        zza result = new DynamiteModule.VersionPolicy.zza();

        result.IL1Iii = loader.ILil(context, moduleName);
        if (result.IL1Iii != 0) {
            result.I1I = -1;
        } else {
            result.ILil = loader.IL1Iii(context, moduleName, true);
            if (result.ILil != 0) {
                result.I1I = 1;
            }
        }

        // Both 0 leaves I1I unassigned.
        return result;
    }

}
