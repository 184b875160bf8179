/*
 * Fires a one-shot expiry callback once a wall-clock deadline passes, holding off the scheduled
 * task while the application is paused. startTimer stores an absolute deadline, subscribes to
 * pause and resume broadcasts, and schedules a CountdownTimer unless the app is paused and
 * EXPIRE_ADS_WHILE_PAUSED is off. A pause only drops the pending task; a resume reschedules for
 * the time left or expires at once. All shared state is guarded by lock, and stop unsubscribes.
 */
package renbezo.mediation.core.runtime;

import ads.sdk.impl.core.utils.CountdownTimer;
import Zenrivan.Ilil.IL1Iii.Ilil.llu4e28L1ii.SdkSettings;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.AppLovinBroadcastManager;

import java.util.Map;

/**
 * Expires an ad after a fixed duration, pausing the countdown while the application is paused.
 */
public class AdExpiryTimer
        implements AppLovinBroadcastManager.Receiver
{
    public interface ExpiryListener
    {
        void onAdExpired();
    }

    public final SdkContext     sdk;
    public final Object                lock = new Object();
    public final ExpiryListener listener;
    public       CountdownTimer        expiryTask;
    public       long                  expiryTimeMillis;

    public AdExpiryTimer(final SdkContext sdk, final ExpiryListener listener)
    {
        this.sdk = sdk;
        this.listener = listener;
    }

    public void startTimer(final long delayMillis) {
        synchronized (lock)
        {
            // Clears any earlier task and registration first, so a restart never leaves two live
            // tasks or duplicate receivers.
            stop();

            // Calculate the time we should expire at
            expiryTimeMillis = System.currentTimeMillis() + delayMillis;

            // These stay registered even when scheduling is skipped below, so a later resume can
            // still schedule from the stored deadline.
            sdk.getBroadcastManager().registerReceiver(this, new IntentFilter("com.applovin.application_paused"));
            sdk.getBroadcastManager().registerReceiver(this, new IntentFilter("com.applovin.application_resumed"));

            // While the application is paused, only schedule if the setting allows it; resuming reschedules
            if ( !sdk.getSetting(SdkSettings.EXPIRE_ADS_WHILE_PAUSED) && sdk.getAppStateTracker().isApplicationPaused() )
                return;

            // Schedule the actual expiry task
            expiryTask = CountdownTimer.schedule( delayMillis, sdk, new Runnable() {

                @Override
                public void run() {
                    // No longer need to paused / resume
                    stop();

                    listener.onAdExpired();
                }
            } );
        }
    }

    public void stop() {
        synchronized (lock)
        {
            cancelPendingTask();

            sdk.getBroadcastManager().unregisterReceiver(this);
        }
    }

    public final void pauseTimer() {
        synchronized (lock)
        {
            cancelPendingTask();
        }
    }

    /**
     * Takes no lock itself; every caller in this class already holds lock.
     */
    public final void cancelPendingTask()
    {
        if ( expiryTask != null )
        {
            // Cancel the pending expiry task
            expiryTask.cancel();
            expiryTask = null;
        }
    }

    public final void resumeTimer()
    {
        boolean expiryPending;

        synchronized (lock)
        {
            // The deadline is absolute wall time, so paused time still counts: started at 0 with
            // 30000 and resumed at 40000 leaves -10000, which expires immediately.
            long millisecondsLeft = expiryTimeMillis - System.currentTimeMillis();

            if ( millisecondsLeft <= 0L )
            {
                // Just expire
                stop();

                expiryPending = true;
            }
            else
            {
                // Reschedule the task w/ the remaining milliseconds
                startTimer( millisecondsLeft );

                expiryPending = false;
            }
        }

        // The listener is called only after leaving lock, so it runs without holding this timer's
        // monitor.
        if ( expiryPending )
        {
            listener.onAdExpired();
        }
    }

    @Override
    public void onReceive(final Context context, final Intent intent, final @Nullable Map<String, Object> data) {
        final String action = intent.getAction();

        // Only these two actions are handled; any other intent is ignored.
        if ( "com.applovin.application_paused".equals( action ) )
        {
            pauseTimer();
        }
        else if ( "com.applovin.application_resumed".equals( action ) )
        {
            resumeTimer();
        }
    }
}
