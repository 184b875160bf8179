/*
 * Loads the video catalog through a RequesterImpl and hands the parsed GetVideoCatalogResponse to
 * the VideoCatalogView. Failure, whether from onError or from a code other than 1000, goes through
 * the same getTypeDataSuccess method with null, so the view tells the outcomes apart by checking
 * for null.
 */
package app.presenter;

import app.net.api.ApiResponse;
import app.user.request.Callback;
import app.user.request.Requester;
import app.user.request.RequesterImpl;
import app.feed.view.VideoCatalogLoader;
import app.feed.view.VideoCatalogView;

import android.content.Context;

import com.sky.sea.net.request.GetVideoCatalogRequest;
import com.sky.sea.net.response.GetVideoCatalogResponse;

public class VideoCatalogPresenter implements VideoCatalogLoader {

    public VideoCatalogView view;
    public Requester executor;

    public VideoCatalogPresenter(VideoCatalogView view) {
        this.view = view;
        executor = new RequesterImpl();
    }

    @Override
    public void loadVideoCatalog(GetVideoCatalogRequest request, Context context) {
        executor.load(request, new Callback() {

            @Override
            public void onError(Throwable error) {
                view.cancelLoading();
                view.getTypeDataSuccess(null);
            }

            @Override
            public void onSuccess(ApiResponse response) {
                view.cancelLoading();
                // For a message such as "1|Updated" the text "Updated" is shown as a notice.
                String[] result = response.getMessage().split("\\|");
                if (result.length > 1 && "1".equals(result[0])) {
                    view.msg(result[1] + "");
                }
                if (response.getCode() == 1000) {
                    view.getTypeDataSuccess(GetVideoCatalogResponse.getclazz2(response.getData()));
                } else {
                    view.getTypeDataSuccess(null);
                }
            }
        });
    }
}
