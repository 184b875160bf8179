package com.sky.sea.jobs;

import static com.sky.sea.AppDriver.idle;
import static com.sky.sea.AppDriver.publish;
import static com.sky.sea.AppDriver.rowShowing;
import static com.sky.sea.AppDriver.tapText;
import static com.sky.sea.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sky.sea.AppDriver;
import com.sky.sea.WelcomeActivity;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.article.ArticleInfoActivity;
import com.sky.sea.home.main.MainActivity;
import com.sky.sea.home.setting.InterestLabelActivity;
import com.sky.sea.home.topic.TopicInfoActivity;
import com.sky.sea.weight.ReadGroupProgressView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.messages.MessageCode;
import devserver.AppTestRunner;
import devserver.Store;

/** First run, the news feed and reading with rewards. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ReadingJobsTest {

    /** The view showing exactly this text, or null. */
    private static TextView showing(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = showing(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The dialogs now on screen. */
    private static List<Dialog> dialogsShown() {
        List<Dialog> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) out.add(d);
        return out;
    }

    private static String labelName(String id) {
        for (JsonElement e : AppTestRunner.server().store().arr("labels")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject().get("labelName").getAsString();
        }
        throw new IllegalArgumentException(id);
    }

    private static List<String> labelsOf(JsonObject user) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : user.getAsJsonArray("labels")) out.add(e.getAsString());
        return out;
    }

    @Test
    public void firstRunLabelsReachTheServerAndCanBeChangedFromMe() throws Exception {
        // first run: two labels are picked before logging in
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next = AppDriver.nextActivity(welcome, 10_000);
        assertEquals(InterestLabelActivity.class.getName(), next.getComponent().getClassName());
        Activity labels = AppDriver.start(next);
        idle(500);
        assertTrue(tapText(labels.getWindow().getDecorView(), labelName("3")));
        idle(300);
        assertTrue(tapText(labels.getWindow().getDecorView(), labelName("4")));
        idle(300);
        assertTrue(showing(labels.getWindow().getDecorView(), labelName("3")).isSelected());
        assertTrue(tapText(labels.getWindow().getDecorView(), "I'm finished"));
        next = AppDriver.nextActivity(labels, 5_000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Activity main = AppDriver.start(next);
        idle(1000);

        // logging in hands the chosen labels to the server
        JsonObject me = AppDriver.logIn("labels");
        EventBus.getDefault().post(MessageCode.MESSAGELOGINUPDATE);
        idle(1000);
        assertEquals(List.of("3", "4"), labelsOf(me));

        // from "Me": the server's choice is shown, one more label is added
        Activity mine = Robolectric.buildActivity(InterestLabelActivity.class,
                InterestLabelActivity.getIntent(main, 1)).setup().get();
        idle(1000);
        assertTrue(showing(mine.getWindow().getDecorView(), labelName("4")).isSelected());
        assertFalse(showing(mine.getWindow().getDecorView(), labelName("2")).isSelected());
        assertFalse("the first-run button stays hidden", texts(mine).contains("Decide later"));
        assertTrue(tapText(mine.getWindow().getDecorView(), labelName("2")));
        idle(300);
        assertTrue(tapText(mine.getWindow().getDecorView(), "OK"));
        idle(1000);
        assertEquals(List.of("2", "3", "4"), labelsOf(me));
        assertTrue("the screen closes once saved", mine.isFinishing());

        // pulling "For you" brings the labelled channels' new stories before newer ones of other channels
        String sports = publish("4", "Labelled story " + System.nanoTime()).get("title").getAsString();
        String other = publish("2", "Unlabelled story " + System.nanoTime()).get("title").getAsString();
        View feed = ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(MainActivity.TAB1).getView();
        View pull = find(feed, com.scwang.smartrefresh.layout.SmartRefreshLayout.class);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) pull).autoRefresh();
        idle(2000);
        // the feed's rows, in order, as the list shows them while it is scrolled through
        androidx.recyclerview.widget.RecyclerView list = find(((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager()
                .findFragmentByTag(MainActivity.TAB1).getChildFragmentManager().getFragments().get(0).getView(), androidx.recyclerview.widget.RecyclerView.class);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle(100);
            for (String t : texts(list)) if (!rows.contains(t)) rows.add(t);
        }
        assertTrue("the labelled channel's story is listed", rows.contains(sports));
        assertTrue("it comes first", !rows.contains(other) || rows.indexOf(sports) < rows.indexOf(other));
    }

    @Test
    public void firstStartAsksForPrivacyAndPermissionOnlyOnce() throws Exception {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Activity labels = AppDriver.start(AppDriver.nextActivity(welcome, 10_000));
        idle(500);
        labels.findViewById(R.id.tv_finshed).performClick();
        Activity main = AppDriver.start(AppDriver.nextActivity(labels, 5_000));
        idle(1000);

        String title = null;
        for (JsonElement e : AppTestRunner.server().store().arr("config")) {
            if (e.getAsJsonObject().get("configkey").getAsString().equals("pop-up_protocol_content")) title = e.getAsJsonObject().get("title").getAsString();
        }
        Dialog privacy = null;
        for (Dialog d : dialogsShown()) if (d.findViewById(R.id.ll_agree) != null) privacy = d;
        assertNotNull("the privacy policy is shown", privacy);
        assertTrue(texts(privacy.getWindow().getDecorView()).contains(title));
        privacy.findViewById(R.id.ll_agree).performClick();
        idle(300);
        assertFalse(privacy.isShowing());
        assertTrue("the storage permission is asked for", List.of(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // second start
        ShadowDialog.reset();
        Activity again = Robolectric.buildActivity(MainActivity.class, MainActivity.getIntent(main)).setup().get();
        idle(1000);
        for (Dialog d : dialogsShown()) {
            assertNull("no privacy policy again", d.findViewById(R.id.ll_agree));
            assertNull("no permission request again", d.findViewById(R.id.tv_allow));
        }
        assertNull(shadowOf(again).getLastRequestedPermission());
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = find(((ViewGroup) root).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static String fetch(String url) throws Exception {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    @Test
    public void theArticleShowsItsBodyAndOpensARelatedArticle() throws Exception {
        Store s = AppTestRunner.server().store();
        JsonObject article = s.articles.get("103");
        Activity info = Robolectric.buildActivity(ArticleInfoActivity.class,
                ArticleInfoActivity.getIntent(RuntimeEnvironment.getApplication(), "103", "")).setup().get();
        idle(2000);

        // the body: the server's page of this article
        WebView body = find(info.getWindow().getDecorView(), WebView.class);
        String url = shadowOf(body).getLastLoadedUrl();
        assertTrue(url, url.startsWith(s.base + "/page/article?id=103"));
        assertTrue(fetch(url).contains(article.get("content").getAsString().split("\n")[0]));

        RecyclerView list = info.findViewById(R.id.recycler_view);
        // the card of the article's topic and a related article of its channel (not of the topic: the card lists those) are listed
        String topicCard = "#" + s.topics.get(article.get("topicId").getAsString()).get("topicTitle").getAsString() + "#";
        Intent topic = null;
        Intent inCard = null;
        String cardTitle = null;
        View row = null;
        JsonObject related = null;
        for (int i = 0; i < 40 && row == null; i++) {
            list.scrollBy(0, 300);
            idle(100);
            TextView card = list.findViewById(R.id.tv_topic_title);
            if (topic == null && card != null && card.getText().toString().endsWith(topicCard)) {
                // the topic card's title opens the topic
                assertTrue(card.performClick());
                topic = AppDriver.nextActivity(info, 1000);
                // an article title in the card opens that article
                cardTitle = ((TextView) list.findViewById(R.id.tv_topic_article_title1)).getText().toString();
                assertTrue(tapText(list, cardTitle));
                inCard = AppDriver.nextActivity(info, 1000);
            }
            for (JsonObject a : s.articles.values()) {
                if (a == article || a.has("topicId") || !a.get("kind").getAsString().equals("news") || !a.get("catalogid").equals(article.get("catalogid"))) continue;
                row = rowShowing(list, a.get("title").getAsString());
                if (row != null) { related = a; break; }
            }
        }
        assertNotNull("the topic card is shown", topic);
        assertEquals(article.get("topicId").getAsString(), topic.getStringExtra(TopicInfoActivity.TOPICID));
        assertNotNull("the card's article opens", inCard);
        assertEquals(cardTitle, s.articles.get(inCard.getStringExtra("article_id")).get("title").getAsString());
        assertNotNull("the related article is listed", row);

        // tapping the related article opens it
        assertTrue(row.performClick());
        Intent next = AppDriver.nextActivity(info, 3000);
        assertEquals(related.get("articleid").getAsString(), next.getStringExtra("article_id"));
    }

    @Test
    public void aWebChannelOpensTheServersPageWithTheReadersParameters() throws Exception {
        JsonObject me = AppDriver.logIn("web");
        Activity main = Robolectric.buildActivity(MainActivity.class, MainActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        idle(1500);
        View feed = ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(MainActivity.TAB1).getView();
        assertTrue(tapText(feed, "Deals"));
        idle(1500);
        assertEquals(5, feed.<androidx.viewpager.widget.ViewPager>findViewById(R.id.vp_article).getCurrentItem());
        WebView page = null;
        for (WebView w : all(feed, WebView.class)) if (w.isShown()) page = w;
        assertNotNull("the channel's web page is shown", page);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith(AppTestRunner.server().store().base + "/page/deals?"));
        for (String p : new String[] {"userid=" + me.get("userid").getAsString(), "token=" + me.get("userAppToken").getAsString(), "appv=", "deviceCode=", "aliCode="}) {
            assertTrue(p, url.contains(p));
        }
        assertNotNull("the page can call the app", shadowOf(page).getJavascriptInterface("taskCentre"));
        assertTrue(fetch(url).contains("deals from our partners"));
    }

    private static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i), type));
        }
        return out;
    }

    /** A finger drag up the list (the list scrolls towards its end). */
    private static void dragUp(View v) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        float y = v.getHeight() * 0.8f;
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x, y - i * v.getHeight() * 0.06f, 0));
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP, x, y - v.getHeight() * 0.6f, 0));
    }

    @Test
    public void draggingToTheEndOfTheFeedLoadsTheNextPage() throws Exception {
        String tag = "More story " + System.nanoTime() + " #";
        for (int i = 0; i < 25; i++) publish("2", tag + i);
        RecyclerView list = channelFromStart("News", tag + 24);

        // dragging to the end brings the second page (#14 down to #5); a fling may pass some of its rows
        View page2 = null;
        for (int i = 0; i < 30 && page2 == null; i++) {
            dragUp(list);
            idle(300);
            for (int k = 5; k <= 14 && page2 == null; k++) page2 = rowShowing(list, tag + k);
        }
        assertNotNull("page 2 arrived", page2);
    }

    /** Starts the app from its launcher, agrees to the privacy policy and opens this channel; its list, showing this row. */
    private static RecyclerView channelFromStart(String channel, String row) throws Exception {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Activity labels = AppDriver.start(AppDriver.nextActivity(welcome, 10_000));
        idle(500);
        labels.findViewById(R.id.tv_finshed).performClick();
        Activity main = AppDriver.start(AppDriver.nextActivity(labels, 5_000));
        idle(1000);
        for (Dialog d : dialogsShown()) if (d.findViewById(R.id.ll_agree) != null) d.findViewById(R.id.ll_agree).performClick();
        View feed = ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(MainActivity.TAB1).getView();
        assertTrue(tapText(feed, channel));
        idle(1500);
        return (RecyclerView) rowShowing(feed, row).getParent();
    }

    /** Starts the app from its launcher as this reader, so the app holds the server's config and ad positions. */
    private static JsonObject startAs(String nick) throws Exception {
        JsonObject me = AppDriver.logIn(nick);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertNotNull(AppDriver.nextActivity(welcome, 10_000));
        idle(1000);
        return me;
    }

    /** Opens the article and reads it until the progress circle fills, then taps the chest. */
    private static Activity readForReward(JsonObject article) throws Exception {
        return readForReward(article, false);
    }

    /** As above; with cancelFirst a touch on the chest first ends in a cancel, as when its parent takes the gesture over. */
    private static Activity readForReward(JsonObject article, boolean cancelFirst) throws Exception {
        Activity info = Robolectric.buildActivity(ArticleInfoActivity.class,
                ArticleInfoActivity.getIntent(RuntimeEnvironment.getApplication(), article.get("articleid").getAsString(), "")).setup().get();
        idle(1500);
        if (info.findViewById(R.id.rl_guide).isShown()) info.findViewById(R.id.rl_guide).performClick();
        RecyclerView body = info.findViewById(R.id.recycler_view);
        for (int i = 0; i < 20 && !info.<ReadGroupProgressView>findViewById(R.id.roundProgress).isMaxState(); i++) {
            body.scrollBy(0, 40 * (i % 2 == 0 ? 1 : -1));
            idle(1500);
        }
        assertTrue("the progress circle filled", info.<ReadGroupProgressView>findViewById(R.id.roundProgress).isMaxState());
        long t = android.os.SystemClock.uptimeMillis();
        View chest = info.findViewById(R.id.dragView);
        if (cancelFirst) {
            chest.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
            chest.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_CANCEL, 5, 5, 0));
        }
        chest.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        chest.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        idle(1500);
        return info;
    }

    private static int ledgerGold(JsonObject user, String title) {
        int n = 0;
        for (JsonObject e : AppTestRunner.server().store().ledger.getOrDefault(user.get("userid").getAsString(), new ArrayList<>())) {
            if (e.get("title").getAsString().equals(title)) n += e.get("gold").getAsInt();
        }
        return n;
    }

    @Test
    public void theChestStillOpensAfterATouchOnItWasCancelled() throws Exception {
        JsonObject me = startAs("chest");
        readForReward(publish("3", "Chest read " + System.nanoTime()), true);
        assertTrue("the read was paid", me.get("gold").getAsInt() > 0);
    }

    @Test
    public void watchingTheOfferedVideoAfterReadsEarnsTheVideoReward() throws Exception {
        JsonObject me = startAs("video");
        String tag = "Video read " + System.nanoTime() + " #";
        View watch = null;
        Activity info = null;
        for (int i = 0; i < 4 && watch == null; i++) {
            JsonObject a = publish("2", tag + i);
            info = readForReward(a);
            assertTrue("the read was paid", me.get("gold").getAsInt() > 0);
            watch = info.getWindow().getDecorView().findViewById(R.id.tv_open);
        }
        assertNotNull("a video is offered every few rewards", watch);
        int gold = me.get("gold").getAsInt();
        watch.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        int video = AppTestRunner.server().store().configInt("read_incentive_video_gold", 0);
        assertTrue("the video gold is shown", texts(info).contains("+" + video));
        idle(2000);
        assertEquals("the server paid the video reward", video, ledgerGold(me, "Watched a video"));
        assertEquals(gold + video, me.get("gold").getAsInt());
    }

    @Test
    public void theFeedShowsTheServersAdsBetweenArticles() throws Exception {
        String tag = "Ad feed " + System.nanoTime() + " #";
        for (int i = 0; i < 12; i++) publish("5", tag + i);
        RecyclerView list = channelFromStart("Technology", tag + 11);
        JsonObject ad = null;
        for (JsonElement e : AppTestRunner.server().store().arr("adResources")) if (e.getAsJsonObject().get("adType").getAsString().equals("5")) ad = e.getAsJsonObject();
        View adRow = null;
        for (int i = 0; i < 10 && adRow == null; i++) {
            adRow = rowShowing(list, ad.get("adTitle").getAsString());
            list.scrollBy(0, 300);
            idle(200);
        }
        assertNotNull("an ad row shows the server's ad", adRow);
        assertTrue("its copy is shown", texts(adRow).contains(ad.get("copywriting").getAsString()));

        // its showing and a tap on it are reported to the server the setting names
        assertTrue(tapText(adRow, ad.get("adTitle").getAsString()));
        idle(1000);
        Store s = AppTestRunner.server().store();
        List<String> reported = new ArrayList<>();
        synchronized (s) {
            for (JsonObject e : s.events)
                if (e.get("Method").getAsString().equals("adEvent") && e.get("adId").getAsString().equals(ad.get("adId").getAsString()))
                    reported.add(e.get("action").getAsString());
        }
        assertTrue(reported.toString(), reported.contains("EXPOSURE") && reported.contains("CLICK"));
    }

    /** A finger drag on the dialog from (x, y) by dy. */
    private static void drag(Dialog d, float x, float y, float dy) {
        long t = android.os.SystemClock.uptimeMillis();
        d.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            d.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x, y + dy * i / 5, 0));
        }
        d.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 60, android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    @Test
    public void aReaderAskedToVerifyPassesTheSliderAndEarnsAgain() throws Exception {
        JsonObject me = startAs("human");
        Store s = AppTestRunner.server().store();
        JsonObject cfg = s.seed.getAsJsonObject("readReward");
        // earlier today this reader was paid for reads, one short of the server's check
        for (int i = 1; i < cfg.get("verifyAfterNum").getAsInt(); i++) s.addGold(me, 5, "Reading: earlier story " + i);
        String tag = "Checked read " + System.nanoTime() + " #";
        Activity info = readForReward(publish("3", tag + 1));
        Dialog check = null;
        for (Dialog d : dialogsShown()) if (d.findViewById(R.id.captCha) != null) check = d;
        assertNotNull("the server asks for the check", check);
        assertEquals(cfg.get("verifyPrompt").getAsString(), check.<TextView>findViewById(R.id.tv_captcha).getText().toString());

        // as the prompt says: the picture is dragged up twice ...
        View picture = check.findViewById(R.id.captCha);
        int[] at = new int[2];
        picture.getLocationInWindow(at);
        for (int i = 0; i < 2; i++) drag(check, at[0] + 20, at[1] + picture.getHeight() * 0.8f, -picture.getHeight() * 0.5f);
        idle(1000);
        assertTrue("the drags reached the server", me.has("verifiedHuman"));

        // ... then the piece is slid onto the gap the picture shows
        View puzzle = ((ViewGroup) picture).getChildAt(0);
        List<android.graphics.RectF> drawn = new ArrayList<>();
        puzzle.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(puzzle.getWidth(), puzzle.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRect(float l, float t, float r, float b, android.graphics.Paint p) {
                drawn.add(new android.graphics.RectF(l, t, r, b));
            }
        });
        android.graphics.RectF gap = drawn.get(0);
        android.widget.SeekBar slider = find(picture, android.widget.SeekBar.class);
        float free = puzzle.getWidth() - gap.width();
        float x = slider.getPaddingLeft() + (slider.getWidth() - slider.getPaddingLeft() - slider.getPaddingRight()) * gap.left / free;
        long t = android.os.SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, slider.getPaddingLeft(), slider.getHeight() / 2f, 0));
        for (int i = 1; i <= 5; i++) {
            slider.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20, android.view.MotionEvent.ACTION_MOVE, slider.getPaddingLeft() + (x - slider.getPaddingLeft()) * i / 5, slider.getHeight() / 2f, 0));
        }
        slider.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP, x, slider.getHeight() / 2f, 0));
        idle(500);
        assertFalse("the check is passed", check.isShowing());

        // reading pays again, and no check is asked
        int gold = me.get("gold").getAsInt();
        info.finish();
        readForReward(publish("3", tag + 2));
        assertEquals(gold + 5, me.get("gold").getAsInt());
        for (Dialog d : dialogsShown()) assertNull(d.findViewById(R.id.captCha));
    }
}
