package adsdk.internal.impl.ads.core.express;

import static org.junit.Assert.assertEquals;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExpressAdLoadManagerTest {

    @Test
    public void aLoadWithNoSlotFailsAndLetsTheNextLoadRun() {
        List<Integer> errors = new ArrayList<>();
        TTAdNative.NativeExpressAdListener listener = new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                errors.add(code);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            }
        };
        ExpressAdLoadManager manager = ExpressAdLoadManager.create(RuntimeEnvironment.getApplication());
        manager.loadAds(null, 1, listener, null, 0);
        manager.loadAds(null, 1, listener, null, 0);
        assertEquals(List.of(108, 108), errors);
    }
}
