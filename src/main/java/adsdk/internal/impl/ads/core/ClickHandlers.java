package adsdk.internal.impl.ads.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.news.loader.AdEventTracker;
import renbezo.core.sdk.ads.video.AdData;
import renbezo.ui.widget.ad.interaction.view.InteractionAdView;

import java.util.HashMap;
import java.util.Map;

/** The click handlers of ads. */
public final class ClickHandlers {

    private ClickHandlers() {
    }

    /**
     * Takes the clicks and touches on an ad's views: its image, its logo and the view its template
     * renders into. Each click is reported with the area it hit.
     */
    public interface AdClickHandler extends View.OnClickListener, View.OnTouchListener {

        /** Hears each click with its area (1 logo, 2 ad image, 3 rendered view). */
        interface ClickListener {
            void onClick(View view, int clickArea);
        }

        void bindAdImage(View view);

        void bindLogoImage(View view);

        void bindAdView(InteractionAdView view);

        void setClickListener(ClickListener listener);
    }

    /**
     * Handles a click on an ad's view: reports it with where it happened, then opens the ad's
     * click URL.
     */
    public static class AdClickHandlerImpl implements AdClickHandler {
        public final Context context;
        public final AdData adData;
        public final String posType;
        public final int adCount;
        public int toolType;
        public int deviceId;
        public int source;
        public View rootView;
        public View adImage;
        public View logoImage;
        public InteractionAdView interactionView;
        public AdModel.AdPosition position;
        public ClickListener clickListener;
        public int downX;
        public int downY;
        public int upX;
        public int upY;
        public long downTime;
        public long upTime;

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

        /** Reports the click with the last touch's points and times (now, when there was none). */
        public void handleClick(View view, int clickSource) {
            long now = System.currentTimeMillis();
            AdModel.PositionInfo position = calculatePosition(downX, downY, upX, upY, downTime > 0 ? downTime : now,
                    upTime > 0 ? upTime : now, rootView != null ? rootView : view, view, null);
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

        /** The view the ad is shown in; positions are taken relative to it. */
        public void attachView(View view) {
            rootView = view;
        }

        public void setInteractionView(InteractionAdView view) {
            bindAdView(view);
        }

        public void setPosition(AdModel.AdPosition position) {
            this.position = position;
        }

        /** Lays the interaction view, if any, out at the given bounds (px) of the ad's view. */
        public void updatePosition(View view, int x, int y, int width, int height) {
            rootView = view;
            if (interactionView == null) {
                return;
            }
            interactionView.setX(x);
            interactionView.setY(y);
            ViewGroup.LayoutParams params = interactionView.getLayoutParams();
            if (params != null) {
                params.width = width;
                params.height = height;
                interactionView.setLayoutParams(params);
            }
        }

        @Override
        public void bindAdImage(View view) {
            adImage = view;
        }

        @Override
        public void bindLogoImage(View view) {
            logoImage = view;
            if (view != null) {
                view.setOnClickListener(this);
            }
        }

        @Override
        public void bindAdView(InteractionAdView view) {
            interactionView = view;
            if (view != null) {
                view.setOnClickListener(this);
                view.setOnTouchListener(this);
            }
        }

        @Override
        public void setClickListener(ClickListener listener) {
            clickListener = listener;
        }

        @Override
        public void onClick(View view) {
            int area = view == logoImage ? 1 : view == adImage ? 2 : 3;
            handleClick(view, area);
            if (clickListener != null) {
                clickListener.onClick(view, area);
            }
        }

        /** Keeps where and when the touch went down and up; the click itself follows through onClick. */
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                downTime = System.currentTimeMillis();
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                upX = (int) event.getRawX();
                upY = (int) event.getRawY();
                upTime = System.currentTimeMillis();
            }
            return false;
        }
    }
}
