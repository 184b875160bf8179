/*
 * Interstitial ad unit: the constructor wraps the providers and model settings in an interstitial
 * unit configuration for the superclass, and the overridden method wraps one network's settings
 * and adapter in an interstitial request object with this instance as listener.
 */
package com.ironsource.mediationsdk.adunit.b;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.internal.BaseAdAdapter;
import com.ironsource.mediationsdk.adunit.c.b;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.model.NetworkSettings;

import java.util.List;
import java.util.Set;

public final class e extends d {
   public e(List<NetworkSettings> providers, com.ironsource.mediationsdk.model.d config, String id, int level, Set<ImpressionDataListener> listeners) {
      // Model fields i, c, d and e fill the config's unit-settings, count, enabled and limit
      // slots, in that order.
      super(new com.ironsource.mediationsdk.adunit.b.a(IronSource.AD_UNIT.INTERSTITIAL, id, providers, config.i, config.c, config.d, config.e, level), listeners);
   }

   @Override
   public final b IL1Iii(NetworkSettings settings, BaseAdAdapter adapter, int index) {
      IronSource.AD_UNIT adUnit = IronSource.AD_UNIT.INTERSTITIAL;
      com.ironsource.mediationsdk.adunit.b.a config = this.LlLI1;
      String id = config.ILil;
      int value = this.iI丨LLL1;
      // The request's last argument is the limit of the unit config read above.
      return new com.ironsource.mediationsdk.adunit.c.c(new com.ironsource.mediationsdk.adunit.c.a(adUnit, id, index, this.L丨1丨1丨I, this.l丨Li1LL, value, this.I丨iL, settings, config.I丨iL), adapter, this);
   }
}
