/*
 * Extends WebView so callers learn when the page content height changes. Each draw compares the
 * reported content height with the last one seen, and on a difference posts message 1 to a
 * Handler, which calls the registered listener later, outside the draw pass.
 */
package com.sky.sea.util.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 自定义WebView，向外提供页面高度监听
 */
public class TRSWebView extends WebView {
    public int contentHeight = 0;
    public OnContentChangeListener onContentChangeListener = null;
    /**
     * Only message 1 is acted on, and only when a listener is set; otherwise the message is
     * dropped.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1 && onContentChangeListener != null)
                onContentChangeListener.onContentChanged();
        }
    };

    public TRSWebView(Context context) {
        this(context, null);
    }

    public TRSWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // contentHeight starts at 0, so the first draw with a non-zero height notifies once; after
        // that only real height changes do.
        if (this.getContentHeight() != this.contentHeight) {
            handler.sendEmptyMessage(1);
            this.contentHeight = this.getContentHeight();

        }
    }

    public void setOnContentChangeListener(OnContentChangeListener onContentChangeListener) {
        this.onContentChangeListener = onContentChangeListener;
    }

    public interface OnContentChangeListener {
        public void onContentChanged();
    }

}
