package dynamite.versionpolicy;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.dynamite.zzm;
import com.google.android.gms.dynamite.zzn;

/**
 * Queries zza(..., true) first; zzb runs only when that returned 0. If both are 0, zzc is
 * never assigned here.
 */
public final class PreferRemotePolicy implements DynamiteModule.VersionPolicy {

    @Override
    public final zzn zza(Context context, String moduleName, zzm loader) throws DynamiteModule.LoadingException {
        zzn result = new zzn();

        result.zzb = loader.zza(context, moduleName, true);
        if (result.zzb != 0) {
            result.zzc = 1;
        } else {
            // Reached only when zza returned 0.
            result.zza = loader.zzb(context, moduleName);
            if (result.zza != 0) {
                result.zzc = -1;
            }
        }

        return result;
    }

}
