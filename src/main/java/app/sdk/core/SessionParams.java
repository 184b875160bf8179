/*
 * Supplies a random session_id fixed for the instance's lifetime, in an immutable single-entry
 * map.
 */
package app.sdk.core;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;

public class SessionParams implements ParamProvider {
    public final Map<String, String> sessionParams = Collections.singletonMap("session_id", UUID.randomUUID().toString());

    @Override
    public synchronized Map<String, String> getParams() {
        return sessionParams;
    }
}
