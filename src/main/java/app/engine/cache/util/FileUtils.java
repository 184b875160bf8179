package app.engine.cache.util;

import java.io.File;

public class FileUtils {

    /**
     * Deletes a file, or a directory with everything below it. Returns whether it is gone.
     */
    public static boolean deleteDir(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return file.delete();
    }
}
