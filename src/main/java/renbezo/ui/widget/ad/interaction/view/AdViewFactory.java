package renbezo.ui.widget.ad.interaction.view;

import renbezo.core.sdk.ads.video.AdData;

import android.content.Context;

/** Makes the view that an ad rendered by its template (render type 4) is shown in. */
public final class AdViewFactory {

    private AdViewFactory() {
    }

    public static InteractionAdView create(Context context, AdData adData, String adType) {
        InteractionAdView view = new InteractionAdView(context);
        view.setTag(adType);
        return view;
    }
}
