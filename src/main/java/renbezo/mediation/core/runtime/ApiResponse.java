package renbezo.mediation.core.runtime;

import java.util.Collections;
import java.util.Map;

/** The result an SDK API call reports or receives: a result status and its string parameters. */
public class ApiResponse {

    private final String result;
    private final Map<String, String> params;

    public ApiResponse(String result, Map<String, String> params) {
        this.result = result;
        this.params = params;
    }

    public static ApiResponse create(String result, Map<String, String> params) {
        return new ApiResponse(result, params != null ? params : Collections.<String, String>emptyMap());
    }

    public String getResult() {
        return result;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
