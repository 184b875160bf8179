// Stand-in for the ironSource mediation SDK (com.ironsource), which no registry serves: only what this app calls.
package com.ironsource.mediationsdk.impressionData;

import org.json.JSONObject;

/** Receives the impression-level revenue data of each shown ad. */
public interface ImpressionDataListener {
    void onImpressionSuccess(JSONObject impressionData);
}
