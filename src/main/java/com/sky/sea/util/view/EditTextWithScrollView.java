/*
 * Lets a text field scroll its own text inside a scrolling parent and hands the gesture back to
 * the parent at either end. onMeasure sets scrollRange and canScroll. onTouchEvent blocks parent
 * interception while canScroll holds and scrolled is false. onScrollChanged sets scrolled at the
 * top or bottom, and dispatchTouchEvent clears it on each new press.
 */
package com.sky.sea.util.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 封装了ScrollView的EditText，可以在ScrollView中使用
 */
@SuppressLint("AppCompatCustomView")
public class EditTextWithScrollView extends EditText {
    public int scrollRange;
    public boolean canScroll;
    public boolean scrolled = false;

    public EditTextWithScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
    }

    /**
     * 判断EditText是否能滚动
     */
    public final boolean hasScrollableContent() {
        int vOffset = getScrollY();
        // Height of text hidden below the visible area: a layout of 500, a view of 200 and
        // compound padding of 20 and 20 give 500 - 160 = 340; zero or a negative value means all
        // text fits.
        scrollRange = getLayout().getHeight() - (getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom());
        if (scrollRange == 0) {
            return false;
        }
        return vOffset > 0 || vOffset < scrollRange - 1;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The reset comes before the check below, so a press is never turned into a cancel.
            scrolled = false;
        }
        if (scrolled) {
            // Once an edge was reached, the rest of the gesture arrives as a cancel, so the text
            // stops scrolling while the parent takes over.
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        canScroll = hasScrollableContent();
    }


    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (t == scrollRange || t == 0) {
            getParent().requestDisallowInterceptTouchEvent(false);// 告诉父类，我们滚完了，其他的该你了
            scrolled = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = super.onTouchEvent(event);
        if (canScroll) {
            if (!scrolled) {
                getParent().requestDisallowInterceptTouchEvent(true);// 告诉父类，我们没滚完，你们不要拦截了
            }
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return result;
    }
}
