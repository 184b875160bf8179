/*
 * Fetches an app task state through a Requester and hands the result to an AppTaskStateView.
 * loadAppTaskState passes the request to the RequesterImpl built in the constructor. Its callback
 * first dismisses the view's loading indicator, then shows any flagged server message. It then
 * calls getAppTaskStateSuccess with the parsed data on code 1000, or with null for any other code,
 * a null response or an error.
 */
package app.presenter;

import app.net.api.ApiResponse;
import app.user.request.Callback;
import app.user.request.Requester;
import app.user.request.RequesterImpl;
import app.feed.view.AppTaskLoader;
import app.feed.view.AppTaskStateView;

import com.sky.sea.net.request.GetAppTaskStateRequest;
import com.sky.sea.net.response.GetAppTaskStateResponse;

public class AppTaskStatePresenter implements AppTaskLoader {

    private AppTaskStateView view;
    private Requester client;

    public AppTaskStatePresenter(AppTaskStateView view) {
        this.view = view;
        client = new RequesterImpl();
    }

    @Override
    public void loadAppTaskState(GetAppTaskStateRequest request) {
        client.load(request, new Callback() {
            @Override
            public void onSuccess(ApiResponse response) {
                view.cancelLoading();

                if(response!=null)
                {
                    if (response.getMessage() != null) {
                        // The pipe is escaped because split takes a regex. Only a message like
                        // "1|Done" shows text: it splits to ["1","Done"] and shows "Done".
                        // "0|Done" shows nothing, and so does "1|", because split drops the
                        // trailing empty field and leaves length 1.
                        String[] split = response.getMessage().split("\\|");
                        if (split.length > 1 && "1".equals(split[0])) {
                            view.msg(split[1] + "");
                        }
                    }

                    int code = response.getCode();
                    if (code == 1000) {
                        view.getAppTaskStateSuccess(GetAppTaskStateResponse.getclazz2(response.getData()));
                    } else {
                        // Failure is reported through the same success method with null, so the
                        // view must accept a null argument.
                        view.getAppTaskStateSuccess(null);
                    }
                }
                else
                {
                    view.getAppTaskStateSuccess(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.cancelLoading();
                // Dismisses first so a transport error does not leave the indicator up, then
                // signals failure with null as the other paths do.
                view.getAppTaskStateSuccess(null);
            }
        });
    }
}
