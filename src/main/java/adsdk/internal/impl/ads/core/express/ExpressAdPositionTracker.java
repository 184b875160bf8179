/*
 * Builds the PositionInfo for an express-ad interaction. Touch coordinates given in dp are
 * converted to pixels and shifted by the root view's screen position. When trackingData has been
 * set, its timestamps and ad area replace the touch times and fill in the ad position and size.
 */
package adsdk.internal.impl.ads.core.express;

import renbezo.core.sdk.ads.video.AdData;
import adsdk.internal.impl.ads.core.AdModel.PositionInfo;
import adsdk.internal.impl.ads.core.AdModel.TrackingData;
import adsdk.internal.impl.ads.core.ClickHandlers;
import adsdk.internal.impl.ads.util.ViewUtil;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * 设置trackingData后,使用其中的时间戳和区域信息构建位置信息
 */
public class ExpressAdPositionTracker extends ClickHandlers.AdClickHandlerImpl {

	public TrackingData trackingData;

	public void setTrackingData(TrackingData trackingData) {
		this.trackingData = trackingData;
	}

	public ExpressAdPositionTracker(@NonNull Context context, @NonNull AdData adData, @NonNull String posType, int adCount) {
		super(context, adData, posType, adCount);
	}

	@Override
	public PositionInfo calculatePosition(int startX, int startY, int endX, int endY, long startTimestamp, long endTimestamp, View rootView, View view, String adaptationType) {
		// These fixed values (tool type 1, device id 0, source 0) are stored on the inherited
		// fields and copied into the result.
		toolType = 1;
		deviceId = 0;
		source = 0;
		// 坐标换算后加上view在屏幕中的位置作为偏移
		int[] location = ViewUtil.getViewLocation(rootView);
		int offsetX = 0;
		int offsetY = 0;
		// Coordinates are converted only for a two-element location. Otherwise they pass through
		// unchanged and the offsets stay 0. For example, if dpToPx turns 10 into 20 and the root
		// sits at x=50, a startX of 10 becomes 70.
		if (location != null && location.length == 2) {
			offsetX = location[0];
			offsetY = location[1];
			startX = (int) ViewUtil.dpToPx(context, startX) + offsetX;
			startY = (int) ViewUtil.dpToPx(context, startY) + offsetY;
			endX = (int) ViewUtil.dpToPx(context, endX) + offsetX;
			endY = (int) ViewUtil.dpToPx(context, endY) + offsetY;
		}
		long globalStartTimeStamp = startTimestamp;
		long globalEndTimeStamp = endTimestamp;
		int[] partScreenSize = new int[2];
		int[] adSize = new int[2];
		// Without trackingData, the ad position and size stay [0,0] and the touch timestamps are
		// used.
		if (trackingData != null) {
			// 优先使用trackingData中的时间戳和区域
			globalStartTimeStamp = trackingData.startTime;
			globalEndTimeStamp = trackingData.endTime;
			partScreenSize[0] = (int) ViewUtil.dpToPx(context, trackingData.x) + offsetX;
			partScreenSize[1] = (int) ViewUtil.dpToPx(context, trackingData.y) + offsetY;
			// Width and height are converted but not offset, since they are sizes rather than
			// screen points.
			int adWidth = (int) ViewUtil.dpToPx(context, trackingData.width);
			int adHeight = (int) ViewUtil.dpToPx(context, trackingData.height);
			adSize[0] = adWidth;
			adSize[1] = adHeight;
		}

		PositionInfo.Builder builder = new PositionInfo.Builder();
		builder.setStartX(startX);
		builder.setStartY(startY);
		builder.setEndX(endX);
		builder.setEndY(endY);
		builder.setStartTime(globalStartTimeStamp);
		builder.setEndTime(globalEndTimeStamp);
		builder.setViewLocation(location);
		builder.setAdPosition(partScreenSize);
		builder.setViewSize(ViewUtil.getViewSize(rootView));
		builder.setAdSize(adSize);
		builder.setToolType(toolType);
		builder.setDeviceId(deviceId);
		builder.setSource(source);
		builder.setAdaptationType(adaptationType);
		return builder.build();
	}
}
