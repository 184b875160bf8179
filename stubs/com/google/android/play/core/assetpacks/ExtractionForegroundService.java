// Stand-in for Play Asset Delivery's ExtractionForegroundService (com.google.android.play.core.assetpacks), which no
// registry serves: only what this app calls. The service the wiring component hands a context and its manager to.
package com.google.android.play.core.assetpacks;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class ExtractionForegroundService extends Service {
    /** The application context, set when the service is attached. */
    public Context Ilil;
    /** The extraction manager, set when the service is attached. */
    public Object l丨Li1LL;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
