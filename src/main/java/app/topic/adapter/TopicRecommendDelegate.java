/*
 * Binds a feed item whose banner type is "Topic" into a topic recommendation card. Its content
 * comes from a single topicResponse stored on the delegate through setTopicResponse, not from the
 * item, so every matching row shows the same topic. The card shows the topic title after a red
 * icon, a follow button that reflects the stored follow flag, and up to two article titles that
 * each open their article. A follow tap sends a user without an open id to login; otherwise it
 * sends an encrypted request that flips the flag. On code 1000 the request posts a
 * SaveAttentionTopic event and updates both the stored response and the button.
 */
package app.topic.adapter;

import app.jump.JumpAction;
import app.net.api.ApiResponse;
import app.net.api.RequestHelper;
import app.user.model.UserPrefs;
import app.util.ArticleJumpUtils;
import app.util.AppLauncher;
import app.util.ToastUtils;
import app.common.core.util.dialog.LoginLauncher;
import app.text.span.CenteredImageSpan;
import app.event.TodoEvents;
import app.recycler.adapter.base.delegate.AdapterItemDelegate;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.topic.TopicInfoActivity;
import com.sky.sea.net.request.SaveAttentionTopicRequest;
import com.sky.sea.net.response.ArticleNewPageListResponse;
import com.sky.sea.net.response.GetTopicArticleRecommendResponse;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class TopicRecommendDelegate<T> implements AdapterItemDelegate<T> {
    public Activity activity;
    /**
     * Shared by every bound row and every click handler, which read it when the click happens; it
     * must be set before binding, or the card is hidden.
     */
    public GetTopicArticleRecommendResponse topicResponse;


    public TopicRecommendDelegate(Activity activit) {
        super();
        this.activity = activit;
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_articlelook_topic_layout;
    }

    @Override
    public boolean isForViewType(T item, int pos) {
        if (item instanceof ArticleNewPageListResponse) {
            // The comparison is exact and case-sensitive; a null banner type never matches.
            if (((ArticleNewPageListResponse) item).getTypeBanner() != null && ((ArticleNewPageListResponse) item).getTypeBanner().equals("Topic")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void convertItem(ViewHolder holder, T item, int pos) {
        ConstraintLayout clTopic = holder.getView(R.id.cl_topic);
        TextView topicTitle = holder.getView(R.id.tv_topic_title);
        TextView topicArticleTitle1 = holder.getView(R.id.tv_topic_article_title1);
        TextView topicArticleTitle2 = holder.getView(R.id.tv_topic_article_title2);
        TextView tvSpecialFollow = holder.getView(R.id.tv_special_follow);
        RelativeLayout articleOne = holder.getView(R.id.rl_article_one);
        RelativeLayout articleTwo = holder.getView(R.id.rl_article_two);
        RelativeLayout rlGotoTopic = holder.getView(R.id.rl_goto_topic);
        View line = holder.getView(R.id.v_line_topic);
        // topicResponse is read here. Without it the card is hidden.
        if (topicResponse == null) {
            clTopic.setVisibility(View.GONE);
            return;
        }
        if (!TextUtils.isEmpty(topicResponse.getTopicTitle())) {
            // The placeholder text "icon" is covered entirely by the image span, which is scaled
            // to 1.1 times the drawable's minimum size, for example 40x40 becomes 44x44.
            String content = "icon";
            SpannableString spannableString = new SpannableString(content);
            Drawable drawable = ContextCompat.getDrawable(activity, R.mipmap.icon_topic_red);
            drawable.setBounds(0, 0, (int) (1.1 * drawable.getMinimumWidth()), (int) (1.1 * drawable.getMinimumHeight()));
            CenteredImageSpan span = new CenteredImageSpan(drawable);
            spannableString.setSpan(span, 0, content.length(), 1);
            topicTitle.setText(spannableString);
            // append keeps the span and adds the title after a space, giving the icon followed by
            // " #Title#".
            topicTitle.append(" #" + topicResponse.getTopicTitle() + "#");
        }

        // Flag "1" means followed, shown as gray "followed" text without an icon; any other value
        // shows the add icon with red "follow" text.
        if ("1".equals(topicResponse.getIsAttentiond())) {
            tvSpecialFollow.setText(R.string.followed);
            tvSpecialFollow.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvSpecialFollow.setTextColor(ContextCompat.getColor(activity, R.color.color_gray_999999));
        } else {
            tvSpecialFollow.setText(AppLauncher.getString(activity, R.string.follow));
            tvSpecialFollow.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(activity, R.mipmap.icon_auth_add), null, null, null);
            tvSpecialFollow.setTextColor(ContextCompat.getColor(activity, R.color.color_red_e50134));
        }
        topicTitle.setOnClickListener(this::openTopicFromTitle);
        rlGotoTopic.setOnClickListener(this::openTopicInfo);
        tvSpecialFollow.setOnClickListener(v -> onFollowClicked(tvSpecialFollow, v));
        // One article shows the card and the first row, two also show the divider and second row,
        // and an empty or null list hides both rows and the divider while the title and follow
        // button stay.
        if (topicResponse != null && topicResponse.getArticleList() != null && topicResponse.getArticleList().size() > 0) {
            clTopic.setVisibility(View.VISIBLE);
            articleOne.setVisibility(View.VISIBLE);
            topicArticleTitle1.setText(topicResponse.getArticleList().get(0).getTitle());
            if (topicResponse.getArticleList().size() > 1) {
                articleTwo.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                topicArticleTitle2.setText(topicResponse.getArticleList().get(1).getTitle());
            } else {
                line.setVisibility(View.GONE);
                articleTwo.setVisibility(View.GONE);

            }
            articleOne.setOnClickListener(
                    this::openFirstArticle);
            articleTwo.setOnClickListener(this::openSecondArticle);
        } else if (topicResponse == null) {
            clTopic.setVisibility(View.GONE);
        } else {
            articleOne.setVisibility(View.GONE);
            articleTwo.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }

    /**
     * 进入话题
     */
    private void openTopicFromTitle(View v) {
        activity.startActivity(TopicInfoActivity.getIntent(activity, topicResponse.getTopicId(), ""));
    }

    /**
     * 进入话题
     */
    private void openTopicInfo(View v) {
        activity.startActivity(TopicInfoActivity.getIntent(activity, topicResponse.getTopicId(), ""));
    }

    /***
     * 进入第一篇文章
     */
    private void openFirstArticle(View view) {
        // The article list is read again at click time, so it reflects whatever response is stored
        // then.
        ArticleJumpUtils.openTopicFromResponse(activity, topicResponse.getArticleList().get(0), topicResponse.getTopicId());
    }

    /***
     * 进入第二篇文章
     */
    private void openSecondArticle(View view) {
        // The size is checked again because the stored list may have changed since the row was
        // bound.
        if (topicResponse.getArticleList().size() > 1) {
            ArticleJumpUtils.openTopicFromResponse(activity, topicResponse.getArticleList().get(1), topicResponse.getTopicId());
        }
    }

    /***
     *
     * @param view 关注按钮
     */
    private void onFollowClicked(TextView view, View v) {
        // With no stored open id the login screen opens and no request is sent.
        if (UserPrefs.getOpenId().isEmpty()) {
            new LoginLauncher().launchLoginFromActivity(activity);
        } else {
            String status;
            // The state toggles: "1" sends "0" and anything else sends "1".
            if ("1".equals(topicResponse.getIsAttentiond())) {
                status = "0";
            } else {
                status = "1";
            }
            requestFollow(topicResponse.getTopicId(), status, view);
        }
    }

    /**
     * Sends the new follow state for the topic and, on success, updates the given button to match.
     */
    public void requestFollow(String topicId, final String attentiond, TextView textView) {
        SaveAttentionTopicRequest request = new SaveAttentionTopicRequest(topicId, attentiond);
        RequestHelper.sendEncryptedRequest(request, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ApiResponse response = ApiResponse.parse(responseInfo.result);
                if (response == null) {
                    return;
                }
                if (response.getMessage() != null) {
                    // 返回数据格式：类型|提示信息
                    String[] dataString = response.getMessage().split("\\|");
                    if (dataString.length > 1) {
                        String type = dataString[0];
                        String dataInfo = dataString[1];
                        if ("1".equals(type)) {
                            ToastUtils.showLongToastText(activity, dataInfo);
                        }
                    }
                }
                // Code 1000 counts as success; the UI update is skipped if the response is gone or
                // the activity is null or destroyed, though the event is still posted.
                if (response.getCode() == 1000) {
                    TodoEvents.getEvent().getEvent(JumpAction.SaveAttentionTopic).postValue(null);
                    if (getTopicResponse(TopicRecommendDelegate.this) != null
                            && getActivity(TopicRecommendDelegate.this) != null
                            && !getActivity(TopicRecommendDelegate.this).isDestroyed()) {
                        // The stored flag is updated first, so the next bind and the next follow
                        // tap start from the new state.
                        getTopicResponse(TopicRecommendDelegate.this).setIsAttentiond(attentiond);
                        if ("1".equals( getTopicResponse(TopicRecommendDelegate.this).getIsAttentiond())) {
                            textView.setText(R.string.followed);
                            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            textView.setTextColor(ContextCompat.getColor( getActivity(TopicRecommendDelegate.this), R.color.color_gray_999999));
                        } else {
                            textView.setText(AppLauncher.getString( getActivity(TopicRecommendDelegate.this), R.string.follow));
                            textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable( getActivity(TopicRecommendDelegate.this), R.mipmap.icon_auth_add), null, null, null);
                            textView.setTextColor(ContextCompat.getColor( getActivity(TopicRecommendDelegate.this), R.color.color_red_e50134));
                        }
                    }
                }
            }

            // Failures are ignored, so the button keeps its previous state.
            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * Only stores the response; rows already on screen keep the old content until they are bound
     * again.
     */
    public void setTopicResponse(GetTopicArticleRecommendResponse response) {
        this.topicResponse = response;
    }

    /**
     * Static accessor that the anonymous request callback uses to read the delegate's current
     * response.
     */
    public static GetTopicArticleRecommendResponse getTopicResponse(TopicRecommendDelegate topicRecommendDelegate) {
        return topicRecommendDelegate.topicResponse;
    }

    public static Activity getActivity(TopicRecommendDelegate topicRecommendDelegate) {
        return topicRecommendDelegate.activity;
    }
}
