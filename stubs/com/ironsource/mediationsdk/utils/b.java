// Stand-in for the ironSource mediation SDK (com.ironsource), which no registry serves: only what this app calls.
package com.ironsource.mediationsdk.utils;

/** Per-ad-unit settings of the server configuration (obfuscated name kept); e is the auction/bidding level. */
public class b {
    public int e;

    public b(int e) {
        this.e = e;
    }
}
