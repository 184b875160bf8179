// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves: only what this app calls.
package com.scwang.smartrefresh.layout.api;

/** Handed to a header when it is set up: the layout that hosts it. */
public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
}
