package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.sky.sea.net.response.AdListPositionResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/**
 * A rewarded video is loaded and shown through the ad stand-ins, and its completion reaches the
 * caller's RewardListener once.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardedVideoManagerTest {

    private final List<String> rewards = new ArrayList<>();
    private final RewardedVideoManager.RewardListener listener =
            (rewarded, amount, placementId, placementName, sdk, position) ->
                    rewards.add(rewarded + " " + amount + " " + placementName + " " + sdk + " " + position);

    private static AdListPositionResponse position(String resourceId) {
        return AdListPositionResponse.getclazz2("[{\"adpositioncode\":\"read_reward_video\","
                + "\"adresourceid\":\"" + resourceId + "\",\"adrespositionid\":\"zone-7\","
                + "\"adresappid\":\"app-7\",\"enableflag\":\"1\",\"pinlv\":\"100\"}]").get(0);
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean checkReady(RewardedVideoManager manager) {
        boolean[] ready = {false};
        manager.checkReady(isReady -> ready[0] = isReady);
        return ready[0];
    }

    @Test
    public void aFinishedVideoRewardsTheListenerOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardedVideoManager manager = new RewardedVideoManager(activity, position("3"), true, listener);

        manager.preload(listener);
        idle();
        assertTrue(checkReady(manager));

        manager.showAd(listener);
        idle();
        assertEquals(1, rewards.size());
        assertTrue(rewards.get(0).startsWith("true "));
    }

    @Test
    public void disabledPositionLoadsNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdListPositionResponse off = AdListPositionResponse.getclazz2("[{\"adpositioncode\":\"read_reward_video\","
                + "\"adresourceid\":\"3\",\"adrespositionid\":\"zone-7\",\"adresappid\":\"app-7\","
                + "\"enableflag\":\"0\",\"pinlv\":\"100\"}]").get(0);
        RewardedVideoManager manager = new RewardedVideoManager(activity, off, false, listener);

        manager.preload(listener);
        idle();
        assertFalse(checkReady(manager));
        manager.showAd(listener);
        idle();
        assertTrue(rewards.isEmpty());
    }
}
