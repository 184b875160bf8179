/*
 * Copies the caller's parameters onto the URL being built: a request id, the package name as
 * placement, the user-id flag and any custom parameters.
 */
package app.sdk.core;

import app.sdk.util.StringUtils2;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class RequestEnricher implements ParamHandler {
    @Override
    public void handle(RequestParams2 requestParams, RequestState requestState) {

        String requestId = requestParams.uuid;

        if (StringUtils2.isEmpty(requestId)) {
            requestId = UUID.randomUUID().toString();
            // The generated id is written back so later reads of the same params see the same id.
            requestParams.uuid = requestId;
        }

        UrlBuilder request = requestState.request;

        request.placementId = requestParams.packageName;

        request.includeUid = true;

        request.requestId = requestId;

        Map<String, String> params = requestParams.getCustomParams();

        if (MapUtils.isNotEmpty(params)) {
            // The map is created only when needed; merged entries overwrite existing ones with the
            // same key.
            if (request.customParams == null)
                request.customParams = new HashMap<>();
            request.customParams.putAll(params);
        }

    }
}
