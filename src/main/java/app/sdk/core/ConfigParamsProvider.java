/*
 * Supplies the query parameters held in the SDK storage's params map, giving an immutable empty
 * map when that map is null or empty.
 */
package app.sdk.core;

import app.sdk.Sdk;

import java.util.Collections;
import java.util.Map;

public class ConfigParamsProvider implements ParamProvider {

    @Override
    public synchronized Map<String, String> getParams() {

        Map<String, String> map = Sdk.getInstance().storage.params;
        return SdkUtils.isEmpty(map) ? Collections.<String, String>emptyMap() : map;
    }
}
