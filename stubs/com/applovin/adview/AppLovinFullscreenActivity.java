// Stand-in for the AppLovin SDK's full-screen ad activity (com.applovin.adview), which no registry serves: only what this app calls.
package com.applovin.adview;

import android.app.Activity;

/** The activity a full-screen AppLovin ad is shown in. */
public class AppLovinFullscreenActivity extends Activity {
}
