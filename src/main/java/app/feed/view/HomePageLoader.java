/*
 * Declares the home-page requests for the article type list, the pending-reward check, floating
 * info and first task info, all returning void. Only the first-task call takes an extra flag,
 * isMoreData.
 */
package app.feed.view;

import com.sky.sea.net.request.ArticleTypeListRequest;
import com.sky.sea.net.request.GetHomePageFloatInfoRequest;
import com.sky.sea.net.request.GetUserFirstTaskInfoRequest;
import com.sky.sea.net.request.GetUserIsRewardWaitReceiveRequest;

public interface HomePageLoader {


    void getArticleTypeList(ArticleTypeListRequest request);

    void  getUserIsRewardWaitReceive(GetUserIsRewardWaitReceiveRequest request);

    void  getHomePageFloatInfo(GetHomePageFloatInfoRequest request);



    void  getUserFirstTaskInfo(GetUserFirstTaskInfoRequest request,boolean isMoreData);

}
