package app.cache.lru;

import java.io.File;

/**
 * A disk cache bounded by total size (bytes) and by file count; subclasses decide what to delete
 * and ask here whether the remaining files fit.
 */
public abstract class BaseCacheTrimmer extends LruDiskCache {
    public final int maxSize;
    public final int limit;

    public BaseCacheTrimmer(int maxSize, int limit) {
        this.maxSize = maxSize;
        this.limit = limit;
    }

    /** True when files of this total size and count fit both limits. */
    public boolean withinLimit(long size, int count) {
        return size <= maxSize && count <= limit;
    }

    /** Asked after a file was deleted: true when what remains fits. */
    public boolean withinLimitAfterRemoving(File removed, long size, int count) {
        return withinLimit(size, count);
    }
}
