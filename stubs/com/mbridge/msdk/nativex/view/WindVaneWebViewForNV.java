// Stand-in for the MBridge SDK's native end-card web view (com.mbridge.msdk), which no registry serves: only what this app calls.
package com.mbridge.msdk.nativex.view;

import app.ads.core.common.model.CampaignInfo;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;

import android.content.Context;

/** The web view that shows an ad's end card over the media view; it knows its ad and activity. */
public class WindVaneWebViewForNV extends WindVaneWebView {
    private CampaignInfo campaign;
    private String unitId;
    private Context activityContext;

    public WindVaneWebViewForNV(Context context) {
        super(context);
    }

    /** Binds the ad and its unit. */
    public void 丨il(CampaignInfo campaign, String unitId) {
        this.campaign = campaign;
        this.unitId = unitId;
        setCampaignId(campaign == null ? null : campaign.getId());
    }

    /** Sets the activity that hosts the end card. */
    public void L丨1丨1丨I(Context activityContext) {
        this.activityContext = activityContext;
    }

    public CampaignInfo getCampaign() {
        return campaign;
    }

    public String getUnitId() {
        return unitId;
    }

    public Context getActivityContext() {
        return activityContext;
    }
}
