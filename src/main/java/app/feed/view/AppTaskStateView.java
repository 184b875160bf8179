/*
 * Extends LoadingView with one callback that hands a GetAppTaskStateResponse to the view.
 */
package app.feed.view;

import app.user.request.LoadingView;

import com.sky.sea.net.response.GetAppTaskStateResponse;

public interface AppTaskStateView extends LoadingView {
    void getAppTaskStateSuccess(GetAppTaskStateResponse response);
}
