/*
 * Counts the users of each lock-file path in this process and removes a lock file's parent
 * directory only when no user is registered. acquireUsing and releaseUsing must be paired per
 * path. The first acquire gets a FileLock through FileLock.ILil with the process id and stores it
 * with a counter. The release that brings the counter to zero calls I1I on it and drops the entry.
 * deleteWhenUnused reads the same map under the same monitor, so counts cannot change during its
 * check.
 */
package app.engine.cache.lock;

import app.engine.cache.util.FileUtils;
import app.engine.cache.util.SuspendedCallbackTask;

import android.os.Process;
import android.util.Pair;

import com.bytedance.sdk.openadsdk.preload.geckox.utils.FileLock;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class UsingLockManager {
    // key: lock file path, second==0: no one using; >0: using count
    public static final Map<String, Pair<FileLock, AtomicLong>> usingLocks = new HashMap<>();

    public static void deleteWhenUnused(String lockFilePath) throws Exception {
        synchronized (usingLocks) {
            FileLock fileLock = FileLock.I丨L(lockFilePath);
            if (fileLock == null) {
                return;
            }
            Pair<FileLock, AtomicLong> using = usingLocks.get(lockFilePath);
            // A nonzero count means the directory is still in use here, so it is kept, and
            // FileLock.ILil is called with the pid instead.
            if (using != null && using.second.get() != 0) {
                fileLock.I1I();
                FileLock.ILil(lockFilePath, Process.myPid());
                return;
            }
            File lockFile = new File(lockFilePath);
            // move the directory aside, then delete it in the background
            final File pendingDelete = new File(lockFile.getParentFile().getAbsolutePath() + "--pending-delete");
            // If the rename fails, the directory stays where it is and only I1I is called.
            if (!lockFile.getParentFile().renameTo(pendingDelete)) {
                fileLock.I1I();
                return;
            }
            fileLock.I1I();
            fileLock.Ilil();
            SuspendedCallbackTask.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    FileUtils.deleteDir(pendingDelete);
                }
            });
        }
    }

    public static void acquireUsing(String usingLockPath) throws Exception {
        synchronized (usingLocks) {
            Pair<FileLock, AtomicLong> using = usingLocks.get(usingLockPath);
            if (using == null) {
                FileLock usingLock = FileLock.ILil(usingLockPath, Process.myPid());
                using = new Pair<>(usingLock, new AtomicLong(0));
                usingLocks.put(usingLockPath, using);
            }
            using.second.incrementAndGet();
        }
    }

    public static void releaseUsing(String usingLockPath) throws Exception {
        synchronized (usingLocks) {
            Pair<FileLock, AtomicLong> using = usingLocks.get(usingLockPath);
            if (using == null) {
                throw new RuntimeException("using.lock illegal state");
            }
            long count = using.second.decrementAndGet();
            // More releases than acquires leaves the decremented negative value stored and throws,
            // without removing the entry.
            if (count < 0) {
                throw new RuntimeException("using.lock count illegal");
            }
            if (count == 0) {
                using.first.I1I();
                usingLocks.remove(usingLockPath);
            }
        }
    }
}
