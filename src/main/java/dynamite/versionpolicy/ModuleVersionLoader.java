package dynamite.versionpolicy;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

// Implement version loader using DynamiteModule functions
public final class ModuleVersionLoader implements DynamiteModule.VersionPolicy.zzb {

    @Override
    public final int IL1Iii(Context context, String moduleName, boolean checkRemote) throws DynamiteModule.LoadingException {
        // checkRemote is passed through unchanged; any LoadingException propagates to the calling
        // policy.
        return DynamiteModule.l丨Li1LL(context, moduleName, checkRemote);
    }

    /**
     * Declares no checked exception, unlike IL1Iii.
     */
    @Override
    public final int ILil(Context context, String moduleName) {
        return DynamiteModule.IL1Iii(context, moduleName);
    }

}
