/*
 * Binds a feed item whose item type is "3" and which carries a viewpoint object into a discussion
 * card. The card shows the author photo, the name with a sex icon, an optional time and topic
 * title, a collapsible summary, read/comment/praise counts with praise state, and an image grid.
 * The constructor computes the usable text width once, and every convertItem call reuses it.
 * Praise icon, praise count and comment area taps go to the listener with the bound position,
 * while a topic title tap opens the topic screen directly. The image grid adapter gets a callback
 * that logs to Firebase and, behind a preference switch, to the event log.
 */
package app.topic.adapter;

import app.user.model.UserPrefs;
import app.util.AdReporter;
import app.util.ImageLoader;
import app.util.ScreenUtils;
import app.recycler.adapter.base.delegate.AdapterItemDelegate;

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
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.sky.sea.MainApplication;
import com.sky.sea.callback.ITopicItemOnClick;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.topic.TopicInfoActivity;
import com.sky.sea.net.request.EventLogRequest;
import com.sky.sea.net.response.ArticleNewPageListResponse;
import com.sky.sea.net.response.TopicHotDiscussListResponse;
import com.sky.sea.util.view.ExpandableTextView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.util.prefs.PrefsHelper;
import sdk.base.common.util.helper.DeviceId;

/**
 * 话题列表：热门讨论
 */
public class TopicDiscussDelegate<T> implements AdapterItemDelegate<T> {
    public Activity activity;
    public ITopicItemOnClick itemClickListener;
    /**
     * Screen width minus the dp_13 padding on both sides, for example 1080 px with 39 px padding
     * gives 1080 - 78 = 1002 px.
     */
    public int availableWidth;
    public boolean showTime;
    public boolean showTopicTitle;

    public TopicDiscussDelegate(Activity act, ITopicItemOnClick itemOnClick, boolean showTime, boolean showTopicTitle) {
        super();
        this.activity = act;
        this.itemClickListener = itemOnClick;
        this.availableWidth = ScreenUtils.getScreenWidth(act);
        int padding = act.getResources().getDimensionPixelSize(R.dimen.dp_13);
        // The padding is subtracted twice, once for the left edge and once for the right.
        this.availableWidth -= (padding * 2);
        this.showTime = showTime;
        this.showTopicTitle = showTopicTitle;

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_topic_discussion_layout;
    }

    @Override
    public boolean isForViewType(T item, int pos) {
        if (item instanceof ArticleNewPageListResponse) {
            // Only the exact type "3" matches, so a null or empty type never does; the item also
            // needs a non-null viewpoint object.
            if (!TextUtils.isEmpty(((ArticleNewPageListResponse) item).getItemDateType()) && "3".equals(((ArticleNewPageListResponse) item).getItemDateType())) {
                if (((ArticleNewPageListResponse) item).getViewPointObject() != null) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void convertItem(ViewHolder holder, T item, int pos) {
        // The cast and the later model reads depend on the item having matched isForViewType,
        // which ensures the viewpoint object is non-null.
        TopicHotDiscussListResponse model = ((ArticleNewPageListResponse) item).getViewPointObject();
        CircleImageView civUserPic = holder.getView(R.id.civ_comment_pic);
        TextView tvUserName = holder.getView(R.id.tv_user_nikename);
        TextView tvTimeInUser = holder.getView(R.id.tv_time);
        TextView tvTimeBelowUser = holder.getView(R.id.tv_time_below_name);
        TextView tvTopicTitle = holder.getView(R.id.tv_topic_title);
        ExpandableTextView tvCommentContent = holder.getView(R.id.el_topic_content);
        NineGridView mNineGrid = holder.getView(R.id.ninegrid);
        TextView tvReadCount = holder.getView(R.id.tv_topic_read_count);
        TextView tvCommentCount = holder.getView(R.id.tv_topic_comment_count);
        TextView tvPraiseCount = holder.getView(R.id.tv_topic_praise_count);
        ImageView ivPraise = holder.getView(R.id.iv_topic_praise);
        RelativeLayout rlCommentArea = holder.getView(R.id.rl_comment);

        //头像
        if (!TextUtils.isEmpty(model.getAuthonPhoto())) {
            // All three default images are set to the default photo just before each load.
            ImageLoader.setDefaultImages(R.drawable.default_photo, R.drawable.default_photo, R.drawable.default_photo);
            ImageLoader.displayImage(activity, model.getAuthonPhoto(), civUserPic);

        } else {
            // Rows are recycled, so the photo is set explicitly here; otherwise a reused holder
            // could keep the previous author's picture.
            civUserPic.setImageResource(R.drawable.default_photo);
        }

        //姓名
        tvUserName.setText(TextUtils.isEmpty(model.getAuthonName()) ? "" : model.getAuthonName());
        // Sex "1" puts the man icon to the right of the name and "2" the woman icon; any other
        // value, or none, clears the drawables so a recycled row loses its old icon.
        if (!TextUtils.isEmpty(model.getSex())) {
            if ("1".equals(model.getSex())) {
                tvUserName.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(activity, R.mipmap.icon_man_small), null);
            } else if ("2".equals(model.getSex())) {
                tvUserName.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(activity, R.mipmap.icon_woman_small), null);
            } else {
                tvUserName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        } else {
            tvUserName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        //发表/评论时间
        if (showTime) {
            if (TextUtils.isEmpty(model.getCreateTime())) {
                tvTimeBelowUser.setVisibility(View.GONE);
            } else {
                tvTimeBelowUser.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(model.getCreateTime())) {
                    // Last operation type 2 uses the "commented" string and any other value uses
                    // "posted"; createTime goes into the format argument unchanged.
                    if (model.getLastOptType() == 2) {
                        tvTimeBelowUser.setText(activity.getString(R.string.commented_ago, model.getCreateTime()));
                    } else {
                        tvTimeBelowUser.setText(activity.getString(R.string.posted_ago, model.getCreateTime()));
                    }
                }
            }
        } else {
            tvTimeBelowUser.setVisibility(View.GONE);
        }


        //话题名
        if (showTopicTitle) {
            if (TextUtils.isEmpty(model.getTopicTitle())) {
                tvTopicTitle.setVisibility(View.GONE);
            } else {
                tvTopicTitle.setVisibility(View.VISIBLE);
                // The title is wrapped in hash marks, so "Travel" shows as "#Travel#".
                tvTopicTitle.setText("#" + model.getTopicTitle() + "#");
            }

        } else {
            tvTopicTitle.setVisibility(View.GONE);
        }


        //文章内容
        if (TextUtils.isEmpty(model.getSummary())) {
            tvCommentContent.setVisibility(View.GONE);
        } else {
            // Math.abs keeps the measuring width positive even if the padding is wider than the
            // screen.
            tvCommentContent.initWidth(Math.abs(availableWidth));
            // Long summaries collapse to six lines, followed by a blue "full story" suffix.
            tvCommentContent.setMaxLines(6);
            tvCommentContent.setOpenSuffixColor(ContextCompat.getColor(activity, R.color.color_blue_4671CD));
            tvCommentContent.setOpenSuffix(activity.getString(R.string.full_story));
            tvCommentContent.setOriginalText(TextUtils.isEmpty(model.getSummary()) ? "" : model.getSummary());
            tvCommentContent.setVisibility(View.VISIBLE);

        }

        // An empty count or "0" shows as blank text, so "0" gives "" and "12" gives "12"; the same
        // rule applies to comments and praises.
        tvReadCount.setText(TextUtils.isEmpty(model.getReadNum()) || "0".equals(model.getReadNum()) ? "" : model.getReadNum());
        tvCommentCount.setText(TextUtils.isEmpty(model.getCommentNum()) || "0".equals(model.getCommentNum()) ? "" : model.getCommentNum());
        tvPraiseCount.setText(TextUtils.isEmpty(model.getZanNum()) || "0".equals(model.getZanNum()) ? "" : model.getZanNum());
        // Only isZan "1" selects the praise icon and turns the count red; anything else, empty
        // included, shows it unselected in gray.
        if (!TextUtils.isEmpty(model.getIsZan())) {
            if ("1".equals(model.getIsZan())) {
                ivPraise.setSelected(true);
                tvPraiseCount.setTextColor(ContextCompat.getColor(activity, R.color.red_e70034));
            } else {
                ivPraise.setSelected(false);
                tvPraiseCount.setTextColor(ContextCompat.getColor(activity, R.color.gray_777777));
            }
        } else {
            ivPraise.setSelected(false);
            tvPraiseCount.setTextColor(ContextCompat.getColor(activity, R.color.gray_777777));
        }
        // Each image URL serves as both thumbnail and big image; a null image list gives an empty
        // grid.
        ArrayList<ImageInfo> imageInfo = new ArrayList<>();
        List<TopicHotDiscussListResponse.ArticleListImageItemBean> imageItem = model.getImageItem();
        if (imageItem != null) {
            for (TopicHotDiscussListResponse.ArticleListImageItemBean item1 : imageItem) {
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(item1.getImage());
                info.setBigImageUrl(item1.getImage());
                imageInfo.add(info);
            }
        }
        NineGridViewClickAdapter adapter = new NineGridViewClickAdapter(activity, imageInfo, (context, index) -> {
            if (model != null) {
                MainApplication instance = MainApplication.getInstance();
                // With no application instance or no Firebase instance, the callback returns early
                // and neither event is sent.
                if (instance == null) return;
                FirebaseAnalytics mFirebaseAnalytics = instance.getDefaultFirebaseAnalytics();

                if (mFirebaseAnalytics == null) return;

                Bundle bundle = new Bundle();
                bundle.putString("clickTime", System.currentTimeMillis() + "");
                bundle.putString("commentId", model.getArticleId());
                // The user id falls back to "0" when no open id is stored.
                bundle.putString("userId", TextUtils.isEmpty(UserPrefs.getOpenId()) ? "0" : UserPrefs.getOpenId());
                bundle.putString("deviceCode", DeviceId.generateDeviceId(instance));
                mFirebaseAnalytics.logEvent("commentImageClickLog", bundle);

                // The second report is sent only when the preference equals 1; the default of 0
                // leaves it off when the key is unset.
                if (PrefsHelper.getInt("app_config_view_point_behavior_switch", 0) == 1) {
                    // 上传埋点
                    EventLogRequest request = new EventLogRequest("commentImageClickLog");
                    request.setClickTime(System.currentTimeMillis() + "");
                    request.setCommentId(model.getArticleId());
                    AdReporter.logEvent(request);
                }
            }
        });
        mNineGrid.setAdapter(adapter);
        // The fixed single-image ratio is applied only when there is exactly one image.
        if (imageItem != null && imageItem.size() == 1) {
            mNineGrid.setSingleImageRatio(0.66574585f);
        }

        // These lambdas capture the position and model of this bind, so each tap reports the row
        // as it was when bound.
        ivPraise.setOnClickListener(v -> onPraiseIconClicked(pos, v));
        tvPraiseCount.setOnClickListener(v -> onPraiseCountClicked(pos, v));
        rlCommentArea.setOnClickListener(v -> onCommentAreaClicked(pos, v));
        tvTopicTitle.setOnClickListener(v -> openTopicDetail(model, v));
    }

    /**
     * 点赞
     */
    private void onPraiseIconClicked(int pos, View v) {
        // All three forwarding handlers pass the clicked view and position in the same way, so the
        // listener tells them apart by the view; with no listener the tap is ignored.
        if (itemClickListener != null) {
            itemClickListener.onInItemViewClickListener(v, pos);
        }
    }

    private void onCommentAreaClicked(int pos, View v) {
        if (itemClickListener != null) {
            itemClickListener.onInItemViewClickListener(v, pos);
        }
    }

    private void onPraiseCountClicked(int pos, View v) {
        if (itemClickListener != null) {
            itemClickListener.onInItemViewClickListener(v, pos);
        }
    }


    /***
     * 点击话题标题跳转话题详情
     */
    private void openTopicDetail(TopicHotDiscussListResponse model, View v) {
        // Nothing happens without a topic id; the article id goes along as the second argument of
        // the intent.
        if (!TextUtils.isEmpty(model.getTopid())) {
            activity.startActivity(TopicInfoActivity.getIntent(activity, model.getTopid(), model.getArticleId()));
        }
    }
}
