/*
 * A LoadingView whose four success callbacks take the response types that match HomePageLoader's
 * four requests: floating info, the article type list, the pending-reward check and first task
 * info. The type-list callback also receives an action string.
 */
package app.feed.view;

import com.sky.sea.net.response.ArticleTypeListResponse;
import com.sky.sea.net.response.GetHomePageFloatInfoResponse;
import com.sky.sea.net.response.GetUserFirstTaskInfoResponse;
import com.sky.sea.net.response.GetUserIsRewardWaitReceiveResponse;

import java.util.List;

import app.user.request.LoadingView;

public interface TaskView  extends LoadingView  {


    void  getHomePageFloatInfoSuccess(GetHomePageFloatInfoResponse response);


    void getTypeDataSuccess(List<ArticleTypeListResponse> articleTypeListResponseLists, String action);



    void  getUserIsRewardWaitReceiveSuccess(GetUserIsRewardWaitReceiveResponse response);


    void  getUserFirstTaskInfoSuccess(GetUserFirstTaskInfoResponse response);



}
