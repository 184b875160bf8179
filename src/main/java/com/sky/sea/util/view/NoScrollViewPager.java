/*
 * View pager whose paging depends on whether UserPrefs holds a non-empty open id. With an open id,
 * touches go through the normal ViewPager logic. Without one, the pager neither takes touches from
 * its children nor pages, yet it still consumes touches that reach it.
 */
package com.sky.sea.util.view;

import app.user.model.UserPrefs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 不能滑动的ViewPager
 */
public class NoScrollViewPager extends ViewPager {
    private boolean isScroll;

    public NoScrollViewPager(Context context) {
        super(context);
    }
    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        // Returning false leaves touches with the child views.
        if (!UserPrefs.getOpenId().isEmpty()){
            return super.onInterceptTouchEvent(arg0);
        }else {
            return false;
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!UserPrefs.getOpenId().isEmpty()){
            return super.onTouchEvent(ev);
        }else {
            // Returning true consumes the event so it does not go on to parents, while the pager
            // stays on its page.
            return true;
        }
    }


}
