// Stand-in for Play Asset Delivery's AssetPackExtractionService (com.google.android.play.core.assetpacks), which no
// registry serves: only what this app calls. The service the wiring component hands its extraction handler to.
package com.google.android.play.core.assetpacks;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AssetPackExtractionService extends Service {
    /** The extraction handler, set by the wiring component when the service is attached. */
    public Object I丨L;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
