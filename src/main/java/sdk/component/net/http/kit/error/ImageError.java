package sdk.component.net.http.kit.error;

import sdk.component.net.http.kit.base.NetworkResponse;

import com.bytedance.sdk.component.adnet.err.VAdError;

/** An image that could not be decoded: the answer that held it, or the failure and its code (612: out of memory). */
public class ImageError extends VAdError {
    public final int errorCode;

    public ImageError(Throwable cause, int errorCode) {
        super(cause);
        this.errorCode = errorCode;
    }

    public ImageError(NetworkResponse response) {
        super(response);
        this.errorCode = response == null ? 0 : response.statusCode;
    }
}
