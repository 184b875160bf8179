/*
 * Sends reports and lookups to the server through RequestHelper. Each static method builds a
 * request object and attaches an anonymous callback. Only loadPageMenu acts on the reply: a
 * code-1000 response whose data parses as a page menu is handed to PageMenuUtil to be saved. Ad
 * clicks and exposures go through sendAdEvent and log the raw reply, while flow numbers and event
 * logs go through sendEncryptedRequest and ignore the reply. Every onFailure is empty, so callers
 * never learn that a report was lost.
 */
package app.util;

import app.net.api.ApiResponse;
import app.net.api.RequestHelper;
import app.user.model.UserPrefs;
import app.util.prefs.Logger2;
import app.util.prefs.PrefsHelper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sky.sea.net.AdEvent;
import com.sky.sea.net.request.AdEventRequest;
import com.sky.sea.net.request.EventLogRequest;
import com.sky.sea.net.request.GetWapPageMenuRequest;
import com.sky.sea.net.request.SaveDaBfFlowNumRequest;
import com.sky.sea.net.response.GetMyPageMenuResponse;

public class AdReporter {

    /**
     * Fetches page-menu codes for the current open id with the fixed argument "2". A reply that
     * fails to parse, has a code other than 1000, or carries data that does not parse as a menu
     * leaves the saved codes as they were.
     */
    public static void loadPageMenu() {
        RequestHelper.sendEncryptedRequest(new GetWapPageMenuRequest(UserPrefs.getOpenId(),
                "2"), new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ApiResponse response = ApiResponse.parse(responseInfo.result);
                if (response == null)
                    return;

                if (response.getCode() == 1000) {
                    // The parsed menu is used only as a validity check; the raw data string, not
                    // the parsed object, is what gets saved.
                    if (GetMyPageMenuResponse.getclazz2(response.getData()) == null)
                        return;
                    PageMenuUtil.savePageMenuCode(response.getData());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }

        });
    }

    /**
     * Clicks are always reported. Each carries the CLICK enum name, the page-menu code, the item
     * id and its position, and the server reply is only logged.
     */
    public static void reportAdClick(String pageMenuCode, String id, int position) {
        RequestHelper.sendAdEvent(new AdEventRequest(AdEvent.CLICK.name(),
                pageMenuCode, id, position), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Logger2.log(responseInfo.result);
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    public static void reportAdExposure(String pageMenuCode, String id, int position) {
        // Exposure reports depend on a stored flag that defaults to false, so nothing is sent
        // until that preference has been set to true.
        if (PrefsHelper.getBoolean("app_config_adproper_is_exposure_data", false)) {
            RequestHelper.sendAdEvent(new AdEventRequest(AdEvent.EXPOSURE.name(),
                    pageMenuCode, id, position), new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    Logger2.log(responseInfo.result);
                }

                @Override
                public void onFailure(HttpException e, String s) {
                }
            });
        }
    }

    // 保存一个流量号
    public static void reportFlow(String type, String remark, String flownum, String appid) {
        // Uses the four-argument request constructor. The reply is not read, so a save the server
        // rejects goes unnoticed.
        RequestHelper.sendEncryptedRequest(new SaveDaBfFlowNumRequest(type, remark, flownum
                , appid), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    // 保存一个流量号
    public static void saveFlowNumberWithExtra(String type, String remark, String flownum
            , String appid, String extraFlownum) {
        // Same as reportFlow except that extraFlownum is passed as a fifth constructor argument.
        RequestHelper.sendEncryptedRequest(new SaveDaBfFlowNumRequest(type, remark, flownum, appid,
                extraFlownum), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    public static void logEvent(EventLogRequest request) {
        // The caller builds the request in full; it is sent unchanged and both outcomes are
        // ignored.
        RequestHelper.sendEncryptedRequest(request, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
            }

            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });
    }

}
