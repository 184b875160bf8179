// Stand-in for the MoPub SDK (com.mopub), which no registry serves: only what this app calls.
package com.mopub.nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Shared work of the renderers: inflate the layout, then put the texts into the bound views. */
abstract class LayoutRenderer implements MoPubAdRenderer {
    private final int layoutId;
    private final int titleId;
    private final int textId;
    private final int callToActionId;

    LayoutRenderer(int layoutId, int titleId, int textId, int callToActionId) {
        this.layoutId = layoutId;
        this.titleId = titleId;
        this.textId = textId;
        this.callToActionId = callToActionId;
    }

    @Override
    public View createAdView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    @Override
    public void renderAdView(View view, BaseNativeAd ad) {
        setText(view, titleId, ad.getTitle());
        setText(view, textId, ad.getText());
        setText(view, callToActionId, ad.getCallToAction());
    }

    private static void setText(View root, int id, String text) {
        if (id == 0) {
            return;
        }
        View view = root.findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }
}
