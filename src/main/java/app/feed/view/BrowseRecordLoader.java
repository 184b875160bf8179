/*
 * Requests for the user's article browse record: paged loading with a refresh flag, clearing the
 * record, and fetching share info for an article.
 */
package app.feed.view;

import com.sky.sea.net.request.EmptyArticleBrowesRecordRequest;
import com.sky.sea.net.request.GetArticleShareInfoRequest;
import com.sky.sea.net.request.GetUserArticleBrowesRecordRequest;

public interface BrowseRecordLoader {
    void loadBrowseRecord(GetUserArticleBrowesRecordRequest request, boolean isRefresh);
    void emptyBrowseRecord(EmptyArticleBrowesRecordRequest request);

    void getArticleShareInfo(GetArticleShareInfoRequest request);



}
