// Stand-in for the AppLovin SDK's public settings class (com.applovin.sdk), which no registry serves: only what this app calls.
package com.applovin.sdk;

/** Developer-chosen SDK options; only verbose logging is read here. */
public class AppLovinSdkSettings {

    private volatile boolean verboseLogging;

    public boolean isVerboseLoggingEnabled() {
        return verboseLogging;
    }
}
