// Stand-in for play-services-measurement's service client (zzjb), which no registry serves: only what this app's code calls.
package com.google.android.gms.measurement.internal;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzs;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Talks to the measurement service once connected; with no service, answers from nothing. */
public final class zzjb extends zzf {
    private zzdz service;
    private ComponentName disconnectedFrom;
    private final List<zzaa> sentProperties = new ArrayList<>();

    public zzjb(zzfl app) {
        super(app);
    }

    public static zzdz L丨lLLL(zzjb c) {
        return c.service;
    }

    /** The last send is done: nothing pending. */
    public static void lI丨II(zzjb c) {
        c.disconnectedFrom = null;
    }

    public static void 丨l丨(zzjb c, zzdz service) {
        c.service = service;
    }

    /** The connection attempt ended. */
    public static void 丨丨丨1丨(zzjb c) {
        if (c.service == null) {
            c.IL1Iii.I1I().I11L().IL1Iii("Measurement service not connected");
        }
    }

    /** The service at the given component went away. */
    public static void llliI(zzjb c, ComponentName name) {
        c.disconnectedFrom = name;
        c.service = null;
    }

    /** Whether the client has a service already. */
    public boolean l1IIi1丨() {
        return service != null;
    }

    public void iIi1(zzdz service) {
        this.service = service;
    }

    /** Sends a conditional user property (or none) for the app. */
    public void I丨Ii(zzdz service, zzaa property, zzp app) {
        if (property != null) {
            sentProperties.add(property);
        }
    }

    /** Answers the user properties. */
    public void IIi丨丨I(zzs callback, String origin, String name, boolean includeInternal) {
        reply(callback, new Bundle());
    }

    /** Logs an event for the caller and answers its bytes' bundle. */
    public void I11li1(zzs callback, zzas event, String appId) {
        IL1Iii.丨丨().ili丨11(event.origin, event.name, event.timestamp, event.params, true, true, false, appId);
        reply(callback, new Bundle());
    }

    /** Answers the conditional user properties. */
    public void L11丨(zzs callback, String origin, String name) {
        reply(callback, new Bundle());
    }

    /** Answers the app instance id. */
    public void I1L丨11L(zzs callback) {
        Bundle b = new Bundle();
        b.putString("r", IL1Iii.I丨L().LlLI1());
        reply(callback, b);
    }

    public void LlIl丨(AtomicReference<Object> ref, String appId, String origin, String name, boolean includeInternal) {
        answer(ref, new ArrayList<>());
    }

    public void 丨丨丨丨(AtomicReference<Object> ref, String appId, String origin, String name) {
        answer(ref, new ArrayList<>(sentProperties));
    }

    /** The current screen changed. */
    public void l丨丨i11(zzhu screen) {
    }

    private static void answer(AtomicReference<Object> ref, Object value) {
        synchronized (ref) {
            ref.set(value);
            ref.notify();
        }
    }

    private void reply(zzs callback, Bundle result) {
        try {
            callback.zzb(result);
        } catch (RemoteException e) {
            IL1Iii.I1I().lI丨lii().ILil("Failed to return result to caller", e);
        }
    }
}
