/*
 * Stores each entry in its own file under the cache directory. The file is named after the key's
 * hash code and holds an 8-byte expiry time followed by the value bytes. Strings are stored as
 * UTF-8 and objects through Java serialization; both go through write and read. read deletes a
 * file that has expired or cannot be read and returns null. One instance serves the process,
 * created from the application context on the first get.
 */
package app.util;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A small file cache of strings and serialized objects, each entry kept for a number of seconds.
 * An expired or unreadable entry reads as null and is removed.
 */
public class DataCache {

    private static DataCache instance;

    /**
     * Keys with equal hash codes share one file, so the later write replaces the earlier entry.
     */
    private final File dir;

    private DataCache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static synchronized DataCache get(Context context) {
        if (instance == null) {
            instance = new DataCache(new File(context.getApplicationContext().getCacheDir(), "DataCache"));
        }
        return instance;
    }

    public void put(String key, String value, int saveTimeSeconds) {
        // A null value deletes the entry instead of storing it, so a later read returns null.
        if (value == null) {
            remove(key);
            return;
        }
        write(key, value.getBytes(java.nio.charset.StandardCharsets.UTF_8), saveTimeSeconds);
    }

    public void putString(String key, String value, int saveTimeSeconds) {
        put(key, value, saveTimeSeconds);
    }

    public String getAsString(String key) {
        byte[] data = read(key);
        return data == null ? null : new String(data, java.nio.charset.StandardCharsets.UTF_8);
    }

    public void putObject(String key, Serializable value, int saveTimeSeconds) {
        if (value == null) {
            remove(key);
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The object and everything it references must be Serializable. Otherwise writeObject
            // throws NotSerializableException, an IOException, and the key is removed.
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            write(key, bytes.toByteArray(), saveTimeSeconds);
        } catch (IOException e) {
            remove(key);
        }
    }

    public Object getAsObject(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            // Any failure here, such as stored bytes that no longer match their class, removes the
            // entry and returns null.
            return in.readObject();
        } catch (Exception e) {
            remove(key);
            return null;
        }
    }

    public boolean remove(String key) {
        // Returns false when there was no file to delete.
        return file(key).delete();
    }

    private File file(String key) {
        // Only the hash code names the file, so "Aa" and "BB", which both hash to 2112, land in
        // the same file.
        return new File(dir, String.valueOf(key.hashCode()));
    }

    /** Each file holds the expiry time in ms, then the value. */
    private synchronized void write(String key, byte[] data, int saveTimeSeconds) {
        // saveTimeSeconds is widened to long before the multiply, so 86400 becomes 86400000 ms
        // without int overflow. A negative value gives an entry that has already expired.
        long expiry = System.currentTimeMillis() + saveTimeSeconds * 1000L;
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file(key)))) {
            out.writeLong(expiry);
            out.write(data);
        } catch (IOException e) {
            remove(key);
        }
    }

    private synchronized byte[] read(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(f))) {
            long expiry = in.readLong();
            if (System.currentTimeMillis() > expiry) {
                // The stream is closed before remove, so the file is not deleted while it is still
                // open. The later close from try-with-resources does nothing more.
                in.close();
                remove(key);
                return null;
            }
            // The value length is the file length minus the 8-byte expiry, e.g. a 20-byte file
            // holds 12 value bytes.
            byte[] data = new byte[(int) f.length() - 8];
            in.readFully(data);
            return data;
        } catch (IOException e) {
            remove(key);
            return null;
        }
    }
}
