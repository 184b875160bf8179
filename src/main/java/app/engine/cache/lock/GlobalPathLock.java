/*
 * Serializes work on a path by holding one process-wide mutex from lock() until the matching
 * unlock(), together with a per-path ReentrantLock and a FileLock obtained from the path. Because
 * the mutex stays held between the two calls, unlock() must run on the thread that called lock().
 */
package app.engine.cache.lock;

import com.bytedance.sdk.openadsdk.preload.geckox.utils.FileLock;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 变为全局锁
 */
public class GlobalPathLock {
    public static final Map<String, Lock> locks = new HashMap<>();

    public String path;
    public FileLock fileLock;
    public static ReentrantLock mutex = new ReentrantLock();

    public GlobalPathLock(String path, FileLock fileLock) {
        this.path = path;
        this.fileLock = fileLock;
    }

    public static GlobalPathLock lock(String path) throws Exception {
        // This lock is not released on success; the returned object's unlock() frees it.
        mutex.lock();
        try {
            FileLock fileLock = FileLock.IL1Iii(path);
            Lock lock = locks.get(path);
            if (lock == null) {
                lock = new ReentrantLock();
                locks.put(path, lock);
            }
            lock.lock();
            return new GlobalPathLock(path, fileLock);
        } catch (Exception e) {
            mutex.unlock();
            throw e;
        }
    }

    public void unlock() {
        try {
            try {
                fileLock.I1I();
                fileLock.Ilil();
            } finally {
                Lock threadLock = locks.get(path);
                if (threadLock != null) {
                    threadLock.unlock();
                }
            }
        } finally {
            // This runs even if the FileLock calls or the per-path unlock throw, so the mutex is
            // returned.
            mutex.unlock();
        }
    }

}
