// Stand-in for the ironSource mediation SDK (com.ironsource), which no registry serves: only what this app calls.
package com.ironsource.mediationsdk.model;

import com.ironsource.mediationsdk.utils.b;

/** The interstitial configuration of the server (obfuscated names kept): unit settings i, count c, enabled d, limit e. */
public class d {
    public b i;
    public int c;
    public boolean d;
    public int e;

    public d(b i, int c, boolean d, int e) {
        this.i = i;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
