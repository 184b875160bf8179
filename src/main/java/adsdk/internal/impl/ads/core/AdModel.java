package adsdk.internal.impl.ads.core;

import java.util.ArrayList;
import java.util.List;

import renbezo.core.sdk.ads.video.AdData;

/**
 * The model of the Pangle-style SDK code around one ad request: its load parameters, the answer,
 * and the tracking and position data of the ads' clicks.
 */
public final class AdModel {

    /** How a request is made (loadType). */
    public static class AdLoadParams {
        public int loadType;
    }

    /** The ads an ad request returned. */
    public static class AdResponse {
        private final List<AdData> adList;

        public AdResponse(List<AdData> adList) {
            this.adList = adList == null ? new ArrayList<AdData>() : adList;
        }

        public List<AdData> getAdList() {
            return adList;
        }
    }

    /** An ad template: its id, where it is loaded from, its md5, content and version, the source type and when it was stored. */
    public static class TemplateEntry {
        private String templateId;
        private String url;
        private String md5;
        private String data;
        private String version;
        private String sourceType;
        private long updateTime;

        public String getTemplateId() { return templateId; }
        public String getUrl() { return url; }
        public String getMd5() { return md5; }
        public String getData() { return data; }
        public String getVersion() { return version; }
        public String getSourceType() { return sourceType; }
        public long getUpdateTime() { return updateTime; }

        public void setTemplateId(String v) { templateId = v; }
        public void setUrl(String v) { url = v; }
        public void setMd5(String v) { md5 = v; }
        public void setData(String v) { data = v; }
        public void setVersion(String v) { version = v; }
        public void setSourceType(String v) { sourceType = v; }
        public void setUpdateTime(long v) { updateTime = v; }
    }

    /** Where a rendered template places a part of the ad: its bounds in the ad's view. */
    public static class AdPosition {
        public int x;
        public int y;
        public int width;
        public int height;
    }

    /** What a rendered template reports about an interaction: when, and the touched area (dp). */
    public static class TrackingData {
        public long startTime;
        public long endTime;
        public float x;
        public float y;
        public float width;
        public float height;
    }

    /** The request that a template render asks to be made. */
    public static class RequestInfo {
    }

    /** Where and when a click happened, as reported with the click. */
    public static class PositionInfo {
        public final int startX;
        public final int startY;
        public final int endX;
        public final int endY;
        public final long startTime;
        public final long endTime;
        public final int[] viewLocation;
        public final int[] adPosition;
        public final int[] viewSize;
        public final int[] adSize;
        public final int toolType;
        public final int deviceId;
        public final int source;
        public final String adaptationType;

        private PositionInfo(Builder b) {
            startX = b.startX;
            startY = b.startY;
            endX = b.endX;
            endY = b.endY;
            startTime = b.startTime;
            endTime = b.endTime;
            viewLocation = b.viewLocation;
            adPosition = b.adPosition;
            viewSize = b.viewSize;
            adSize = b.adSize;
            toolType = b.toolType;
            deviceId = b.deviceId;
            source = b.source;
            adaptationType = b.adaptationType;
        }

        public static class Builder {
            private int startX;
            private int startY;
            private int endX;
            private int endY;
            private long startTime;
            private long endTime;
            private int[] viewLocation;
            private int[] adPosition;
            private int[] viewSize;
            private int[] adSize;
            private int toolType;
            private int deviceId;
            private int source;
            private String adaptationType;

            public Builder setStartX(int v) { startX = v; return this; }
            public Builder setStartY(int v) { startY = v; return this; }
            public Builder setEndX(int v) { endX = v; return this; }
            public Builder setEndY(int v) { endY = v; return this; }
            public Builder setStartTime(long v) { startTime = v; return this; }
            public Builder setEndTime(long v) { endTime = v; return this; }
            public Builder setViewLocation(int[] v) { viewLocation = v; return this; }
            public Builder setAdPosition(int[] v) { adPosition = v; return this; }
            public Builder setViewSize(int[] v) { viewSize = v; return this; }
            public Builder setAdSize(int[] v) { adSize = v; return this; }
            public Builder setToolType(int v) { toolType = v; return this; }
            public Builder setDeviceId(int v) { deviceId = v; return this; }
            public Builder setSource(int v) { source = v; return this; }
            public Builder setAdaptationType(String v) { adaptationType = v; return this; }

            public PositionInfo build() {
                return new PositionInfo(this);
            }
        }
    }
}
