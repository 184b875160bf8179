/*
 * Configuration for one ad unit, holding its kind, id, provider settings list and unit settings,
 * with a lookup of a provider by instance name.
 */
package com.ironsource.mediationsdk.adunit.b;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.model.NetworkSettings;
import com.ironsource.mediationsdk.utils.b;

import java.util.Iterator;
import java.util.List;

public final class a {
   public List<NetworkSettings> I1I;
   public String ILil;
   public IronSource.AD_UNIT IL1Iii;
   public b I丨L;
   public int Ilil;
   public int I丨iL;
   public boolean l丨Li1LL;
   public int iI丨LLL1;
   public a(IronSource.AD_UNIT adUnit, String id, List<NetworkSettings> providers, b unitSettings, int count, boolean enabled, int limit, int level) {
      this.IL1Iii = adUnit;
      this.ILil = id;
      this.I1I = providers;
      this.I丨L = unitSettings;
      this.Ilil = count;
      this.l丨Li1LL = enabled;
      this.I丨iL = limit;
      this.iI丨LLL1 = level;
   }

   /**
    * Scans providers in list order and returns the first whose instance name equals the argument;
    * an empty list, no match or a null argument gives null.
    */
   public final NetworkSettings a(String instanceName) {
      Iterator<NetworkSettings> iterator = this.I1I.iterator();

      NetworkSettings settings;
      do {
         if(!iterator.hasNext()) {
            return null;
         }

         settings = iterator.next();
      } while(!settings.getProviderInstanceName().equals(instanceName));

      return settings;
   }

   /**
    * True only for a strictly positive value; zero or a negative value gives false.
    */
   public final boolean a() {
      return this.I丨L.e > 0;
   }
}
