/*
 * LoadingView extension receiving the video detail and, through a separate callback, the top
 * recommended videos as a list of GetVideoListResponse.
 */
package app.feed.view;

import app.user.request.LoadingView;

import com.sky.sea.net.response.GetVideoDetailResponse;
import com.sky.sea.net.response.GetVideoListResponse;

import java.util.List;

public interface VideoDetailView extends LoadingView {
    void getVideoDetailSuccess(GetVideoDetailResponse response);
    void getVideoTopRecommendListSuccess(List<GetVideoListResponse> list);
}
