package app.sdk.core;

import java.util.Map;

/**
 * Supplies query parameters that are added to request URLs.
 */
public interface ParamProvider {

    /**
     * Returned entries are copied into the request map and may overwrite earlier keys.
     */
    Map<String, String> getParams();
}
