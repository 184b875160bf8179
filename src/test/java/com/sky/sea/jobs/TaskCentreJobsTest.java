package com.sky.sea.jobs;

import static com.sky.sea.AppDriver.idle;
import static com.sky.sea.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.provider.MediaStore;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.luckchoudog.badgeview.QBadgeView;
import com.sky.sea.net.TaskContreJavascriptInterfaceSuperclass;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luckchoudog.supertextview.SuperTextView;
import com.sky.sea.AppDriver;
import com.sky.sea.WelcomeActivity;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.TaskContreActivity;
import com.sky.sea.home.main.MainActivity;
import com.sky.sea.home.main.task.RewardFragment;
import com.sky.sea.util.dialog.TaskInfoListDialog;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.common.core.util.dialog.SwitchFlags;
import app.user.model.UserPrefs;
import devserver.AppTestRunner;
import devserver.Store;

/** The task centre, wallet, invite and menu web pages, played through the app's `taskCentre` bridge. */
@RunWith(AppTestRunner.class)
public class TaskCentreJobsTest {
    private Store store;
    private JsonObject me;

    /** A registered user stored as login stores it; the app's start loads the server's ad positions. */
    @Before
    public void logIn() throws Exception {
        store = AppTestRunner.server().store();
        me = AppDriver.logIn("j5tc");
        AppDriver.nextActivity(Robolectric.buildActivity(WelcomeActivity.class).setup().get(), 10_000);
        // a fresh process: no popup of an earlier test is still open, and the device plays sounds
        SwitchFlags.enabledFlagA = false;
        SwitchFlags.enabledFlagB = false;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @Test
    public void newbieTaskListAndGoldBoxLeadToTheTaskTab() throws Exception {
        // logged out, the feed shows no newbie-task bar
        UserPrefs.logout(RuntimeEnvironment.getApplication());
        Activity out = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1500);
        assertNotEquals(View.VISIBLE, out.findViewById(R.id.gtv_guide).getVisibility());
        me = AppDriver.logIn("j5tc");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TaskInfoListDialog dialog = null;
        for (long end = System.currentTimeMillis() + 10_000; dialog == null && System.currentTimeMillis() < end; ) {
            idle(300);
            dialog = first(main.getWindow().getDecorView(), TaskInfoListDialog.class);
        }
        assertNotNull("the task list pops up", dialog);
        // 90% of the screen wide (its getMaxWidth()), as its match_parent layout asks
        int screen = main.getWindow().getDecorView().getWidth();
        assertEquals((int) (screen * 0.9f), dialog.getPopupContentView().getWidth());
        lay(dialog.recyclerView);
        List<String> shown = texts(dialog);
        assertTrue(shown.toString(), shown.contains("Confirm your email"));
        // the bar names the first task and its gold
        JsonObject task = store.arr("tasks").get(0).getAsJsonObject();
        String title = task.get("taskTitle").getAsString();
        View bar = main.findViewById(R.id.gtv_guide);
        assertEquals(Arrays.asList(title, "+" + task.get("rewardGold").getAsString()), texts(bar));
        // "Confirm your email" (jump 4) starts from its row: the task tab opens
        View row = dialog.recyclerView.getChildAt(3);
        row.findViewById(R.id.tv_task_info_right).performClick();
        Intent tab = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.TAB2, tab.getStringExtra("classname"));
        // a tap on the bar's title opens the task list again; its close icon hides the bar
        idle(500);
        assertTrue(AppDriver.tapText(bar, title));
        TaskInfoListDialog again = null;
        for (long end = System.currentTimeMillis() + 10_000; again == null && System.currentTimeMillis() < end; ) {
            idle(300);
            for (TaskInfoListDialog d : all(main.getWindow().getDecorView(), TaskInfoListDialog.class, new ArrayList<>())) {
                if (d != dialog) again = d;
            }
        }
        assertNotNull("the bar opens the task list", again);
        bar.findViewById(R.id.iv_close_guide).performClick();
        assertNotEquals(View.VISIBLE, bar.getVisibility());
        // once a task waits for its reward, the gold box shows and leads to the task tab too
        synchronized (store) {
            me.getAsJsonArray("signIns").add(Store.day(System.currentTimeMillis()));
        }
        Activity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        View box = next.findViewById(R.id.iv_gold_box);
        for (long end = System.currentTimeMillis() + 10_000; box.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end; ) idle(300);
        assertEquals(View.VISIBLE, box.getVisibility());
        box.performClick();
        Intent boxTab = AppDriver.nextActivity(next, 3000);
        assertEquals(MainActivity.TAB2, boxTab.getStringExtra("classname"));
    }

    @Test
    public void taskCentreVideoIsRewardedThroughTheServer() throws Exception {
        WebView web = taskTabPage();
        Object bridge = shadowOf(web).getJavascriptInterface("taskCentre");
        String url = web.getUrl();
        String page = fetch(url);
        int gold = me.get("gold").getAsInt();
        int reward = store.configInt("read_incentive_video_gold", 0);
        play(bridge, section(page, "<h3>Videos</h3>", "</script>"));
        idle(500);
        String callback = play(bridge, link(page, "video")).get(0)[3];
        idle(1500);
        assertEquals(gold + reward, me.get("gold").getAsInt());
        assertEquals("the page hears of the reward", callback, shadowOf(web).getLastLoadedUrl());
        play(bridge, callback);
        Vibrator vibrator = (Vibrator) web.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals("the gold sound's buzz", 300, shadowOf(vibrator).getMilliseconds());
        assertTrue(fetch(url).contains("Gold: <b>" + (gold + reward) + "</b>"));
    }

    @Test
    public void offersPageShowsTheInterstitialAndTheOfferwalls() throws Exception {
        WebView task = taskTabPage();
        play(shadowOf(task).getJavascriptInterface("taskCentre"), link(fetch(task.getUrl()), "offers"));
        TaskContreActivity offers = (TaskContreActivity) AppDriver.start(AppDriver.nextActivity((Activity) task.getContext(), 3000));
        idle(500);
        WebView web = offers.view_login_fragment_phone;
        Object bridge = shadowOf(web).getJavascriptInterface("taskCentre");
        String page = fetch(web.getUrl());
        play(bridge, section(page, "<body>", "</script>"));
        idle(500);
        play(bridge, "taskCentre.isVideoAdReady('web_interstitial')");
        idle(300);
        assertEquals("javascript:isVideoAdReadyForWeb(1)", shadowOf(web).getLastLoadedUrl());
        List<String[]> buttons = play(bridge, page.substring(page.lastIndexOf("</script>")));
        assertEquals(4, buttons.size());
        idle(500);
        assertTrue("the interstitial was shown", app.util.prefs.PrefsHelper.getLong("interstitialAd_showTime_web_interstitial", 0L) > 0);
        for (String wall : new String[]{"IronSource", "Tapjoy", "Fyber"}) {
            web.loadUrl("about:blank");
            play(bridge, "taskCentre.open" + wall + "Offerwall('x')");
            idle(500);
            Intent opened = shadowOf(offers).getNextStartedActivity();
            if (opened != null) shadowOf(offers).receiveResult(opened, Activity.RESULT_OK, null);
            idle(300);
            assertEquals(wall, "javascript:onOfferWallStateChange(1)", shadowOf(web).getLastLoadedUrl());
        }
    }

    @Test
    public void walletOpensIncomeDetailAfterTheInterstitial() throws Exception {
        synchronized (store) {
            store.addGold(me, 7, "j5 wallet test");
        }
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000);
        main.findViewById(R.id.ll_home_home).performClick();
        idle(2000);
        main.findViewById(R.id.tv_user_amount).performClick();
        Intent wallet = AppDriver.nextActivity(main, 5000);
        assertEquals("app_h5_shourumingxi", wallet.getStringExtra("fromType"));
        assertTrue("the interstitial came first", app.util.prefs.PrefsHelper.getLong("interstitialAd_showTime_my_wallet", 0L) > 0);
        TaskContreActivity detail = (TaskContreActivity) AppDriver.start(wallet);
        idle(300);
        assertTrue(fetch(detail.view_login_fragment_phone.getUrl()).contains("j5 wallet test +7"));
        // the page's lucky-wheel link
        play(shadowOf(detail.view_login_fragment_phone).getJavascriptInterface("taskCentre"), "taskCentre.jumpView('7')");
        TaskContreActivity wheel = (TaskContreActivity) AppDriver.start(shadowOf(detail).getNextStartedActivity());
        idle(300);
        assertTrue(fetch(wheel.view_login_fragment_phone.getUrl()).contains("spin(s) left today"));
    }

    @Test
    public void meMenuPageOpensWithItsTitleAndSharesTheInviteLink() throws Exception {
        synchronized (store) { // a friend joined with my invite code
            JsonObject friend = store.newUser("j5friend" + System.nanoTime());
            friend.addProperty("parentggc", me.get("ggc").getAsString());
            store.users.put(friend.get("userid").getAsString(), friend);
        }
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000);
        main.findViewById(R.id.ll_home_home).performClick();
        SuperTextView row = null;
        for (long end = System.currentTimeMillis() + 10_000; row == null && System.currentTimeMillis() < end; ) {
            idle(300);
            for (RecyclerView rv : all(main.getWindow().getDecorView(), RecyclerView.class, new ArrayList<>())) lay(rv);
            row = menuRow(main.getWindow().getDecorView(), "Invite friends");
        }
        assertNotNull(row);
        Field dot = MainActivity.class.getDeclaredField("mCountbadgeviewMy");
        dot.setAccessible(true);
        QBadgeView badge = (QBadgeView) dot.get(null);
        assertEquals(main.findViewById(R.id.ll_home_task), badge.getTargetView());
        assertEquals("the new apprentice shows as a dot", "", badge.getBadgeText());
        row.performClick();
        TaskContreActivity invite = (TaskContreActivity) AppDriver.start(AppDriver.nextActivity(main, 3000));
        idle(300);
        WebView web = invite.view_login_fragment_phone;
        Object bridge = shadowOf(web).getJavascriptInterface("taskCentre");
        String page = fetch(web.getUrl());
        play(bridge, page);
        idle(300);
        assertEquals("Invite friends", ((TextView) invite.findViewById(R.id.title_tv_title)).getText().toString());
        Intent share = shadowOf(invite).getNextStartedActivity();
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT), sent.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith(store.base + "/page/invite?ggc=" + me.get("ggc").getAsString()));
        assertTrue(fetch(sent.getStringExtra(Intent.EXTRA_TEXT).replaceAll(".* ", "")).contains(me.get("ggc").getAsString()));
        // the page's right button: cash out
        TextView right = invite.findViewById(R.id.title_tv_right_text);
        assertEquals("Cash out", right.getText().toString());
        right.performClick();
        Intent cashOut = shadowOf(invite).getNextStartedActivity();
        assertEquals("app_h5_woyaoduihuan", cashOut.getStringExtra("fromType"));
        // log in again when the page asks
        play(bridge, "taskCentre.loginApp()");
        Intent login = shadowOf(invite).getNextStartedActivity();
        assertEquals(com.sky.sea.home.HomeMoreActivity.class.getName(), login.getComponent().getClassName());
        // the bridge stays on the page's own site: no plain-http part loads, and another site opens in the browser
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.org/page"));
        assertEquals("https://example.org/page", shadowOf(invite).getNextStartedActivity().getDataString());
    }

    @Test
    public void aMeMenuThatTheServerSendsEmptyStaysEmptyOnPullToRefresh() throws Exception {
        JsonObject menus = store.seed.getAsJsonObject("menus");
        com.google.gson.JsonElement mine = menus.get("1");
        menus.add("1", com.google.gson.JsonNull.INSTANCE);
        try {
            AppDriver.meTab();
            View me = MainActivity.getInstance().getSupportFragmentManager().findFragmentByTag(MainActivity.TAB3).getView();
            ((com.scwang.smartrefresh.layout.SmartRefreshLayout) me.findViewById(R.id.refreshLayout)).autoRefresh();
            idle(1000);
            assertNull(menuRow(me, "Invite friends"));
        } finally {
            menus.add("1", mine);
        }
    }

    @Test
    public void webPageSavesAnImageLogsAnEventAndJumpsByType() throws Exception {
        WebView web = taskTabPage();
        Object bridge = shadowOf(web).getJavascriptInterface("taskCentre");
        Activity main = ((TaskContreJavascriptInterfaceSuperclass) bridge).activity;
        play(bridge, "taskCentre.getAnalyticsWeb('web_click','j5_poster')");
        List<FirebaseAnalytics.LoggedEvent> events = FirebaseAnalytics.getInstance(main).getLoggedEvents();
        assertEquals("web_click", events.get(events.size() - 1).name);
        assertEquals("j5_poster", events.get(events.size() - 1).params.getString("item_id"));
        // saving a picture first asks for storage; once the user allows it, the picture goes to the gallery
        String save = "taskCentre.saveImageUrl('" + store.base + "/img/seed/ff9800.png')";
        play(bridge, save);
        assertEquals(3, shadowOf(main).getLastRequestedPermission().requestCode);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowContentResolver gallery = shadowOf(main.getContentResolver());
        ByteArrayOutputStream picture = new ByteArrayOutputStream(); // the gallery's first new row
        gallery.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), picture);
        play(bridge, save);
        for (long end = System.currentTimeMillis() + 5_000; picture.size() == 0 && System.currentTimeMillis() < end; ) idle(200);
        List<ShadowContentResolver.InsertStatement> rows = gallery.getInsertStatements();
        ContentValues row = rows.get(rows.size() - 1).getContentValues();
        assertEquals("DCIM/Camera", row.getAsString(MediaStore.Images.Media.RELATIVE_PATH));
        assertTrue(picture.size() > 0);
        assertEquals(main.getString(R.string.saved_successfully), ShadowToast.getTextOfLatestToast());
        // the router's other types: outside link, main screen, page without app parameters, WhatsApp
        play(bridge, "taskCentre.jumpWay('1','https://news.example/a')");
        assertEquals("https://news.example/a", shadowOf(main).getNextStartedActivity().getDataString());
        for (String type : new String[]{"3", "7"}) {
            play(bridge, "taskCentre.jumpWay('" + type + "','')");
            assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        play(bridge, "taskCentre.jumpWay('6','" + store.base + "/page/menu/app_h5_lucky_wheel?')");
        Intent page = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("Dont_Add_Param", page.getStringExtra("fromType"));
        assertTrue(fetch(page.getStringExtra("linkUrlTaskCentre")).contains("Lucky wheel"));
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(main.getPackageManager()).installPackage(whatsApp);
        play(bridge, "taskCentre.jumpWay('5','')");
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().startsWith("whatsapp://send"));
    }

    @Test
    public void aPhotoFromACameraThatAnswersWithAnEmptyIntentReachesThePage() throws Exception {
        TaskContreActivity page = (TaskContreActivity) AppDriver.start(TaskContreActivity.getIntent(
                RuntimeEnvironment.getApplication(), store.base + "/page/menu/app_h5_lucky_wheel?"));
        idle(300);
        // a camera app is installed, so the page's file chooser also offers a capture
        android.content.ComponentName camera = new android.content.ComponentName("com.example.camera", "com.example.camera.Capture");
        android.content.IntentFilter capture = new android.content.IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(page.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(page.getPackageManager()).addIntentFilterForActivity(camera, capture);
        Uri[][] chosen = {null};
        page.myWebChromeClient.onShowFileChooser(page.view_login_fragment_phone, files -> chosen[0] = files, null);
        // the camera app is handed a content address of the app's own, as a file address would end the app
        Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent; // after it, the camera permission is asked
        while (!Intent.ACTION_CHOOSER.equals(chooser.getAction())) chooser = shadowOf(page).getNextStartedActivityForResult().intent;
        Uri output = ((Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0]).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        try (android.database.Cursor file = page.getContentResolver().query(output, null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals("tmp.png", file.getString(file.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME)));
        }
        // the camera app wrote the photo where it was asked to and answers with an intent that carries no data
        page.onActivityResult(1, Activity.RESULT_OK, new Intent());
        assertNotNull("the taken photo reached the page", chosen[0]);
        assertEquals(page.myWebChromeClient.cameraImagePath, chosen[0][0].toString());
        assertTrue(chosen[0][0].toString().endsWith("/tmp.png"));
    }

    // ---- helpers

    /** Opens the task tab from the main screen and returns its task-centre page's web view once loaded. */
    private static WebView taskTabPage() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000);
        main.findViewById(R.id.ll_home_task).performClick();
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
            idle(200);
            Fragment tab = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(MainActivity.TAB2);
            if (tab == null) continue;
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                if (f instanceof RewardFragment && f.getView() != null) {
                    WebView web = f.getView().findViewById(R.id.view_login_fragment_phone);
                    if (web.getUrl() != null) return web;
                }
            }
        }
        throw new AssertionError("the task tab opened no task-centre page");
    }

    private static final Pattern CALL = Pattern.compile("taskCentre\\.(\\w+)\\(((?:\\s*(?:'[^']*'|\"[^\"]*\")\\s*,?)*)\\)");
    private static final Pattern ARG = Pattern.compile("'([^']*)'|\"([^\"]*)\"");

    /** Calls the bridge as the page's script does, for each `taskCentre.x('a',...)` in this text; returns the calls. */
    private static List<String[]> play(Object bridge, String script) throws Exception {
        List<String[]> calls = new ArrayList<>();
        Matcher m = CALL.matcher(script.replace("&amp;", "&"));
        while (m.find()) {
            List<String> call = new ArrayList<>();
            call.add(m.group(1));
            Matcher a = ARG.matcher(m.group(2));
            while (a.find()) call.add(a.group(1) != null ? a.group(1) : a.group(2));
            for (Method method : bridge.getClass().getMethods()) {
                if (method.getName().equals(call.get(0)) && method.getParameterCount() == call.size() - 1) {
                    method.invoke(bridge, call.subList(1, call.size()).toArray());
                }
            }
            calls.add(call.toArray(new String[0]));
        }
        return calls;
    }

    private static String section(String page, String from, String to) {
        int i = page.indexOf(from);
        assertTrue(page, i >= 0);
        return page.substring(i, page.indexOf(to, i));
    }

    private static String link(String page, String id) {
        Matcher m = Pattern.compile("id=\"" + id + "\" href=\"([^\"]+)\"").matcher(page);
        assertTrue(page, m.find());
        return m.group(1);
    }

    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void lay(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
    }

    private static <T> T first(View v, Class<T> type) {
        List<T> found = all(v, type, new ArrayList<>());
        return found.isEmpty() ? null : found.get(0);
    }

    private static <T> List<T> all(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), type, out);
        }
        return out;
    }

    private static SuperTextView menuRow(View root, String name) {
        for (SuperTextView row : all(root, SuperTextView.class, new ArrayList<>())) {
            if (name.equals(row.getLeftTextView().getText().toString().trim())) return row;
        }
        return null;
    }
}
