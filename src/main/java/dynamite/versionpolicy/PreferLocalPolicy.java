package dynamite.versionpolicy;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.dynamite.zzm;
import com.google.android.gms.dynamite.zzn;

/**
 * Reverse order of PreferRemotePolicy: zzb is queried first, and zza(..., true) runs only when
 * zzb gave 0.
 */
public final class PreferLocalPolicy implements DynamiteModule.VersionPolicy {

    @Override
    public final zzn zza(Context context, String moduleName, zzm loader) throws DynamiteModule.LoadingException {
        zzn result = new zzn();

        result.zza = loader.zzb(context, moduleName);
        if (result.zza != 0) {
            result.zzc = -1;
        } else {
            result.zzb = loader.zza(context, moduleName, true);
            if (result.zzb != 0) {
                result.zzc = 1;
            }
        }

        // Both 0 leaves zzc unassigned.
        return result;
    }

}
