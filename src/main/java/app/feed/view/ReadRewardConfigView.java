/*
 * LoadingView extension receiving the read reward configuration response through a single success
 * callback.
 */
package app.feed.view;

import app.user.request.LoadingView;

import com.sky.sea.net.response.GetReadRewardConfigResponse;

public interface ReadRewardConfigView extends LoadingView {
    void getReadRewardConfigSuccess(GetReadRewardConfigResponse res);
}
