/*
 * A single shared instance whose logDebug registers the given object as a subscriber on the
 * default EventBus and whose logError unregisters it.
 */
package app.log;

import org.greenrobot.eventbus.EventBus;

import org.jetbrains.annotations.Nullable;

/**
 * 日志入口
 */
public final class AppLog {
    /**
     * 单例的AppLog
     */
    public final static AppLog instance = new AppLog();

    public final void logDebug(@Nullable Object info) {
        EventBus.getDefault().register(info);
    }

    public final void logError(@Nullable Object info) {
        EventBus.getDefault().unregister(info);
    }
}
