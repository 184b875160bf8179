package app.campaign.quota;

/**
 * Counts a unit's campaign loads: how many requests were made and how many campaigns are held,
 * up to limit.
 */
public class QuotaManager {
    public final String unitId;
    public final int limit;
    public int requestCount;
    public int loadedCount;

    public QuotaManager(String unitId, int limit) {
        this.unitId = unitId;
        this.limit = limit;
    }

    /** A load of the unit came back. */
    public synchronized void recordLoaded(String unitId) {
        requestCount++;
    }

    public int getLimit() { return limit; }
    public synchronized int getRequestCount() { return requestCount; }
    public synchronized int getLoadedCount() { return loadedCount; }
    public synchronized void setLoadedCount(int count) { this.loadedCount = count; }
}
