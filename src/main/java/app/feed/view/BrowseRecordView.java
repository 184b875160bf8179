/*
 * Callbacks for the browse record screen: the record list with the refresh flag handed back, an
 * error with no details, confirmation that the record was emptied, and share info with its raw
 * JSON string.
 */
package app.feed.view;

import app.user.request.LoadingView;

import com.sky.sea.net.response.ArticleNewPageListResponse;
import com.sky.sea.net.response.GetShareInfoResponse;

import java.util.List;

public interface BrowseRecordView extends LoadingView {
    void getUserArticleBrowesRecordSuccess(List<ArticleNewPageListResponse> list, boolean isRefresh);
    void getUserArticleBrowesRecordError();
    void emptyArticleBrowesRecordSuccess();

    void GetAticleShareInfoSuccess(List<GetShareInfoResponse> list, String jsonData);


}
