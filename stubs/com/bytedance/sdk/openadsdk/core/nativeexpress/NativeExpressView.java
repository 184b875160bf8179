// Stand-in for the Pangle SDK's express ad view (com.bytedance.sdk.openadsdk), which no registry serves: only what this app calls.
package com.bytedance.sdk.openadsdk.core.nativeexpress;

import android.content.Context;
import android.widget.FrameLayout;

/** The view an express (template-rendered) ad is drawn in. */
public class NativeExpressView extends FrameLayout {

    public NativeExpressView(Context context) {
        super(context);
    }
}
