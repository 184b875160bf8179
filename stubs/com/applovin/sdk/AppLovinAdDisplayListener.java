// Stand-in for the AppLovin SDK (com.applovin.sdk), which no registry serves: only what this app calls.
package com.applovin.sdk;

/** Listener for an AppLovin ad's display events; the app's code only extends it. */
public interface AppLovinAdDisplayListener {
}
