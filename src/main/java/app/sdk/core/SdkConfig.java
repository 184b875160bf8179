/*
 * Holds the SDK's shared configuration: storage, task executor, handler registry, a credentials
 * builder and the current credentials. The no-argument constructor builds the unconfigured default
 * kept in instance, with default storage and no executor or client task. The context constructor
 * creates working objects only on supported devices. Otherwise it logs the unsupported-device code
 * and falls back to default storage. Either way, credentials start as EMPTY, and the builder is
 * seeded with the app id and the user id read from the context.
 */
package app.sdk.core;

import app.sdk.Sdk;
import sdk.ads.errors.ErrorCode;
import app.sdk.util.SdkLogger;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieSyncManager;

import androidx.annotation.NonNull;

public class SdkConfig {

    public static SdkConfig instance = new SdkConfig();

    public final Sdk.Storage storage;
    public final TaskExecutor networkManager;
    public HandlerRegistry cache;

    public Credentials.Builder builder;

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public Credentials status;

    public final ConnectClientsTask utils;

    public SdkConfig() {
        storage = Sdk.Storage.DEFAULT;
        utils = null;
        networkManager = null;

        status = Credentials.EMPTY;
    }

    public boolean isConfigured() {
        return status != Credentials.EMPTY;
    }

    public SdkConfig(@NonNull String providerAppId, @NonNull Context context) {

        if (ConnectClientsTask.isSupported()) {

            if (SdkUtils.isOlderThan(Build.VERSION_CODES.LOLLIPOP)) {
                // Before API 21, CookieSyncManager must be created before use, and
                // HttpRequest2.syncCookies calls it on those versions.
                CookieSyncManager.createInstance(context);
            }

            storage = new Sdk.Storage();
            networkManager = new TaskExecutor();
            cache = new HandlerRegistry();

        } else {
            SdkLogger.logInfoConditional("Configurations", ErrorCode.DEVICE_NOT_SUPPORTED.getCode());
            storage = Sdk.Storage.DEFAULT;
            networkManager = null;
        }

        status = Credentials.EMPTY;

        Credentials.Builder credentialsBuilder = new Credentials.Builder(providerAppId);
        credentialsBuilder.setUserId(ClientInfo.getUserId(context));
        builder = credentialsBuilder;

        utils = ConnectClientsTask.getInstance(context);
    }
}
