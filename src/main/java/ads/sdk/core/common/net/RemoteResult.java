package ads.sdk.core.common.net;

/** The answer to a request: its HTTP status (-1 when none came) and its body as text. */
public class RemoteResult {
    public final int code;
    public final String body;

    public RemoteResult(int code, String body) {
        this.code = code;
        this.body = body;
    }

    /** A 2xx status. */
    public boolean isSuccess() {
        return code >= 200 && code < 300;
    }

    public String getBody() {
        return body;
    }
}
