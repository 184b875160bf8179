/*
 * Asks the loader for both version numbers and compares them. zzc becomes -1 when zza is at least
 * zzb, 1 when zzb is larger, and 0 when both are 0.
 */
package dynamite.versionpolicy;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.dynamite.zzm;
import com.google.android.gms.dynamite.zzn;

public final class ComparingVersionPolicy implements DynamiteModule.VersionPolicy {

    @Override
    public final zzn zza(Context context, String moduleName, zzm loader) throws DynamiteModule.LoadingException {
        zzn result = new zzn();

        result.zza = loader.zzb(context, moduleName);
        // The third argument is false when zzb already gave a nonzero value, and true otherwise.
        if (result.zza != 0) {
            result.zzb = loader.zza(context, moduleName, false);
        } else {
            result.zzb = loader.zza(context, moduleName, true);
        }

        // Example: zza 4 and zzb 4 gives -1, so a tie favours zza, while zza 0 and zzb 2 gives 1.
        if (result.zza != 0 || result.zzb != 0) {
            if (result.zza >= result.zzb) {
                result.zzc = -1;
            } else {
                result.zzc = 1;
            }
        } else {
            result.zzc = 0;
        }

        return result;
    }

}
