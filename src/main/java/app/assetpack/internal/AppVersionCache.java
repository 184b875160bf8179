/*
 * Looks up the app's own version code from the package manager and keeps it in a field, so later
 * calls return the stored value without repeating the lookup.
 */
package app.assetpack.internal;

import android.content.Context;
import android.content.pm.PackageManager;

import app.oblanex.protocol.PrefixedLogger;

/**
 *  Caches the version code of the current app.
 */
public final class AppVersionCache
{
    public int versionCode = -1;
    public final Context context;

    public static final PrefixedLogger LOG = new PrefixedLogger("PackageStateCache");

    public AppVersionCache(Context context)
    {
        this.context = context;
    }

    public final synchronized int getVersionCode()
    {
        // -1 means not yet known; if the package lookup fails the field stays -1, so this call
        // returns -1 and the next call tries again.
        if (versionCode == -1)
        {
            try
            {
                String packageName = context.getPackageName();

                versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
            }
            catch (PackageManager.NameNotFoundException e)
            {
                LOG.logError("The current version of the app could not be retrieved");
            }
        }

        return versionCode;
    }
}
