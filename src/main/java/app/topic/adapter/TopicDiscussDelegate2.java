/*
 * Binds one discussion post in a recycler list. isForViewType claims TopicHotDiscussListResponse
 * items of type "30", and convert fills in the avatar, name, optional time line and topic title,
 * summary, counts, like state and an image grid. The constructor computes itemWidth for the
 * expandable summary, while showTime and showTitle decide which optional lines appear. Clicks on
 * the like icon, like count and comment area go to the shared ITopicItemOnClick listener with the
 * row position. Tapping the title opens the topic screen, and tapping a grid image logs an
 * analytics event.
 */
package app.topic.adapter;

import app.recycler.adapter.base.delegate.AdapterItemDelegate;
import app.user.model.UserPrefs;
import app.util.AdReporter;
import app.util.ImageLoader;
import app.util.ScreenUtils;
import app.util.prefs.PrefsHelper;
import sdk.base.common.util.helper.DeviceId;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.luckchoudog.supertextview.CircleImageView;
import com.luckchoudog.utils.DeviceUtils;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.sky.sea.MainApplication;
import com.sky.sea.callback.ITopicItemOnClick;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.topic.TopicInfoActivity;
import com.sky.sea.net.request.EventLogRequest;
import com.sky.sea.net.response.TopicHotDiscussListResponse;
import com.sky.sea.util.view.ExpandableTextView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TopicDiscussDelegate2<T> implements AdapterItemDelegate<T> {

    /**
     * The content width: screen width minus a margin on each side, either 15dp or the dp_13
     * dimension depending on the constructor.
     */
    public int itemWidth;
    public Activity activity;
    /**
     * May be null; each forwarding click handler checks it before calling.
     */
    public ITopicItemOnClick itemClickListener;
    /**
     * Both start false; only the five-argument constructor or setShowTime changes them.
     */
    public boolean showTime, showTitle;

    /**
     * Takes effect on rows bound after the call; rows already on screen keep their time line until
     * they are rebound.
     */
    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    /**
     * Leaves showTime and showTitle false, so rows built this way hide the time line and the topic
     * title.
     */
    public TopicDiscussDelegate2(Activity activity, String keyword, ITopicItemOnClick itemClickListener) {
        this.activity = activity;
        this.itemClickListener = itemClickListener;
        itemWidth = ScreenUtils.getScreenWidth(activity);
        int margin = DeviceUtils.dip2px(activity, 15);
        itemWidth = (itemWidth - margin * 2);
    }

    /**
     * Uses the dp_13 dimension resource as the side margin in place of 15dp, and sets both display
     * flags from its arguments.
     */
    public TopicDiscussDelegate2(Activity activity, String keyword, ITopicItemOnClick itemClickListener, boolean showTime, boolean showTitle) {
        this.activity = activity;
        this.itemClickListener = itemClickListener;
        itemWidth = ScreenUtils.getScreenWidth(activity);
        int margin = activity.getResources().getDimensionPixelSize(R.dimen.dp_13);
        itemWidth = (itemWidth - margin * 2);
        this.showTime = showTime;
        this.showTitle = showTitle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_topic_discussion_layout;
    }

    @Override
    public boolean isForViewType(T item, int position) {
        if (item instanceof TopicHotDiscussListResponse) {

            TopicHotDiscussListResponse entity = (TopicHotDiscussListResponse) item;
            // Only the exact string "30" matches; empty or other types are not handled by this
            // delegate.
            if (!TextUtils.isEmpty(entity.getType()) && entity.getType().equals("30")) {
                return true;
            }

        }
        return false;
    }

    @Override
    public void convert(ViewHolder holder, final T t, final int position) {
        // The cast relies on isForViewType having accepted this item.
        final TopicHotDiscussListResponse item = (TopicHotDiscussListResponse) t;
        CircleImageView commentPhoto = (CircleImageView) holder.getView(R.id.civ_comment_pic);
        TextView nameTV = (TextView) holder.getView(R.id.tv_user_nikename);
        TextView timeTV = (TextView) holder.getView(R.id.tv_time);
        TextView topicTV = (TextView) holder.getView(R.id.tv_time_below_name);
        TextView topicTitle = (TextView) holder.getView(R.id.tv_topic_title);
        ExpandableTextView commentTV = (ExpandableTextView) holder.getView(R.id.el_topic_content);
        NineGridView nineGridView = (NineGridView) holder.getView(R.id.ninegrid);
        TextView topicReadCount = (TextView) holder.getView(R.id.tv_topic_read_count);
        TextView topicCommentCount = (TextView) holder.getView(R.id.tv_topic_comment_count);
        TextView topicPraiseCount = (TextView) holder.getView(R.id.tv_topic_praise_count);
        ImageView topicPraiseIV = (ImageView) holder.getView(R.id.iv_topic_praise);
        RelativeLayout commentLayout = (RelativeLayout) holder.getView(R.id.rl_comment);
        if (!TextUtils.isEmpty(item.getAuthonPhoto())) {
            ImageLoader.setDefaultImages(R.drawable.default_photo, R.drawable.default_photo, R.drawable.default_photo);
            ImageLoader.loadImage(activity, item.getAuthonPhoto(), commentPhoto);
        } else {
            commentPhoto.setImageResource(R.drawable.default_photo);
        }
        nameTV.setText(TextUtils.isEmpty(item.getAuthonName()) ? "" : item.getAuthonName());
        if (!TextUtils.isEmpty(item.getSex())) {
            if ("1".equals(item.getSex())) {
                nameTV.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(activity, R.mipmap.icon_man_small),
                        null);
            } else if ("2".equals(item.getSex())) {
                nameTV.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(activity, R.mipmap.icon_woman_small),
                        null);
            } else {
                nameTV.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        } else {
            nameTV.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        // The time line appears only when showTime is on and a creation time exists. lastOptType 2
        // selects the commented-ago text and any other value selects the posted-ago text, with the
        // time passed as the format argument.
        if (showTime) {
            if (TextUtils.isEmpty(item.getCreateTime())) {
                topicTV.setVisibility(View.GONE);
            } else{
                topicTV.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.getCreateTime())) {
                    if (item.getLastOptType() == 2) {
                        // 已评论
                        topicTV.setText(activity.getString(R.string.commented_ago, item.getCreateTime()));
                    } else {
                        topicTV.setText(activity.getString(R.string.posted_ago, item.getCreateTime()));
                    }
                }
            }
        } else {
            topicTV.setVisibility(View.GONE);
        }

        // The title is wrapped in hash marks, so "Tet" shows as "#Tet#". It is hidden when empty
        // or when showTitle is off.
        if (showTitle) {
            if (TextUtils.isEmpty(item.getTopicTitle())) {
                topicTitle.setVisibility(View.GONE);
            } else {
                topicTitle.setVisibility(View.VISIBLE);
                topicTitle.setText("#" + item.getTopicTitle() + "#");
            }
        } else {
            topicTitle.setVisibility(View.GONE);
        }

        // 简介 最多显示6行
        if (TextUtils.isEmpty(item.getSummary())) {
            commentTV.setVisibility(View.GONE);
        } else {
            commentTV.initWidth(Math.abs(itemWidth));
            commentTV.setMaxLines(6);
            commentTV.setOpenSuffixColor(ContextCompat.getColor(activity, R.color.color_blue_4671CD));
            commentTV.setOpenSuffix(activity.getString(R.string.full_story));
            commentTV.setOriginalText(TextUtils.isEmpty(item.getSummary()) ? "" : item.getSummary());
            commentTV.setVisibility(View.VISIBLE);
        }
        // Each count shows blank instead of "0" when it is empty or zero; e.g. zanNum "0" leaves
        // the like count empty beside its icon.
        topicReadCount.setText(TextUtils.isEmpty(item.getReadNum()) || "0".equals(item.getReadNum()) ? "" : item.getReadNum());
        topicCommentCount.setText(TextUtils.isEmpty(item.getCommentNum()) || "0".equals(item.getCommentNum()) ? "" : item.getCommentNum());
        topicPraiseCount.setText(TextUtils.isEmpty(item.getZanNum()) || "0".equals(item.getZanNum()) ? "" : item.getZanNum());
        // Only isZan "1" marks the icon selected and colours the count red. Any other value,
        // including empty, resets both, which recycled rows need.
        if (!TextUtils.isEmpty(item.getIsZan())) {
            if ("1".equals(item.getIsZan())) {
                topicPraiseIV.setSelected(true);
                topicPraiseCount.setTextColor(ContextCompat.getColor(activity, R.color.red_e70034));
            } else {
                topicPraiseIV.setSelected(false);
                topicPraiseCount.setTextColor(ContextCompat.getColor(activity, R.color.gray_777777));
            }
        } else {
            topicPraiseIV.setSelected(false);
            topicPraiseCount.setTextColor(ContextCompat.getColor(activity, R.color.gray_777777));
        }
        // Each image URL serves as both thumbnail and full-size image; a null list yields an empty
        // grid.
        ArrayList<ImageInfo> imageInfos = new ArrayList<>();
        List<TopicHotDiscussListResponse.ArticleListImageItemBean> imageResponseList = item.getImageItem();
        if (imageResponseList != null) {
            for (TopicHotDiscussListResponse.ArticleListImageItemBean bean : imageResponseList) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setThumbnailUrl(bean.getImage());
                imageInfo.setBigImageUrl(bean.getImage());
                imageInfos.add(imageInfo);
            }
        }
        // The callback only records the click; its context and index arguments are not used.
        NineGridViewClickAdapter adapter = new NineGridViewClickAdapter(activity, imageInfos, (context, index) -> {
            if(item != null){
                MainApplication app = MainApplication.getInstance();
                if(app != null){
                    FirebaseAnalytics firebaseAnalytics = app.getDefaultFirebaseAnalytics();
                    // Nothing is logged when the application instance or its Firebase handle is
                    // missing.
                    if(firebaseAnalytics != null){
                        Bundle bundle = new Bundle();
                        bundle.putString("clickTime", "" + System.currentTimeMillis());
                        bundle.putString("commentId", item.getArticleId());
                        // A user with no open id is reported as "0".
                        bundle.putString("userId", TextUtils.isEmpty(UserPrefs.getOpenId()) ? "0" : UserPrefs.getOpenId());
                        bundle.putString("deviceCode", DeviceId.generateDeviceId(app));
                        firebaseAnalytics.logEvent("commentImageClickLog", bundle);

                        // The second report is sent only when the stored switch equals 1, and it
                        // defaults to 0. Because it sits inside the Firebase check, it is never
                        // sent when Firebase is unavailable.
                        if (PrefsHelper.getInt("app_config_view_point_behavior_switch", 0) == 1) {
                            EventLogRequest eventLogRequest = new EventLogRequest("commentImageClickLog");
                            eventLogRequest.setClickTime("" + System.currentTimeMillis());
                            eventLogRequest.setCommentId(item.getArticleId());
                            AdReporter.logEvent(eventLogRequest);
                        }

                    }
                }
            }
        });
        nineGridView.setAdapter(adapter);
        // The single-image ratio is set only when there is exactly one image.
        if (imageResponseList != null && imageResponseList.size() == 1) {
            nineGridView.setSingleImageRatio(0.66574585f);
        }
        // The like icon, like count and comment area all forward to the same listener with the
        // bound position; the listener tells them apart by the view it receives.
        topicPraiseIV.setOnClickListener(v -> onPraiseClick(position, v));

        topicPraiseCount.setOnClickListener(v -> onLikeCountClick(position, v));

        commentLayout.setOnClickListener(v -> onCommentClick(position, v));
        topicTitle.setOnClickListener(v -> openTopicInfo(item, v));
    }

    private void openTopicInfo(TopicHotDiscussListResponse item, View v) {
        // An empty topic id makes a tap on the title do nothing.
        if (!TextUtils.isEmpty(item.getTopid())) {
            activity.startActivity(TopicInfoActivity.getIntent(activity, item.getTopid(), item.getArticleId()));
        }
    }

    private void onPraiseClick(int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.onInItemViewClickListener(v, position);
        }
    }

    private void onCommentClick(int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.onInItemViewClickListener(v, position);
        }
    }

    private void onLikeCountClick(int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.onInItemViewClickListener(v, position);
        }
    }

    public void setKeyword(String keyword) {
    }
}
