/*
 * Fetches the read-reward configuration and delivers it to ReadRewardConfigView through a single
 * method, getReadRewardConfigSuccess. That method receives a parsed config on code 1000, and null
 * on any other code or a failed request. A null reply only clears loading and sends nothing to the
 * view. A reply message of the form "1|text" is shown as a notice first.
 */
package app.presenter;

import app.net.api.ApiResponse;
import app.user.request.Callback;
import app.user.request.Requester;
import app.user.request.RequesterImpl;
import app.feed.view.ReadRewardConfigView;

import com.sky.sea.net.request.GetReadRewardConfigRequest;
import com.sky.sea.net.response.GetReadRewardConfigResponse;

public class ReadRewardConfigPresenter {

    public ReadRewardConfigView view;

    public Requester client;

    public ReadRewardConfigPresenter(ReadRewardConfigView view) {
        this.view = view;
        this.client = new RequesterImpl();
    }

    public void getReadRewardConfig(GetReadRewardConfigRequest request) {
        client.load(request, new Callback() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                getView().cancelLoading();
                // A null reply returns here without calling the view, unlike other codes and
                // errors, which pass null.
                if(apiResponse==null){
                    return;
                }
                if (apiResponse.getMessage() != null) {
                    // "1|Reward updated" shows "Reward updated"; a different first piece, or no
                    // pipe, shows nothing.
                    String[] arr = apiResponse.getMessage().split("\\|");
                    if (arr.length > 1) {
                        if ("1".equals(arr[0])) {
                            getView().msg(""+arr[1]);
                        }
                    }
                }
                if (apiResponse.getCode() == 1000) {

                    getView().getReadRewardConfigSuccess(GetReadRewardConfigResponse.getclazz(apiResponse.getData()));
                    
                }else{
                    // Here null means no configuration was received, whether the server refused or
                    // the request failed.
                    getView().getReadRewardConfigSuccess(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                getView().cancelLoading();
                getView().getReadRewardConfigSuccess(null);
            }

        });
    }

    private ReadRewardConfigView getView() {
        return view;
    }
}
