/*
 * Turns an article list item or raw ids into navigation, either by opening an external URL or by
 * starting ArticleInfoActivity with an intent from one of that activity's factory methods. It also
 * draws an item's tag chips into a LinearLayout. Each method that takes an Activity finishes it
 * after starting the new screen when it is itself an ArticleInfoActivity, so going from one
 * article to another replaces the screen instead of stacking it. The Context-taking methods only
 * start the activity. A jump type of "3" selects the URL path; any other or empty type opens the
 * article page.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.luckchoudog.utils.DeviceUtils;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.article.ArticleInfoActivity;
import com.sky.sea.net.response.ArticleNewPageListResponse;

public class ArticleJumpUtils {

    /**
     * 打开文章从ArticleNewPageListResponse中，跳到对应的url或文章
     */

    public static void openArticleFromResponse(Activity activity, ArticleNewPageListResponse response) {
        if (response == null || activity == null)
            return;
        // A null or empty jump type takes the same path as the default case: open the article with
        // its comments shown.
        if (!TextUtils.isEmpty(response.getJumpType())) {
            switch (response.getJumpType()) {
                case "3":
                    // The origin URL is opened as is, with no empty check here, unlike
                    // openArticleWithDetails, which falls back to the article page.
                    AppLauncher.openUrl(response.getOriginurl(), activity);
                    break;
                default:
                    activity.startActivity(ArticleInfoActivity.getIntentIsShowChat(activity, response.getArticleid(), response.getRecommendFlag(), true));
                    // Finishing after startActivity lets the new article screen replace the
                    // current one when the caller is already an article screen.
                    if (activity instanceof ArticleInfoActivity)
                        activity.finish();
                    break;
            }
        } else {
            activity.startActivity(ArticleInfoActivity.getIntentIsShowChat(activity, response.getArticleid(), response.getRecommendFlag(), true));
            if (activity instanceof ArticleInfoActivity)
                activity.finish();
        }
    }


    public static void openTopic(Activity activity, String topicId, String from) {
        // Does nothing for a null or empty topic id or a null activity; an empty string is passed
        // in the recommend-flag position.
        if (TextUtils.isEmpty(topicId) || activity == null)
            return;
        activity.startActivity(ArticleInfoActivity.getIntentTopicID(activity, topicId, "", from));
        if (activity instanceof ArticleInfoActivity)
            activity.finish();
    }

    public static void openArticleChatTopic(Activity activity, String articleId, String topicId) {
        // There are no null checks here, so activity must be non-null; true opens the article with
        // comments shown, and the topic id is attached.
        activity.startActivity(ArticleInfoActivity.getIntentIsShowChatAndTopID(activity, articleId, "", true, topicId));
        if (activity instanceof ArticleInfoActivity)
            activity.finish();
    }


    /**
     * 渲染tag 标签信息
     */
    public static void renderTags(Context context, LinearLayout ll_tips, ArticleNewPageListResponse response) {
        // response must be non-null; a null or empty tag list hides the container and adds no
        // chips.
        if (!(response.getArticleTagList() != null && response.getArticleTagList().size() > 0)) {
            ll_tips.setVisibility(View.GONE);
            return;
        }
        ll_tips.setVisibility(View.VISIBLE);
        // Clearing first stops chips from a previously bound item from piling up when the same
        // layout is reused.
        ll_tips.removeAllViews();

        // 5dp converted to pixels, used both as each chip's horizontal padding and as the gap to
        // its right.
        int margins = DeviceUtils.dip2px(context, 5);
        for (ArticleNewPageListResponse.articleTagList item : response.getArticleTagList()) {

            TextView textView = new TextView(context);
            textView.setText(item.getTagName());
            textView.setTextSize(12);
            textView.setPadding(margins, 0, margins, 0);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, margins, 0);
            textView.setLayoutParams(lp);
            int fontStyle = 0;
            try {
                // The color is accepted with or without '#': "FF6600" and "#FF6600" both become
                // "#FF6600". A null or unparsable value falls into the catch and gives 0, a fully
                // transparent color.
                String color = item.getFontStyle();
                if (color.contains("#"))
                    color = color.replace("#", "");
                fontStyle = Color.parseColor("#" + color);

            } catch (Exception ex) {
                fontStyle = 0;
            }

            // A padding value of 1 draws a filled chip in the tag color with white text. Any other
            // value draws the text and a 1px outline in the tag color over a clear background.
            if (item.getPadding() == 1) {
                textView.setTextColor(ContextCompat.getColor(context,R.color.white));
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(fontStyle);
                gd.setCornerRadius(5);
                textView.setBackground(gd);
            } else {
                textView.setTextColor(fontStyle);
                GradientDrawable gd = new GradientDrawable();
                gd.setStroke(1, fontStyle);
                gd.setCornerRadius(5);
                textView.setBackground(gd);
            }
            ll_tips.addView(textView);
        }
    }

    /**
     * Routes like openArticleFromResponse, but the intent also carries title, author name and
     * create time. A type "3" item with an empty origin URL opens the article page instead of a
     * URL.
     */
    public static void openArticleWithDetails(Activity activity, ArticleNewPageListResponse response) {
        if (response == null || activity == null)
            return;
        if (!TextUtils.isEmpty(response.getJumpType())) {
            switch (response.getJumpType()) {
                case "3":
                    if (!TextUtils.isEmpty(response.getOriginurl())) {
                        AppLauncher.openUrl(response.getOriginurl(), activity);
                    } else {
                        activity.startActivity(ArticleInfoActivity.getIntent(activity, response.getArticleid(), response.getRecommendFlag(), response.getTitle(), response.getAuthonname(), response.getCreatetime()));
                        if (activity instanceof ArticleInfoActivity)
                            activity.finish();
                    }
                    break;
                default:
                    activity.startActivity(ArticleInfoActivity.getIntent(activity, response.getArticleid(), response.getRecommendFlag(), response.getTitle(), response.getAuthonname(), response.getCreatetime()));
                    if (activity instanceof ArticleInfoActivity)
                        activity.finish();
                    break;
            }
        } else {
            activity.startActivity(ArticleInfoActivity.getIntent(activity, response.getArticleid(), response.getRecommendFlag(), response.getTitle(), response.getAuthonname(), response.getCreatetime()));
            if (activity instanceof ArticleInfoActivity)
                activity.finish();
        }
    }

    public static void openTopicFromResponse(Activity activity, ArticleNewPageListResponse response, String from) {
        if (response == null || activity == null)
            return;
        // Passes the response's article id and recommend flag to getIntentTopicID, together with
        // the caller's from value.
        activity.startActivity(ArticleInfoActivity.getIntentTopicID(activity, response.getArticleid(), response.getRecommendFlag(), from));
        if (activity instanceof ArticleInfoActivity)
            activity.finish();
    }

    /**
     * Opens the article with its comments shown, at the given comment.
     */
    public static void openCommentChat(Activity activity, String articleId, String commendId) {
        // Only articleId and activity are checked; a null comment id is passed on unchanged.
        if (articleId == null || activity == null)
            return;
        activity.startActivity(ArticleInfoActivity.getIntentIsShowChat(activity, articleId, commendId));
        if (activity instanceof ArticleInfoActivity)
            activity.finish();
    }

    /**
     * Opens the article of a topic without showing its comments first.
     */
    public static void openArticle(Activity activity, String articleId, String topicId) {
        if (articleId == null || activity == null)
            return;
        activity.startActivity(ArticleInfoActivity.getIntentIsShowChatAndTopID(activity, articleId, "", false, topicId));
        if (activity instanceof ArticleInfoActivity)
            activity.finish();
    }

    /**
     * Nothing is finished because only a Context is given; the article opens with comments shown
     * and an empty recommend flag.
     */
    public static void openArticleWithChat(Context context, String articleId) {
        if (articleId == null || context == null)
            return;
        context.startActivity(ArticleInfoActivity.getIntentIsShowChat(context, articleId, "", true));
    }

    public static void openArticle(Context context, String articleId) {
        if (articleId == null || context == null)
            return;
        // Opens the page with an empty recommend flag and no other extras.
        context.startActivity(ArticleInfoActivity.getIntent(context, articleId, ""));
    }


    /**
     * Same as openArticle(Context, String), plus a source value handed to the intent factory.
     */
    public static void openArticleWithSource(Context context, String articleId, String source) {
        if (articleId == null || context == null)
            return;
        context.startActivity(ArticleInfoActivity.getIntent(context, articleId, "", source));
    }



}
