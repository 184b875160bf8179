package renbezo.ui.widget.ad.interaction.view;

import android.content.Context;
import android.widget.FrameLayout;

/** The view an interaction (pop-up) ad is rendered into. */
public class InteractionAdView extends FrameLayout {

    public InteractionAdView(Context context) {
        super(context);
    }
}
