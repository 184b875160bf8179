/*
 * Declares two void video requests: one for detail, which also takes an Android Context, and one
 * for the top recommendation list.
 */
package app.feed.view;

import android.content.Context;

import com.sky.sea.net.request.GetVideoDetailRequest;
import com.sky.sea.net.request.VideoTopRecommendListRequest;

public interface VideoLoader {


    void  getVideoDetail(GetVideoDetailRequest request, Context mContext);




    void  getVideoTopRecommendList(VideoTopRecommendListRequest request);


}
