package adsdk.internal.impl.ads.core.express;

import com.bytedance.sdk.openadsdk.core.nativeexpress.NativeExpressView;

/**
 * 判断模板渲染view是否需要被过滤
 */
public interface ExpressViewFilter {

    /**
     * @param nativeExpressView 模板渲染view
     * @param index 位置
     * @return 是否需要过滤
     */
    boolean shouldFilterView(NativeExpressView nativeExpressView, int index);

}
