/*
 * Builds an interstitial model from the request's network settings and their interstitial
 * settings, then passes it with the request, adapter and listener to the superclass.
 */
package com.ironsource.mediationsdk.adunit.c;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.internal.BaseAdAdapter;

public final class c extends b {
   public c(a request, BaseAdAdapter<?> adapter, com.ironsource.mediationsdk.adunit.b.c listener) {
      super(request, adapter, new com.ironsource.mediationsdk.model.a(request.I1I, request.I1I.getInterstitialSettings(), IronSource.AD_UNIT.INTERSTITIAL), listener);
   }
}
