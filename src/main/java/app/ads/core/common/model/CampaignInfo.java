package app.ads.core.common.model;

import com.ads.sdk.base.model.AdItem;

import java.util.ArrayList;
import java.util.List;

/**
 * An ad shown in a media view: the ad itself plus its request id, its end-card page, the urls to
 * notify on a click and the play state of its video (3 completed, 4 failed).
 */
public class CampaignInfo extends AdItem {

    /** The urls the ad server wants notified. */
    public static class NoticeInfo {
        public List<String> clickUrls = new ArrayList<>();

        public List<String> getClickUrls() {
            return clickUrls;
        }
    }

    public String requestId;
    public String endCardUrl;
    public int playState;
    public NoticeInfo noticeInfo = new NoticeInfo();

    public String getRequestId() { return requestId; }
    public String getEndCardUrl() { return endCardUrl; }
    public int getPlayState() { return playState; }
    public void setPlayState(int playState) { this.playState = playState; }
    public NoticeInfo getNoticeInfo() { return noticeInfo; }
}
