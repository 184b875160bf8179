/*
 * Gathers statistics for one package update as public fields with no logic of their own, so
 * callers write and read them directly. Primitive fields start at zero or false and object fields
 * at null until something sets them.
 */
package app.download.statistic;

import com.bytedance.sdk.openadsdk.preload.geckox.statistic.model.StatisticModel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PackageStatistic {
    public String channel;
    public String bizKey;

    public long startTime;
    public long endTime;
    public long costTime;
    public long fileSize;
    public long size;

    public boolean retry;
    public String version;
    public String groupId;
    public String appId;
    public String source;
    public long duration;

    public String url;
    public String md5;
    public long loadTime;
    public String packageName;
    public String type;
    public boolean fromCache;
    public long totalBytes;

    public boolean offline;
    public boolean completed;
    public boolean networkError;
    public boolean fullPackage;
    public boolean wifiOnly;

    public String errorMessage;
    public long lastModified;

    /**
     * These are boxed Long values, so they can stay null to show that a value was never recorded,
     * unlike the primitive times above, which read as zero.
     */
    public Long updateTime;
    public Long pendingTime;

    /**
     * Copy-on-write lists let records be added while another thread iterates without a
     * ConcurrentModificationException, and each add copies the backing array.
     */
    public List<StatisticModel.PackageStatisticModel.DownloadFailRecords> downloadFailRecords = new CopyOnWriteArrayList<>();

    public List<StatisticModel.PackageStatisticModel.DownloadFailRecords> unzipFailRecords = new CopyOnWriteArrayList<>();

    public long sequence;
    public long patchTime;
    public long completeTime;
}
