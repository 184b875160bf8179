package app.net.tracking;

import app.report.Reporter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects the figures of one API call (name, attempt, time taken, status, error) and hands them
 * to the reporter on commit.
 */
public class Tracker {
    private final Reporter reporter;
    private final Map<String, String> values = new LinkedHashMap<>();

    public Tracker(Reporter reporter) {
        this.reporter = reporter;
    }

    public void setApiName(String apiName) {
        values.put("api", apiName);
    }

    public void setAttempt(int attempt) {
        values.put("attempt", String.valueOf(attempt));
    }

    public void setElapsed(String elapsed) {
        values.put("elapsed", elapsed);
    }

    public void setStatus(int status) {
        values.put("status", String.valueOf(status));
    }

    public void setError(int errorCode) {
        values.put("error", String.valueOf(errorCode));
    }

    public void commit() {
        reporter.report(new LinkedHashMap<>(values));
    }
}
