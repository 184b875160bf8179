package com.sky.sea.callback;

/**
 * Reports the vertical scroll distance of a list to the page that hosts it.
 */
public interface ScrollCallback {
    void ScrollBack(int dy);
}
