/*
 * Sends the request through the encrypted request helper and adapts the library's string-based
 * callback to the app's Callback, turning failures into onError and response bodies into
 * ApiResponse objects.
 */
package app.user.request;

import app.net.api.ApiResponse;
import app.net.api.CommonRequest;
import app.net.api.RequestHelper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class RequesterImpl implements Requester {

    @Override
    public void load(CommonRequest request, final Callback callback) {
        RequestHelper.sendEncryptedRequest(request, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String message) {
                // Only the exception is forwarded; the accompanying message text is not passed on.
                callback.onError(error);
            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                // Parsing happens here, so callers receive an ApiResponse rather than the raw body
                // string.
                ApiResponse response = ApiResponse.parse(info.result);
                callback.onSuccess(response);
            }
        });
    }
}
