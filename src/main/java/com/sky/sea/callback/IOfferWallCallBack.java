package com.sky.sea.callback;

/**
 * State of an offer wall: 1 when it is available, 0 when it is not.
 */
public interface IOfferWallCallBack {
    void onStateChange(int state);
}
