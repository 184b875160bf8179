// Stand-in for the Fyber offerwall SDK, whose API this app calls under the renamed package app.offerwall; no registry serves it: only what this app calls.
package app.offerwall;

import android.app.Activity;
import android.text.TextUtils;

/** SDK start-up for an app id and user; starting succeeds when an app id is given. */
public class Sdk {
    private static Sdk current;

    private final String appId;
    private String userId;
    private boolean started;

    private Sdk(String appId) {
        this.appId = appId;
    }

    public static Sdk getInstance(String appId, Activity activity) {
        if (current == null || !TextUtils.equals(current.appId, appId)) {
            current = new Sdk(appId);
        }
        return current;
    }

    public static Sdk current() {
        return current;
    }

    public Sdk setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public void start() {
        started = !TextUtils.isEmpty(appId);
    }

    public boolean isStarted() {
        return started;
    }
}
