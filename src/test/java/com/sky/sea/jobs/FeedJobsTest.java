package com.sky.sea.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.sky.sea.AppDriver.idle;
import static com.sky.sea.AppDriver.publish;
import static com.sky.sea.AppDriver.rowShowing;
import static com.sky.sea.AppDriver.tapText;
import static com.sky.sea.AppDriver.texts;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.sky.sea.AppDriver;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.article.ArticleInfoActivity;
import com.sky.sea.home.hotarticle.HotChatAndArticleActivity;
import com.sky.sea.home.main.MainActivity;
import com.sky.sea.home.work.HomeMyColumnWorkActivity;
import com.sky.sea.weight.ReadGroupProgressView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import devserver.AppTestRunner;
import devserver.Store;

/** News feed jobs: reading an article for its reward, channels, hot lists, refreshing the feed. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class FeedJobsTest {

    private static Activity openFeed() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        idle(1500);
        return main;
    }

    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void readingAnArticleFromTheFeedEarnsTheReadReward() throws Exception {
        JsonObject me = AppDriver.logIn("reader");
        Store s = AppTestRunner.server().store();
        Activity main = openFeed();
        JsonObject article = null;
        View row = null;
        for (JsonObject a : s.articles.values()) {
            row = rowShowing(main.getWindow().getDecorView(), a.get("title").getAsString());
            if (row != null && a.get("clickgold").getAsInt() > 0) { article = a; break; }
        }
        assertNotNull("an article with a read reward is in the feed", row);
        row.performClick();
        Intent next = AppDriver.nextActivity(main, 5_000);
        assertEquals(ArticleInfoActivity.class.getName(), next.getComponent().getClassName());
        Activity info = AppDriver.start(next);
        idle(1500);
        assertTrue("the article's title is shown", texts(info).contains(article.get("title").getAsString()));
        if (info.findViewById(R.id.rl_guide).isShown()) info.findViewById(R.id.rl_guide).performClick();

        // reading: the article body scrolls, the progress circle fills, the chest is tapped
        RecyclerView body = info.findViewById(R.id.recycler_view);
        for (int i = 0; i < 20 && !info.<ReadGroupProgressView>findViewById(R.id.roundProgress).isMaxState(); i++) {
            body.scrollBy(0, 40 * (i % 2 == 0 ? 1 : -1));
            idle(1500);
        }
        assertTrue("the progress circle filled", info.<ReadGroupProgressView>findViewById(R.id.roundProgress).isMaxState());
        int goldBefore = me.get("gold").getAsInt();
        tap(info.findViewById(R.id.dragView));
        idle(1500);
        int gold = article.get("clickgold").getAsInt();
        assertEquals("the server credited the reward", goldBefore + gold, me.get("gold").getAsInt());
        assertTrue(s.rewarded.contains(me.get("userid").getAsString() + "|" + article.get("articleid").getAsString()));
        List<String> shown = texts(info);
        assertTrue("the gold is shown: " + shown, shown.stream().anyMatch(t -> t.contains(String.valueOf(gold))));
    }

    /** The feed fragment's view (TAB1) inside the main screen. */
    private static View feedTab(Activity main) {
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(MainActivity.TAB1).getView();
    }

    private static String catalogName(String catalogid) {
        for (com.google.gson.JsonElement e : AppTestRunner.server().store().arr("catalogs")) {
            if (e.getAsJsonObject().get("catalogid").getAsString().equals(catalogid)) return e.getAsJsonObject().get("catalogname").getAsString();
        }
        throw new IllegalArgumentException(catalogid);
    }

    @Test
    public void theChannelListJumpsToTheChosenChannel() throws Exception {
        JsonObject story = publish("4", "Channel list story " + System.nanoTime());
        Activity main = openFeed();
        feedTab(main).findViewById(R.id.iv_pin_dao).performClick();
        Intent next = AppDriver.nextActivity(main, 5_000);
        assertEquals(HomeMyColumnWorkActivity.class.getName(), next.getComponent().getClassName());
        Activity channels = AppDriver.start(next);
        idle(1000);
        List<String> names = texts(channels);
        for (com.google.gson.JsonElement e : AppTestRunner.server().store().arr("catalogs")) {
            assertTrue(names.contains(e.getAsJsonObject().get("catalogname").getAsString()));
        }
        assertTrue(tapText(channels.getWindow().getDecorView(), catalogName("4")));
        next = AppDriver.nextActivity(channels, 5_000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        idle(1500);
        ViewPager pages = feedTab(main).findViewById(R.id.vp_article);
        assertEquals(3, pages.getCurrentItem());
        assertNotNull("the chosen channel's articles are shown", rowShowing(feedTab(main), story.get("title").getAsString()));
    }

    @Test
    public void theHotListsShowTheRankingsAndOpenAnArticle() throws Exception {
        Activity main = openFeed();
        feedTab(main).findViewById(R.id.title_iv_left_image).performClick();
        Intent next = AppDriver.nextActivity(main, 5_000);
        assertEquals(HotChatAndArticleActivity.class.getName(), next.getComponent().getClassName());
        Activity hot = AppDriver.start(next);
        idle(1500);
        Store s = AppTestRunner.server().store();
        JsonObject first = null;
        for (JsonObject a : s.articles.values()) {
            if (rowShowing(hot.getWindow().getDecorView(), a.get("title").getAsString()) != null) first = a;
        }
        assertNotNull("the first tab ranks articles from the server", first);
        ViewPager tabs = hot.findViewById(R.id.viewpager);
        tabs.setCurrentItem(1);
        idle(1500);
        RecyclerView list = (RecyclerView) ((FragmentActivity) hot).getSupportFragmentManager()
                .getFragments().get(1).getView().findViewById(R.id.srv_article_list);
        assertNotNull(list);
        View row = null;
        JsonObject picked = null;
        for (JsonObject a : s.articles.values()) {
            View r = rowShowing(list, a.get("title").getAsString());
            if (r != null) { row = r; picked = a; break; }
        }
        assertNotNull("the hot articles tab lists articles", row);
        assertTrue(tapText(row, picked.get("title").getAsString()));
        next = AppDriver.nextActivity(hot, 5_000);
        assertEquals(ArticleInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(picked.get("articleid").getAsString(), next.getStringExtra("article_id"));
        // the lists ask for the share channels alone, which is no error
        assertFalse(ShadowToast.showedToast("This article is no longer available"));

        // the hot topics tab shows a PK row with its vote
        tabs.setCurrentItem(2);
        idle(1500);
        List<String> topics = texts(tabs);
        boolean pk = false;
        for (JsonObject t : s.topics.values()) {
            JsonObject v = t.getAsJsonObject("vote");
            pk |= v != null && topics.contains(v.get("voteTitle").getAsString())
                    && topics.contains(v.getAsJsonArray("voteOption").get(1).getAsJsonObject().get("item").getAsString());
        }
        assertTrue(topics.toString(), pk);
        assertTrue(topics.toString(), topics.stream().anyMatch(x -> x.matches("\\d+ users joined")));
    }

    @Test
    public void theFeedSwitchesChannelsAndRefreshes() throws Exception {
        String tag = "Feed story " + System.nanoTime() + " #";
        for (int i = 0; i < 12; i++) publish("5", tag + i);
        Activity main = openFeed();
        assertTrue(tapText(feedTab(main), catalogName("5")));
        idle(1500);
        ViewPager pages = feedTab(main).findViewById(R.id.vp_article);
        assertEquals(4, pages.getCurrentItem());
        assertNotNull(rowShowing(feedTab(main), tag + 11));

        JsonObject fresh = publish("5", "Just in " + System.nanoTime());
        RecyclerView list = (RecyclerView) rowShowing(feedTab(main), tag + 11).getParent();
        View pull = list;
        while (!(pull instanceof com.scwang.smartrefresh.layout.SmartRefreshLayout)) pull = (View) pull.getParent();
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) pull).autoRefresh();
        idle(2000);
        assertNotNull("a pull brings the new article", rowShowing(list, fresh.get("title").getAsString()));

    }

    @Test
    public void aChannelScrolledDownStartsAgainAtItsNewestArticles() throws Exception {
        String tag = "Paged story " + System.nanoTime() + " #";
        List<JsonObject> mine = new java.util.ArrayList<>();
        for (int i = 0; i < 20; i++) mine.add(publish("3", tag + i));
        app.util.DataCache.get(RuntimeEnvironment.getApplication()).remove("3article");
        try {
            Activity main = openFeed();
            assertTrue(tapText(feedTab(main), catalogName("3")));
            idle(1500);
            RecyclerView list = (RecyclerView) rowShowing(feedTab(main), tag + 19).getParent();
            // the reader scrolls to the end of the first page, which loads the second
            list.smoothScrollBy(0, 20000);
            idle(1500);
            assertTrue(list.getAdapter().getItemCount() >= 20);

            // next start: the channel opens on its newest articles, not on the page last loaded
            Activity again = openFeed();
            assertTrue(tapText(feedTab(again), catalogName("3")));
            idle(1500);
            assertNotNull(rowShowing(feedTab(again), tag + 19));
        } finally {
            synchronized (AppTestRunner.server().store()) { // the other jobs see the feed as before
                for (JsonObject a : mine) a.addProperty("deleted", true);
            }
            app.util.DataCache.get(RuntimeEnvironment.getApplication()).remove("3article");
        }
    }

    @Test
    public void aPullOnForYouBringsTheArticlesNotYetShown() throws Exception {
        Activity main = openFeed();
        RecyclerView list = (RecyclerView) rowShowing(feedTab(main), AppTestRunner.server().store().articles.get("101").get("title").getAsString()).getParent();
        JsonObject fresh = publish("5", "Just in " + System.nanoTime());
        View pull = list;
        while (!(pull instanceof com.scwang.smartrefresh.layout.SmartRefreshLayout)) pull = (View) pull.getParent();
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) pull).autoRefresh();
        idle(2000);
        // the reader scrolls down the refreshed feed
        List<String> seen = new java.util.ArrayList<>();
        for (int i = 0; i < 8; i++, list.scrollBy(0, 300), idle(100)) seen.addAll(texts(list));
        assertTrue(seen.contains(fresh.get("title").getAsString()));
    }
}
