/*
 * Runs a full-screen interaction overlay for one ad. addInteractionView builds the style view from
 * the inherited fields and adds its root to a container; after that, the mute callback and
 * getVideoContainer reach into that view. updateControls hides the holder's title and cover, then
 * sets sound, progress, close and overlay visibility from the ad's play type and ad type. Both
 * show checks come down to isInteractionAdType.
 */
package ads.interaction.fullscreen.controller;

import renbezo.core.sdk.ads.video.AdData;
import app.reward.fullscreen.player.VideoControlPanel;
import ads.sdk.core.component.reward.player.holder.AdViewHolder;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.component.reward.view.FullInteractionStyleView;

public class FullScreenInteractionController extends BaseInteractionController {
    public FullInteractionStyleView interactionView;

    public FullScreenInteractionController(Activity activity, AdData adModel, int videoWidth, int videoHeight) {
        super(activity, adModel, videoWidth, videoHeight);
    }

    @Override
    public MuteCallback createMuteListener() {
        // The lambda reads interactionView when it is called, not when it is created. A callback
        // made before addInteractionView therefore reaches the view once it exists, and any calls
        // made earlier are ignored.
        return muted -> {
            if (interactionView != null) {
                interactionView.setIsMute(muted);
            }
        };
    }

    @Override
    public void updateControls(VideoControlPanel controller, AdViewHolder holder) {
        holder.setTitleVisibility(View.GONE);
        holder.setCoverVisibility(View.GONE);
        boolean isPlayable = adModel.getPlayType() == 2;
        // Play type 2 turns off sound, progress, close and the holder's interaction view, whatever
        // the ad type.
        if (isPlayable) {
            controller.setSoundOn(false);
            controller.setProgressVisible(false);
            controller.setCloseVisible(false);
            holder.setInteractionVisibility(View.GONE);
        } else {
            controller.setSoundOn(adModel.isSoundOn());
            controller.setProgressVisible(isInteractionAdType());
            controller.setCloseVisible(isInteractionAdType());
            // For the three interaction ad types, the holder's interaction view stays hidden while
            // progress and close are shown. Any other ad type shows the controls and the holder's
            // interaction view instead.
            if (isInteractionAdType()) {
                holder.setInteractionVisibility(View.GONE);
            } else {
                controller.showControls();
                holder.setInteractionVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void addInteractionView(FrameLayout container) {
        // Each call creates a new view and replaces the field, so the mute callback and
        // getVideoContainer follow the latest one.
        interactionView = new FullInteractionStyleView(activity, adTitle);
        interactionView.setDownloadListener(listener);
        interactionView.ILL(adModel, scaleRatio, interactionType, videoWidth, videoHeight);
        container.addView(interactionView.getInteractionStyleRootView());
    }

    @Override
    public boolean isShowingInteraction() {
        return isInteractionAdType();
    }

    public FrameLayout getVideoContainer() {
        return interactionView != null ? interactionView.getVideoContainer() : null;
    }

    @Override
    public boolean canShowInteraction() {
        return isInteractionAdType();
    }

    public final boolean isInteractionAdType() {
        if(adModel == null){
            return false;
        }
        int adType = adModel.getAdType();
        return adType == 15
                || adType == 5
                || adType == 50;
    }
    public static boolean isProgressIncomplete(AdData adData) {
        if(adData == null){
            return false;
        }
        // The float comparison is exact, so any value other than 100.0, including values above it,
        // counts as incomplete. Null data counts as complete.
        return adData.getProgress() != 100.0f;
    }
}
