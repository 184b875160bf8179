/*
 * Forwards touches that begin inside the given bounds to a delegate view, and keeps them counted
 * as hits while they stay within the bounds widened by the touch slop. A DOWN inside the bounds
 * arms the per-gesture flag, and MOVE and UP are forwarded only while it is set. CANCEL is
 * forwarded once and clears the flag. Each forwarded event is moved to the delegate's centre or to
 * a point outside it before dispatch.
 */
package app.util.support;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewConfiguration;

public class ExpandedTouchDelegate extends TouchDelegate {

    public boolean insideTouchStarted;
    public Rect originalRect;
    public int touchSlop;
    public Rect expandedRect;
    public View delegateView;

    public ExpandedTouchDelegate(Rect bounds, View delegateView) {
        super(bounds, delegateView);
        originalRect = bounds;
        ViewConfiguration configuration = ViewConfiguration.get(delegateView.getContext());
        //获取TouchSlop值
        touchSlop = configuration.getScaledTouchSlop();
        //进行扩大
        expandedRect = new Rect(bounds);
        // Negative insets grow the rect: bounds 0,0,100,50 with a slop of 8 give -8,-8,108,58.
        expandedRect.inset(-touchSlop, -touchSlop);
        this.delegateView = delegateView;
    }

    /**
     * @param event view的touch事件
     * @return 当手势从原始touch区域内开始时，返回delegateView.dispatchTouchEvent()的值：
     * 坐标落在扩大区域内，将event的坐标转换成delegateView的中心坐标；否则转换成delegateView外不会触发点击的坐标。
     * 其他情况直接返回false。
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean eventConsumed = false;
        boolean sendToDelegate = false;
        // Starts true, so DOWN and CANCEL events are always recentred; only MOVE and UP can clear
        // it.
        boolean hit = true;
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (originalRect.contains(x, y)) {
                    insideTouchStarted = true;
                    sendToDelegate = true;
                } else {
                    insideTouchStarted = false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                sendToDelegate = insideTouchStarted;
                if (sendToDelegate) {
                    hit = expandedRect.contains(x, y);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                sendToDelegate = insideTouchStarted;
                insideTouchStarted = false;
                break;
        }

        if (sendToDelegate) {
            if (hit) {
                event.setLocation(delegateView.getWidth() / 2, delegateView.getHeight() / 2);
            } else {
                // A point at minus twice the slop lies outside the delegate, so the delegate
                // treats the finger as gone and an UP there does not click.
                event.setLocation(-(touchSlop * 2), -(touchSlop * 2));
            }
            if (delegateView.getVisibility() == View.VISIBLE) {
                eventConsumed = delegateView.dispatchTouchEvent(event);
            }
        }

        return eventConsumed;
    }

}
