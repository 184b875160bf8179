/*
 * Holds connection tuning values as public fields with defaults, changed through chained setters
 * that each overwrite one field and return this. Calls can come in any order, and the last call
 * for a field wins. No setter checks ranges or rejects negative values. setHosts turns a JSON
 * array into a list of strings, and setPlaceholder accepts a value but stores nothing.
 */
package app.sdk.ads.core.manager.config;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 连接配置
 *
 */
public class ConfigBuilder {

    /**
     * No default is set, so endpoint stays null until setEndpoint is called.
     */
    public String endpoint;

    public int bufferSize = 1500;
    public int batchSize = 100; // 默认100
    /**
     * Starts at -1, as do timeoutMillis, maxConnections, sampleRate and windowSize; whatever reads
     * the field decides what -1 means.
     */
    public int pollLimit = -1;
    public int timeoutMillis = -1;
    public int connectRetries = 1; // 默认1

    public int maxConnections = -1;
    public int idleTimeout = 5; // 默认5

    public int threadCount = 2; // 默认2

    public int cacheSize = 3;
    public int queueSize = 2;
    public int cacheTtl = 20; // 默认20
    public int retryLimit = 0; // 默认0
    public int retryDelay = 2;
    public int pageSize = 1;

    public int warmupCount = 0; // 默认0

    public int maxRetries = 1; // 默认1

    public int maxThreads = 2; // 默认2

    public boolean enabled = false; // 默认false
    /**
     * Stays null unless setHosts receives a non-empty array, so readers must handle null.
     */
    public List<String> hosts; // 默认null

    public int sampleRate = -1;

    public int mode = 0;
    public int priority = 1;
    public int windowSize = -1;
    public int backoffMultiplier = 2;

    public int logLevel = 1;

    /**
     * Same as calling the constructor; it exists so a chain can start with
     * ConfigBuilder.create().setEndpoint(...).
     */
    public static ConfigBuilder create() {
        return new ConfigBuilder();
    }

    public ConfigBuilder setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public ConfigBuilder setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public ConfigBuilder setEndpoint(String endpoint) {
        this.endpoint = endpoint;
        return this;
    }

    public ConfigBuilder setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
        return this;
    }

    public ConfigBuilder setMaxConnections(int maxConnections) {
        this.maxConnections = maxConnections;
        return this;
    }

    public ConfigBuilder setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }

    public ConfigBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public ConfigBuilder setHosts(JSONArray hostsArr) {
        // A null or empty array returns at once and leaves hosts as it was, including any list set
        // by an earlier call.
        if (hostsArr == null || hostsArr.length() == 0) {
            return this;
        }
        // A fresh list replaces any earlier one, so calling setHosts twice does not add the two
        // sets of entries together.
        this.hosts = new ArrayList<>();
        try {
            for (int i = 0; i < hostsArr.length(); i++) {
                // Each element is turned into text with toString, so a numeric element 8080 is
                // stored as the string "8080".
                this.hosts.add(hostsArr.get(i).toString());
            }
        } catch (Exception e) {
            // ignore
        }
        // Also reached after a failure inside the loop. In that case hosts holds only the entries
        // read before the failing element, and the error is not reported.
        return this;
    }

    public ConfigBuilder setCacheTtl(int cacheTtl) {
        this.cacheTtl = cacheTtl;
        return this;
    }

    public ConfigBuilder setPollLimit(int pollLimit) {
        this.pollLimit = pollLimit;
        return this;
    }

    public ConfigBuilder setTimeoutMillis(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        return this;
    }

    public ConfigBuilder setQueueSize(int queueSize) {
        this.queueSize = queueSize;
        return this;
    }

    public ConfigBuilder setWindowSize(int windowSize) {
        this.windowSize = windowSize;
        return this;
    }

    public ConfigBuilder setMaxThreads(int maxThreads) {
        this.maxThreads = maxThreads;
        return this;
    }

    public ConfigBuilder setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
        return this;
    }

    public ConfigBuilder setBackoffMultiplier(int backoffMultiplier) {
        this.backoffMultiplier = backoffMultiplier;
        return this;
    }

    public ConfigBuilder setRetryLimit(int retryLimit) {
        this.retryLimit = retryLimit;
        return this;
    }

    public ConfigBuilder setRetryDelay(int retryDelay) {
        this.retryDelay = retryDelay;
        return this;
    }

    public ConfigBuilder setIdleTimeout(int idleTimeout) {
        this.idleTimeout = idleTimeout;
        return this;
    }

    public ConfigBuilder setConnectRetries(int connectRetries) {
        this.connectRetries = connectRetries;
        return this;
    }

    /**
     * Ignores its argument and changes no field; it only returns this so the chain can go on.
     */
    public ConfigBuilder setPlaceholder(int placeholder) {
        return this;
    }

    public ConfigBuilder setThreadCount(int threadCount) {
        this.threadCount = threadCount;
        return this;
    }

    public ConfigBuilder setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
        return this;
    }

    public ConfigBuilder setWarmupCount(int warmupCount) {
        this.warmupCount = warmupCount;
        return this;
    }

    public ConfigBuilder setBatchSize(int batchSize) {
        this.batchSize = batchSize;
        return this;
    }

    public ConfigBuilder setLogLevel(int logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    public ConfigBuilder setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }
}
