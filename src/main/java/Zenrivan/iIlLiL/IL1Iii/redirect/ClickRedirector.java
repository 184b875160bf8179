/*
 * Handles a click on an ad item for one ad unit. It throttles repeated clicks, finds a stored or
 * newly dispatched ClickRule, opens the target by browser, deep link or market call, and reports
 * the result. The choice of how to open depends on the item's jump type and template type and on
 * the unit's redirect mode. handleClick is the entry point, and it sends items that need a rule to
 * processWithLoading. That method may show a loading screen on the main thread, asks a
 * ClickDispatcher for a rule and passes the rule to redirectWithRule from its callback. The static
 * loadingKeys set and lastClickTimes map are shared by every instance, so a click in flight in one
 * instance blocks the same item id in the others.
 */
package Zenrivan.iIlLiL.IL1Iii.redirect;

import app.ads.AdConfig;
import adsdk.core.base.common.db.ClickDao;
import app.sqlite.helper.ContextProvider;
import com.ads.sdk.base.model.AdItem;
import adsdk.core.base.common.entity.ClickEvent;
import app.mbridge.config.ReportConfig;
import adsdk.core.base.common.net.report.SslErrorDialog;
import app.ads.core.util.AdCacheUtil;
import adsdk.core.base.common.util.ClickStats;
import adsdk.core.base.common.util.ConnectedCallback;
import app.util.prefs.Logger2;
import app.ads.core.util.ScreenUtil;
import app.ads.core.util.StringValidator;
import ad.reward.bridge.NativeAdListener2;
import ad.reward.bridge.RedirectionListener;
import Zenrivan.iIlLiL.IL1Iii.redirect.ClickDispatcher.ClickRule;
import app.cache.AdCache;
import app.cache.CampaignConfig;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mbridge.msdk.out.LoadingActivity;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 广告点击跳转管理器
 * <p>
 * 核心职责：
 * 1. 执行广告跳转异步流程
 * 2. 打开跳转链接
 * 3. 上报跳转结果
 */
public final class ClickRedirector {

    /**
     * Database helper passed to ClickDao.getInstance for rule lookups and saves; the constructor
     * fills it from ContextProvider.
     */
    public ContextProvider dbHelper = null;
    public Context context = null;
    /**
     * Optional callback target; every use is null-checked, so clearing it just silences
     * notifications.
     */
    public RedirectionListener listener = null;
    /**
     * ClickDispatcher of the latest processWithLoading run; the previous one is released before a
     * new one replaces it.
     */
    public ClickDispatcher dispatcher;
    public String unitId;
    /**
     * Copied from the unit config in the constructor; when true, reportClick adds the rule's
     * redirect level, keywords, fallback URL and pattern to each event.
     */
    public boolean handleRedirect;
    /**
     * Reset to false at the start of processWithLoading and set true once a redirect has run or no
     * wait is needed; the posted loading runnable reads it through isFinished and shows nothing
     * when it is true.
     */
    public boolean finished;
    /**
     * Used only for failure reports; success reports go through ReportConfig or a fresh
     * SslErrorDialog.
     */
    public SslErrorDialog reporter;
    /**
     * Unit config from AdCache, or a default one; getRedirectType reads its redirect mode.
     */
    public CampaignConfig config;
    /**
     * Static set of item ids whose rule dispatch is in flight; an id is added before dispatchClick
     * and removed in onCancel or onError, and passesFrequencyCheck rejects an id while it is
     * present.
     */
    public static Set<String> loadingKeys = new HashSet<String>();
    /**
     * Passed as the isAuto argument to redirectWithRule; this class only ever resets it to false.
     */
    public boolean loadingShowing = false;
    /**
     * When false, redirectWithRule returns at once without opening or reporting anything;
     * handleClick itself does not check it.
     */
    public boolean enabled = true;
    public long startTime = 0;
    /**
     * Static switch; when true, the main-thread runnables neither show nor dismiss any loading UI.
     */
    public static boolean disabled = false;
    /**
     * Static map from item id to the earliest time in milliseconds at which the next click is
     * accepted; only items with jump type 2 or 3 are recorded.
     */
    public static Map<String, Long> lastClickTimes = new HashMap<String, Long>();

    /**
     * Fires one dispatchClickWithOptions call per URL on a new dispatcher bound to the application
     * context; the callbacks are empty, so results are dropped. A null argument or an empty unit
     * id skips everything, and an empty array dispatches nothing.
     */
    public static void preloadAll(Context context, AdItem item, String unitId, String[] urls, boolean silent, boolean isAuto) {
        if (context != null && item != null && !TextUtils.isEmpty(unitId) && urls != null) {
            ClickDispatcher dispatcher = new ClickDispatcher(context.getApplicationContext());

            for (String url : urls) {
                dispatcher.dispatchClickWithOptions(unitId, item, new ResultCallback2() {
                    public void onSuccess(Object result) {
                    }

                    public void onError(Object result, String message) {
                    }

                    public void onCancel(Object result) {
                    }
                }, url, silent, isAuto);
            }

        }
    }

    /**
     * Only the context is checked; item, unitId and url are passed through as given. handleUrl
     * calls this with silent true and isAuto false.
     */
    public static void preloadOne(Context context, AdItem item, String unitId, String url, boolean silent, boolean isAuto) {
        if (context != null) {
            ClickDispatcher dispatcher = new ClickDispatcher(context.getApplicationContext());
            dispatcher.dispatchClickWithOptions(unitId, item, new ResultCallback2() {
                public void onSuccess(Object result) {
                }

                public void onError(Object result, String message) {
                }

                public void onCancel(Object result) {
                }
            }, url, silent, isAuto);
        }
    }

    /**
     * The listener hears of the click before any redirect work starts; a null item still reaches
     * handleClick, whose catch logs the exception that follows.
     */
    public final void clickAd(AdItem item, NativeAdListener2 listeners) {
        if (listeners != null && item != null) {
            listeners.onAdClick(item);
        }

        handleClick(item);
    }

    /**
     * In this method silent means open the target now: when it is false, no open call runs here,
     * and only the report and, with isAuto, onFinishRedirection take place. The rule level picks
     * the route: 1 tries the market, 3 uses the browser, and other levels follow the item's jump
     * type. When the rule has an empty target, the item's own jump type and landing URL decide
     * instead.
     */
    public final void redirectWithRule(final AdItem item, final ClickRule rule, final boolean silent, final boolean isAuto) {
        try {
            if (!enabled) {
                return;
            }
            // With a null item or rule, trackClick reports nothing because reportClick needs both,
            // so only the listener hears of the failure, and only when silent is true.
            if (item == null || rule == null) {
                if (silent) {
                    trackClick(rule, item, true);
                    if (listener != null) {
                        listener.onRedirectionFailed(null, null);
                    }
                }
                return;
            }

            // Read once here and defaults to 1 when there is no config; 2 makes openUrl use a deep
            // link.
            final int redirectMode = getRedirectType();
            int ruleLevel = rule.getLevel();
            // An empty rule target leaves the choice to the item. Jump type 2 goes to tryOpenApp
            // and 3 goes to openIntentUrl, and both report on their own. Any other type opens the
            // landing URL in the browser and is reported on the failure path.
            if (TextUtils.isEmpty(rule.getPackageName()) && silent) {
                int jumpType = item.getJumpType();
                if (jumpType == 2) {
                    tryOpenApp(item, rule, silent, getRedirectType());
                    return;
                }
                if (jumpType == 3) {
                    openIntentUrl(item, rule, silent);
                    return;
                }
                ConnectedCallback.openBrowser(context, item.getLandingUrl(), listener);
                trackClick(rule, item, true);
                if (listener != null) {
                    listener.onFinishRedirection(item, rule.getPackageName());
                }
                return;
            }

            if (ruleLevel == 1) {
                if (!TextUtils.isEmpty(item.getPackageName()) && !TextUtils.isEmpty(rule.getPackageName()) && rule.getPackageName().contains(item.getPackageName()) && silent) {
                    if (!ConnectedCallback.UrlHelper.tryOpenMarket(context, rule.getPackageName(), listener)) {
                        openUrl(redirectMode, rule.getPackageName(), item, listener);
                    }
                } else if (silent) {
                    if (TextUtils.isEmpty(item.getPackageName()) || !ConnectedCallback.UrlHelper.tryOpenMarket(context, "market://details?id=" + item.getPackageName(), listener)) {
                        openUrl(redirectMode, rule.getPackageName(), item, listener);
                    }
                }

                if (listener != null && silent) {
                    listener.onFinishRedirection(item, rule.getPackageName());
                }
            } else if (ruleLevel == 3) {
                if (silent) {
                    ConnectedCallback.openBrowser(context, rule.getPackageName(), listener);
                }

                if (listener != null && silent) {
                    listener.onFinishRedirection(item, rule.getPackageName());
                }
            } else if (silent) {
                if (3 == item.getJumpType()) {
                    openIntentUrl(item, rule, silent);
                    return;
                }
                if (2 == item.getJumpType()) {
                    tryOpenApp(item, rule, silent, getRedirectType());
                    return;
                }
                ConnectedCallback.openBrowser(context, rule.getPackageName(), listener);
                if (listener != null) {
                    listener.onFinishRedirection(item, rule.getPackageName());
                }
            }

            // Success or failure is judged from the jump type and target string, not from whether
            // an open call succeeded. The jump-type 2 and 3 returns above skip this step because
            // their helpers report on their own.
            if (isRedirectableUrl(item.getJumpType(), rule.getPackageName())) {
                trackClick(rule, item, false);
            } else {
                trackClick(rule, item, true);
            }
            // A call that is not silent but has isAuto set still tells the listener the redirect
            // finished, although nothing was opened here.
            if (listener != null && !silent && isAuto) {
                listener.onFinishRedirection(item, rule.getPackageName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when silent is true and the landing URL was handed to the browser. The
     * click is reported on the failure path either way, and the listener hears finish when opened
     * or failure when not.
     */
    public final boolean openIntentUrl(AdItem item, ClickRule rule, boolean silent) {
        boolean opened = false;
        try {
            if (silent) {
                ConnectedCallback.openBrowser(context, item.getLandingUrl(), listener);
                opened = true;
            }
            trackClick(rule, item, true);

            if (opened) {
                if (listener != null) {
                    listener.onFinishRedirection(item, rule.getPackageName());
                }
            } else {
                if (listener != null) {
                    listener.onRedirectionFailed(item, rule.getPackageName());
                }
            }
        } catch (Throwable e) {
            Logger2.error("MBridge SDK M", e.getMessage(), e);
        }
        return opened;
    }

    /**
     * The template type picks the route: 1 opens the rule target in the browser, 2 opens it as a
     * deep link, and any other value tries the market page for the item's package. When there is
     * no package or the market call returns false, openUrl with the rule target is tried, but
     * opened stays false. That case is reported as failed and the listener gets
     * onRedirectionFailed.
     */
    public final boolean tryOpenApp(AdItem item, ClickRule rule, boolean silent, int redirectMode) {
        boolean opened = false;
        try {
            if (silent) {
                // A template type that is not numeric throws here; the Throwable catch logs it,
                // nothing is reported and false is returned.
                int templateType = Integer.parseInt(item.getTemplateType());
                if (templateType == 1) {
                    ConnectedCallback.openBrowser(context, rule.getPackageName(), listener);
                    opened = true;
                } else if (templateType == 2) {
                    ConnectedCallback.openDeepLink(context, rule.getPackageName(), item, listener);
                    opened = true;
                } else {
                    if (item.getPackageName() == null) {
                        openUrl(redirectMode, rule.getPackageName(), item, listener);
                    } else if (ConnectedCallback.UrlHelper.tryOpenMarket(context, "market://details?id=" + item.getPackageName(), listener)) {
                        opened = true;
                    } else {
                        openUrl(redirectMode, rule.getPackageName(), item, listener);
                    }
                }
            }

            // When silent is false, opened stays false, so the click is reported as failed but the
            // listener is not told.
            if (opened) {
                trackClick(rule, item, false);
                if (listener != null) {
                    listener.onFinishRedirection(item, rule.getPackageName());
                }
            } else {
                trackClick(rule, item, true);
                if (listener != null && silent) {
                    listener.onRedirectionFailed(item, rule.getPackageName());
                }
            }
        } catch (Throwable e) {
            Logger2.error("MBridge SDK M", e.getMessage(), e);
        }
        return opened;
    }

    /**
     * Exceptions from the config leave the default 1 in place.
     */
    public final int getRedirectType() {
        int redirectMode = 1;
        try {
            if (config != null) {
                redirectMode = config.getRedirectMode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return redirectMode;
    }

    /**
     * An empty target does nothing. Mode 2 opens a deep link and any other mode opens the browser.
     * The listener parameter shadows the field.
     */
    public final void openUrl(int redirectMode, String scheme, AdItem item, RedirectionListener listener) {
        try {
            if (!TextUtils.isEmpty(scheme)) {
                if (redirectMode == 2) {
                    ConnectedCallback.openDeepLink(context, scheme, item, listener);
                } else {
                    ConnectedCallback.openBrowser(context, scheme, listener);
                }
            }
        } catch (Throwable e) {
            Logger2.error("MBridge SDK M", e.getMessage(), e);
        }
    }

    /**
     * Fires the tracking URL in the background through preloadOne; an empty URL is skipped.
     */
    public final void handleUrl(AdItem item, String clickUrl) {
        if (!TextUtils.isEmpty(clickUrl)) {
            preloadOne(context, item, unitId, clickUrl, true, false);
        }
    }

    /**
     * Jump type 2 needs a target that UrlHelper.isValidUrl accepts; other types only need a
     * non-empty string, so jump type 5 with "abc" passes. Any exception counts as not
     * redirectable.
     */
    public final boolean isRedirectableUrl(int jumpType, String clickUrl) {
        boolean redirectable = true;
        try {
            if (jumpType == 2) {
                if (!ConnectedCallback.UrlHelper.isValidUrl(clickUrl)) {
                    redirectable = false;
                }
            } else if (TextUtils.isEmpty(clickUrl)) {
                redirectable = false;
            }
        } catch (Exception e) {
            redirectable = false;
            e.printStackTrace();
        }
        return redirectable;
    }

    /**
     * Entry point for a user click. It throttles, attaches any stored rule, fires the click URL,
     * then either launches an installed app or opens the target by jump type: 8, 9 and 4 use the
     * landing URL at once, 2 uses the market or waits for a rule, 3 always waits for a rule, and
     * other types use the browser.
     */
    public final void handleClick(AdItem item) {
        String clickUrl;
        try {
            // A throttled click is dropped with no listener call and no report.
            if (!passesFrequencyCheck(item)) {
                return;
            }

            startTime = System.currentTimeMillis();
            clickUrl = item.getClickUrl();
            // clearExpired runs before getRule, so the lookup sees the table after that cleanup.
            ClickDao dao = ClickDao.getInstance(dbHelper);
            dao.clearExpired();
            ClickRule rule = dao.getRule(item.getId(), unitId);
            // A stored rule has its label reset to 0, is attached to the item and is saved back;
            // an attached rule lets processWithLoading redirect at once instead of waiting.
            if (rule != null) {
                if (rule.getLabel() != 0) {
                    rule.setLabel(0);
                }
                item.setRule(rule);
                dao.saveRule(item, unitId);
            }

            if (AdCacheUtil.isCpiAd(item)) {
                ClickStats.getInstance().recordClick(item);
                if (ClickUtil.isDeepLinkAvailable(context, item.getDeepLink())) {
                    clickUrl = clickUrl + "&opdptype=1";
                    handleUrl(item, clickUrl);
                    return;
                }

                clickUrl = clickUrl + "&opdptype=0";
                ClickStats.getInstance().recordRedirect(item);
            }

            // The tracking URL is fired before any open step, so it goes out even if the open
            // fails later.
            handleUrl(item, clickUrl);
            // An installed app is launched directly unless the item is marked direct-open.
            // processWithLoading then runs with silent true, which shows no loading activity and
            // opens nothing itself, and the listener is released afterwards.
            if ((!item.isDirectOpen()) && ClickUtil.isPackageInstalled(context, item.getPackageName())) {
                ClickUtil.launchApp(context, item.getPackageName());
                if (listener != null) {
                    listener.onStartRedirection(item, item.getLandingUrl());
                }
                processWithLoading(item, true);
                if (listener != null) {
                    listener.onFinishRedirection(item, item.getLandingUrl());
                    ConnectedCallback.release(listener);
                }
                return;
            }

            int redirectMode = getRedirectType();

            int jumpType = item.getJumpType();
            // These three types open the landing URL directly and need no rule.
            boolean handleIntent = jumpType == 8 || jumpType == 9 || jumpType == 4;

            if (handleIntent) {
                String scheme = item.getLandingUrl();
                if (listener != null) {
                    listener.onStartRedirection(item, scheme);
                }
                // An empty landing URL ends the click as a reported failure.
                if (TextUtils.isEmpty(scheme)) {
                    if (listener != null) {
                        listener.onRedirectionFailed(item, scheme);
                    }
                    trackClick(rule, item, true);
                    return;
                }

                if (jumpType == 8) {
                    ConnectedCallback.openDeepLink(context, scheme, item, listener);
                    trackClick(rule, item, false);
                    if (listener != null) {
                        listener.onFinishRedirection(item, scheme);
                    }
                    return;
                }

                if (jumpType == 9) {
                    ConnectedCallback.openBrowser(context, scheme, listener);
                    trackClick(rule, item, false);
                    if (listener != null) {
                        listener.onFinishRedirection(item, scheme);
                    }
                    return;
                }

                if (jumpType == 4) {
                    if (redirectMode == 2) {
                        ConnectedCallback.openDeepLink(context, scheme, item, listener);
                    } else {
                        ConnectedCallback.openBrowser(context, scheme, listener);
                    }
                }

                if (listener != null) {
                    listener.onFinishRedirection(item, scheme);
                }

                trackClick(rule, item, false);
            } else if (2 == item.getJumpType()) {
                boolean handler = false;
                if (item.getLandingUrl().startsWith("market://") || item.getLandingUrl().startsWith("https://play.google.com/")) {
                    handler = true;
                }

                if (handler) {
                    if (listener != null) {
                        listener.onStartRedirection(item, item.getLandingUrl());
                    }
                    if (!ConnectedCallback.UrlHelper.tryOpenMarket(context, item.getLandingUrl(), listener)) {
                        openUrl(redirectMode, item.getLandingUrl(), item, listener);
                    }
                    trackClick(rule, item, false);
                    if (listener != null) {
                        listener.onFinishRedirection(item, item.getLandingUrl());
                    }
                } else {
                    processWithLoading(item, false);
                }
            } else if (3 == item.getJumpType()) {
                processWithLoading(item, false);
            } else {
                clickUrl = item.getLandingUrl();
                if (TextUtils.isEmpty(clickUrl)) {
                    if (listener != null) {
                        listener.onRedirectionFailed(item, clickUrl);
                    }
                    trackClick(rule, item, true);
                    return;
                }

                if (listener != null) {
                    listener.onFinishRedirection(item, clickUrl);
                }

                ConnectedCallback.openBrowser(context, clickUrl, listener);
                trackClick(rule, item, false);
            }
        } catch (Throwable e) {
            Logger2.error("MBridge SDK M", e.getMessage(), e);
        }
    }

    public final void processWithLoading(final AdItem item, final boolean silent) {
        try {
            // startTime is the base for costTime and startTime in reportClick. For example, a
            // start at 1,000,000 ms and a report at 1,003,500 ms give costTime "3500" and
            // startTime "1000" seconds. handleClick also sets startTime when a click is accepted,
            // and this method resets it.
            startTime = System.currentTimeMillis();
            boolean showDefaultLoading;
            // If the listener intercepts the default loading dialog, it is asked to show its own
            // loading through onShowLoading instead of LoadingActivity.
            if (listener != null && !silent) {
                listener.onStartRedirection(item, item.getLandingUrl());
                showDefaultLoading = !listener.onInterceptDefaultLoadingDialog();
            } else {
                showDefaultLoading = true;
            }
            boolean redirectOnResult = false;
            finished = false;
            boolean redirectNow;
            // An item that already carries a rule is redirected at once with an open-now flag of
            // true. redirectNow becomes false so that a rule arriving later does not open the
            // target a second time.
            if (item.getRule() != null) {
                if (!silent) {
                    redirectWithRule(item, item.getRule(), true, loadingShowing);
                }
                finished = true;
                loadingShowing = false;
                redirectNow = false;
            } else {
                redirectNow = true;
            }

            // The dispatch block is skipped only when the DAO allows the item and the item already
            // has a rule.
            if (!ClickDao.getInstance(dbHelper).isAllowed(item.getId(), unitId) || item.getRule() == null) {
                ClickDao dao = ClickDao.getInstance(dbHelper);
                dao.clearExpired();
                ClickRule cachedRule = dao.getRule(item.getId(), unitId);
                // A cached rule is used at once if nothing has opened yet; if a redirect already
                // ran, redirectOnResult stays false.
                if (cachedRule != null && !silent) {
                    item.setRule(cachedRule);
                    if (redirectNow) {
                        redirectWithRule(item, cachedRule, redirectNow, loadingShowing);
                        finished = true;
                        loadingShowing = false;
                    } else {
                        redirectOnResult = redirectNow;
                    }
                } else {
                    // Category "6" market items with jump type 2 open the market page directly.
                    // Clearing redirectNow stops the later dispatched rule from opening again. A
                    // null category or package name throws and is caught below.
                    if (item.getCategory().equals("6") && !item.getPackageName().isEmpty() && item.getJumpType() == 2 && !silent) {
                        ConnectedCallback.UrlHelper.tryOpenMarket(context, "market://details?id=" + item.getPackageName(), listener);
                        if (listener != null && redirectNow) {
                            listener.onDismissLoading(item);
                            listener.onFinishRedirection(item, null);
                        }
                        finished = true;
                        redirectNow = false;
                    }

                    // In silent mode finished is set so the posted runnable shows nothing.
                    // Otherwise the rule from the dispatcher opens the target only if nothing has
                    // opened yet.
                    if (silent) {
                        finished = true;
                        loadingShowing = false;
                    } else {
                        redirectOnResult = redirectNow;
                    }
                }

                final boolean showLoading = showDefaultLoading;
                // Posted to the main looper, so isFinished is read when the runnable runs; if a
                // redirect finished in between, no loading appears.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        if (showLoading && !disabled && !isFinished() && AdConfig.enablePreload && !silent) {
                            startLoadingActivity(item);
                        }

                        if (!showLoading && listener != null && !disabled && !isFinished() && AdConfig.enablePreload) {
                            listener.onShowLoading(item);
                        }
                    }
                });
                if (dispatcher != null) {
                    dispatcher.release();
                }

                // A second click on an item whose dispatch is still in flight gets dismiss and
                // finish calls instead of another dispatch.
                if (loadingKeys != null && loadingKeys.contains(item.getId())) {
                    if (listener != null) {
                        listener.onDismissLoading(item);
                        listener.onFinishRedirection(item, item.getLandingUrl());
                    }

                    return;
                }

                // The id stays blocked in loadingKeys until onCancel or onError removes it.
                if (loadingKeys != null) {
                    loadingKeys.add(item.getId());
                }

                final boolean redirect = redirectOnResult;
                this.dispatcher = new ClickDispatcher(this.context);
                // The dispatcher delivers the resolved rule through onCancel; onSuccess does
                // nothing.
                this.dispatcher.dispatchClick(this.unitId, item, new ResultCallback2() {
                    public void onSuccess(Object result) {
                    }

                    public void onCancel(Object result) {
                        if (loadingKeys != null) {
                            loadingKeys.remove(item.getId());
                        }

                        if (result instanceof ClickRule) {
                            ClickRule rule = (ClickRule) result;
                            item.setRule(rule);
                            // The saved redirect flag decides whether redirectWithRule opens the
                            // target; the rule is stored in the DAO only when rule.isSilent() is
                            // true.
                            handleRedirect(item, rule, redirect, loadingShowing);
                            if (rule.isSilent()) {
                                ClickDao.getInstance(dbHelper).saveRule(item, unitId);
                            }

                            postLoadingDismiss(showLoading, item);
                        }

                    }

                    // A failed dispatch reports through dispatchResult when a rule came back,
                    // always notifies the listener of failure and dismisses the loading UI.
                    public void onError(Object result, String message) {
                        if (loadingKeys != null) {
                            loadingKeys.remove(item.getId());
                        }

                        if (result instanceof ClickRule) {
                            ClickRule rule = (ClickRule) result;
                            dispatchResult(rule, item, true);
                        }

                        if (listener != null) {
                            listener.onRedirectionFailed(item, message);
                        }

                        postLoadingDismiss(showLoading, item);
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 获取是否结束状态
    private boolean isFinished() {
        return finished;
    }

    // 发送退出广播
    private void sendExitBroadcast() {
        try {
            // The broadcast carries only the "ExitApp" action and no target package or component.
            Intent exitIntent = new Intent();
            exitIntent.setAction("ExitApp");
            context.sendBroadcast(exitIntent);
        } catch (Exception e) {
            Logger2.error("MBridge SDK M", "Exception", e);
        }
    }

    // 上报点击结果
    private void dispatchResult(ClickRule rule, AdItem item, boolean failed) {
        trackClick(rule, item, failed);
    }

    // 在主线程关闭 loading
    private void postLoadingDismiss(final boolean interrupt, final AdItem item) {

        // interrupt carries showLoading, so the exit broadcast goes out only when the default
        // loading activity was chosen. The listener dismiss runs whenever a listener is set. Both
        // steps are skipped while disabled is set or preload is off.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (interrupt && !disabled && AdConfig.enablePreload) {
                    sendExitBroadcast();
                }

                if (listener != null && !disabled && AdConfig.enablePreload) {
                    listener.onDismissLoading(item);
                }
            }
        });

    }

    // 处理点击跳转
    private void handleRedirect(AdItem item, ClickRule rule, boolean interrupt, boolean isAuto) {
        // interrupt becomes the open-now flag of redirectWithRule.
        redirectWithRule(item, rule, interrupt, isAuto);
    }

    // 启动SDK广告内部loading页
    private void startLoadingActivity(AdItem item) {
        try {
            Intent intent = new Intent(context, LoadingActivity.class);
            // The context here is the application context, and Android needs
            // FLAG_ACTIVITY_NEW_TASK to start an activity from a non-activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("icon_url", item.getIconUrl());
            context.startActivity(intent);
        } catch (Exception e) {
            Logger2.error("MBridge SDK M", "Exception", e);
        }

    }

    // 检测跳转频率是否允许
    public final boolean passesFrequencyCheck(AdItem item) {
        // Only jump types 2 and 3 are throttled. Each accepted click stores now plus the item's
        // frequency in seconds. With frequency 5 and a click at 10,000 ms, the next allowed time
        // is 15,000, so a click at 12,000 is rejected. A stored entry also rejects the click while
        // the id is in loadingKeys. Exceptions let the click through.
        try {
            if (item != null && (2 == item.getJumpType() || 3 == item.getJumpType())) {
                String itemId = item.getId();
                if (lastClickTimes != null) {
                    if (lastClickTimes.containsKey(itemId)) {
                        Long nextAllowedTime = lastClickTimes.get(itemId);
                        if (nextAllowedTime != null) {
                            long currentTimeMillis = System.currentTimeMillis();
                            if (nextAllowedTime > currentTimeMillis || loadingKeys.contains(item.getId())) {
                                return false;
                            }
                        }
                    }
                    int frequencyMillis = item.getFrequency() * 1000;
                    lastClickTimes.put(item.getId(), System.currentTimeMillis() + frequencyMillis);
                }
            }
        } catch (Exception e) {
            if (AdConfig.enableTest) {
                e.printStackTrace();
            }
        }
        return true;
    }

    // 执行广告统计上报
    public final void trackClick(ClickRule rule, AdItem item, boolean reportFailed) {
        // Every report from this class uses click type 1.
        reportClick(rule, item, 1, reportFailed);
    }

    // 广告点击上报逻辑
    public final void reportClick(ClickRule rule, AdItem item, int clickType, boolean failed) {
        // Does nothing unless both rule and item are non-null. A start at 1,000,000 ms reported at
        // 1,003,500 ms gives a cost of "3500" ms. A non-numeric template type throws inside the
        // try, so no event is sent.
        if (item != null && rule != null) {
            try {
                long costTime = System.currentTimeMillis() - startTime;
                ClickEvent event = new ClickEvent();

                // 网络类型
                int networkType = ScreenUtil.getNetworkType(context);
                event.setNetworkType(networkType);
                // 网络类型名
                event.setNetworkName(ScreenUtil.getNetworkName(context, networkType));

                // 广告所属cid
                event.setCampaignId(item.getCampaignId());
                event.setClickType(clickType);
                // 点击耗时
                event.setCostTime(costTime + "");
                // 广告ID
                event.setAdId(item.getId());
                // 规则延迟
                event.setDelay(rule.getDelay());

                // Text fields are URL-encoded as UTF-8, so "a b" becomes "a+b".
                if (!TextUtils.isEmpty(rule.getPackageName())) {
                    event.setPackageName(URLEncoder.encode(rule.getPackageName(), "utf-8"));
                }

                event.setStartTime((startTime / 1000L) + "");
                // 广告打开类型
                event.setOpenType(Integer.parseInt(item.getTemplateType()));
                // 跳转类型
                event.setJumpType(item.getJumpType());
                // 广告位Id
                event.setUnitId(unitId);
                // 延迟
                event.setDelay(rule.getDelay());
                if (!TextUtils.isEmpty(rule.getPackageName())) {
                    event.setPackageName(URLEncoder.encode(rule.getPackageName(), "utf-8"));
                }
                // 是否处理重定向
                if (handleRedirect) {
                    event.setLevel(rule.getRedirectLevel());
                    if (!TextUtils.isEmpty(rule.getKeywords())) {
                        event.setKeywords(URLEncoder.encode(rule.getKeywords(), "utf-8"));
                    }

                    if (!TextUtils.isEmpty(rule.getFallbackUrl())) {
                        event.setFallbackUrl(URLEncoder.encode(rule.getFallbackUrl(), "UTF-8"));
                    }

                    if (!TextUtils.isEmpty(rule.getPattern())) {
                        event.setPattern(URLEncoder.encode(rule.getPattern(), "utf-8"));
                    }
                }
                // 跳转失败
                if (failed) {
                    reporter.reportError("click_jump_error", event, unitId);
                } else {
                    ArrayList<ClickEvent> list = new ArrayList<ClickEvent>();
                    list.add(event);

                    String jsonArr = ClickEvent.toJson(list);
                    // The array is sent only if StringValidator accepts it. ReportConfig is used
                    // when it is enabled; otherwise a new SslErrorDialog sends it as
                    // "click_jump_success".
                    if (StringValidator.isValid(jsonArr)) {
                        if (ReportConfig.getInstance().isEnabled()) {
                            ReportConfig.getInstance().report(jsonArr);
                        } else {
                            new SslErrorDialog(context, 0).reportSuccess("click_jump_success", jsonArr, null, null);
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

    }

    // 清除广告监听回调
    public final void clearListener() {
        // Callbacks that arrive after this skip their notifications through their null checks.
        try {
            listener = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 设置跳转监听
    public final void setListener(RedirectionListener listener) {
        this.listener = listener;
    }

    // 设置跳转状态
    public final void setEnabled(boolean enable) {
        // false blocks only the rule-based redirects in redirectWithRule; the direct paths in
        // handleClick still open targets.
        enabled = enable;
    }

    // 跳转管理构造器
    public ClickRedirector(Context context, final String unitId) {
        // Needs a non-null context. It keeps the application context, so no activity is held.
        // Falls back to a default unit config when AdCache has none. dbHelper is always null at
        // this point, so the ContextProvider instance is always used.
        CampaignConfig config = AdCache.getInstance().getUnitConfig(unitId);
        if (config == null) {
            config = AdCache.getInstance().createDefaultConfig();
        }
        this.config = config;
        this.handleRedirect = config.isHandleRedirect();
        this.context = context.getApplicationContext();
        this.unitId = unitId;
        if (this.dbHelper == null) {
            this.dbHelper = ContextProvider.getInstance(this.context);
        }
        this.reporter = new SslErrorDialog(this.context);
    }

}
