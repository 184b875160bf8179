package app.assetpack.internal;

import android.content.Context;

import app.oblanex.protocol.PrefixedLogger;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * On-device storage of asset packs. Installed packs live under files/assetpacks/NAME/APP_VERSION/PACK_VERSION
 * (assets/ and _metadata/); a session's merged pack and its metadata wait in files/assetpacks/_tmp until
 * PackMover moves them into place. Only the newest pack version of the current app version is kept.
 */
public final class Callback {
    private static final PrefixedLogger LOG = new PrefixedLogger("AssetPackStorage");
    private static final String TMP_DIR = "_tmp";

    public final Context context;
    public final AppVersionCache appVersionCache;

    public Callback(Context context, AppVersionCache appVersionCache) {
        this.context = context;
        this.appVersionCache = appVersionCache;
    }

    private File root() {
        return new File(context.getFilesDir(), "assetpacks");
    }

    private File packVersionDir(String packName, int appVersion, long packVersion) {
        return new File(new File(new File(root(), packName), String.valueOf(appVersion)), String.valueOf(packVersion));
    }

    private File sessionDir(String packName, int appVersion, long packVersion) {
        return new File(new File(new File(new File(root(), TMP_DIR), packName), String.valueOf(appVersion)),
                String.valueOf(packVersion));
    }

    /** The merged pack a session produced, before it is moved into place. */
    public File getPackFile(String packName, int appVersion, long packVersion) {
        return new File(sessionDir(packName, appVersion, packVersion), "assets");
    }

    /** The metadata a session produced, before it is moved into place. */
    public File getMetadataFile(String packName, int appVersion, long packVersion) {
        return new File(sessionDir(packName, appVersion, packVersion), "_metadata");
    }

    public File getFinalPackDir(String packName, int appVersion, long packVersion) {
        return new File(packVersionDir(packName, appVersion, packVersion), "assets");
    }

    public File getFinalMetadataDir(String packName, int appVersion, long packVersion) {
        return new File(packVersionDir(packName, appVersion, packVersion), "_metadata");
    }

    /** A pack version was moved into place: the older versions of that pack go. */
    public void notifyPackMerged(String packName, int appVersion, long packVersion) {
        File[] versions = new File(new File(root(), packName), String.valueOf(appVersion)).listFiles();
        if (versions == null) {
            return;
        }
        for (File version : versions) {
            if (!version.getName().equals(String.valueOf(packVersion))) {
                delete(version);
            }
        }
    }

    /** Run after a merge when no pack is named: clears what every pack no longer needs. */
    public void execute() {
        removeObsoletePacks();
    }

    /** Installed packs of the current app version and the newest version of each. */
    public Map<String, Long> getActivePacks() {
        Map<String, Long> active = new HashMap<>();
        int appVersion = appVersionCache.getVersionCode();
        for (File pack : packDirs()) {
            long newest = newestVersion(new File(pack, String.valueOf(appVersion)));
            if (newest >= 0) {
                active.put(pack.getName(), newest);
            }
        }
        return active;
    }

    /** The service answered with the packs it still holds for this app; the others are removed. */
    public void onPacksReceived(List<String> packs) {
        Set<String> keep = packs == null ? new HashSet<>() : new HashSet<>(packs);
        for (File pack : packDirs()) {
            if (!keep.contains(pack.getName())) {
                LOG.logInfo("Removing pack %s, no longer known to the service.", pack.getName());
                delete(pack);
            }
        }
    }

    /** Unfinished sessions of an earlier run cannot be resumed: their files go. */
    public void resetSessions() {
        delete(new File(root(), TMP_DIR));
    }

    /** Drops packs of other app versions and all but the newest version of each pack. */
    public void removeObsoletePacks() {
        String current = String.valueOf(appVersionCache.getVersionCode());
        for (File pack : packDirs()) {
            File[] appVersions = pack.listFiles();
            if (appVersions == null) {
                continue;
            }
            for (File appVersion : appVersions) {
                if (!appVersion.getName().equals(current)) {
                    delete(appVersion);
                    continue;
                }
                long newest = newestVersion(appVersion);
                File[] versions = appVersion.listFiles();
                if (versions != null) {
                    for (File version : versions) {
                        if (!version.getName().equals(String.valueOf(newest))) {
                            delete(version);
                        }
                    }
                }
            }
        }
    }

    /** Removes pack folders left empty and versions whose assets never arrived. */
    public void clearStaleData() {
        for (File pack : packDirs()) {
            File[] appVersions = pack.listFiles();
            if (appVersions != null) {
                for (File appVersion : appVersions) {
                    File[] versions = appVersion.listFiles();
                    if (versions != null) {
                        for (File version : versions) {
                            if (!new File(version, "assets").exists()) {
                                delete(version);
                            }
                        }
                    }
                    String[] left = appVersion.list();
                    if (left == null || left.length == 0) {
                        delete(appVersion);
                    }
                }
            }
            String[] left = pack.list();
            if (left == null || left.length == 0) {
                delete(pack);
            }
        }
    }

    private File[] packDirs() {
        File[] dirs = root().listFiles(f -> f.isDirectory() && !f.getName().equals(TMP_DIR));
        return dirs == null ? new File[0] : dirs;
    }

    private static long newestVersion(File appVersionDir) {
        long newest = -1;
        File[] versions = appVersionDir.listFiles();
        if (versions == null) {
            return newest;
        }
        for (File version : versions) {
            try {
                newest = Math.max(newest, Long.parseLong(version.getName()));
            } catch (NumberFormatException ignored) {
                // not a version folder
            }
        }
        return newest;
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
