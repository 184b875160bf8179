package app.log;

import iIlLiL.IL1Iii.IL1Iii.I1I;

import org.jetbrains.annotations.Nullable;

/**
 * 日志入口
 */
public final class AppLog {
    /**
     * 单例的AppLog
     */
    public final static AppLog instance = new AppLog();

    /**
     * Both methods pass the argument on unchanged, including null.
     */
    public final void logDebug(@Nullable Object info) {
        I1I.I1I().lIi丨I(info);
    }

    public final void logError(@Nullable Object info) {
        I1I.I1I().Lil(info);
    }
}
