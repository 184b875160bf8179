/*
 * Callbacks for interest labels: the loaded labels, a save confirmation with no data, and a load
 * error.
 */
package app.feed.view;

import app.user.request.LoadingView;

import com.sky.sea.net.response.GetMyInterestLabelResponse;

public interface MyInterestLabelView extends LoadingView {
    void getMyInterestLabelSuccess(GetMyInterestLabelResponse response);

    void saveMyInterestLabelSuccess();

    void getMyInterestLabelError();
}
