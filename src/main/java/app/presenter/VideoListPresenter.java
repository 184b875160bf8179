/*
 * Loads a video list through a Requester and reports the outcome to a VideoListView. Each callback
 * first stops the view's loading state, then passes parsed data or null, with isRefresh unchanged.
 */
package app.presenter;

import android.content.Context;

import app.net.api.ApiResponse;
import app.user.request.Callback;
import app.user.request.Requester;
import app.user.request.RequesterImpl;
import app.feed.view.VideoListHandler;
import app.feed.view.VideoListView;

import com.sky.sea.net.request.GetVideoListRequest;
import com.sky.sea.net.response.GetVideoListResponse;

public class VideoListPresenter implements VideoListHandler {
    public VideoListView view;
    public Requester loader;

    public VideoListPresenter(VideoListView view) {
        this.view = view;
        loader = new RequesterImpl();
    }

    @Override
    public void loadVideoList(GetVideoListRequest request, final boolean isRefresh, Context context) {
        loader.load(request, new Callback() {
            @Override
            public void onError(Throwable e) {
                view.cancelLoading();
                // Failure goes through the success method with null data, so the view must treat
                // null as no result.
                view.getVideoListSuccess(null, isRefresh);
            }

            @Override
            public void onSuccess(ApiResponse response) {
                view.cancelLoading();
                // A message of the form "1|text" is shown to the user
                String[] msg = response.getMessage().split("\\|");
                // For example, "1|Saved" splits into ["1","Saved"] and shows "Saved"; "0|Saved" or
                // a message without "|" shows nothing.
                if(msg.length > 1 && ("1").equals(msg[0])){
                    view.msg("" + msg[1]);
                }
                // Any other code yields null data, even when a message was shown.
                if (response.getCode() == 1000) {
                    view.getVideoListSuccess(GetVideoListResponse.getclazz2(response.getData()), isRefresh);
                } else {
                    view.getVideoListSuccess(null, isRefresh);
                }
            }
        });
    }
}
