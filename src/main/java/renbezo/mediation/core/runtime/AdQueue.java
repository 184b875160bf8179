/*
 * Keeps ads first-in, first-out behind one shared lock, caps how many are kept and logs any that
 * are turned away.
 */
package renbezo.mediation.core.runtime;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.AppLovinAdBase;

import java.util.LinkedList;
import java.util.Queue;

public class AdQueue {
    public final Queue<AppLovinAdBase> ads = new LinkedList<>();
    /**
     * Every method synchronizes on this monitor; Java monitors are reentrant, so nested size()
     * calls made under it do not block.
     */
    public final Object lock = new Object();

    public boolean isEmpty() {
        boolean z;
        synchronized (this.lock) {
            z = size() == 0;
        }
        return z;
    }

    public int size() {
        int size;
        synchronized (this.lock) {
            size = this.ads.size();
        }
        return size;
    }

    public void enqueueAd(AppLovinAdBase base) {
        synchronized (this.lock) {
            // Ads beyond the queue's capacity are dropped
            if (size() <= 25) {
                this.ads.offer(base);
            } else {
                SessionLogger.logError("AppLovinSdk", "Maximum queue capacity reached - discarding ad...");
            }
        }
    }

    @Nullable
    public AppLovinAdBase peekAd() {
        AppLovinAdBase appLovinAdBase;
        synchronized (this.lock) {
            appLovinAdBase = this.ads.peek();
        }
        return appLovinAdBase;
    }

    @Nullable
    public AppLovinAdBase pollAd() {
        synchronized (this.lock) {
            // The check and the poll share one lock hold, so no other thread can empty the queue
            // between them.
            if (isEmpty()) {
                return null;
            }
            AppLovinAdBase appLovinAdBase = this.ads.poll();
            return appLovinAdBase;
        }
    }
}
