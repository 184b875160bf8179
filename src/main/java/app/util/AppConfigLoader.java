/*
 * Fetches remote settings from the server on each call and applies each one locally as it is read.
 * requestConfig sends a request and, when the reply parses with code 1000, walks the returned list
 * of key/value entries. Each recognised key is written to PrefsHelper under the same or a related
 * key, pushed into ApiConfig.baseHost, forwarded as an event, or parsed as an int and handed to
 * AdManager. Other screens read these stored values later, so they change only after a successful
 * reply. A failed request, an unparseable reply or any other code leaves every previous value in
 * place.
 */
package app.util;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sky.sea.net.request.GetConfignformationRequest;
import com.sky.sea.net.response.GetConfignformationResponse;

import android.text.TextUtils;

import java.util.List;

import app.event.TodoEvents;
import app.jump.JumpAction;
import core.app.common.config.ApiConfig;
import app.net.api.ApiResponse;
import app.net.api.RequestHelper;
import app.ui.dialog.ProgressDialogHelper;
import app.util.prefs.PrefsHelper;

public class AppConfigLoader {
    /**
     * Returns at once, and all work happens in the callback when the request completes. Each call
     * issues a new request and every write overwrites, so with two calls the reply that arrives
     * last decides the stored values.
     */
    public static void requestConfig() {
        // The "app_config" argument selects what the request asks for, and the reply's data field
        // is later decoded into the entry list.
        GetConfignformationRequest configRequest = new GetConfignformationRequest("app_config");
        RequestHelper.sendEncryptedRequest(configRequest, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Dismisses the progress dialog before parsing, so it closes even when the body
                // turns out to be unreadable.
                ProgressDialogHelper.dismiss();

                String dataBack = responseInfo.result;
                ApiResponse result = ApiResponse.parse(dataBack);
                // When ApiResponse.parse cannot read the body it returns null, and the whole reply
                // is ignored.
                if (result == null) return;

                // Only code 1000 applies settings. Any other code is dropped without notice.
                if (result.getCode() == 1000) {
                    // getclazz decodes the data string into a list of entries, each with
                    // configkey, configvalue and a few extra fields used by some keys below.
                    List<GetConfignformationResponse> callbackList = GetConfignformationResponse.getclazz(result.getData());
                    // Each entry is tested against every key with independent ifs rather than
                    // else-if. Because the keys are distinct, at most one block runs per entry. If
                    // the list repeats a key, the later entry overwrites the earlier one.
                    for (GetConfignformationResponse config : callbackList) {
                        //独立域名
                        if (config.configkey.equals("app_request_api_domain_url")) {
                            // A null or empty value keeps the current baseHost rather than
                            // blanking it. For example, "" leaves the existing host, while "x"
                            // replaces it.
                            if (config.configvalue != null && !config.configvalue.isEmpty()) {
                                ApiConfig.baseHost = config.configvalue;
                            }
                        }

                        //登录窗口数据是否显示
                        if (config.configkey.equals("show_sign_in_window_state")) {
                            // Stored as the raw string, and any parsing is left to whoever reads
                            // it.
                            PrefsHelper.putString("show_sign_in_window_state", config.configvalue);
                        }

                        if (config.configkey.equals("relay_success_reward_gold")) {
                            //邀请奖励金币
                            PrefsHelper.putString("relay_success_reward_gold", config.configvalue);
                            // Also keeps the entry's clickgoldStr text next to the raw amount,
                            // under its own _str key.
                            PrefsHelper.putString("relay_success_reward_gold_str", config.clickgoldStr);
                            // Besides storing the value, posts it on the InviteGold event, so an
                            // observer already registered gets the new amount without rereading
                            // prefs.
                            TodoEvents.getInstance().getEvent(JumpAction.InviteGold).postValue(config.configvalue);
                        }

                        //创建游客账号奖励金币
                        if (config.configkey.equals("create_visitor_gold")) {
                            PrefsHelper.putString("create_visitor_gold", config.configvalue);
                        }

                        // 系统权限弹窗提醒时间间隔
                        if (config.configkey.equals("app_config_permission_notify_interval")) {
                            PrefsHelper.putString("app_config_permission_notify_interval", config.configvalue);
                        }

                        // 文章内容长度
                        if (config.configkey.equals("article_content_length")) {
                            PrefsHelper.putString("article_content_length", config.configvalue);
                        }

                        // 文章标题长度
                        if (config.configkey.equals("article_title_length")) {
                            PrefsHelper.putString("article_title_length", config.configvalue);
                        }

                        //登录页面联系方式的显示控制
                        if (config.configkey.equals("app_login_page_contact_control")) {
                            PrefsHelper.putString("app_login_page_contact_control", config.configvalue);
                        }

                        // 文章列表缓存时间
                        if (config.configkey.equals("app_article_list_cache_time")) {
                            PrefsHelper.putString("app_article_list_cache_time", config.configvalue);
                        }

                        //系统推送小红点消息推送间隔时间
                        if (config.configkey.equals("system_push_tip_interval")) {
                            PrefsHelper.putString("system_push_tip_interval", config.configvalue);
                        }

                        // 发送聊天的最少字数
                        if (config.configkey.equals("commend_send_chat_min_word_limit")) {
                            // Integer.valueOf throws NumberFormatException on null or non-numeric
                            // text such as "abc" or "2.5". The catch skips that entry, and the
                            // previously stored int stays.
                            try {
                                int commendChatMinWordLimit = Integer.valueOf(config.configvalue);
                                PrefsHelper.putInt("commend_send_chat_min_word_limit", commendChatMinWordLimit);
                            } catch (Exception ignored) {
                            }
                        }
                        //建立用户协议弹出提示
                        if (config.configkey.equals("pop-up_protocol_content")) {
                            // Uses the entry's title and content fields, not configvalue, and
                            // stores them under two separate keys.
                            PrefsHelper.putString("pop-up_protocol_content_title", config.title);
                            PrefsHelper.putString("pop-up_protocol_content", config.content);
                        }
                        //原生广告展示超时时间
                        if (config.configkey.equals("app_config_native_ad_timeout")) {
                            try {
                                int mNativeAdTimeout = Integer.valueOf(config.configvalue);
                                // The parsed number is passed straight to AdManager.pauseAds. A
                                // value that does not parse never reaches the ad manager.
                                AdManager.getInstance().pauseAds(mNativeAdTimeout);//设置原生广告超时时间
                            } catch (Exception ignored) {

                            }
                        }

                        //PubNative Native Ad超时时间
                        if (config.configkey.equals("app_config_pubnative_native_ad_timeout")) {
                            try {
                                int mPubnativeNativeAdTimeout = Integer.valueOf(config.configvalue);
                                // Same parse-then-forward pattern, here into releaseNativeAds.
                                AdManager.getInstance().releaseNativeAds(mPubnativeNativeAdTimeout);//设置PubNative Native Ad超时时间
                            } catch (Exception ignored) {

                            }
                        }
                        //云控请求广告商缓存数量
                        if (config.configkey.equals("app_config_flow_ad_load_num")) {
                            try {
                                int mFlowAdLoadNum = Integer.valueOf(config.configvalue);
                                // The parsed count goes to destroyAds, and "abc" skips the call.
                                AdManager.getInstance().destroyAds(mFlowAdLoadNum);//设置请求广告商缓存数量
                            } catch (Exception ignored) {

                            }
                        }
                        if (config.configkey.equals("app_config_native_banner_ad_timeout")) {
                            try {
                                int cacheMinutes = Integer.valueOf(config.configvalue);
                                // setAdCacheMinutes receives the parsed number as it is. No range
                                // check happens here, so 0 or negative values pass through.
                                AdManager.getInstance().setAdCacheMinutes(cacheMinutes);//设置单图广告缓存时间
                            } catch (Exception ignored) {

                            }
                        }
                        if (config.configkey.equals("article_recomment_list_recomment_topic_count")) {
                            try {
                                int topicCount = Integer.valueOf(config.configvalue);
                                // refreshFeedAds gets the parsed count, under the same
                                // parse-or-skip rule.
                                AdManager.getInstance().refreshFeedAds(topicCount);//设置专题个数
                            } catch (Exception ignored) {

                            }
                        }
                        if (config.configkey.equals("app_config_adproper_native_banner_ad_timeout")) {
                            try {
                                int cacheMinutes = Integer.valueOf(config.configvalue);
                                // Same pattern, into setFlowCacheMinutes.
                                AdManager.getInstance().setFlowCacheMinutes(cacheMinutes);//设置单图广告缓存时间
                            } catch (Exception ignored) {

                            }
                        }
                        if (config.configkey.equals("app_config_adproper_is_exposure_data")) {
                            // Null or empty leaves the stored flag unchanged. "1" stores true, and
                            // any other text, such as "0" or "yes", stores false.
                            if (!TextUtils.isEmpty(config.configvalue)) {
                                if ("1".equals(config.configvalue)) {
                                    PrefsHelper.putBoolean("app_config_adproper_is_exposure_data", true);
                                } else {
                                    PrefsHelper.putBoolean("app_config_adproper_is_exposure_data", false);
                                }
                            }
                        }
                        // Stored as an int so readers can compare it directly. An unparseable
                        // value keeps the old one.
                        if (config.configkey.equals("app_config_view_point_behavior_switch")) {
                            try {
                                int behaviorSwitch = Integer.valueOf(config.configvalue);
                                PrefsHelper.putInt("app_config_view_point_behavior_switch", behaviorSwitch);
                            } catch (Exception ignored) {

                            }
                        }
                        // The local is named behaviorSwitch but holds this key's value. It is
                        // stored as an int under the key's own name.
                        if (config.configkey.equals("mopub_facebook_request_span")) {
                            try {
                                int behaviorSwitch = Integer.valueOf(config.configvalue);
                                PrefsHelper.putInt("mopub_facebook_request_span", behaviorSwitch);// 请求mopub facebook 广告间隔
                            } catch (Exception ignored) {
                            }
                        }
                        // Stored as an int. Non-numeric text keeps the previous amount.
                        if (config.configkey.equals("read_incentive_video_gold")) {
                            try {
                                int viedoGold = Integer.valueOf(config.configvalue);
                                PrefsHelper.putInt("read_incentive_video_gold", viedoGold);
                            } catch (Exception ignored) {
                            }
                        }
                        // Stored as an int with the same parse-or-skip rule as the keys above.
                        if (config.configkey.equals("read_incentive_video_span_num")) {
                            try {
                                int viedoSpanNum = Integer.valueOf(config.configvalue);
                                PrefsHelper.putInt("read_incentive_video_span_num", viedoSpanNum);// 激励视频间隔条数
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
            }

            // On a network failure nothing is stored, and the settings from earlier runs remain.
            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });
    }
}
