/*
 * A LoadingView with one callback that receives the video catalog list.
 */
package app.feed.view;

import com.sky.sea.net.response.GetVideoCatalogResponse;

import java.util.List;

import app.user.request.LoadingView;

public interface  VideoCatalogView extends LoadingView {

    void getTypeDataSuccess(List<GetVideoCatalogResponse> getVideoCatalogResponseLists);



}
