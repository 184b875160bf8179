/*
 * Reacts to numbered player messages by first passing each one to BaseNotifyListener. Then, only
 * while the inherited enabled flag is set, it updates the status, sends a result, closes, or
 * reports a click. For messages 106 and 113 it also rewrites the campaign click URL so that the
 * ReportConfig.clickSenarioKey parameter equals 2, and hands that URL to
 * ClickRedirector.preloadOne.
 */
package ad.video.bridge.handler;

import android.net.Uri;
import android.text.TextUtils;

import app.reward.cache.DownloadStatus;
import Zenrivan.iIlLiL.IL1Iii.iIlLiL.download.CampaignTask;
import app.sdk.SdkInfo;
import com.ads.sdk.base.model.AdItem;
import app.mbridge.config.ReportConfig;
import Zenrivan.iIlLiL.IL1Iii.redirect.ClickRedirector;
import ad.video.bridge.event.EventListener;
import ad.bridge.sdk.video.module.report.EventReporter;

public class ActionMessageHandler extends BaseNotifyListener {

    public ActionMessageHandler(
            AdItem campaign,
            CampaignTask webCache,
            DownloadStatus entry,
            String requestId,
            String unitId,
            EventListener client,
            int apiVersion,
            boolean isPreload) {

        super(
                campaign,
                webCache,
                entry,
                requestId,
                unitId,
                client,
                apiVersion,
                isPreload);
    }

    @Override
    public void handleMessage(int msgId, Object value) {
        // The base handler runs before the enabled check, so it sees every message even when this
        // subclass does nothing.
        super.handleMessage(msgId, value);

        if (!enabled) {
            return;
        }

        switch (msgId) {
            // 109 sets both status and result to 2, 110 sets both to 1, and 111 sends result 1
            // without touching the status.
            case 109:
                setStatus(2);
                sendResult(2);
                break;
            case 110:
                setStatus(1);
                sendResult(1);
                break;
            case 111:
                sendResult(1);
                break;
            case 122:
                close();
                break;
            case 105:
            case 106:
            case 113:
                EventReporter.reportClick(
                        SdkInfo.getInstance().getAppId(),
                        campaign);

                // Message 105 stops after the click report, so only 106 and 113 reach the URL
                // rewrite and preload.
                if (msgId == 105) {
                    break;
                }

                String clickUrl = campaign.getClickUrl();
                // A null or empty click URL skips the rewrite and is passed to preloadOne
                // unchanged.
                if (!TextUtils.isEmpty(clickUrl)) {
                    if (!clickUrl.contains(ReportConfig.clickSenarioKey)) {
                        clickUrl += "&" + ReportConfig.clickSenarioKey + "=2";
                    } else {
                        Uri uri = Uri.parse(clickUrl);
                        String clickSnrioVal = uri.getQueryParameter(ReportConfig.clickSenarioKey);
                        // String.replace swaps every literal "key=oldValue" occurrence, for
                        // example key=5 becomes key=2.
                        clickUrl = clickUrl.replace(ReportConfig.clickSenarioKey + "=" + clickSnrioVal, ReportConfig.clickSenarioKey + "=2");
                    }
                }

                ClickRedirector.preloadOne(
                        SdkInfo.getInstance().getContext(),
                        campaign,
                        unitId,
                        clickUrl,
                        true,
                        false);

                break;
        }
    }

}
