package dynamite.versionpolicy;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.dynamite.zzm;
import com.google.android.gms.dynamite.zzn;

public final class RemoteVersionPolicy implements DynamiteModule.VersionPolicy {

    @Override
    public final zzn zza(Context context, String moduleName, zzm loader) throws DynamiteModule.LoadingException {
        zzn result = new zzn();

        result.zza = loader.zzb(context, moduleName);
        // Both loaders always run, even when the first returns nonzero.
        result.zzb = loader.zza(context, moduleName, true);

        if (result.zza != 0 || result.zzb != 0) {
            // Ties go to 1, the reverse of ComparingVersionPolicy. With zza 5 and zzb 5 the
            // result is 1; with 7 and 3 it is -1.
            if (result.zzb >= result.zza) {
                result.zzc = 1;
            } else {
                result.zzc = -1;
            }
        } else {
            result.zzc = 0;
        }

        return result;
    }

}
