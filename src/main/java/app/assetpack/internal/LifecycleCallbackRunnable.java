package app.assetpack.internal;

import android.os.Bundle;

import app.oblanex.protocol.PrefixedLogger;
import app.oblanex.protocol.Supplier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * The extractor's session store: one entry per download session, keyed by session id, whose pack
 * details carry the pack's status (the asset pack status codes: 4 completed, 5 failed, 6 canceled).
 */
public final class LifecycleCallbackRunnable {
    public static final PrefixedLogger LOG = new PrefixedLogger("ExtractorSessionStore");

    public final Callback callback;
    public final Supplier<AssetPackService> serviceSupplier;
    public final AverageTracker tracker;
    public final Supplier<Executor> executorSupplier;
    public final Map<Integer, ConnectionlessCompleteListener> sessions = new HashMap<>();

    public LifecycleCallbackRunnable(Callback callback, Supplier<AssetPackService> serviceSupplier,
                                     AverageTracker tracker, Supplier<Executor> executorSupplier) {
        this.callback = callback;
        this.serviceSupplier = serviceSupplier;
        this.tracker = tracker;
        this.executorSupplier = executorSupplier;
    }

    /** Takes in a session as the service reported it, replacing the entry of the same id. */
    public final synchronized void onComplete(ConnectionlessCompleteListener session) {
        sessions.put(session.sessionId, session);
    }

    public final synchronized void finishSession(int sessionId) {
        setStatus(sessionId, 4);
    }

    public final synchronized void releaseSession(int sessionId) {
        sessions.remove(sessionId);
    }

    /** The merged files of a pack version are in place: that pack's sessions are completed. */
    public final synchronized void markMerged(String packName, int appVersion, long packVersion) {
        for (ConnectionlessCompleteListener session : sessions.values()) {
            if (session.details.packName.equals(packName)) {
                setStatus(session.sessionId, 4);
            }
        }
    }

    /** The sessions of the given packs, which then leave the store. */
    public final synchronized List<ConnectionlessCompleteListener> handlePacks(List<String> packNames) {
        List<ConnectionlessCompleteListener> found = queryPacks(packNames);
        for (ConnectionlessCompleteListener session : found) {
            sessions.remove(session.sessionId);
        }
        return found;
    }

    /** The sessions of the given packs. */
    public final synchronized List<ConnectionlessCompleteListener> queryPacks(List<String> packNames) {
        List<ConnectionlessCompleteListener> found = new ArrayList<>();
        for (ConnectionlessCompleteListener session : sessions.values()) {
            if (packNames.contains(session.details.packName)) {
                found.add(session);
            }
        }
        return found;
    }

    /** The pack states a service bundle carries, with the packs completed here shown as completed. */
    public final synchronized AssetPackStates createStates(Bundle bundle) {
        List<String> completed = new ArrayList<>();
        for (ConnectionlessCompleteListener session : sessions.values()) {
            if (session.details.status == 4) {
                completed.add(session.details.packName);
            }
        }
        return AssetPackStates.fromBundle(bundle, tracker, completed);
    }

    /** The pack states a service bundle carries, as it carries them. */
    public final AssetPackStates createDefaultStates(Bundle bundle) {
        return AssetPackStates.fromBundleDefaults(bundle, tracker);
    }

    private void setStatus(int sessionId, int status) {
        ConnectionlessCompleteListener session = sessions.get(sessionId);
        if (session == null) {
            LOG.logWarn("No session %d to set status %d on.", sessionId, status);
        } else if (AssetPackUtils.isInvalidTransition(session.details.status, status)) {
            LOG.logWarn("Session %d cannot go from status %d to %d.", sessionId, session.details.status, status);
        } else {
            session.details.status = status;
        }
    }
}
