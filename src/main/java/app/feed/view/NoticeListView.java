/*
 * Notice list callbacks; articleNoticleIsReadSuccess reports only an int position, so the view
 * must map it to its own list.
 */
package app.feed.view;

import app.user.request.LoadingView;

import com.sky.sea.net.response.NoticePageListResponse;

import java.util.List;

public interface NoticeListView extends LoadingView {
    void getNoticePageListSuccess(List<NoticePageListResponse> list, boolean isRefresh);
    void articleNoticleIsReadSuccess(int position);

    void getNoticePageListError();
}
