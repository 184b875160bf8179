package app.update.stats;

import app.download.statistic.PackageStatistic;

import java.util.HashMap;
import java.util.Map;

/**
 * The statistics of one update run (one pipeline id), one PackageStatistic per channel, each made
 * on first use. The runs are kept until StatsReporter has reported them.
 */
public class SslContextFactory {
    private static final Map<Long, SslContextFactory> runs = new HashMap<>();

    public final long id;
    public final Map<String, PackageStatistic> packages = new HashMap<>();

    private SslContextFactory(long id) {
        this.id = id;
    }

    public static SslContextFactory forId(long id) {
        synchronized (runs) {
            SslContextFactory statistics = runs.get(id);
            if (statistics == null) {
                statistics = new SslContextFactory(id);
                runs.put(id, statistics);
            }
            return statistics;
        }
    }

    static void remove(long id) {
        synchronized (runs) {
            runs.remove(id);
        }
    }

    public PackageStatistic forChannel(String channel) {
        synchronized (packages) {
            PackageStatistic statistic = packages.get(channel);
            if (statistic == null) {
                statistic = new PackageStatistic();
                packages.put(channel, statistic);
            }
            return statistic;
        }
    }
}
