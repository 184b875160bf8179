/*
 * Keeps one named preference set mirrored between app-private SharedPreferences and a preferences
 * store in a folder on external storage. The constructor reads a save stamp from each side ("t",
 * or "t2" in preferLocal mode), copies the whole winning side over the other with exportPrefs or
 * importPrefs, and then fetches the overwritten side again. putString and remove write to both
 * sides through editors that prepareEditors creates on first use. commit stamps and commits those
 * editors and re-reads both stores. The stores and editors live in shared fields, and the editors
 * are reused across calls.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.util.Iterator;
import java.util.Map;

import app.util.security.DeviceInfo;

public class PrefsSync {

    public String prefsName = "";
    public String folderName = "";
    public SharedPreferences localPrefs = null;
    public Settings2 externalStore = null;
    /**
     * Created on first use only when externalWritable, or in commit when the store opens late.
     * Once set it is reused and never cleared.
     */
    public Settings2.Editor externalEditor = null;
    /**
     * Set only by the constructor. commit checks the storage state again itself instead of reading
     * these flags.
     */
    public boolean externalReadable = false;
    public boolean externalWritable = false;
    public SharedPreferences.Editor localEditor = null;
    public Context appContext = null;
    public XmlPrefsStore fileStore = null;
    /**
     * Switches the constructor to compare "t2" stamps and stops commit from writing "t".
     */
    public boolean preferLocal = false;

    public PrefsSync(Context context, String folderName, String prefsName, boolean isFirstRun, boolean preferLocal) {
        long srcLastSave;
        long deviceLastSave;
        this.preferLocal = preferLocal;
        this.prefsName = prefsName;
        this.folderName = folderName;
        appContext = context;
        // Both stamps start at 0, so a missing context or external store counts as a side that was
        // never saved.
        srcLastSave = 0;
        deviceLastSave = 0;

        if (context != null) {
            // Mode 0 is Context.MODE_PRIVATE.
            localPrefs = context.getSharedPreferences(prefsName, 0);
            srcLastSave = this.localPrefs.getLong("t", 0L);
        }

        String str2 = null;
        try {
            // If this throws, str2 stays null and external storage is treated as unavailable.
            str2 = Environment.getExternalStorageState();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (DeviceInfo.isEmpty(str2)) {
            externalReadable = false;
            externalWritable = false;
        } else if (str2.equals("mounted")) {
            externalReadable = true;
            externalWritable = true;
        } else if (str2.equals("mounted_ro")) {
            externalReadable = true;
            externalWritable = false;
        } else {
            externalReadable = false;
            externalWritable = false;
        }
        // The store is opened only when storage is readable, a context exists and a folder is
        // named. ensureDir may create the folder.
        if ((externalReadable || externalWritable) && context != null && !DeviceInfo.isEmpty(folderName)) {
            fileStore = openFileStore(folderName);
            if (this.fileStore != null) {
                try {
                    externalStore = fileStore.getSharedPreferences(prefsName, 0);
                    deviceLastSave = this.externalStore.getLong("t", 0L);
                    // The newer "t" wins. For example, local 500 against external 300 exports
                    // local, and 200 against 300 imports external. Equal stamps export local.
                    // After each copy, the overwritten side is fetched again from its source.
                    if (!preferLocal) {
                        if (srcLastSave > deviceLastSave) {
                            exportPrefs(localPrefs, externalStore);
                            externalStore = fileStore.getSharedPreferences(prefsName, 0);
                        } else if (srcLastSave < deviceLastSave) {
                            importPrefs(externalStore, localPrefs);
                            localPrefs = context.getSharedPreferences(prefsName, 0);
                        } else if (srcLastSave == deviceLastSave) {
                            exportPrefs(localPrefs, externalStore);
                            externalStore = fileStore.getSharedPreferences(prefsName, 0);
                        }
                    } else {
                        // In preferLocal mode the "t2" stamps decide the direction and the final check
                        srcLastSave = this.localPrefs.getLong("t2", 0L);
                        deviceLastSave = this.externalStore.getLong("t2", 0L);
                        // Here the smaller nonzero "t2" wins. Local 100 against external 200
                        // exports local, and local 200 against 100 imports. If one side is 0, the
                        // nonzero side wins. Equal stamps, including both 0, export local.
                        if (srcLastSave < deviceLastSave && srcLastSave > 0) {
                            exportPrefs(localPrefs, this.externalStore);
                            externalStore = fileStore.getSharedPreferences(prefsName, 0);
                        } else if (srcLastSave > deviceLastSave && deviceLastSave > 0) {
                            importPrefs(this.externalStore, localPrefs);
                            localPrefs = context.getSharedPreferences(prefsName, 0);
                        } else if (srcLastSave == 0 && deviceLastSave > 0) {
                            importPrefs(this.externalStore, localPrefs);
                            localPrefs = context.getSharedPreferences(prefsName, 0);
                        } else if (deviceLastSave == 0 && srcLastSave > 0) {
                            exportPrefs(localPrefs, externalStore);
                            externalStore = fileStore.getSharedPreferences(prefsName, 0);
                        } else if (srcLastSave == deviceLastSave) {
                            exportPrefs(localPrefs, this.externalStore);
                            externalStore = fileStore.getSharedPreferences(prefsName, 0);
                        }
                    }
                } catch (Exception ex2) {

                }
            }
        }
        // This uses the stamps read before the copy. In normal mode, any mismatch or two empty
        // stamps re-stamps "t2". In preferLocal mode, only two zero "t2" values do, which gives a
        // first-run stamp. With no external store, deviceLastSave stays 0.
        if (srcLastSave != deviceLastSave || (srcLastSave == 0 && deviceLastSave == 0)) {
            long currentTime = System.currentTimeMillis();
            boolean update = false;
            if (!this.preferLocal) {
                update = true;
            } else if (this.preferLocal) {
                if (srcLastSave == 0 && deviceLastSave == 0) {
                    update = true;
                }
            }

            // The same currentTime goes to both sides, so their "t2" values match afterwards.
            if (update) {
                if (this.localPrefs != null) {
                    SharedPreferences.Editor sp = this.localPrefs.edit();
                    sp.putLong("t2", currentTime);
                    sp.commit();
                }
                try {
                    if (this.externalStore != null) {
                        Settings2.Editor sp3 = this.externalStore.edit();
                        sp3.putLong("t2", currentTime);
                        sp3.commit();
                    }
                } catch (Exception ex) {

                }
            }
        }
    }

    /**
     * Builds root + separator + folder. The mkdirs result is ignored, so the path is returned even
     * if it could not be created. The result is null only when the storage root is null.
     */
    public final java.io.File ensureDir(String folder) {
        java.io.File path = Environment.getExternalStorageDirectory();
        if (path != null) {
            path = new java.io.File(String.format("%s%s%s", path.getAbsolutePath(), java.io.File.separator, folder));
            if (!path.exists())
                path.mkdirs();
        } else {
            path = null;
        }
        return path;
    }

    /**
     * Clears the store, then copies every local entry, including the "t" and "t2" stamps, and
     * commits once. Values of any type other than the five handled are dropped.
     */
    public final void exportPrefs(SharedPreferences sp, Settings2 store) {
        if (store == null || sp == null) {
            return;
        }
        Settings2.Editor ed = store.edit();
        if (ed != null) {
            ed.clear2();
            Map<String, ?> all = sp.getAll();
            Iterator it = all.keySet().iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                Object value = all.get(key);
                if (value instanceof String) {
                    ed.putString(key, (String)value);
                } else if (value instanceof Integer) {
                    ed.putInt(key, (Integer)value);
                } else if (value instanceof Long) {
                    ed.putLong(key, (Long)value);
                } else if (value instanceof Float) {
                    ed.putFloat(key, (Float)value);
                } else if (value instanceof Boolean) {
                    ed.putBoolean(key, (Boolean)value);
                }
            }
            ed.commit();
        }
    }

    /**
     * Also replaces the fileStore field, which the constructor and commit use later to re-read the
     * store.
     */
    public final XmlPrefsStore openFileStore(String folder) {
        java.io.File xmlFolder = ensureDir(folder);
        if (xmlFolder != null) {
            fileStore = new XmlPrefsStore(xmlFolder.getAbsolutePath());
            return fileStore;
        } else {
            return null;
        }
    }

    /**
     * If the store reports not ready, this runs a full commit(), which may open or re-read the
     * store. It still returns the readiness seen before that commit. It is called from getString
     * and prepareEditors, so a read or write can commit pending edits.
     */
    public final boolean isStoreReady() {
        if (externalStore != null) {
            boolean isReady = externalStore.isReady();
            if (!isReady) {
                commit();
            }
            return isReady;
        } else {
            return false;
        }
    }

    /**
     * Mirror of exportPrefs: clears local preferences and copies the store's five supported value
     * types into them in one commit.
     */
    public final void importPrefs(Settings2 store, SharedPreferences sp) {
        if (store == null || sp == null) {
            return;
        }
        SharedPreferences.Editor ed = sp.edit();
        if (ed != null) {
            ed.clear();
            Map<String, ?> all = store.getAll();
            Iterator it = all.keySet().iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                Object value = all.get(key);
                if (value instanceof String) {
                    ed.putString(key, (String)value);
                } else if (value instanceof Integer) {
                    ed.putInt(key, (Integer)value);
                } else if (value instanceof Long) {
                    ed.putLong(key, (Long)value);
                } else if (value instanceof Float) {
                    ed.putFloat(key, (Float)value);
                } else if (value instanceof Boolean) {
                    ed.putBoolean(key, (Boolean)value);
                }
            }
            ed.commit();
        }
    }

    /**
     * A non-empty local value wins. An empty or missing one falls back to the external store, or
     * to "" when there is no store.
     */
    public String getString(String k) {
        String v = null;
        isStoreReady();
        if (localPrefs != null) {
            v = localPrefs.getString(k, "");
            if (!DeviceInfo.isEmpty(v)) {
                return v;
            }
        }
        if (externalStore != null) {
            v = externalStore.getString(k, "");
        } else {
            v = "";
        }
        return v;
    }

    public void putString(String k, String v) {
        if (DeviceInfo.isEmpty(k)) {
            return;
        }
        // "t" is reserved for the stamp written by commit. Empty keys are ignored.
        if (k.equals("t")) {
            return;
        }
        // Editors may not exist yet, and a not-ready store can trigger a commit here.
        prepareEditors();

        // Local writes stay pending until commit.
        if (localEditor != null) {
            localEditor.putString(k, v);
        }
        if (externalEditor != null) {
            externalEditor.putString(k, v);
        }
    }

    /**
     * Returns false if the local commit fails or the external editor's commit fails. It returns
     * true when neither editor exists.
     */
    public boolean commit() {
        boolean currentSuccess = true;
        long currentTime = System.currentTimeMillis();

        if (localEditor != null) {
            // Only normal mode stamps "t". The stamp rides in the same local commit as the pending
            // edits.
            if (!preferLocal && localPrefs != null) {
                localEditor.putLong("t", currentTime);
            }
            currentSuccess = localEditor.commit();

        }
        if (localPrefs != null && appContext != null) {
            // Local preferences are fetched again after the commit.
            localPrefs = appContext.getSharedPreferences(prefsName, 0);
        }
        String str2 = null;
        try {
            str2 = Environment.getExternalStorageState();
        } catch (Exception ex2) {
            ex2.printStackTrace();
        }

        if (!DeviceInfo.isEmpty(str2)) {
            if (str2.equals("mounted")) {
                // The store was not opened at construction, for example because storage was
                // unmounted then. It is opened now and the whole local set is exported into it.
                // Local edits just committed reach the store this way instead of through an
                // editor.
                if (externalStore == null) {
                    XmlPrefsStore store = openFileStore(folderName);
                    if (store != null) {
                        externalStore = store.getSharedPreferences(prefsName, 0);
                        if (!preferLocal) {
                            exportPrefs(localPrefs, externalStore);
                        } else {
                            exportPrefs(localPrefs, externalStore);
                        }
                        externalEditor = externalStore.edit();
                    }
                } else {
                    // A failed external commit marks the whole call as failed.
                    if (externalEditor != null) {
                        if (!externalEditor.commit())
                            currentSuccess = false;
                    }
                }
            }
            // The store is fetched again from fileStore after any write, so reads see the
            // committed state.
            if (str2.equals("mounted") || (str2.equals("mounted_ro") && externalStore != null)){
                try {
                    if (fileStore != null) {
                        externalStore = fileStore.getSharedPreferences(prefsName, 0);
                    }
                } catch(Exception ex3) {

                }
            }
        }
        return currentSuccess;
    }

    /**
     * The external editor is made only if storage was writable at construction.
     */
    public final void prepareEditors() {
        if (localEditor == null && localPrefs != null) {
            localEditor = localPrefs.edit();
        }

        if (externalWritable) {
            if (externalEditor == null && externalStore != null)
                externalEditor = externalStore.edit();
        }
        // May commit pending edits when the store is not ready.
        isStoreReady();
    }

    /**
     * Same guards as putString. The key is removed from both pending editors and disappears only
     * on commit.
     */
    public void remove(String k) {
        if (DeviceInfo.isEmpty(k)) {
            return;
        }
        if (k.equals("t")) {
            return;
        }
        prepareEditors();
        if (localEditor != null) {
            localEditor.remove(k);
        }
        if (externalEditor != null) {
            externalEditor.remove2(k);
        }
    }

}
