/*
 * Writes SDK messages to Android's Log under the fixed tag "AppLovinSdk", prefixing each with the
 * caller's context in brackets. The static methods log unconditionally. The instance methods first
 * check isLoggingEnabled, which reads the verbose-logging setting, and then also pass the line to
 * recordToSink with a level name. Unless session logging is disabled, construction logs a begin
 * banner and listens for the app-killed broadcast to log the matching end banner. Long messages
 * are split into chunks sized by a setting.
 */
package renbezo.mediation.core.runtime;

import ads.sdk.impl.core.utils.MessageBuilder;
import Zenrivan.Ilil.IL1Iii.Ilil.llu4e28L1ii.SettingKey;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.AppLovinBroadcastManager;
import com.applovin.impl.sdk.utils.StringUtils;

import java.util.Map;

public class SessionLogger {

    public final SdkContext sdk;

    public SessionLogger(final SdkContext sdk) {
        this.sdk = sdk;

        if (!sdk.isSessionLoggingDisabled()) {
            // Log begin
            logSessionEvent("SDK Session Begin");

            final AppLovinBroadcastManager.Receiver receiver = new AppLovinBroadcastManager.Receiver() {
                @Override
                public void onReceive(Context context, Intent intent, @Nullable Map<String, Object> extraInfo) {
                    // Log end
                    logSessionEvent("SDK Session End");
                    // Unregistering inside onReceive stops later app-killed broadcasts from
                    // logging the end banner again.
                    SessionLogger.this.sdk.getBroadcastManager().unregisterReceiver(this);
                }
            };

            sdk.getBroadcastManager().registerReceiver(receiver, new IntentFilter("com.applovin.app_killed"));
        }
    }

    public static void logInfo(String context, String message) {
        Log.i("AppLovinSdk", "[" + context + "] " + message);
    }

    public static void logWarn(String context, String message) {
        Log.w("AppLovinSdk", "[" + context + "] " + message);
    }

    public static void logError(String context, String message) {
        logException(context, message, null);
    }

    public static void logDebug(String context, String message) {
        Log.d("AppLovinSdk", "[" + context + "] " + message);
    }

    public static void logException(String context, String message, Throwable throwable) {
        Log.e("AppLovinSdk", "[" + context + "] " + message, throwable);
    }

    public void logLongDebug(String ctx, String msg) {
        if (isLoggingEnabled()) {
            // Passing false routes each chunk through logDebugWithSink, which re-checks verbose
            // logging and records to the sink.
            logLongMessage(ctx, msg, false);
        }
    }

    public void logWarning(String ctx, String msg) {
        logWarningWithCause(ctx, msg, null);
    }

    public final void logSessionEvent(String message) {
        MessageBuilder builder = new MessageBuilder();
        builder.appendSeparator();
        builder.appendLine(message);
        builder.appendSeparator();
        logDebug("AppLovinSdk", builder.toString());
    }

    public final void logLongMessage(String ctx, String msg, boolean useFileLogger) {
        if (!StringUtils.isValidString(msg)) {
            return;
        }

        final int chunkSize = sdk.getSetting(SettingKey.LOG_CHUNK_LENGTH).intValue();

        // A chunk length of zero or less logs nothing, which also avoids dividing by zero below.
        if (chunkSize > 0) {
            // Split the message into pieces of at most chunkSize characters
            int length = msg.length();
            // Ceiling division: a 10-character message with chunkSize 4 gives (10+3)/4 = 3 chunks,
            // covering [0,4), [4,8) and [8,10); Math.min trims the last one.
            int chunkCount = (length + chunkSize - 1) / chunkSize;
            for (int chunk = 0; chunk < chunkCount; chunk++) {
                int location = chunk * chunkSize;
                String line = msg.substring(location, Math.min(length, location + chunkSize));

                if (useFileLogger) {
                    // Here ctx becomes the Android log tag itself, without the bracketed prefix,
                    // the "AppLovinSdk" tag or the sink.
                    Log.d(ctx, line);
                } else {
                    logDebugWithSink(ctx, line);
                }
            }
        }
    }

    public void logWarningWithCause(String ctx, String msg, Throwable throwable) {
        if (isLoggingEnabled()) {
            String line = "[" + ctx + "] " + msg;
            Log.w("AppLovinSdk", line, throwable);
            recordToSink("WARN", line);
        }
    }

    public void logErrorWithCause(String tag, String message, Throwable throwable) {
        if (isLoggingEnabled()) {
            String line = "[" + tag + "] " + message;
            Log.e("AppLovinSdk", line, throwable);
            // String concatenation turns a null throwable into " : null", so every line recorded
            // through reportError ends that way.
            recordToSink("ERROR", line + " : " + throwable);
        }
    }

    public void reportError(String tag, String message) {
        logErrorWithCause(tag, message, null);
    }

    public void logInfoWithSink(String tag, String message) {
        if (isLoggingEnabled()) {
            String line = "[" + tag + "] " + message;
            Log.i("AppLovinSdk", line);
            recordToSink("INFO", line);
        }
    }

    public void logDebugWithSink(String tag, String message) {
        if (isLoggingEnabled()) {
            String line = "[" + tag + "] " + message;
            Log.d("AppLovinSdk", line);
            recordToSink("DEBUG", line);
        }
    }

    public final void recordToSink(String tag, String line) {
    }

    public final boolean isLoggingEnabled() {
        return sdk.getLoggingSettings().isVerboseLoggingEnabled();
    }
}
