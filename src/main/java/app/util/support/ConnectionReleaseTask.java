/*
 * Returns the free bytes on the data partition, or 0 on any failure.
 */
package app.util.support;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class ConnectionReleaseTask {
    public static long getAvailableStorageBytes() {
        try {
            File dataDir = Environment.getDataDirectory();
            StatFs statFs = new StatFs(dataDir.getPath());
            // Casting to long before multiplying keeps, for example, 1,000,000 blocks of 4096
            // bytes at 4,096,000,000 instead of overflowing int.
            return (long) statFs.getAvailableBlocks() * statFs.getBlockSize();
        } catch (Throwable t) {
            return 0L;
        }
    }
}
