/*
 * Counts running calls under the object's monitor: acquire blocks a thread until both the total
 * and its host's count are below their limits, and release undoes one acquire and wakes all
 * waiters so each checks again. Each acquire must be matched by exactly one release for the same
 * host string.
 */
package app.http;

import java.util.HashMap;
import java.util.Map;

/**
 * Limits how many calls run at once, in total and per host. A call waits until it may start.
 */
public class Dispatcher {
    private int maxRequests = 64;
    private int maxRequestsPerHost = 5;
    private int running;
    private final Map<String, Integer> runningPerHost = new HashMap<>();

    public synchronized void setMaxRequests(int maxRequests) {
        if (maxRequests < 1) {
            throw new IllegalArgumentException("max < 1: " + maxRequests);
        }
        this.maxRequests = maxRequests;
        // Waking waiters lets them start at once when a limit was raised; a lowered limit only
        // holds back new calls, not running ones.
        notifyAll();
    }

    public synchronized void setMaxRequestsPerHost(int maxRequestsPerHost) {
        if (maxRequestsPerHost < 1) {
            throw new IllegalArgumentException("max < 1: " + maxRequestsPerHost);
        }
        this.maxRequestsPerHost = maxRequestsPerHost;
        notifyAll();
    }

    synchronized void acquire(String host) throws InterruptedException {
        while (running >= maxRequests || count(host) >= maxRequestsPerHost) {
            wait();
        }
        running++;
        runningPerHost.put(host, count(host) + 1);
    }

    synchronized void release(String host) {
        running--;
        int left = count(host) - 1;
        // Dropping a host at zero keeps the map to hosts that have calls running.
        if (left <= 0) {
            runningPerHost.remove(host);
        } else {
            runningPerHost.put(host, left);
        }
        notifyAll();
    }

    private int count(String host) {
        Integer n = runningPerHost.get(host);
        return n == null ? 0 : n;
    }
}
