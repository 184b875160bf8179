package app.reward.fullscreen.player;

import app.sdk.ads.core.model.video.base.ControllerImpl;
import renbezo.core.sdk.ads.video.AdData;

import android.app.Activity;
import android.widget.FrameLayout;

/** The video controller of a full-screen reward video. */
public class LockHolder extends ControllerImpl {
    public final AdData adData;

    public LockHolder(Activity activity, FrameLayout container, AdData adData) {
        super(activity, container, true);
        this.adData = adData;
    }
}
