package com.sky.sea.jobs;

import static com.sky.sea.AppDriver.idle;
import static com.sky.sea.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.article.ArticleInfoActivity;
import com.sky.sea.AppDriver;
import com.sky.sea.home.TaskContreActivity;
import com.sky.sea.home.history.SaveHistoryActivity;
import com.sky.sea.home.history.ViewHistoryFragment;
import com.sky.sea.home.message.MessageAndNoticeActivity;
import com.sky.sea.home.topic.TopicInfoActivity;
import com.sky.sea.home.topic.TopicUserOpinionChatActivity;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import devserver.AppTestRunner;
import devserver.Store;

/** Topics (follow, poll), article history and messages & notices, as a logged-in user. */
@RunWith(AppTestRunner.class)
public class TopicHistoryJobsTest {
    private Store store;
    private JsonObject user;

    /** A user the server registered, stored as the app's login stores it. */
    @Before
    public void logIn() {
        store = AppTestRunner.server().store();
        user = AppDriver.logIn("j4-");
    }

    private String me() {
        return user.get("userid").getAsString();
    }

    @Test
    public void followAndUnfollowATopic() throws Exception {
        Activity topic = Robolectric.buildActivity(TopicInfoActivity.class,
                TopicInfoActivity.getIntent(RuntimeEnvironment.getApplication(), "202", "")).setup().get();
        idle(1000);
        assertTrue(texts(topic).contains("#Road to the regional cup#"));
        TextView follow = topic.findViewById(R.id.tv_topic_follow);
        assertEquals("Follow", follow.getText().toString());

        follow.performClick();
        idle(1000);
        assertEquals("Following", follow.getText().toString());
        assertTrue(store.follows.contains(me() + "|202"));

        idle(600);
        follow.performClick();
        idle(1000);
        assertEquals("Follow", follow.getText().toString());
        assertFalse(store.follows.contains(me() + "|202"));
    }

    @Test
    public void aTopicOpensWhenTheServerSetsNoSlideThreshold() throws Exception {
        JsonObject cfg = store.seed.getAsJsonObject("readReward");
        JsonObject saved = cfg.deepCopy();
        cfg.addProperty("slidethresold", "");
        try {
            Activity topic = Robolectric.buildActivity(TopicInfoActivity.class,
                    TopicInfoActivity.getIntent(RuntimeEnvironment.getApplication(), "202", "")).setup().get();
            idle(1000);
            assertTrue(texts(topic).contains("#Road to the regional cup#"));
        } finally {
            cfg.add("slidethresold", saved.get("slidethresold"));
        }
    }

    @Test
    public void voteInATopicPollAndCancelTheVote() throws Exception {
        Activity topic = Robolectric.buildActivity(TopicInfoActivity.class,
                TopicInfoActivity.getIntent(RuntimeEnvironment.getApplication(), "203", "")).setup().get();
        idle(1000);
        assertTrue(texts(topic).contains("How will you spend Saturday?"));
        RecyclerView options = topic.findViewById(R.id.srv_vote_list);
        View outdoors = options.getChildAt(1);
        assertEquals("Outdoors", ((TextView) outdoors.findViewById(R.id.tv_vote)).getText().toString());

        outdoors.findViewById(R.id.pro_vote).performClick();
        idle(1000);
        assertEquals("6", store.pkVotes.get(me() + "|903"));
        TextView count = options.getChildAt(1).findViewById(R.id.tv_vote_count);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertTrue(Integer.parseInt(count.getText().toString()) >= 1);

        idle(600);
        options.getChildAt(1).findViewById(R.id.pro_vote).performClick();
        idle(300);
        topic.findViewById(R.id.ll_cancel_vote).performClick();
        idle(1000);
        assertFalse(store.pkVotes.containsKey(me() + "|903"));
        assertEquals(View.GONE, options.getChildAt(1).findViewById(R.id.tv_vote_count).getVisibility());
    }

    @Test
    public void readArticleShowsInHistoryAndClearingEmptiesIt() throws Exception {
        Robolectric.buildActivity(ArticleInfoActivity.class,
                ArticleInfoActivity.getIntent(RuntimeEnvironment.getApplication(), "105", "")).setup();
        idle(1500);
        // a topic opened and one of its viewpoints read
        Robolectric.buildActivity(TopicInfoActivity.class,
                TopicInfoActivity.getIntent(RuntimeEnvironment.getApplication(), "201", "")).setup();
        idle(1500);
        Robolectric.buildActivity(TopicUserOpinionChatActivity.class,
                TopicUserOpinionChatActivity.getIntent(RuntimeEnvironment.getApplication(), "201", "301")).setup();
        idle(1500);
        assertEquals("301", store.pointHistory.get(me()).get(0));

        Activity history = Robolectric.buildActivity(SaveHistoryActivity.class,
                SaveHistoryActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        idle(1500);
        String title = "Five tips to make your phone battery last longer";
        assertTrue(texts(history).contains(title));
        assertEquals("105", store.history.get(me()).get(0));

        ((ViewPager) history.findViewById(R.id.vp_savehistor)).setCurrentItem(1);
        idle(300);
        TextView right = history.findViewById(R.id.title_tv_right_text);
        assertEquals("Clear", right.getText().toString());
        right.performClick();
        idle(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        idle(1000);
        assertTrue(store.history.getOrDefault(me(), new ArrayList<>()).isEmpty());
        assertFalse(texts(history).contains(title));

        // the topics tab lists the opened topic as a PK row; clearing it empties the topic history
        ViewPager inner = history.findViewById(R.id.vp);
        inner.setCurrentItem(1);
        idle(300);
        assertTrue(texts(inner).contains("Cinema or streaming?"));
        right.performClick();
        idle(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        idle(1000);
        assertTrue(store.topicHistory.getOrDefault(me(), new ArrayList<>()).isEmpty());
        assertFalse(texts(inner).contains("Cinema or streaming?"));
    }

    @Test
    public void aHistoryRowReusedForAnArticleWithoutAuthorOrTimeShowsNeither() throws Exception {
        Activity history = Robolectric.buildActivity(SaveHistoryActivity.class,
                SaveHistoryActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        idle(500);
        // the history list's one-image row, bound to an article with author and time, then reused for one with neither
        app.topic.adapter.OneImageArticleDelegate<Object> rows = new app.topic.adapter.OneImageArticleDelegate<>(history, new ArrayList<>(), false);
        com.zhy.adapter.recyclerview.base.ViewHolder row = com.zhy.adapter.recyclerview.base.ViewHolder.createViewHolder(
                history, new android.widget.FrameLayout(history), rows.getItemViewLayoutId());
        com.sky.sea.net.response.ArticleNewPageListResponse first = new com.sky.sea.net.response.ArticleNewPageListResponse("");
        first.setArticleid("101");
        first.setTitle("City opens three new bus lines to ease rush-hour traffic");
        first.setAuthonname("City Desk");
        first.setCreatetime("30 minutes ago");
        rows.convert(row, first, 0);
        assertTrue(texts(row.getConvertView()).contains("City Desk"));
        com.sky.sea.net.response.ArticleNewPageListResponse next = new com.sky.sea.net.response.ArticleNewPageListResponse("");
        next.setArticleid("106");
        next.setTitle("A reader's story");
        rows.convert(row, next, 1);
        assertTrue(texts(row.getConvertView()).contains("A reader's story"));
        assertFalse(texts(row.getConvertView()).contains("City Desk"));
        assertFalse(texts(row.getConvertView()).contains("30 minutes ago"));
    }

    @Test
    public void aPullAfterTheHistoryWasClearedElsewhereEmptiesTheList() throws Exception {
        Robolectric.buildActivity(ArticleInfoActivity.class,
                ArticleInfoActivity.getIntent(RuntimeEnvironment.getApplication(), "105", "")).setup();
        idle(1500);
        Activity history = Robolectric.buildActivity(SaveHistoryActivity.class,
                SaveHistoryActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        idle(1500);
        String title = "Five tips to make your phone battery last longer";
        assertTrue(texts(history).contains(title));

        // the history is cleared on another device, then the reader pulls the list
        synchronized (store) {
            store.history.remove(me());
        }
        ViewHistoryFragment read = null;
        for (Fragment f : ((FragmentActivity) history).getSupportFragmentManager().getFragments())
            for (Fragment c : f.getChildFragmentManager().getFragments())
                if (c instanceof ViewHistoryFragment) read = (ViewHistoryFragment) c;
        read.srl_article_list.autoRefresh();
        idle(1500);
        assertFalse(texts(history).contains(title));
    }

    @Test
    public void noticesAreListedAndATapMarksOneRead() throws Exception {
        Activity notices = Robolectric.buildActivity(MessageAndNoticeActivity.class,
                MessageAndNoticeActivity.getIntent(RuntimeEnvironment.getApplication(), "1")).setup().get();
        idle(1500);
        assertTrue(texts(notices).contains("New reading rewards"));
        assertTrue(texts(notices).contains("Be kind in the comments"));
        RecyclerView list = notices.findViewById(R.id.srv_notice_list);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_newest).getVisibility());

        list.getChildAt(0).performClick();
        Intent page = AppDriver.nextActivity(notices, 3000);
        assertEquals(TaskContreActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(store.base + "/page/notice?id=801", page.getStringExtra("linkUrlTaskCentre"));
        idle(500);
        assertTrue(store.noticeRead.contains(me() + "|801"));

        Activity again = Robolectric.buildActivity(MessageAndNoticeActivity.class,
                MessageAndNoticeActivity.getIntent(RuntimeEnvironment.getApplication(), "1")).setup().get();
        idle(1500);
        RecyclerView list2 = again.findViewById(R.id.srv_notice_list);
        assertEquals(View.GONE, list2.getChildAt(0).findViewById(R.id.iv_newest).getVisibility());
        assertEquals(View.VISIBLE, list2.getChildAt(1).findViewById(R.id.iv_newest).getVisibility());
    }

    @Test
    public void aTappedMessageLosesItsUnreadDot() throws Exception {
        store.message(user, "Welcome", "Read articles to earn gold.", "0", "");
        Activity messages = Robolectric.buildActivity(MessageAndNoticeActivity.class,
                MessageAndNoticeActivity.getIntent(RuntimeEnvironment.getApplication(), "0")).setup().get();
        idle(1500);
        RecyclerView list = messages.findViewById(R.id.srv_message_list);
        assertEquals("Welcome", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_newest).getVisibility());

        list.getChildAt(0).performClick();
        idle(1000);
        assertEquals("1", store.messages.get(me()).get(0).get("isread").getAsString());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.iv_newest).getVisibility());
    }

    @Test
    public void aMessageShowsItsTextAsWritten() throws Exception {
        store.message(user, "Gold", "Daily reward: 50 gold for a reading span of 10 minutes.", "0", "");
        Activity messages = Robolectric.buildActivity(MessageAndNoticeActivity.class,
                MessageAndNoticeActivity.getIntent(RuntimeEnvironment.getApplication(), "0")).setup().get();
        idle(1500);
        RecyclerView list = messages.findViewById(R.id.srv_message_list);
        assertEquals("Daily reward: 50 gold for a reading span of 10 minutes.",
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
    }
}
