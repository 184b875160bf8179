package app.util.prefs.files;

import android.os.Environment;

/**
 * Where the app keeps its own files on shared storage: a root folder, and cache, image, temp,
 * photo and data folders under it (each given with its slashes, to be appended to the root).
 */
public class AppConfig {
    public static final String ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/newsreader";
    public static final String BASE_DIR = ROOT_PATH;

    public static final String CACHE_PATH = "/cache/";
    public static final String IMAGE_PATH = "/image/";
    public static final String TEMP_PATH = "/temp/";
    public static final String PHOTO_DIR = "/photo/";

    public static final String IMAGE_DIR = IMAGE_PATH;
    public static final String DATA_DIR = "/data/";
    public static final String TEMP_DIR = TEMP_PATH;
}
