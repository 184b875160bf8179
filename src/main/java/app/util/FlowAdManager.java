/*
 * Keeps a shared, shuffled in-memory list of ad resources and refreshes it from the server when it
 * is empty or older than a configurable number of minutes. getAdResources serves callers from the
 * list and, when asked for the next batch of a stale or empty cache, starts an asynchronous
 * encrypted request through requestAdResources. The loading flag and lastLoadTime are shared
 * between both methods and the request callback, so only one request is in flight and the list is
 * replaced only after a successful, non-empty response.
 */
package app.util;

import app.net.api.ApiResponse;
import app.net.api.RequestHelper;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sky.sea.net.request.GetAdResourceRequest;
import com.sky.sea.net.response.GetAdResourceResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 广告资源管理器
 */
public class FlowAdManager {

    public static FlowAdManager instance = null;

    /**
     * Lazily creates the single instance, checking again inside the class lock so two racing first
     * callers do not both construct one.
     */
    public static FlowAdManager getInstance() {
        if (instance == null) {
            synchronized (FlowAdManager.class) {
                if (instance == null) {
                    instance = new FlowAdManager();
                }
            }
        }
        return instance;
    }

    public long lastLoadTime = 0;//上次加载的时间戳
    public int cacheMinutes = 30;//缓存的分钟数
    public List<GetAdResourceResponse.AdResource> adResources = new ArrayList<>();
    public boolean loading = false;

    /**
     * Shuffles the shared list in place on every call, so any caller still holding a list returned
     * earlier sees its order change. With next false the list is returned as is, with no freshness
     * check and no refresh.
     */
    public List<GetAdResourceResponse.AdResource> getAdResources(boolean next, Context context) {
        Collections.shuffle(adResources);
        if (next) {
            // With the default 30 minutes the window is 30*60*1000 = 1,800,000 ms; within it a
            // non-empty list is served without any request.
            if (adResources.size() > 0 && (System.currentTimeMillis() - lastLoadTime) < cacheMinutes*60*1000) {
                return adResources;
            } else {
                // Returns a snapshot copy here because the request started below may later clear
                // and refill the shared list.
                List<GetAdResourceResponse.AdResource> tempList = new ArrayList<>();
                tempList.addAll(adResources);
                if(!loading) {
                    requestAdResources(context);
                }
                return tempList;
            }
        }
        return adResources;
    }

    public void setCacheMinutes(int minutes){
        cacheMinutes = minutes;
    }

    public void requestAdResources(Context context) {
        if(context == null){
            return;
        }
        // Same freshness rule as getAdResources, so a direct call does nothing while the cache is
        // still valid.
        if (adResources.size() > 0 && (System.currentTimeMillis() - lastLoadTime) < cacheMinutes*60*1000) {
            return;
        }
        if(loading){
            return;
        }
        // Set before sending and cleared in both callbacks, so overlapping calls return early
        // until the response arrives.
        loading = true;
        String modeId = "5";
        GetAdResourceRequest getAdResourceRequest = new GetAdResourceRequest(modeId);
        RequestHelper.sendEncryptedRequest(getAdResourceRequest, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                loading = false;
                ApiResponse apiResponse = ApiResponse.parse(responseInfo.result);
                if (apiResponse != null) {
                    if (apiResponse.getCode() == 1000) {
                        GetAdResourceResponse getAdResourceResponse = GetAdResourceResponse.getclazz(apiResponse.getData());
                        // An empty or missing list leaves the old entries and lastLoadTime
                        // untouched, so the cache stays stale and the next call asks again.
                        if (getAdResourceResponse != null && getAdResourceResponse.getAdResourceList() != null && getAdResourceResponse.getAdResourceList().size() > 0) {
                            lastLoadTime = System.currentTimeMillis();
                            adResources.clear();
                            adResources.addAll(getAdResourceResponse.getAdResourceList());
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String msg) {
                loading = false;
            }
        });
    }
}
