/*
 * Runs a countdown that stops while the app is paused and continues when it resumes, then calls an
 * optional callback once time runs out. The constructor registers the object for pause and resume
 * broadcasts and adds it to the static instances set. onReceive forwards those broadcasts to the
 * wrapped timer's pause and resume. When the timer expires, dispose runs first and the callback
 * runs after it.
 */
package ads.sdk.impl.core.utils;

import renbezo.mediation.core.runtime.SdkContext;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.AppLovinBroadcastManager;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PauseAwareTimer
        implements AppLovinBroadcastManager.Receiver
{

    // Keeps running timers referenced until they finish or are disposed
    public static final Set<PauseAwareTimer> instances = new HashSet<PauseAwareTimer>();

    public final CountdownTimer timer;
    public final SdkContext sdk;

    public PauseAwareTimer(final long durationMillis, final SdkContext sdk, final Runnable callback) {
        timer = CountdownTimer.create(durationMillis, sdk, new Runnable() {
            @Override
            public void run() {
                // Disposing before the callback unregisters the receivers and removes this object
                // from instances, so the callback runs with the object already released.
                dispose();
                if ( callback != null )
                {
                    callback.run();
                }
            }
        });

        this.sdk = sdk;

        instances.add( this );
        sdk.getBroadcastManager().registerReceiver( this, new IntentFilter( "com.applovin.application_paused" ) );
        sdk.getBroadcastManager().registerReceiver( this, new IntentFilter( "com.applovin.application_resumed" ) );
    }

    public static PauseAwareTimer create(final long durationMillis, final SdkContext sdk, final Runnable callback) {
        return new PauseAwareTimer( durationMillis, sdk, callback );
    }

    public long getTimeRemaining() {
        return timer.getRemainingMillis();
    }

    /**
     * Callers can use this to stop early; it undoes each step of construction: the timer, both
     * receiver registrations and the set entry.
     */
    public void dispose() {
        timer.cancel();

        sdk.getBroadcastManager().unregisterReceiver( this );
        instances.remove( this );
    }

    @Override
    public void onReceive(final Context context, final Intent intent, @Nullable final Map<String, Object> userData) {
        final String action = intent.getAction();
        // The literal comes first in the comparison, so a null action falls through both branches
        // without a NullPointerException, and any other action is ignored.
        if ( "com.applovin.application_paused".equals( action ) )
        {
            timer.pause();
        }
        else if ( "com.applovin.application_resumed".equals( action ) )
        {
            timer.resume();
        }
    }
}
