package dynamite.versionpolicy;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class RemoteVersionPolicy implements DynamiteModule.VersionPolicy {

    @Override
    public final DynamiteModule.VersionPolicy.zza IL1Iii(Context context, String moduleName, zzb loader) throws DynamiteModule.LoadingException {
        zza result = new DynamiteModule.VersionPolicy.zza();

        result.IL1Iii = loader.ILil(context, moduleName);
        // Both loaders always run, even when the first returns nonzero.
        result.ILil = loader.IL1Iii(context, moduleName, true);

        if (result.IL1Iii != 0 || result.ILil != 0) {
            // Ties go to 1, the reverse of ComparingVersionPolicy. With IL1Iii 5 and ILil 5 the
            // result is 1; with 7 and 3 it is -1.
            if (result.ILil >= result.IL1Iii) {
                result.I1I = 1;
            } else {
                result.I1I = -1;
            }
        } else {
            result.I1I = 0;
        }

        return result;
    }

}
