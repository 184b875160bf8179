// Stand-in for the AppLovin SDK's in-process broadcast manager (com.applovin.impl.sdk), which no registry serves: only what this app calls.
package com.applovin.impl.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Delivers SDK-internal broadcasts (app paused/resumed, app killed) to the receivers registered for their action, on the main thread. */
public class AppLovinBroadcastManager {

    public interface Receiver {
        void onReceive(Context context, Intent intent, @Nullable Map<String, Object> extraInfo);
    }

    private static final class Registration {
        final Receiver receiver;
        final IntentFilter filter;

        Registration(Receiver receiver, IntentFilter filter) {
            this.receiver = receiver;
            this.filter = filter;
        }
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Registration> registrations = new ArrayList<>();

    public AppLovinBroadcastManager(Context context) {
        this.context = context;
    }

    public void registerReceiver(Receiver receiver, IntentFilter filter) {
        synchronized (registrations) {
            registrations.add(new Registration(receiver, filter));
        }
    }

    public void unregisterReceiver(Receiver receiver) {
        synchronized (registrations) {
            for (int i = registrations.size() - 1; i >= 0; i--) {
                if (registrations.get(i).receiver == receiver) {
                    registrations.remove(i);
                }
            }
        }
    }

    /** Posts the intent to every receiver whose filter matches its action. */
    public void sendBroadcast(final Intent intent, @Nullable final Map<String, Object> extraInfo) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                sendBroadcastSync(intent, extraInfo);
            }
        });
    }

    /** Delivers the intent on the calling thread. */
    public void sendBroadcastSync(Intent intent, @Nullable Map<String, Object> extraInfo) {
        List<Receiver> targets = new ArrayList<>();
        synchronized (registrations) {
            for (Registration r : registrations) {
                if (intent.getAction() != null && r.filter.hasAction(intent.getAction()) && !targets.contains(r.receiver)) {
                    targets.add(r.receiver);
                }
            }
        }
        for (Receiver receiver : targets) {
            receiver.onReceive(context, intent, extraInfo);
        }
    }
}
