// Stand-in for play-services-measurement's app component (zzfl), which no registry serves: only what this app's code calls.
package com.google.android.gms.measurement.internal;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

/** Holds the measurement components of one app and hands them out. */
public final class zzfl {
    /** A clock that also answers wall time under the measurement code's name. */
    public static final class Ticker implements Clock {
        private final Clock clock;

        public Ticker(Clock clock) {
            this.clock = clock;
        }

        public long IL1Iii() {
            return clock.currentTimeMillis();
        }

        @Override
        public long currentTimeMillis() {
            return clock.currentTimeMillis();
        }

        @Override
        public long elapsedRealtime() {
            return clock.elapsedRealtime();
        }

        @Override
        public long nanoTime() {
            return clock.nanoTime();
        }

        @Override
        public long currentThreadTimeMillis() {
            return clock.currentThreadTimeMillis();
        }
    }

    private static int createdComponents;
    private final Context context;
    private final Ticker clock = new Ticker(DefaultClock.getInstance());
    private final zzei monitor = new zzei();
    private final zzz settings = new zzz();
    private final zzfa prefs;
    private final zzea ids = new zzea(this);
    private int startedComponents;
    private int initializedComponents;
    private zzfi scheduler;
    private zzjb client;
    private zzhn scion;
    private zzib screens;
    private zzd ads;
    private Bundle initParams;
    private boolean deepLinkFetchPending;

    public zzfl(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.prefs = new zzfa(this.context);
        createdComponents++;
    }

    /** Initializes the app component with the given parameters. */
    public static void iIlLiL(zzfl app, zzgn params) {
        app.Ilil();
        app.initParams = params.iI丨LLL1;
    }

    /** Counts measurement components made in this process. */
    public static int I11li1() {
        return createdComponents;
    }

    public void 丨l丨(Bundle params) {
        if (params != null) {
            initParams = params;
        }
    }

    /** A component was constructed. */
    public void Lil() {
        startedComponents++;
    }

    /** A component finished its initialisation. */
    public void LlLI1() {
        initializedComponents++;
    }

    public Context ILil() {
        return context;
    }

    public Ticker IL1Iii() {
        return clock;
    }

    public zzei I1I() {
        return monitor;
    }

    public zzz 丨丨丨1丨() {
        return settings;
    }

    public zzfa L丨lLLL() {
        return prefs;
    }

    public zzea I丨L() {
        return ids;
    }

    /** Whether a service-side component is wanted: true once every constructed component is initialised. */
    public boolean l丨Li1LL() {
        return initializedComponents >= startedComponents;
    }

    public synchronized zzfi Ilil() {
        if (scheduler == null) {
            scheduler = new zzfi(this);
        }
        return scheduler;
    }

    public synchronized zzjb l丨liiI1() {
        if (client == null) {
            client = new zzjb(this);
        }
        return client;
    }

    public synchronized zzhn 丨丨() {
        if (scion == null) {
            scion = new zzhn(this);
        }
        return scion;
    }

    public synchronized zzib IIi丨丨I() {
        if (screens == null) {
            screens = new zzib(this);
        }
        return screens;
    }

    public synchronized zzd iI丨LLL1() {
        if (ads == null) {
            ads = new zzd(this);
        }
        return ads;
    }

    /** Asks for the deferred deep link again. */
    public void lI丨lii() {
        deepLinkFetchPending = true;
    }
}
