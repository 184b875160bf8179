/*
 * Turns chat-room list entries into a title row with a banner ad slot under it. isForViewType
 * claims only entries whose mType is "1" and whose user id is null. bindItem shows or collapses
 * the title from the message content and asks for an ad only when the ad container is empty.
 * loadAd checks AdPositionHelper, hands the container to a BannerAdLoader and, when a Lifecycle
 * was given, ties that loader's destroy to ON_DESTROY.
 */
package com.sky.sea.adapter.Delagate;

import app.util.BannerAdLoader;
import app.util.AdPositionHelper;
import app.recycler.adapter.base.delegate.AdapterItemDelegate;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.response.AdListPositionResponse;
import com.sky.sea.net.response.GetChatRoomListResponse;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ChatTitleItemRecyclerViewDelagate<T> implements AdapterItemDelegate<T> {
    public Activity activity;
    public Lifecycle lifecycle;
    /**
     * activity is passed to every BannerAdLoader; lifecycle may be null, and then loaders are
     * created but no observer is added to destroy them.
     */
    public ChatTitleItemRecyclerViewDelagate(Activity activity, Lifecycle lifecycle) {
        this.activity=activity;
        this.lifecycle = lifecycle;
    }
    //item布局
    @Override
    public int getLayoutId() {
        return R.layout.item_chat_title;
    }
    @Override
    public void bindItem(ViewHolder holder, T data, int postion) {

        if (data instanceof GetChatRoomListResponse) {
            GetChatRoomListResponse getChatRoomListResponse = (GetChatRoomListResponse) data;
            LinearLayout ll_top_chat_title=holder.getView(R.id.ll_top_chat_title);
            TextView tv_chat_title=holder.getView(R.id.tv_chat_title);
            // Both branches set visibility explicitly because recycled holders keep the state of
            // the item bound before; null content uses GONE so the row takes no space.
            if(getChatRoomListResponse.getMessageContent()==null){
                ll_top_chat_title.setVisibility(View.GONE);
            }else{
                ll_top_chat_title.setVisibility(View.VISIBLE);
                tv_chat_title.setText(getChatRoomListResponse.getMessageContent());
            }
            LinearLayout ll_ad_view = holder.getView(R.id.ll_ad_view);
            // A recycled holder keeps the banner it already holds, so an ad is requested only when
            // the container has no children; this stops banners stacking on each rebind.
            if(ll_ad_view.getChildCount()<=0) {
                loadAd("articledetail_top", ll_ad_view);
            }
            return;
        }
    }
    @Override
    public boolean isForViewType(T data, int position) {
        // The null check on mType comes before equals to avoid a NullPointerException; an entry
        // with mType "1" but a non-null userId is left to another delegate.
        return data instanceof GetChatRoomListResponse && ((GetChatRoomListResponse) data).getmType()!=null  &&  (((GetChatRoomListResponse) data).getmType().equals("1")) && (((GetChatRoomListResponse) data).getUserId()==null);
    }
    /**
     * 加载广告
     *
     * @param fosition         位置
     * @param llAdBannerParent 广告容器
     */
    public final void loadAd(String fosition, LinearLayout llAdBannerParent) {
        try {
            // When the position is not to be shown nothing is added, so the container stays empty
            // and the next bind asks again.
            if (!AdPositionHelper.shouldShowAd(fosition)) {
                return;
            }
            AdListPositionResponse adListPositionResponse = AdPositionHelper.getAdPosition(fosition);
            BannerAdLoader loader = new BannerAdLoader(activity, llAdBannerParent);
            loader.showBanner(fosition, adListPositionResponse);
            // 添加生命周期监听
            if (lifecycle == null) return;
            BannerAdLoader finalLoader = loader;
            // Each loaded banner registers its own observer; on ON_DESTROY it destroys that one
            // loader and then removes itself, so the lifecycle keeps no reference to it.
            lifecycle.addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source,
                                           @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        if (finalLoader != null) {
                            finalLoader.destroy();
                        }
                        ChatTitleItemRecyclerViewDelagate.this.lifecycle.removeObserver(this);
                    }
                }
            });
        } catch (Exception e) {
        }
    }
}
