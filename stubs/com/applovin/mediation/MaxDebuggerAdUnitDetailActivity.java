// Stand-in for the AppLovin SDK's ad unit detail screen of the mediation debugger, which no registry serves: only what this app calls.
package com.applovin.mediation;

import app.ads.core.mediation.debugger.adunits.AdUnit;
import app.ads.core.mediation.debugger.adunits.Waterfall;
import renbezo.mediation.core.runtime.SdkContext;

import com.applovin.impl.mediation.debugger.ui.BaseDebuggerActivity;

/** Shows one ad unit: its display name as the title. */
public class MaxDebuggerAdUnitDetailActivity extends BaseDebuggerActivity {
    public AdUnit adUnit;

    public void initialize(AdUnit adUnit, Waterfall waterfall, SdkContext sdk) {
        this.adUnit = adUnit;
        setTitle(adUnit.getDisplayName());
    }
}
