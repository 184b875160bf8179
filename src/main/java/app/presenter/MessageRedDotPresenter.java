/*
 * Sends a single red-dot request through a RequesterImpl and calls dealMessageRedDotSuccess on the
 * ReadDotView when the server answers with code 1000.
 */
package app.presenter;

import app.net.api.ApiResponse;
import app.user.request.Callback;
import app.user.request.Requester;
import app.user.request.RequesterImpl;
import app.feed.view.MessageRedDotView;
import app.feed.view.ReadDotView;

import com.sky.sea.net.request.DealMessageRedDotRequest;

public class MessageRedDotPresenter implements MessageRedDotView {

    public Requester executor ;
    public ReadDotView view ;
    public MessageRedDotPresenter(ReadDotView view) {
        this.view = view ;
        executor = new RequesterImpl() ;
    }

    @Override
    public void dealMessageRedDot(DealMessageRedDotRequest dealMessageRedDotRequest) {

        // Only success is signalled to the view; onError or any other code just dismisses loading.
        executor.load(dealMessageRedDotRequest, new Callback() {
            @Override
            public void onError(Throwable error) {
                view.cancelLoading();
            }

            @Override
            public void onSuccess(ApiResponse response) {
                view.cancelLoading();
                // A message shaped 1|text has its text shown; for "1|Done" that is "Done".
                String[] result = response.getMessage().split("\\|");
                if (result.length > 1 && "1".equals(result[0])) {
                    view.msg(result[1] + "");
                }
                if (response.getCode() == 1000 ) {
                    view.dealMessageRedDotSuccess();
                }
            }
        });

    }
}
