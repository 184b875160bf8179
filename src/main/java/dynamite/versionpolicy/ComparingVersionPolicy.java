package dynamite.versionpolicy;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class ComparingVersionPolicy implements DynamiteModule.VersionPolicy {

    @Override
    public final DynamiteModule.VersionPolicy.zza IL1Iii(Context context, String moduleName, zzb loader) throws DynamiteModule.LoadingException {
        zza result = new DynamiteModule.VersionPolicy.zza();

        result.IL1Iii = loader.ILil(context, moduleName);
        // The third argument is false when ILil already gave a nonzero value, and true otherwise.
        if (result.IL1Iii != 0) {
            result.ILil = loader.IL1Iii(context, moduleName, false);
        } else {
            result.ILil = loader.IL1Iii(context, moduleName, true);
        }

        if (result.IL1Iii != 0 || result.ILil != 0) {
            // Ties go to -1. For example, 5 and 5 give -1, while 3 and 7 give 1.
            if (result.IL1Iii >= result.ILil) {
                result.I1I = -1;
            } else {
                result.I1I = 1;
            }
        } else {
            // Both zero gives 0.
            result.I1I = 0;
        }

        return result;
    }

}
