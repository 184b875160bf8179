// Stand-in for play-services-measurement's service host (zzkd), which no registry serves: only what this app's code calls.
package com.google.android.gms.measurement.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** The service side: keeps each app's record and events, and runs work queued while it starts. */
public class zzkd {
    /** What the service knows of one app. */
    public static final class AppRecord {
        private final String instanceId = UUID.randomUUID().toString().replace("-", "");

        /** The app instance id. */
        public String L11丨() {
            return instanceId;
        }
    }

    /** The service's store of conditional user properties and events. */
    public static final class Store {
        private final Map<String, String> appIds = new HashMap<>();
        private final List<Object[]> properties = new ArrayList<>();

        /** The stored app info of the given app, or null. */
        public synchronized Object iI1i丨I(String appId) {
            return appIds.get(appId);
        }

        /** Conditional user properties of the app, origin and name prefix. */
        public synchronized List<Object> i1(String appId, String origin, String name) {
            List<Object> out = new ArrayList<>();
            for (Object[] p : properties) {
                if (appId.equals(p[0]) && (origin == null || origin.equals(p[1])) && (name == null || String.valueOf(p[2]).startsWith(name))) {
                    out.add(p[3]);
                }
            }
            return out;
        }

        /** User properties of the app. */
        public synchronized List<Object> I1L丨11L(String appId, String origin, String name) {
            return i1(appId, origin, name);
        }
    }

    private final zzfl app;
    private final zzkk utils = new zzkk();
    private final Store store = new Store();
    private final Map<String, AppRecord> records = new HashMap<>();
    private final Map<String, zzaf> consents = new HashMap<>();
    private final List<Runnable> pending = new ArrayList<>();
    private final List<zzas> events = new ArrayList<>();
    private zzke state;
    private boolean started;

    public zzkd(zzfl app) {
        this.app = app;
    }

    public static void llI(zzkd k, zzke state) {
        k.state = state;
    }

    public static zzfl l1IIi1丨(zzkd k) {
        return k.app;
    }

    public zzfl I11L() {
        return app;
    }

    public zzz l丨丨i11() {
        return app.丨丨丨1丨();
    }

    public zzei I1I() {
        return app.I1I();
    }

    public zzfi Ilil() {
        return app.Ilil();
    }

    public zzfl.Ticker IL1Iii() {
        return app.IL1Iii();
    }

    public zzkk I1() {
        return utils;
    }

    public Store ili丨11() {
        return store;
    }

    public synchronized zzaf I1IILIIL(String appId) {
        zzaf c = consents.get(appId);
        return c != null ? c : zzaf.I1I("G1");
    }

    public synchronized AppRecord LL1IL(zzp app) {
        AppRecord r = records.get(app.I丨L);
        if (r == null) {
            r = new AppRecord();
            records.put(app.I丨L, r);
        }
        return r;
    }

    /** Starts the service once. */
    public void ILL丨Ii() {
        started = true;
    }

    /** Checks that the service has started. */
    public void LlLI1() {
        if (!started) {
            throw new IllegalStateException("UploadController is not initialized");
        }
    }

    /** Queues work to run when {@link #ILL()} is called. */
    public synchronized void Lil(Runnable task) {
        pending.add(task);
    }

    /** Runs the queued work. */
    public void ILL() {
        List<Runnable> run;
        synchronized (this) {
            run = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable r : run) {
            r.run();
        }
    }

    /** Stores an event for the app. */
    public synchronized void lIIiIlL丨(zzas event, String appId) {
        events.add(event);
    }

    /** An upload for the app answered. */
    public void IL丨丨l(String appId, int status, Throwable error, byte[] body, Map<String, List<String>> headers) {
        if (error != null || status < 200 || status >= 300) {
            app.I1I().Lil().ILil("Network upload failed. appId", zzei.llliI(appId));
        } else {
            synchronized (this) {
                events.clear();
            }
        }
    }

    /** Registers the app. */
    public void L1iI1(zzp app) {
        LL1IL(app);
        synchronized (store) {
            store.appIds.put(app.I丨L, app.I丨L);
        }
    }

    /** Resets the app's analytics data. */
    public synchronized void lI丨lii(zzp app) {
        records.remove(app.I丨L);
        events.clear();
    }

    /** The app was removed. */
    public synchronized void llliI(zzp app) {
        records.remove(app.I丨L);
        consents.remove(app.I丨L);
    }
}
