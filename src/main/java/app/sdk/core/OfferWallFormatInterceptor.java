/*
 * Tags each request with the offer wall ad format under the AD_FORMAT key.
 */
package app.sdk.core;

import formats.AdFormat;

public class OfferWallFormatInterceptor implements ParamHandler {

    @Override
    public void handle(RequestParams2 params, RequestState state) {
        params.put2("AD_FORMAT", AdFormat.OFFER_WALL);
    }
}
