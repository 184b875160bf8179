package app.reward.fullscreen.player;

import app.sdk.ads.core.model.video.base.ControllerImpl;
import renbezo.core.sdk.ads.video.AdData;

import android.app.Activity;
import android.widget.FrameLayout;

/** The video controller of a reward video shown inside the page, not full screen. */
public class DeviceProfile extends ControllerImpl {
    public final AdData adData;

    public DeviceProfile(Activity activity, FrameLayout container, AdData adData) {
        super(activity, container, false);
        this.adData = adData;
    }
}
