/*
 * A ProxyLoader whose constructor creates a Handler on the main looper.
 */
package app.ui.player.bridge;

import android.os.Handler;
import android.os.Looper;

public class MainLooperProxy extends ProxyLoader implements Proxy2 {

    public MainLooperProxy() {
        new Handler(Looper.getMainLooper());
    }
}
