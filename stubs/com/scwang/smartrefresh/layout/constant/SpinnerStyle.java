// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves: only what this app calls.
package com.scwang.smartrefresh.layout.constant;

/** How a header moves. HEADER_STYLE: it sits above the content and slides down with it. */
public enum SpinnerStyle {
    HEADER_STYLE
}
