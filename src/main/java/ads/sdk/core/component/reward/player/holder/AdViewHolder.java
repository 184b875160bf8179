package ads.sdk.core.component.reward.player.holder;

import android.view.View;

/**
 * The views of a full-screen ad page around the video: title, cover image and interaction area.
 * Any of them may be null; calls for a missing view do nothing.
 */
public class AdViewHolder {
    public final View titleView;
    public final View coverView;
    public final View interactionView;

    public AdViewHolder(View titleView, View coverView, View interactionView) {
        this.titleView = titleView;
        this.coverView = coverView;
        this.interactionView = interactionView;
    }

    public void setTitleVisibility(int visibility) {
        if (titleView != null) {
            titleView.setVisibility(visibility);
        }
    }

    public void setCoverVisibility(int visibility) {
        if (coverView != null) {
            coverView.setVisibility(visibility);
        }
    }

    public void setInteractionVisibility(int visibility) {
        if (interactionView != null) {
            interactionView.setVisibility(visibility);
        }
    }
}
