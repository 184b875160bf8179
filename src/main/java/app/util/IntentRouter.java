/*
 * Turns server-supplied jump codes into navigation. buildJumpIntent maps a jumpType string, an
 * optional url and an ext payload to an Intent without starting it. That Intent targets an in-app
 * screen, a web page shown in TaskContreActivity, or an external ACTION_VIEW. handleJump uses a
 * separate code table and starts the activity itself on the given Activity. Many targets read
 * their links from PageMenuUtil by key and check login by whether UserPrefs.getOpenId() is empty,
 * sending logged-out users to a main tab instead.
 */
package app.util;

import app.user.model.UserPrefs;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.ClipboardManager;
import android.text.TextUtils;

import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.HomeMoreActivity;
import com.sky.sea.home.TaskContreActivity;
import com.sky.sea.home.article.ArticleInfoActivity;
import com.sky.sea.home.comment.MyCommentActivity;
import com.sky.sea.home.main.HomeArticleTypeFragment;
import com.sky.sea.home.main.MainActivity;
import com.sky.sea.home.message.MessageAndNoticeActivity;
import com.sky.sea.home.topic.TopicInfoActivity;
import com.sky.sea.home.user.UserInfoFragment;
import com.sky.sea.net.ArticleMessageBean;
import com.sky.sea.net.MessageExtraBean;

import app.util.prefs.PrefsHelper;
import sdk.base.common.util.helper.SystemInfo;

/**
 * 页面跳转工具类
 */
public class IntentRouter {

    /**
     * The request code for the startActivityForResult calls in handleJump (types "2" and "6"), so
     * the calling Activity can match their results in onActivityResult.
     */
    public static int activityRequestCode = 1555;

    public static void copyWechatIdAndOpen(String wechatId, Context context) {
        // Null or empty input becomes "", so trim and the clipboard write never see null. The
        // copied toast shows even when the target app turns out to be missing.
        if (TextUtils.isEmpty(wechatId)) wechatId = "";
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(wechatId.trim());
        ToastUtils.showLongToast(context, R.string.wechat_id_copied_successfully);
        String wechat_packageName = "com.tencent.mm";
        boolean isInstalled = AppLauncher.isAppInstalled(context, wechat_packageName);
        if (isInstalled) {
            // Starts the target package's launcher activity by explicit component;
            // FLAG_ACTIVITY_NEW_TASK lets this work from a non-Activity context.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);

        } else {
            ToastUtils.showLongToast(context, R.string.not_installed_wechat);
        }
    }

    public static Intent buildViewIntent(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // NEW_TASK lets callers start this from any Context, not only an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * jumpType must not be null, since a switch on a null String throws NullPointerException.
     * Every path returns an Intent, and unknown codes get the TAB1 intent.
     */
    public static Intent buildJumpIntent(Context context, String jumpType, String url, String ext) {
        Intent intent;
        switch (jumpType) {
            case "1":
                // A non-empty url opens outside the app; otherwise the home article list fragment
                // is shown.
                if (url != null && !url.isEmpty()) {
                    intent = buildViewIntent(url);
                    return intent;
                } else {
                    intent = MainActivity.getIntent(context, HomeArticleTypeFragment.class.getName());
                    return intent;
                }
            case "2":
                // A given url opens inside TaskContreActivity tagged "Internal_jump". Without one,
                // code "2" behaves like "5" and opens the link stored under app_h5_woyaoduihuan.
                if (!TextUtils.isEmpty(url)) {
                    intent = TaskContreActivity.getIntent(context, url, "Internal_jump");
                    return intent;
                }
                intent = TaskContreActivity.getIntent(context, PageMenuUtil.getPageMenuItem("app_h5_woyaoduihuan").getLinkurl(), "app_h5_woyaoduihuan");
                return intent;
            case "5":
                intent = TaskContreActivity.getIntent(context, PageMenuUtil.getPageMenuItem("app_h5_woyaoduihuan").getLinkurl(), "app_h5_woyaoduihuan");
                return intent;
            case "7":
                intent = MainActivity.getIntent(context, MainActivity.TAB1);
                return intent;
            case "10":
                // "chooseType=1&" is appended directly to the link stored under
                // app_h5_shourumingxi; code "11" opens the same link without it.
                intent = TaskContreActivity.getIntent(context, PageMenuUtil.getPageMenuItem("app_h5_shourumingxi").getLinkurl() + "chooseType=1&", "app_h5_shourumingxi");
                return intent;
            case "11":
                intent = TaskContreActivity.getIntent(context, PageMenuUtil.getPageMenuItem("app_h5_shourumingxi").getLinkurl(), "app_h5_shourumingxi");
                return intent;
            case "12":
                intent = TaskContreActivity.getIntent(context, PageMenuUtil.getPageMenuItem("app_h5_invitefriend").getLinkurl());
                return intent;
            case "13":
                intent = MainActivity.getIntent(context, MainActivity.TAB2, "0");
                return intent;
            case "14":
                intent = TaskContreActivity.getIntent(context, PageMenuUtil.getPageMenuItem("app_h5_lucky_wheel").getLinkurl());
                return intent;
            case "15":
                intent = MessageAndNoticeActivity.getIntent(context, "1");
                return intent;
            case "16":
                // Logged-out users get TAB2 with no extra argument and logged-in users get TAB2
                // with "1", while code "13" always passes "0".
                if (UserPrefs.getOpenId().isEmpty()) {
                    intent = MainActivity.getIntent(context, MainActivity.TAB2);
                    return intent;
                } else {
                    intent = MainActivity.getIntent(context, MainActivity.TAB2, "1");
                    return intent;
                }
            case "17": {
                // ext is parsed into a MessageExtraBean. A logged-out user, an unparseable ext or
                // an empty offerwall app id each return the TAB1 intent.
                MessageExtraBean clazz1 = MessageExtraBean.getclazz(ext);
                if (UserPrefs.getOpenId().isEmpty() || clazz1 == null || TextUtils.isEmpty(clazz1.getOfferwallAppid())) {
                    return MainActivity.getIntent(context, MainActivity.TAB1);
                }
                String linkurl = PageMenuUtil.getPageMenuItem("offerwall_middle_page").getLinkurl();
                if (!TextUtils.isEmpty(linkurl)) {
                    // The offerwall page learns its ad type from the appended offerWallAdType
                    // value: 1 here, 2 for "24" and 3 for "28".
                    intent = TaskContreActivity.getIntent(context, linkurl + "offerWallAdType=1&");
                    return intent;
                }
            }
            // 链接为空时继续按 "19" 打开文章详情
            case "19":
                // ext is parsed as an ArticleMessageBean, and its article id opens the article
                // page; if parsing gives null, the home article list is shown.
                ArticleMessageBean comment = ArticleMessageBean.getclazz(ext);
                if (comment != null) {
                    intent = ArticleInfoActivity.getIntent(context, comment.getArticleid(), "");
                    return intent;
                } else {
                    intent = MainActivity.getIntent(context, HomeArticleTypeFragment.class.getName());
                    return intent;
                }
            case "20":
                intent = MessageAndNoticeActivity.getIntent(context, "0");
                return intent;
            case "21":
                if (UserPrefs.getOpenId().isEmpty()) {
                    return MainActivity.getIntent(context, MainActivity.TAB1);
                }
                // Logged-in users open MyCommentActivity with two "0" arguments; codes "25" and
                // "26" use the int overload with 0 and 1.
                return MyCommentActivity.getIntent(context, "0", "0");
            case "22":
                if (UserPrefs.getOpenId().isEmpty()) {
                    return MainActivity.getIntent(context, MainActivity.TAB1);
                }
                return HomeMoreActivity.getIntent(context, UserInfoFragment.class.getName());
            case "24": {
                MessageExtraBean clazz = MessageExtraBean.getclazz(ext);
                if (UserPrefs.getOpenId().isEmpty() || clazz == null || TextUtils.isEmpty(clazz.getOfferwallAppid())) {
                    return MainActivity.getIntent(context, MainActivity.TAB1);
                }
                String linkurl = PageMenuUtil.getPageMenuItem("offerwall_middle_page").getLinkurl();
                if (!TextUtils.isEmpty(linkurl)) {
                    intent = TaskContreActivity.getIntent(context, linkurl + "offerWallAdType=2&");
                    return intent;
                }
            }
            // 链接为空时继续按 "25" 打开我的评论
            case "25":
                // After a fall-through from "24" this check always passes, because "24" has
                // already returned for logged-out users.
                if (UserPrefs.getOpenId().isEmpty()) {
                    return MainActivity.getIntent(context, MainActivity.TAB1);
                }
                return MyCommentActivity.getIntent(context, 0);
            case "26":
                if (UserPrefs.getOpenId().isEmpty()) {
                    return MainActivity.getIntent(context, MainActivity.TAB1);
                }
                return MyCommentActivity.getIntent(context, 1);
            case "27":
                MessageExtraBean clazz2 = MessageExtraBean.getclazz(ext);
                // Needs a non-empty topic id in ext; otherwise it falls back to TAB1.
                if (clazz2 != null && !TextUtils.isEmpty(clazz2.getTopicId())) {
                    intent = TopicInfoActivity.getIntent(context, clazz2.getTopicId(), "");
                    return intent;
                } else {
                    intent = MainActivity.getIntent(context, MainActivity.TAB1);
                    return intent;
                }
            case "28": {
                // Unlike "17" and "24", this needs no login or ext, and it returns TAB1 when the
                // link is empty instead of falling through.
                String linkurl = PageMenuUtil.getPageMenuItem("offerwall_middle_page").getLinkurl();
                if (!TextUtils.isEmpty(linkurl)) {
                    intent = TaskContreActivity.getIntent(context, linkurl + "offerWallAdType=3&");
                    return intent;
                }
                return MainActivity.getIntent(context, MainActivity.TAB1);
            }
            default:
                return MainActivity.getIntent(context, MainActivity.TAB1);
        }
    }

    public static void handleJump(Activity activity, String jumpType, String jumpUrl) {
        // This code table only partly matches buildJumpIntent's: here "5" opens a chat link and
        // "6" opens a plain link. A null type returns at once, and unknown codes do nothing.
        if (jumpType == null) return;
        String uniqueKey;
        switch (jumpType) {
            case "7"://main
                // "7" and "3" both open MainActivity with no tab argument.
                activity.startActivity(MainActivity.getIntent(activity));
                break;
            case "1":// outside the app
                activity.startActivity(buildViewIntent(jumpUrl));
                break;
            case "2":// inside the app
                activity.startActivityForResult(TaskContreActivity.getIntent(activity, jumpUrl), activityRequestCode);
                break;
            case "3":
                activity.startActivity(MainActivity.getIntent(activity));
                break;
            case "4":
                // An absent prefs key yields "", which is then copied as an empty string.
                uniqueKey = PrefsHelper.getString("wechatBusiness", "");
                copyWechatIdAndOpen(uniqueKey, activity);
                break;
            case "5":
                uniqueKey = PrefsHelper.getString("whatsAppBusiness", "");
                if (SystemInfo.isPackageInstalled(activity, "com.whatsapp")) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // Builds a send link with blank text and the stored number as phone. It is
                    // tried only when that package is installed; otherwise a toast explains why
                    // nothing opened.
                    String url = "whatsapp://send?text= &phone=" + uniqueKey;
                    intent.setData(Uri.parse(url));
                    activity.startActivity(intent);
                } else {
                    ToastUtils.showLongToast(activity, R.string.not_installed_whatsapp);
                }
                break;
            case "6":// 普通外链
                // Same as "2", but it passes the "Dont_Add_Param" tag to TaskContreActivity.
                activity.startActivityForResult(TaskContreActivity.getIntent(activity, jumpUrl, "Dont_Add_Param"), activityRequestCode);
                break;
            default:
                break;
        }
    }
}
