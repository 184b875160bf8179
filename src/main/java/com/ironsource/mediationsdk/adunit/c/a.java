/*
 * Plain holder for one ad request, whose constructor copies its nine arguments into public fields
 * unchanged, with no checks or defaults.
 */
package com.ironsource.mediationsdk.adunit.c;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.model.NetworkSettings;

import org.json.JSONObject;

public final class a {
   public IronSource.AD_UNIT IL1Iii;
   public String ILil;
   public int Ilil;
   public JSONObject l丨Li1LL;
   public String iI丨LLL1;
   public int I丨iL;
   public String L丨1丨1丨I;
   /**
    * The interstitial subclass reads these network settings before calling its superclass, so they
    * must not be null there.
    */
   public NetworkSettings I1I;
   public int I丨L;

   public a(IronSource.AD_UNIT adUnit, String id, int index, JSONObject json, String label, int value, String tag, NetworkSettings settings, int limit) {
      this.IL1Iii = adUnit;
      this.ILil = id;
      this.Ilil = index;
      this.l丨Li1LL = json;
      this.iI丨LLL1 = label;
      this.I丨iL = value;
      this.L丨1丨1丨I = tag;
      this.I1I = settings;
      this.I丨L = limit;
   }
}
