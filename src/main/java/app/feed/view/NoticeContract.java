/*
 * Declares two void calls: loading a notice page with an isError flag, and marking the notice at a
 * position as read.
 */
package app.feed.view;

import com.sky.sea.net.request.ArticleNoticleIsRead;
import com.sky.sea.net.request.NoticePageListRequest;

public interface NoticeContract{

     void getNoticePageList(NoticePageListRequest request, boolean isError);


     void articleNoticleIsRead(ArticleNoticleIsRead request, int position);


}
