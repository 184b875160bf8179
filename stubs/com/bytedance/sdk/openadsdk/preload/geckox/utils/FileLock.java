// Stand-in for the Pangle SDK's offline-resource file lock (com.bytedance.sdk.openadsdk.preload.geckox.utils.FileLock),
// which no registry serves: only what this app calls. A lock on a file that works across processes (FileChannel locks).
package com.bytedance.sdk.openadsdk.preload.geckox.utils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.OverlappingFileLockException;

public class FileLock {
    private final RandomAccessFile file;
    private final FileChannel channel;
    private java.nio.channels.FileLock lock;

    private FileLock(String path) throws IOException {
        File f = new File(path);
        File parent = f.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        file = new RandomAccessFile(f, "rw");
        channel = file.getChannel();
    }

    /** Exclusive lock; blocks until it is free. */
    public static FileLock IL1Iii(String path) throws Exception {
        FileLock fl = new FileLock(path);
        try {
            fl.lock = fl.channel.lock();
        } catch (Exception e) {
            fl.Ilil();
            throw e;
        }
        return fl;
    }

    /** Exclusive lock without waiting; null when someone else holds the file. */
    public static FileLock l丨Li1LL(String path) throws Exception {
        FileLock fl = new FileLock(path);
        try {
            fl.lock = fl.channel.tryLock();
        } catch (OverlappingFileLockException e) {
            fl.lock = null;
        }
        if (fl.lock == null) {
            fl.Ilil();
            return null;
        }
        return fl;
    }

    /** Exclusive lock without waiting, taken before removing the locked directory; null when it is in use. */
    public static FileLock I丨L(String path) throws Exception {
        return l丨Li1LL(path);
    }

    /** Shared "in use" lock held by process pid; blocks while someone holds the file exclusively. */
    public static FileLock ILil(String path, int pid) throws Exception {
        FileLock fl = new FileLock(path);
        try {
            fl.lock = fl.channel.lock(0L, Long.MAX_VALUE, true);
        } catch (Exception e) {
            fl.Ilil();
            throw e;
        }
        return fl;
    }

    /** Releases the lock; the file stays open. */
    public void I1I() {
        try {
            if (lock != null && lock.isValid()) {
                lock.release();
            }
        } catch (IOException ignored) {
        }
    }

    /** Closes the file. */
    public void Ilil() {
        try {
            channel.close();
        } catch (IOException ignored) {
        }
        try {
            file.close();
        } catch (IOException ignored) {
        }
    }
}
