/*
 * Takes a non-blocking lock on a path, for both the calling thread and the FileLock from
 * FileLock.l丨Li1LL, and returns null instead of waiting. acquire() and unlock2() synchronize on
 * the shared map, so lookups and lock state change under one monitor. unlock2() must run on the
 * thread that acquired the lock.
 */
package app.engine.cache.lock;

import app.engine.cache.util.ExceptionUtils;

import com.bytedance.sdk.openadsdk.preload.geckox.utils.FileLock;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * process and thread lock
 */
public class PathLock {
    /**
     * Holds one ReentrantLock per exact path string, so "a/b" and "a/b/" get separate locks.
     */
    public static final Map<String, Lock> locks = new HashMap<>();

    public String path;
    public FileLock fileLock;

    public PathLock(String path, FileLock fileLock) {
        this.path = path;
        this.fileLock = fileLock;
    }

    public static PathLock acquire(String path) throws Exception {
        synchronized (locks) {
            Lock lock = locks.get(path);
            if (lock == null) {
                lock = new ReentrantLock();
                locks.put(path, lock);
            }
            // tryLock also succeeds when this thread already holds the lock, and then raises its
            // hold count.
            boolean tryLockSuccess = lock.tryLock();
            if (!tryLockSuccess) {
                return null;
            }
            FileLock fileLock;
            try {
                fileLock = FileLock.l丨Li1LL(path);
            } catch (Exception e) {
                // Both failure paths release the thread lock, so the path is not left held with no
                // handle to free it.
                lock.unlock();
                ExceptionUtils.report(new RuntimeException(e));
                return null;
            }
            if (fileLock == null) {
                lock.unlock();
                return null;
            }
            return new PathLock(path, fileLock);
        }
    }

    public void unlock2() {
        synchronized (locks) {
            try {
                fileLock.I1I();
                fileLock.Ilil();
            } finally {
                locks.get(path).unlock();
            }
        }
    }

}
