/*
 * Gives user feedback by playing a short sound from a raw resource and a 300 ms vibration, each
 * switched by soundEnabled and vibrateEnabled. The constructor prepares the sound at once, so play
 * can start it straight away.
 */
package app.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

public class FeedbackPlayer {

    public MediaPlayer player;
    public Vibrator vibrator;
    public Context context;

    public boolean soundEnabled = true;
    public boolean vibrateEnabled = true;

    public FeedbackPlayer(Context context, int feedbackType) {
        this.context = context;
        loadSound(feedbackType);
    }

    public static FeedbackPlayer create(Context context, int feedbackType) {
        return new FeedbackPlayer(context, feedbackType);
    }

    public void play() {
        if (soundEnabled) {
            player.start();
        }
        if (vibrateEnabled) {
            vibrator.vibrate(300);
        }
    }

    // feebackType is the raw resource id of the sound to play
    public final void loadSound(int feebackType) {
        // Releases any earlier player first, so calling loadSound again swaps the sound instead of
        // keeping two native players.
        if (player != null) {
            player.reset();
            player.release();
            player = null;
        }
        player = new MediaPlayer();
        AssetFileDescriptor descriptor;
        descriptor = context.getResources().openRawResourceFd(feebackType);
        try {
            player.reset();
            player.setDataSource(descriptor.getFileDescriptor(),
                    descriptor.getStartOffset(),
                    descriptor.getDeclaredLength());
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setVolume(1, 1);
            // prepare is synchronous, so the player can start as soon as this returns.
            player.prepare();
            player.setLooping(false);
            descriptor.close();
        } catch (Exception e) {
        }

        // Fetched after the try block, so vibration still works if the sound fails to load.
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }


}
