/*
 * Declares one void call for the hot topic list, with an isMoreData flag.
 */
package app.feed.view;

import com.sky.sea.net.request.GetTopicHotTopListRequest;

public interface TopicHotListLoader {


    void  getTopicHotTopList(GetTopicHotTopListRequest request, boolean isMoreData);

}
