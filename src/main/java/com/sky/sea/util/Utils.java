package com.sky.sea.util;

import android.content.Context;

import com.sky.sea.MainApplication;

/**
 * Access to the application context for code that has no context of its own.
 */
public final class Utils {

    private Utils() {
    }

    public static Context getContext() {
        return MainApplication.getInstance();
    }
}
