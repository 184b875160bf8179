/*
 * Keeps named sets of key-value settings, each stored as one XML file in a fixed directory, with
 * one cached XmlPrefs object per file. getSharedPreferences maps a name to directory/name.xml. It
 * returns the cached object unless that object is missing or marked dirty. Otherwise it restores
 * any leftover .bak copy over the main file, parses the file with PrefsXmlIo.read, and either
 * swaps the new map into the existing object or creates and caches a new one. Writes go through
 * XmlEditor, which stages changes and applies them in commit. commit then rewrites the whole file
 * via commitToDisk, marks the object dirty and notifies listeners. staticLock orders commits
 * against reloads, and each XmlPrefs monitor guards its own map and dirty flag.
 */
package app.prefs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.xmlpull.v1.XmlPullParserException;

public class XmlPrefsStore
{
    /**
     * Shared by every store instance. commit holds it while applying edits and writing the file,
     * and getSharedPreferences holds it while checking the cache and reloading.
     */
    public static final Object staticLock = new Object();
    /**
     * Guards only the read of directory in getDirectory.
     */
    public final Object fileLock = new Object();
    /**
     * Keyed by the resolved File and accessed under staticLock, so repeated lookups of one name
     * yield the same XmlPrefs object.
     */
    public HashMap<File, XmlPrefs> cache = new HashMap<>();
    public File directory;

    public XmlPrefsStore(String dir)
    {
        if (dir == null || dir.length() <= 0)
        {
            throw new RuntimeException("Directory can not be empty");
        }
        // A relative path resolves against the process working directory.
        directory = new File(dir);
    }

    public static Object getStaticLock()
    {
        return staticLock;
    }

    public static File getBackupFile(File file)
    {
        return backupFile(file);
    }

    public static File backupFile(File file)
    {
        // For example, /d/ui.xml becomes /d/ui.xml.bak. The copy exists from the start of a write
        // until it succeeds, so finding one at load time means the main file may be incomplete.
        return new File(file.getPath() + ".bak");
    }

    public static final class XmlPrefs implements Settings2
    {
        public final File file;
        public final File backupFile;

        /**
         * Weak keys let an otherwise unreferenced listener be dropped; commit reads only the key
         * set.
         */
        public WeakHashMap<OnSettingChangeListener, Object> listeners;
        /**
         * Raw map read by casting getters, so getLong on a key stored with putInt finds an Integer
         * and throws ClassCastException.
         */
        public Map map;

        /**
         * Set after a successful commit; a dirty object makes the next getSharedPreferences reread
         * the file.
         */
        public boolean dirty = false;

        public XmlPrefs(File file, int mode, Map map)
        {
            this.file = file;
            backupFile = getBackupFile(file);
            // A null map, as after a failed or skipped read, starts the settings empty.
            this.map = (map == null) ? new HashMap() : map;
            listeners = new WeakHashMap<>();
        }

        @Override
        public String getString(String key, String defValue)
        {
            synchronized (this)
            {
                Object v = map.get(key);
                return (v != null) ? (String) v : defValue;
            }
        }

        @Override
        public long getLong(String key, long defValue)
        {
            synchronized (this)
            {
                Object v = map.get(key);
                return (v != null) ? (Long) v : defValue;
            }
        }


        @Override
        public Map<String, ?> getAll()
        {
            synchronized (this)
            {
                // Returns a shallow copy so callers can iterate it without holding the lock while
                // commits change the live map.
                return new HashMap<>(map);
            }
        }

        public boolean isDirty()
        {
            synchronized (this)
            {
                return dirty;
            }
        }

        public void setDirty(boolean dirty)
        {
            synchronized (this)
            {
                this.dirty = dirty;
            }
        }

        @Override
        public boolean isReady()
        {
            // False until the file exists on disk, for example before the first successful commit
            // of a new name.
            return (file != null && (new File(file.getAbsolutePath()).exists()));
        }

        public void setMap(Map map)
        {
            // Ignoring null means a reload whose parse failed keeps the values already in memory.
            if (map != null)
            {
                synchronized (this)
                {
                    this.map = map;
                }
            }
        }

        @Override
        public Editor edit()
        {
            // Each call returns an editor with its own staged changes; none are visible to readers
            // until that editor commits.
            return new XmlEditor();
        }

        public static WeakHashMap getListeners(XmlPrefs xp)
        {
            return xp.listeners;
        }

        public static Map getMap(XmlPrefs xp)
        {
            return xp.map;
        }

        public static boolean tryCommit(XmlPrefs xp)
        {
            return (xp.commitToDisk());
        }

        /**
         * Callers are expected to hold staticLock, as commit does. If a backup already exists, an
         * earlier write failed, so that backup is kept as the good copy and the possibly partial
         * main file is deleted. Otherwise the main file is renamed to the backup, and a failed
         * rename returns false before anything is written.
         */
        public final boolean commitToDisk()
        {
            if (file.exists())
            {
                if (!backupFile.exists())
                {
                    if (!file.renameTo(backupFile))
                    {
                        return false;
                    }
                }
                else
                {
                    file.delete();
                }
            }

            try
            {
                FileOutputStream out = createOutputStream(file);
                if (out == null)
                {
                    return false;
                }
                // Serialises the whole map, not only the changed keys.
                PrefsXmlIo.write(map, out);
                out.close();
                // The backup is removed only after the new file was written and closed.
                backupFile.delete();
                return true;
            }
            catch (XmlPullParserException | IOException e)
            {
                // Deleting the partial file leaves the backup for the next load to restore.
                if (file.exists())
                {
                    file.delete();
                }

                return false;
            }
        }

        public final FileOutputStream createOutputStream(File file)
        {
            FileOutputStream fos = null;
            try
            {
                fos = new FileOutputStream(file);
            }
            catch (FileNotFoundException e)
            {
                File parent = file.getParentFile();
                // mkdir creates only the last path level, so a missing grandparent directory makes
                // this return null. A second failed open also returns null.
                if (!parent.mkdir())
                {
                    return null;
                }
                try
                {
                    fos = new FileOutputStream(file);
                }
                catch (FileNotFoundException e2)
                {
                }
            }
            return fos;
        }

        public final class XmlEditor implements Editor
        {
            public boolean clearRequested = false;
            /**
             * Maps each key to its new value, or to the editor itself as a removal marker; a later
             * call for the same key replaces the earlier one, so the last call per key wins.
             */
            public final Map<String, Object> pending = new HashMap<>();

            @Override
            public Editor putString(String key, String value)
            {
                synchronized (this)
                {
                    pending.put(key, value);
                    return this;
                }
            }

            @Override
            public Editor putLong(String key, long value)
            {
                synchronized (this)
                {
                    pending.put(key, value);
                    return this;
                }
            }

            @Override
            public Editor remove2(String key)
            {
                synchronized (this)
                {
                    // The editor serves as the marker because no put method can store it as a
                    // value.
                    pending.put(key, this);
                    return this;
                }
            }

            @Override
            public Editor clear2()
            {
                synchronized (this)
                {
                    // The clear runs before the staged entries in commit, whatever the call order.
                    // For example, putString("a","1") then clear2 empties the map and then stores
                    // a=1.
                    clearRequested = true;
                    return this;
                }
            }

            @Override
            public boolean commit()
            {
                // True only when listeners are registered; the key list and callbacks are skipped
                // otherwise.
                boolean blocking = false;
                boolean result;
                ArrayList<String> keys = null;
                Set<OnSettingChangeListener> keysListeners = null;

                // Locks are taken in the order staticLock, editor, prefs object, and the disk
                // write happens while staticLock is still held.
                synchronized (getStaticLock())
                {
                    //get keys and listeners
                    if (getListeners(XmlPrefs.this).size() > 0)
                    {
                        blocking = true;
                    }
                    if (blocking)
                    {
                        keys = new ArrayList<>();
                        // A snapshot copy, so listeners added or collected during callbacks do not
                        // disturb the loop.
                        keysListeners = new HashSet<>(getListeners(XmlPrefs.this).keySet());
                    }


                    //edit preferences values
                    synchronized (this)
                    {
                        // Readers lock the prefs object, so the map changes under that lock too.
                        synchronized (XmlPrefs.this)
                        {
                            if (clearRequested)
                            {
                                getMap(XmlPrefs.this).clear();
                                clearRequested = false;
                            }

                            for (Map.Entry<String, Object> e : pending.entrySet())
                            {
                                String k = e.getKey();
                                Object v = e.getValue();
                                // Identity test against the removal marker set by remove2.
                                if (v == this)
                                {
                                    getMap(XmlPrefs.this).remove(k);
                                }
                                else
                                {
                                    getMap(XmlPrefs.this).put(k, v);
                                }
                                if (blocking)
                                {
                                    // Records every staged key, removed ones included. Keys
                                    // dropped only by a clear are not reported.
                                    keys.add(k);
                                }
                            }
                            // Resets the editor so it can be reused for a new batch.
                            pending.clear();
                        }
                    }

                    //commit to xml file
                    result = tryCommit(XmlPrefs.this);
                    // The in-memory map has already changed even when the write fails; only a
                    // successful write sets dirty.
                    if (result)
                    {
                        setDirty(true);
                    }
                }

                //call listeners
                if (blocking)
                {
                    // Runs after staticLock is released, so callbacks do not hold up other commits
                    // and reloads. Keys go in reverse of the list's HashMap iteration order, and
                    // every listener is called once per key: two keys and three listeners give six
                    // calls.
                    for (int i = keys.size() - 1; i >= 0; i--)
                    {
                        String k = keys.get(i);
                        for (OnSettingChangeListener listener : keysListeners)
                        {
                            if (listener != null)
                            {
                                listener.onChanged(XmlPrefs.this, k);
                            }
                        }
                    }
                }

                // Reports only whether the disk write succeeded.
                return result;
            }

            @Override
            public Editor putFloat(String key, float value)
            {
                synchronized (this)
                {
                    pending.put(key, value);
                    return this;
                }
            }

            @Override
            public Editor putInt(String key, int value)
            {
                synchronized (this)
                {
                    pending.put(key, value);
                    return this;
                }
            }

            @Override
            public Editor putBoolean(String key, boolean value)
            {
                synchronized (this)
                {
                    pending.put(key, value);
                    return this;
                }
            }
        }
    }

    public Settings2 getSharedPreferences(String name, int mode)
    {
        Map map = null;

        File file = getFile(name);

        XmlPrefs xp;
        synchronized (staticLock)
        {
            xp = cache.get(file);
            // A missing or dirty entry falls through to the reload below; a clean one is returned
            // as is.
            if (xp == null || xp.isDirty())
            {
            }
            else
            {
                return xp;
            }
        }

        // The file is read and the result stored while holding the lock that a commit holds while
        // it writes, so a reload never sees a half-written file or replaces newer values.
        synchronized (staticLock)
        {
            // Mirrors commitToDisk: a surviving backup is the last complete write, so it replaces
            // the main file.
            File backup = backupFile(file);
            if (backup.exists())
            {
                file.delete();
                backup.renameTo(file);
            }

            if (file.exists())
            {
                file.canRead();
            }

            // A missing or unreadable file leaves map null.
            if (file.exists() && file.canRead())
            {
                FileInputStream str = null;
                try
                {
                    str = new FileInputStream(file);
                    // Any exception before this assignment completes also leaves map null.
                    map = PrefsXmlIo.read(str);

                    str.close();

                }
                catch (XmlPullParserException e)
                {
                    // the file could not be parsed: read its raw contents once more
                    FileInputStream raw = null;
                    try
                    {
                        raw = new FileInputStream(file);
                        int available = raw.available();
                        byte[] bytes = new byte[available];
                        raw.read(bytes);
                        new String(bytes, 0, available, "UTF-8");
                    }
                    catch (FileNotFoundException e2)
                    {
                        e2.printStackTrace();
                    }
                    catch (IOException e2)
                    {
                        e2.printStackTrace();
                    }
                    finally
                    {
                        try
                        {
                            if (raw != null)
                            {
                                raw.close();
                            }
                        }
                        catch (Throwable ignored)
                        {
                        }
                    }
                }
                catch (FileNotFoundException e)
                {
                    e.printStackTrace();

                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    try
                    {
                        if (str != null)
                        {
                            str.close();
                        }
                    }
                    catch (Throwable ignored)
                    {
                    }
                }
            }

            // A dirty cached object keeps its identity, listeners and dirty flag, and only its map
            // is replaced, so existing holders see the reloaded values.
            if (xp != null)
            {
                xp.setMap(map);
            }
            else
            {
                // Looks again because staticLock was released after the first check, and another
                // thread may have cached an object for this file in between.
                xp = cache.get(file);
                if (xp == null)
                {
                    xp = new XmlPrefs(file, mode, map);
                    cache.put(file, xp);
                }
            }
        }
        return xp;
    }

    public final File getDirectory()
    {
        synchronized (fileLock)
        {
            return directory;
        }
    }

    public final File resolveFile(File parent, String name)
    {
        // Names with a separator are rejected, for example "a/b" on Unix, so every file stays
        // directly inside the directory.
        if (name.indexOf(File.separatorChar) >= 0)
        {
            throw new IllegalArgumentException("File " + name + " contains a path separator");
        }
        return new File(parent, name);
    }

    public final File getFile(String name)
    {
        // For example, the name "ui" resolves to directory/ui.xml.
        return resolveFile(getDirectory(), name + ".xml");
    }
}
