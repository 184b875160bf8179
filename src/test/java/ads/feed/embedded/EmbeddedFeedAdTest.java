package ads.feed.embedded;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import renbezo.core.sdk.ads.video.AdData;

@RunWith(RobolectricTestRunner.class)
public class EmbeddedFeedAdTest {

    @Test
    public void aWifiOnlyVideoDoesNotAutoplayOnMobileData() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        // with no settings the autoplay policy is 1, Wi-Fi only
        assertFalse(new EmbeddedFeedAd(app, new AdData(), 1).canAutoPlay);
    }
}
