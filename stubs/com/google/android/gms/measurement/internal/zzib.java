// Stand-in for play-services-measurement's screen tracker (zzib), which no registry serves: only what this app's code calls.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** Keeps the current screen. */
public final class zzib extends zzf {
    /** Current screen (null when none). */
    public volatile zzhu Ilil;
    private zzhu previous;
    private final Map<String, zzhu> screensByActivity = new HashMap<>();

    public zzib(zzfl app) {
        super(app);
    }

    /** The screen to restore: the last one before the current. */
    public static zzhu llI(zzib t) {
        return t.previous;
    }

    /** The current screen; when there is none and useLast is set, the one before it. */
    public zzhu iIi1(boolean useLast) {
        zzhu screen = Ilil;
        return screen == null && useLast ? previous : screen;
    }

    /** Adds the screen's name, class and id to the event parameters; values already there stay unless overwrite. */
    public static void llliI(zzhu screen, Bundle params, boolean overwrite) {
        if (screen == null || (!overwrite && params.containsKey("screen_name"))) {
            return;
        }
        params.putString("screen_name", screen.name);
        params.putString("screen_class", screen.className);
        params.putLong("screen_id", screen.id);
    }

    /** Moves to the given screen. */
    public static void l1IIi1丨(zzib t, zzhu screen, boolean force, long time) {
        t.previous = t.Ilil;
        t.Ilil = screen;
    }

    public static void L丨1l(zzib t, zzhu screen) {
        t.previous = screen;
    }

    /** Records the screen for an activity (null clears it). */
    public void 丨l丨(String activity, zzhu screen) {
        synchronized (screensByActivity) {
            if (screen == null) {
                screensByActivity.remove(activity);
            } else {
                screensByActivity.put(activity, screen);
            }
        }
    }
}
