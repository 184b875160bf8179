// Stand-in for the MBridge SDK's WindVane web view (com.mbridge.msdk), which no registry serves: only what this app calls.
package com.mbridge.msdk.mbsignalcommon.windvane;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** A WebView that carries the ad objects its JS bridge modules bind to. */
public class WindVaneWebView extends WebView {

    private Object object;
    private Object mraidObject;
    private String campaignId;

    public WindVaneWebView(Context context) {
        super(context);
    }

    public WindVaneWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Object getObject() {
        return object;
    }

    public Object getMraidObject() {
        return mraidObject;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }
}
