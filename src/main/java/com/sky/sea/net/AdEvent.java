/*
 * Names the two ad events, exposure and click, as enum constants.
 */
package com.sky.sea.net;

import java.io.Serializable;

public enum AdEvent implements Serializable {
    EXPOSURE,  // 曝光
    CLICK;     // 点击
}
