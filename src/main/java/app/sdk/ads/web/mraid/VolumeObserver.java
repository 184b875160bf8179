/*
 * Reports the music-stream volume to a listener as a percentage. registerReceiver subscribes a
 * VolumeReceiver to volume-change broadcasts. On each change to STREAM_MUSIC, the receiver reaches
 * the observer through a weak reference, gets the level from computeVolumePercent and passes it on
 * if it is not negative. unregisterReceiver removes the receiver and drops the listener, and only
 * acts after a successful register.
 */
package app.sdk.ads.web.mraid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import java.lang.ref.WeakReference;

public final class VolumeObserver {

    public boolean registered = false;
    public AudioManager audioManager;
    public VolumeListener listener;
    public VolumeReceiver receiver;
    public Context context;
    /**
     * Static, so it is shared by every observer; it holds the last value computed by any of them
     * and is -1.0 until the first.
     */
    public static double lastVolumePercent = -1.0;

    /**
     * Interface that should be implemented in order to receive sound volume notification
     */
    public interface VolumeListener {
        void onVolumeChanged(double percent);
    }

    /**
     * Creates VolumeObserver.
     */
    public VolumeObserver(Context context) {
        this.context = context;
        // Fetches the audio service through the application context; the constructor needs a
        // non-null context and throws otherwise.
        audioManager = (AudioManager) this.context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public final void setListener(VolumeListener listener) {
        this.listener = listener;
    }

    public final VolumeListener getListener() {
        return listener;
    }

    public final void registerReceiver() {
        if (context != null) {
            // A second call replaces receiver with a new instance, and only the latest one can be
            // unregistered later.
            receiver = new VolumeReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.media.VOLUME_CHANGED_ACTION");
            context.registerReceiver(receiver, filter);
            registered = true;
        }
    }

    public final void unregisterReceiver() {
        // The flag keeps an already removed receiver from being removed again; if removal throws,
        // the flag and the listener stay as they were.
        if (registered && context != null) {
            try {
                context.unregisterReceiver(receiver);
                this.listener = null;
                registered = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static final class VolumeReceiver extends BroadcastReceiver {
        public WeakReference<VolumeObserver> observerRef;

        public VolumeReceiver(VolumeObserver observer) {
            // Held weakly, so a registered receiver does not keep the observer alive; once the
            // observer is collected, onReceive does nothing.
            observerRef = new WeakReference<>(observer);
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            if ("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())) {
                // Broadcasts for other streams, or without this extra (which gives -1), are
                // ignored.
                int streamType = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1);
                if (streamType == AudioManager.STREAM_MUSIC) {
                    VolumeObserver volumeObserver = observerRef.get();
                    if (volumeObserver != null) {
                        VolumeListener listener = volumeObserver.getListener();
                        if (listener != null) {
                            double volumePercent = volumeObserver.computeVolumePercent();
                            // Only values of zero or more reach the listener; a NaN result also
                            // fails this test.
                            if (volumePercent >= 0) {
                                listener.onVolumeChanged(volumePercent);
                            }
                        }
                    }
                }
            }
        }
    }

    public final double computeVolumePercent() {
        double percent;
        int max = -1;
        if (audioManager != null) {
            max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        int volume = -1;
        if (audioManager != null) {
            volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        percent = (double) volume;
        percent *= 100.0;
        // Divides in double precision, so volume 7 with max 15 gives 700 / 15 ≈ 46.67; without an
        // AudioManager both values are -1, and the result is 100.0.
        percent /= max;
        lastVolumePercent = percent;
        return percent;
    }
}
