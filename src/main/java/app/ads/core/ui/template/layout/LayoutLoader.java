/*
 * Chooses a portrait or landscape layout for an ad template and fills a ViewInfo with that layout,
 * the screen size and the ad items. It then inflates, renders and event-binds the layout and
 * reports the result to a ResultListener. Both constructors do all their work at once through
 * renderLayout, which checks its inputs in a fixed order and reports the first missing one as an
 * error. The inflated view reaches the listener only once EventBinder reports success, after
 * ViewRenderer has run on it.
 */
package app.ads.core.ui.template.layout;

import app.ads.core.ui.template.error.ErrorCode;
import app.ads.core.ui.template.listener.BindListener;
import app.ads.core.ui.template.listener.ResultListener;
import app.ads.core.ui.template.ViewInfo;
import app.ads.core.ui.template.ViewInfo.EventBinder;
import app.ads.core.ui.template.ViewInfo.ViewOptionsBuilder;
import app.ads.core.ui.template.ViewInfo.ViewRenderer;
import com.ads.sdk.base.model.AdItem;
import app.sdk.SdkInfo;
import app.ads.core.util.AdCacheUtil;
import app.util.support.ResourceUtils;
import app.ui.overlay.OrientationUtil;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;
import java.util.Map;

public final class LayoutLoader {
	public LayoutLoader(Context context, List<AdItem> adItems, ResultListener resultListener, Map<String, Object> map) {
		int or;
		String layoutName;

		float width = AdCacheUtil.getScreenWidth(SdkInfo.getInstance().getScreenInfo());
		float height = AdCacheUtil.getScreenHeight(SdkInfo.getInstance().getScreenInfo());

		AdItem first;
		// Only the first item's layout config decides the orientation. A null or empty list, a
		// null first item or a missing config defaults to 1 (portrait) without checking the
		// device.
		if (adItems != null && adItems.size() > 0 && (first = adItems.get(0)) != null && first.getLayoutConfig() != null) {
			or = first.getLayoutConfig().getOrientation();
		} else {
			or = 1;
		}
		switch (or) {
			case 1:
				layoutName = "mbridge_same_choice_one_layout_portrait";
				break;
			case 2:
				layoutName = "mbridge_same_choice_one_layout_landscape";
				break;
			// Any other orientation value, such as 0, falls back to the device's current
			// orientation and is rewritten to 1 or 2, so the builder only receives 1 or 2. For
			// example, a value of 3 on a landscape device gives or = 2 and the landscape layout.
			default:
				if (OrientationUtil.isLandscape(context)) {
					or = 2;
					layoutName = "mbridge_same_choice_one_layout_landscape";
				} else {
					or = 1;
					layoutName = "mbridge_same_choice_one_layout_portrait";
				}
				break;
		} //订制当前渲染的布局信息

		ViewOptionsBuilder builder;
		(builder = new ViewOptionsBuilder()).setContext(context);
		builder.setLayoutName(layoutName);
		builder.setLayoutType(1);
		builder.setHeight(height);
		builder.setWidth(width);
		builder.setAdItems(adItems);
		builder.setOrientation(or);		//布局方向

		renderLayout(builder.build(), resultListener, map);
	}

	public LayoutLoader(ViewInfo viewInfo, ResultListener resultListener, Map<String, Object> map) {
		renderLayout(viewInfo, resultListener, map);
	}


	public final void renderLayout(ViewInfo viewInfo, final ResultListener resultListener, Map<String, Object> map) {
		// Without a listener there is nowhere to report the result, so nothing is inflated or
		// rendered.
		if (resultListener == null) {
			return;
		}
		if (viewInfo == null) {
			//未指定ViewOption
			resultListener.onError(ErrorCode.NOT_FOUND_VIEWOPTION);
			return;
		}

		if (viewInfo.getContext() == null) {
			// 未指定Context
			resultListener.onError(ErrorCode.NOT_FOUND_CONTEXT);
			return;
		}

		if (TextUtils.isEmpty(viewInfo.getLayoutName())) {
			// 未指定layoutName
			resultListener.onError(ErrorCode.NOT_FOUND_LAYOUTNAME);
			return;
		}
		//获取布局名layout对应的resId
		int resId = ResourceUtils.getResourceId(viewInfo.getContext(), viewInfo.getLayoutName(), "layout");
		// With a null root, the root element's layout_ attributes are not turned into
		// LayoutParams, so the view has none until it is attached to a parent.
		final View view = LayoutInflater.from(viewInfo.getContext()).inflate(resId, null);	//加载布局
		//渲染布局
		ViewRenderer.getInstance().render(view, viewInfo, map);
		//事件监听绑定
		EventBinder.getInstance().bindEvents(view, viewInfo, map, new BindListener() {
			@Override
			public void onSuccess() {
				resultListener.onSuccess(view);
			}

			@Override
			public void onError(ErrorCode errorCode) {
				resultListener.onError(errorCode);
			}
		});
	}
}
