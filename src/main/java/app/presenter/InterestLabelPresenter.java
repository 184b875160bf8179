/*
 * Reads and saves the user's interest labels for a MyInterestLabelView, using one RequesterImpl
 * made in the constructor. getMyInterestLabel parses code-1000 data with
 * GetMyInterestLabelResponse.getclazz and otherwise calls getMyInterestLabelError.
 * saveMyInterestLabel shows a loading indicator before sending. Its callback dismisses that
 * indicator and calls saveMyInterestLabelSuccess only on code 1000. Both methods show a server
 * message when it has the form "1|text".
 */
package app.presenter;

import app.net.api.ApiResponse;
import app.user.request.Callback;
import app.user.request.Requester;
import app.user.request.RequesterImpl;
import app.feed.view.InterestLabelView;
import app.feed.view.MyInterestLabelView;

import com.sky.sea.MainApplication;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.request.GetMyInterestLabelRequest;
import com.sky.sea.net.request.SaveMyInterestLabelRequest;
import com.sky.sea.net.response.GetMyInterestLabelResponse;

public class InterestLabelPresenter implements InterestLabelView {
    private MyInterestLabelView view;
    private Requester client;

    public InterestLabelPresenter(MyInterestLabelView view) {
        this.view = view;
        this.client = new RequesterImpl();
    }

   @Override
    public void getMyInterestLabel(GetMyInterestLabelRequest request) {
        client.load(request, new Callback() {
            @Override
            public void onSuccess(ApiResponse response) {
                view.cancelLoading();
                if (response.getMessage() != null) {
                    // "1|Saved" splits to ["1","Saved"] and shows "Saved". "2|Saved" or a bare "1"
                    // shows nothing.
                    String[] split = response.getMessage().split("\\|");
                    if (split.length > 1 && "1".equals(split[0])) {
                        view.msg(split[1] + "");
                    }
                }

                int code = response.getCode();
                if (code == 1000) {
                    view.getMyInterestLabelSuccess(GetMyInterestLabelResponse.getclazz(response.getData()));
                } else {
                    view.getMyInterestLabelError();
                }
            }

            @Override
            public void onError(Throwable e) {
                view.cancelLoading();
                view.getMyInterestLabelError();
            }
        });
    }

    @Override
    public void saveMyInterestLabel(SaveMyInterestLabelRequest request) {
        // The indicator text is read from the app's string resources through the MainApplication
        // instance. It is shown before load so the cancelLoading in either callback pairs with it.
        view.showLoading(MainApplication.getInstance().getString(R.string.loading));
        client.load(request, new Callback() {
            @Override
            public void onSuccess(ApiResponse response) {
                view.cancelLoading();
                if (response.getMessage() != null) {
                    String[] split = response.getMessage().split("\\|");
                    if (split.length > 1 && "1".equals(split[0])) {
                        view.msg(split[1] + "");
                    }
                }

                int code = response.getCode();
                // Codes other than 1000 reach the view only through the message above. No error
                // call is made.
                if (code == 1000) {
                    view.saveMyInterestLabelSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                view.cancelLoading();
            }
        });
    }
}
