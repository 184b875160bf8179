package app.download;

import java.util.concurrent.ConcurrentHashMap;

/** The resource type of a stored download, kept in the database as its code. */
public final class DownloadTask {
    private static final ConcurrentHashMap<Integer, DownloadTask> TYPES = new ConcurrentHashMap<>();

    public final int code;

    private DownloadTask(int code) {
        this.code = code;
    }

    /** One instance per code, so types read back from the database compare equal with ==. */
    public static DownloadTask fromCode(int code) {
        DownloadTask type = TYPES.get(code);
        if (type == null) {
            DownloadTask created = new DownloadTask(code);
            type = TYPES.putIfAbsent(code, created);
            if (type == null) {
                type = created;
            }
        }
        return type;
    }
}
