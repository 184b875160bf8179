/*
 * A JsModuleBase whose constructor builds a Handler on the main looper.
 */
package app.ui.player.bridge;

import android.os.Handler;
import android.os.Looper;

public class MainLooperModule extends JsModuleBase {

    public MainLooperModule() {
        new Handler(Looper.getMainLooper());
    }
}
