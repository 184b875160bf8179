/*
 * Keeps two ad queues per zone: a pending queue that takes newly enqueued ads, and a preload queue
 * that takes ads moved out by dequeueAd. Both queues are created up front for each zone from
 * AdZone.getAllZones, and the getters add a queue on first use for any other zone, so lookups
 * never yield null. Each method takes the single lock object. Peeks prefer the preload queue and
 * fall back to pending, and hasAd is true if either queue holds an ad.
 */
package renbezo.mediation.core.runtime;

import adsdk.internal.core.sdk.ad.AdHolder;
import adsdk.internal.core.sdk.ad.AdZone;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.AppLovinAdBase;

import java.util.HashMap;
import java.util.Map;

public class AdPreloadManager {

    public final SdkContext sdk;
    public final SessionLogger logger;
    public final Map<AdZone, AdQueue> pendingQueues;
    public final Map<AdZone, AdQueue> preloadQueues;
    /**
     * Guards both maps and their queues; the getters lock it again inside callers' synchronized
     * blocks, which Java's reentrant monitors allow.
     */
    public final Object lock;

    public AdPreloadManager(SdkContext sdk) {
        this.sdk = sdk;
        this.logger = sdk.getLogger();
        this.pendingQueues = new HashMap<>();
        this.preloadQueues = new HashMap<>();
        this.lock = new Object();

        for (AdZone zone : AdZone.getAllZones()) {
            pendingQueues.put(zone, new AdQueue());
            preloadQueues.put(zone, new AdQueue());
        }
    }

    @Nullable
    public AppLovinAdBase dequeueAd(AdZone zone) {
        AdHolder adHolder = null;

        // The poll and the enqueue happen under one lock, so callers of these methods never see
        // the ad in both queues or in neither.
        synchronized (lock) {
            AdQueue queue = getPendingQueue(zone);
            if (queue.size() > 0) {
                AppLovinAdBase nextAd = queue.pollAd();
                getPreloadQueue(zone).enqueueAd(nextAd);
                adHolder = new AdHolder(zone, sdk);
            }
        }

        // The log line is built after the lock is released and depends only on whether a holder
        // was created.
        StringBuilder builder = new StringBuilder();
        if (adHolder != null) {
            builder.append("Retrieved ad of zone ");
        } else {
            builder.append("Unable to retrieve ad of zone ");
        }
        builder.append(zone).append("...");
        logger.logDebugWithSink("AdPreloadManager", builder.toString());

        return adHolder;
    }

    public void enqueueAd(AppLovinAdBase ad) {
        synchronized (lock) {
            getPendingQueue(ad.getAdZone()).enqueueAd(ad);
            logger.logDebugWithSink("AdPreloadManager", "Ad enqueued: " + ad);
        }
    }

    public boolean hasAd(AdZone zone) {
        synchronized (lock) {
            return getPreloadQueue(zone).size() > 0 || getPendingQueue(zone).size() > 0;
        }
    }

    public AppLovinAdBase peekAd(AdZone zone) {
        synchronized (lock) {
            return selectQueue(zone).peekAd();
        }
    }

    @Nullable
    public AppLovinAdBase peekAdOrNull(AdZone zone) {
        synchronized (lock) {
            return selectQueue(zone).peekAd();
        }
    }

    /**
     * Example: with an empty preload queue and two pending ads, the pending queue is returned.
     */
    public final AdQueue selectQueue(AdZone zone) {
        synchronized (lock) {
            AdQueue preloadQueue = getPreloadQueue(zone);
            if (preloadQueue.size() > 0) {
                return preloadQueue;
            }
            return getPendingQueue(zone);
        }
    }

    /**
     * A missing zone gets an empty queue stored on the spot, so later calls share that same
     * instance.
     */
    public final AdQueue getPreloadQueue(AdZone zone) {
        synchronized (lock) {
            AdQueue queue = preloadQueues.get(zone);
            if (queue == null) {
                queue = new AdQueue();
                preloadQueues.put(zone, queue);
            }
            return queue;
        }
    }

    public final AdQueue getPendingQueue(AdZone zone) {
        synchronized (lock) {
            AdQueue queue = pendingQueues.get(zone);
            if (queue == null) {
                queue = new AdQueue();
                pendingQueues.put(zone, queue);
            }
            return queue;
        }
    }
}
