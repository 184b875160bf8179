package renbezo.core.sdk.ads.video;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The pop-up an interaction ad is shown in: the ad's picture, the ad logo, a frame for a
 * rendered ad view and a close button.
 */
public class InteractionDialog extends Dialog {

    public interface Callback {
        void onLayoutReady(ImageView adImage, ImageView logoImage, FrameLayout adView);

        /** The close button was tapped. */
        void onDislike(View view);
    }

    public InteractionDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** Builds the views and hands them to the callback; cancelable says whether Back closes it. */
    public void init(boolean cancelable, final Callback callback) {
        setCancelable(cancelable);
        Context context = getContext();
        FrameLayout root = new FrameLayout(context);
        ImageView adImage = new ImageView(context);
        adImage.setAdjustViewBounds(true);
        root.addView(adImage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout adView = new FrameLayout(context);
        root.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView logoImage = new ImageView(context);
        root.addView(logoImage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        ImageView close = new ImageView(context);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onDislike(v);
            }
        });
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
        callback.onLayoutReady(adImage, logoImage, adView);
    }
}
