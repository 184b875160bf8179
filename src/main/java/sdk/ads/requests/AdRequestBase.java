/*
 * Base for ad requests that load asynchronously. loadAd builds a UrlBuilder from the subclass's
 * placement and credentials, lets the subclass adjust it, then runs the request on a new thread
 * with the subclass's task. Subclasses provide the task, credentials, placement id, request
 * preparation and log tag.
 */
package sdk.ads.requests;

import app.sdk.core.AbstractBase;
import app.sdk.core.ConnectClientsTask;
import app.sdk.core.Credentials;
import sdk.ads.core.RequestTask;
import app.sdk.core.SdkUtils;
import sdk.ads.core.SuspendedCallbackTask;
import app.sdk.core.UrlBuilder;
import sdk.ads.errors.ErrorCode;
import app.sdk.util.SdkLogger;
import app.sdk.util.StringUtils2;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public abstract class AdRequestBase {

    public Map<String, String> extraParams;

    /**
     * Constructor
     *
     * @param appId id associated with the application that will use
     *              the interactive ad.
     *
     * @throws IllegalArgumentException if the app id is null or empty.
     */
    public AdRequestBase(@NonNull String appId) {

        if (StringUtils2.isEmpty(appId)) {
            throw new IllegalArgumentException("App id cannot be null nor empty.");
        }
    }

    /**
     * Makes the interactive ad request
     *
     * @param ctx the current context
     */
    public boolean loadAd(Context ctx) {

        // On unsupported devices nothing is requested, the unsupported-device code is logged under
        // the subclass's tag, and false is returned.
        if (ConnectClientsTask.isSupported()) {

            // Called only for its effect; the returned instance is discarded.
            ConnectClientsTask.getInstance(ctx);

            Credentials settings = getSettings();
            String placementId = getPlacementId();
            // Base URL stored for this placement
            SuspendedCallbackTask callbackTask = SuspendedCallbackTask.INSTANCE;
            String urlBase = StringUtils2.isEmpty(null) ? callbackTask.urls.get(placementId) : null;
            UrlBuilder builder = new UrlBuilder(urlBase, settings);

            // Extra params are merged into the builder's custom params and override any entry with
            // the same key.
            if (SdkUtils.isNotEmpty(extraParams)) {

                if (builder.customParams == null) {
                    builder.customParams = new HashMap<>();
                }
                builder.customParams.putAll(extraParams);
            }

            builder.includeProvider3 = true;

            // The subclass hook runs after the defaults are set, so it can change extra params and
            // flags; its return value is ignored.
            prepareRequest(builder);

            RequestTask task = new RequestTask(builder, getTask());
            // The request runs on a fresh thread, so true means the request was started, not that
            // the ad loaded.
            new Thread(task).start();
            return true;

        } else {
            SdkLogger.logInfoConditional(getLogTag(), ErrorCode.DEVICE_NOT_SUPPORTED.getCode());
            return false;
        }
    }

    // Abstract methods that MUST be overriden
    public abstract AbstractBase getTask();
    public abstract Credentials getSettings();
    public abstract String getPlacementId();
    public abstract UrlBuilder prepareRequest(final UrlBuilder builder);
    public abstract String getLogTag();
}
