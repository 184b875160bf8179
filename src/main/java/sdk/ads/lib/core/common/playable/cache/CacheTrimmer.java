/*
 * Trims a list of cache files by deleting entries in list order, one at a time. It stops once the
 * base class reports that the remaining count fits its limits. The size argument passed to those
 * checks is always 0, so only the count changes between checks.
 */
package sdk.ads.lib.core.common.playable.cache;

import app.util.support.FileUtils;
import app.cache.lru.BaseCacheTrimmer;

import java.io.File;
import java.util.List;

public class CacheTrimmer extends BaseCacheTrimmer {
    public CacheTrimmer(int maxSize, int limit) {
        super(maxSize, limit);
    }

    @Override
    public void trim(List<File> files) {
        int count = files.size();
        if (withinLimit(0L, count)) {
            return;
        }
        // Delete the oldest entries until the remaining ones fit the limit
        for (File user : files) {
            FileUtils.deleteFile(user);
            int count2 = count - 1;
            if (!withinLimitAfterRemoving(user, 0L, count2)) {
                count = count2;
            } else {
                return;
            }
        }
    }
}
