/*
 * Loads video detail and the top recommended video list for a VideoDetailView through one shared
 * Requester. The detail request shows a loading text from the given Context before sending. Both
 * success callbacks cancel the indicator, show any "1|text" server message, and pass parsed data
 * to the view only on code 1000. Failures and other codes give the view no result callback.
 */
package app.presenter;

import app.feed.view.VideoDetailView;
import app.feed.view.VideoLoader;
import app.net.api.ApiResponse;
import app.user.request.Callback;
import app.user.request.Requester;
import app.user.request.RequesterImpl;

import android.content.Context;

import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.request.GetVideoDetailRequest;
import com.sky.sea.net.request.VideoTopRecommendListRequest;
import com.sky.sea.net.response.GetVideoDetailResponse;
import com.sky.sea.net.response.GetVideoListResponse;

public class VideoPresenter implements VideoLoader{
    public VideoDetailView view;
    public Requester client;

    public VideoPresenter(VideoDetailView view) {
        this.view = view;
        client = new RequesterImpl();
    }
    @Override
    public void getVideoDetail(GetVideoDetailRequest request, final Context context) {
    	// The Context is read only here to fetch the loading text before the request starts;
    	// neither callback uses it.
    	view.showLoading(context.getString(R.string.loading));
        client.load(request, new Callback(){

			@Override
			public void onError(Throwable t) {
				view.cancelLoading();
			}

			@Override
			public void onSuccess(ApiResponse response) {
				view.cancelLoading();
	            // This path needs a non-null response with a non-null message, since both are
	            // dereferenced directly with no check.
	            String msg[] = response.getMessage().split("\\|");
	        	if(msg.length > 1 && "1".equals(msg[0])) {
	        		view.msg(""+msg[1]);
	        	}
				if(response.getCode() == 1000) {
					view.getVideoDetailSuccess(GetVideoDetailResponse.getclazz(response.getData()));
				}
			}
        });
        
    }
    
   @Override
   public void getVideoTopRecommendList(VideoTopRecommendListRequest request) {
        // No indicator is shown for this request, yet both callbacks still call cancelLoading, as
        // in the detail request.
        client.load(request, new Callback(){

			@Override
			public void onError(Throwable t) {
				view.cancelLoading();
			}

			@Override
			public void onSuccess(ApiResponse response) {
				view.cancelLoading();
	            String msg[] = response.getMessage().split("\\|");
	        	if(msg.length > 1 && "1".equals(msg[0])) {
	        		view.msg(""+msg[1]);
	        	}
				if(response.getCode() == 1000) {
					view.getVideoTopRecommendListSuccess(GetVideoListResponse.getclazz2(response.getData()));
				}
			}
        });
    }
}
