package sdk.ads.core.common.model;

import com.ads.sdk.base.model.AdItem;

/** One ad as the ad SDK's local store (AdStore) keeps it: its cid, the ad info and its report state. */
public class AdRecord {
    public String cid;
    public String adInfo;
    public AdItem.Template template;
    public int status;
    public int retry;
    public long timestamp;

    public String getCid() { return cid; }
    public void setCid(String cid) { this.cid = cid; }
    public String getAdInfo() { return adInfo; }
    public void setAdInfo(String adInfo) { this.adInfo = adInfo; }
    public AdItem.Template getTemplate() { return template; }
    public void setTemplate(AdItem.Template template) { this.template = template; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getRetry() { return retry; }
    public void setRetry(int retry) { this.retry = retry; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
}
