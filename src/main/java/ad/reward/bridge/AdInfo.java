/*
 * Mutable holder for one ad request's result: a request id, an ad unit id, a list of ad items and
 * an integer status, exposed through plain getters and setters; NativeAdListener2 receives a list
 * of these when ad frames load.
 */
package ad.reward.bridge;

import java.util.List;

import com.ads.sdk.base.model.AdItem;

public class AdInfo {

    /**
     * 本次请求id
     */
    public String requestId;

    /**
     * 广告单元id
     */
    public String adUnitId;

    /**
     * 广告列表
     */
    public List<AdItem> campaigns;

    /**
     * Defaults to 0 until setStatus is called; nothing here checks its range.
     */
    public int status;

    public String getRequestId() {
        return requestId;
    }

    public List<AdItem> getCampaigns() {
        return campaigns;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getCampaigns.
     */
    public void setCampaigns(List<AdItem> campaigns) {
        this.campaigns = campaigns;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
