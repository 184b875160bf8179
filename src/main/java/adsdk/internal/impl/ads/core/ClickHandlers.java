package adsdk.internal.impl.ads.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import app.news.loader.AdEventTracker;
import renbezo.core.sdk.ads.video.AdData;

import java.util.HashMap;
import java.util.Map;

/** The click handlers of ads. */
public final class ClickHandlers {

    private ClickHandlers() {
    }

    /**
     * Handles a click on an ad's view: reports it with where it happened, then opens the ad's
     * click URL.
     */
    public static class AdClickHandlerImpl {
        public final Context context;
        public final AdData adData;
        public final String posType;
        public final int adCount;
        public int toolType;
        public int deviceId;
        public int source;

        public AdClickHandlerImpl(Context context, AdData adData, String posType, int adCount) {
            this.context = context;
            this.adData = adData;
            this.posType = posType;
            this.adCount = adCount;
        }

        /** The click's position as reported; the view-relative points are used as they are. */
        public AdModel.PositionInfo calculatePosition(int startX, int startY, int endX, int endY, long startTimestamp,
                                                      long endTimestamp, View rootView, View view, String adaptationType) {
            return new AdModel.PositionInfo.Builder().setStartX(startX).setStartY(startY).setEndX(endX).setEndY(endY)
                    .setStartTime(startTimestamp).setEndTime(endTimestamp).setToolType(toolType)
                    .setDeviceId(deviceId).setSource(source).setAdaptationType(adaptationType).build();
        }

        public void handleClick(View view, int clickSource) {
            long now = System.currentTimeMillis();
            AdModel.PositionInfo position = calculatePosition(0, 0, 0, 0, now, now, view, view, null);
            Map<String, Object> extras = new HashMap<>();
            extras.put("click_source", clickSource);
            extras.put("start_time", position.startTime);
            AdEventTracker.trackEvent(context, adData, posType, "click", extras);
            String url = adData == null ? null : adData.getClickUrl();
            if (!TextUtils.isEmpty(url) && context != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (RuntimeException ignored) {
                }
            }
        }
    }
}
