package com.sky.sea.jobs;

import static com.sky.sea.AppDriver.idle;
import static com.sky.sea.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.luckchoudog.supertextview.SuperTextView;
import com.sky.sea.AppDriver;
import com.sky.sea.ShadowFirebaseMessaging;
import com.sky.sea.WelcomeActivity;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.main.MainActivity;
import com.sky.sea.home.main.task.InviteFragment;
import com.sky.sea.home.main.task.RewardFragment;
import com.sky.sea.home.setting.SettingActivity;
import com.sky.sea.home.setting.SystemUpgradeActivity;
import com.sky.sea.home.work.LanguageChooseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import devserver.AppTestRunner;
import devserver.Store;

/** Settings (version, cache, language) and the task tab's web pages (check-in, invite). */
@RunWith(AppTestRunner.class)
public class SettingsTaskJobsTest {

    @Test
    public void settingsShowsTheServersNewVersionAndOpensItsLink() throws Exception {
        JsonObject version = AppTestRunner.server().store().seed.getAsJsonObject("version");
        Activity settings = Robolectric.buildActivity(SettingActivity.class, SettingActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        idle(1500);
        SuperTextView row = row(settings, "Version");
        assertEquals(settings.getString(R.string.new_version) + "V" + version.get("code").getAsString(), row.getRightTextView().getText().toString());
        row.performClick();
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(version.get("url").getAsString(), open.getDataString());
    }

    @Test
    public void serverUpgradeCodeOpensTheForcedUpgradeScreen() throws Exception {
        Store s = AppTestRunner.server().store();
        JsonObject version = s.seed.getAsJsonObject("version");
        synchronized (s) {
            version.addProperty("minAppv", "999.0");
        }
        Intent upgrade;
        try {
            Activity settings = Robolectric.buildActivity(SettingActivity.class, SettingActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
            upgrade = AppDriver.nextActivity(settings, 10_000);
        } finally {
            synchronized (s) {
                version.remove("minAppv");
            }
        }
        assertNotNull(upgrade);
        assertEquals(SystemUpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
        Activity screen = AppDriver.start(upgrade);
        assertTrue(texts(screen).contains(version.get("upgradeText").getAsString()));
    }

    @Test
    public void clearCacheShowsTheSizeThenEmptiesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File junk = new File(app.getCacheDir(), "j5-junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[3 * 1024 * 1024]);
        }
        Activity settings = Robolectric.buildActivity(SettingActivity.class, SettingActivity.getIntent(app)).setup().get();
        idle(1500);
        SuperTextView row = row(settings, "Clear cache");
        String before = row.getRightTextView().getText().toString();
        assertTrue(before, before.startsWith("3.") && before.endsWith("MB"));
        row.performClick();
        idle(1000);
        assertFalse(junk.exists());
        assertEquals(app.getString(R.string.clear_cache) + before, ShadowToast.getTextOfLatestToast());
        assertEquals("0B", row(settings, "Clear cache").getRightTextView().getText().toString());
    }

    @Test
    public void changingTheLanguageRestartsTheAppInThatLocale() throws Exception {
        Activity settings = Robolectric.buildActivity(SettingActivity.class, SettingActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        idle(1500);
        row(settings, "Language").performClick();
        Activity chooser = AppDriver.start(shadowOf(settings).getNextStartedActivity());
        idle(300);
        clickText(chooser.getWindow().getDecorView(), "Tiếng Việt");
        idle(300);
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            clickText(chooser.getWindow().getDecorView(), "OK");
        } catch (SecurityException exitAttempt) {
            // the app ends its process after starting itself again
        } finally {
            System.setSecurityManager(before);
        }
        Intent restart = shadowOf(chooser).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), restart.getComponent().getClassName());
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, restart).create().get();
        assertEquals("vi", welcome.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("+vi_VN", ShadowFirebaseMessaging.topics.get(ShadowFirebaseMessaging.topics.size() - 1));
    }

    @Test
    public void dailyCheckInFromTheTaskTabPage() throws Exception {
        JsonObject me = AppDriver.logIn("j5checkin");
        WebView web = taskTabPage(RewardFragment.class);
        String page = fetch(web.getUrl());
        assertTrue(page, page.contains("Gold: <b>" + me.get("gold").getAsInt() + "</b>"));
        Matcher link = Pattern.compile("id=\"signin\" href=\"([^\"]+)\"").matcher(page);
        assertTrue(page, link.find());
        String after = fetch(new URL(new URL(web.getUrl()), link.group(1).replace("&amp;", "&")).toString());
        assertTrue(after, after.contains("Checked in today."));
        assertEquals(1, me.getAsJsonArray("signIns").size());
        assertTrue(me.get("gold").getAsInt() > 0);
    }

    @Test
    public void inviteTabPageCopiesTheInviteCode() throws Exception {
        JsonObject me = AppDriver.logIn("j5invite");
        WebView web = taskTabPage(InviteFragment.class);
        String page = fetch(web.getUrl());
        Matcher call = Pattern.compile("javascript:taskCentre\\.copyCode\\('([^']*)'\\)").matcher(page);
        assertTrue(page, call.find());
        Object bridge = shadowOf(web).getJavascriptInterface("taskCentre");
        bridge.getClass().getMethod("copyCode", String.class).invoke(bridge, call.group(1));
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(me.get("ggc").getAsString(), clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.copy_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void taskTabPagesKeepTheirBridgeOnTheirOwnSiteAndCloseOnTheMainThread() throws Exception {
        AppDriver.logIn("j5site");
        for (Class<? extends Fragment> page : java.util.Arrays.asList(RewardFragment.class, InviteFragment.class)) {
            WebView web = taskTabPage(page);
            // an https page with the bridge loads no plain-http part
            assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
            // a link on the page's own site stays in it; one to another site opens in the browser, without the bridge
            WebViewClient client = shadowOf(web).getWebViewClient();
            assertFalse(client.shouldOverrideUrlLoading(web, new URL(new URL(web.getUrl()), "/other").toString()));
            assertTrue(client.shouldOverrideUrlLoading(web, "https://example.org/page"));
            assertEquals("https://example.org/page", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
            // the page's calls arrive on the bridge's own thread: pull-to-refresh turns off, then
            // the page goes back and the me tab shows
            shadowOf(web).setCanGoBack(true);
            Object bridge = shadowOf(web).getJavascriptInterface("taskCentre");
            Throwable[] thrown = new Throwable[1];
            Thread bridgeThread = new Thread(() -> {
                try {
                    bridge.getClass().getMethod("changSwipeRefreshLayoutState", String.class).invoke(bridge, "1");
                    bridge.getClass().getMethod("closeRootVC").invoke(bridge);
                } catch (Throwable e) {
                    thrown[0] = e;
                }
            });
            bridgeThread.start();
            bridgeThread.join();
            idle(500);
            assertNull(String.valueOf(thrown[0]), thrown[0]);
            assertEquals(1, shadowOf(web).getGoBackInvocations());
            assertFalse(((View) web.getParent()).isEnabled());
            Fragment me = MainActivity.getInstance().getSupportFragmentManager().findFragmentByTag(MainActivity.TAB3);
            assertTrue("the me tab shows", me != null && me.isVisible());
        }
    }

    // ---- helpers

    /** Opens the task tab from the main screen and returns the web view of one of its pages once loaded. */
    private static WebView taskTabPage(Class<? extends Fragment> pageClass) throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000);
        main.findViewById(R.id.ll_home_task).performClick();
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            idle(200);
            Fragment tab = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(MainActivity.TAB2);
            if (tab == null) continue;
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                if (pageClass.isInstance(f) && f.getView() != null) {
                    WebView web = f.getView().findViewById(R.id.view_login_fragment_phone);
                    if (web.getUrl() != null) return web;
                }
            }
        }
        throw new AssertionError("the task tab opened no " + pageClass.getSimpleName() + " page");
    }

    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static SuperTextView row(Activity activity, String name) {
        SuperTextView row = AppDriver.menuRow(activity.getWindow().getDecorView(), name);
        assertNotNull("menu row " + name, row);
        return row;
    }

    /** Clicks the view showing this text, or its nearest clickable parent. */
    private static void clickText(View root, String text) {
        View v = findText(root, text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    private static View findText(View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
