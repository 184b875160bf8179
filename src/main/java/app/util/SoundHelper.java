/*
 * Plays raw sound resources through one shared SoundPool, created lazily with ten streams. Each
 * resource's sample id is cached, so repeat calls play at once while a first call plays only after
 * loading finishes.
 */
package app.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.util.SparseIntArray;

public class SoundHelper {

    public static SoundPool soundPool;

    public static int soundId;

    /**
     * Maps raw resource id to sample id; get returns 0 for an unseen id, which marks it as not yet
     * loaded.
     */
    private static final SparseIntArray loadedIds = new SparseIntArray();

    public static int getSoundId() {
        return soundId;
    }

    public static void loadAndPlay(Context context, int rawId) {
        if (soundPool == null) {
            if (Build.VERSION.SDK_INT >= 21) {
                SoundPool.Builder builder = new SoundPool.Builder();
                builder.setMaxStreams(10);
                soundPool = builder.build();
            } else {
                soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 1);
            }
        }
        int cachedId = loadedIds.get(rawId);
        if (cachedId != 0) {
            soundId = cachedId;
            soundPool.play(soundId, 1, 1, 1, 0, 1);
            return;
        }
        soundId = soundPool.load(context, rawId, 1);
        loadedIds.put(rawId, soundId);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Plays whatever soundId holds when loading completes, at full volume, without
                // looping, at normal rate.
                soundPool.play(getSoundId(), 1, 1, 1, 0, 1);
            }
        });
    }

}
