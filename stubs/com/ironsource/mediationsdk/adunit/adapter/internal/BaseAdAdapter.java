// Stand-in for the ironSource mediation SDK (com.ironsource), which no registry serves: only what this app calls.
package com.ironsource.mediationsdk.adunit.adapter.internal;

/** Base of a mediated network's ad adapter; T is the network's ad listener type. */
public abstract class BaseAdAdapter<T> {
    public String providerName;
}
