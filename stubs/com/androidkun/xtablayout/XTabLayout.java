// Stand-in for XTabLayout (com.androidkun.xtablayout), which no registry serves: only what this app calls.
package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/** A tab row: one tab per ViewPager page (titled from the pager adapter), kept in step with it. */
public class XTabLayout extends TabLayout {
    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
