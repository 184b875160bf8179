package com.sky.sea.jobs;

import static com.sky.sea.AppDriver.idle;
import static com.sky.sea.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sky.sea.AppDriver;
import com.sky.sea.adapter.PKAppraisesAdapter;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.PlusImageActivity;
import com.sky.sea.home.topic.AddTopicArticleActivity;
import com.sky.sea.home.topic.PKDetailActivity;
import com.sky.sea.home.topic.TopicListActivity;
import com.sky.sea.home.topic.TopicInfoActivity;
import com.sky.sea.usermanager.UserInfo;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.user.model.UserPrefs;
import devserver.AppTestRunner;
import devserver.Store;

/** Topic PKs, viewpoints, and writing: publishing viewpoints and articles, as a logged-in user. */
@RunWith(AppTestRunner.class)
public class TopicWritingJobsTest {
    private Store store;
    private JsonObject user;

    @Before
    public void logIn() {
        store = AppTestRunner.server().store();
        user = AppDriver.logIn("j3-");
        UserPrefs.saveUserInfo(RuntimeEnvironment.getApplication(), UserInfo.getclazz(user.toString()));
    }

    private String me() {
        return user.get("userid").getAsString();
    }

    @Test
    public void pickASideInATopicPkAndSeeTheResult() throws Exception {
        Activity topic = Robolectric.buildActivity(TopicInfoActivity.class,
                TopicInfoActivity.getIntent(RuntimeEnvironment.getApplication(), "201", "")).setup().get();
        idle(1500);
        assertTrue(texts(topic).contains("Cinema or streaming?"));
        assertEquals("Cinema", ((TextView) topic.findViewById(R.id.tv_positive)).getText().toString());

        topic.findViewById(R.id.llyt_positive).performClick();
        Intent next = AppDriver.nextActivity(topic, 3000);
        assertEquals("1", store.pkVotes.get(me() + "|901"));
        assertEquals(PKDetailActivity.class.getName(), next.getComponent().getClassName());

        Activity detail = AppDriver.start(next);
        idle(1500);
        // the result view with both sides' counts replaces the two buttons, here and on the topic
        for (Activity a : new Activity[]{detail, topic}) {
            assertNotNull(a.findViewById(R.id.tv_positive_count));
            assertEquals(null, a.findViewById(R.id.llyt_positive));
            int votes = Integer.parseInt(((TextView) a.findViewById(R.id.tv_positive_count)).getText().toString());
            assertTrue(votes >= 1);
        }
    }

    @Test
    public void readWriteAndLikePkAppraisalsAndSeeTheBanDialog() throws Exception {
        JsonObject other;
        synchronized (store) {
            other = store.newUser("j3-other-" + System.nanoTime());
            store.users.put(other.get("userid").getAsString(), other);
            for (int i = 1; i <= 12; i++) {
                JsonObject c = store.addComment(other, "vote902", "vote", "Yes reason " + i, "0");
                c.addProperty("optionId", "3");
                c.addProperty("time", System.currentTimeMillis() - i * 60_000L);
            }
            store.pkVotes.put(me() + "|902", "3");
        }
        Activity topic = Robolectric.buildActivity(TopicInfoActivity.class,
                TopicInfoActivity.getIntent(RuntimeEnvironment.getApplication(), "202", "")).setup().get();
        idle(1500);
        topic.findViewById(R.id.tv_seemore).performClick();
        Intent next = AppDriver.nextActivity(topic, 3000);
        Activity detail = AppDriver.start(next);
        idle(1500);

        // page 1: ten appraisals; scrolling to the end loads the next page
        RecyclerView points = detail.findViewById(R.id.rv_point);
        idle(300);
        PKAppraisesAdapter adapter = (PKAppraisesAdapter) ((SwipeRecyclerView) points).getOriginAdapter();
        assertEquals(10, adapter.getData().get(0).getRed().size());
        points.smoothScrollBy(0, 20000);
        idle(1500);
        assertEquals(12, adapter.getData().get(0).getRed().size());
        assertEquals("Yes reason 12", adapter.getData().get(0).getRed().get(11).getComment());

        // like the first appraisal
        points.scrollToPosition(0);
        idle(300);
        RecyclerView red = points.getChildAt(0).findViewById(R.id.rv_point_positive);
        String first = adapter.getData().get(0).getRed().get(0).getCommendId();
        red.getChildAt(0).findViewById(R.id.rb_praise).performClick();
        idle(1000);
        assertTrue(store.commentLikes.contains(me() + "|" + first));
        assertEquals("1", ((TextView) red.getChildAt(0).findViewById(R.id.rb_praise)).getText().toString());

        // write one: it goes on my side
        ((EditText) detail.findViewById(R.id.et_message)).setText("The defence is strong this year");
        detail.findViewById(R.id.tv_send_message).performClick();
        idle(1000);
        boolean saved = false;
        for (JsonObject c : store.commentsOn("vote902"))
            saved |= c.get("userid").getAsString().equals(me()) && c.get("optionId").getAsString().equals("3")
                    && c.get("content").getAsString().equals("The defence is strong this year");
        assertTrue(saved);
        assertEquals("The defence is strong this year", adapter.getData().get(0).getRed().get(0).getComment());

        // a muted user gets the ban dialog on tapping the input
        synchronized (store) {
            user.addProperty("commentForbiddenUntil", System.currentTimeMillis() + 3 * 3600_000L);
        }
        Activity again = AppDriver.start(next);
        idle(1500);
        again.findViewById(R.id.ll_write_message).performClick();
        idle(300);
        assertTrue(texts(again).contains("You are muted for 3 hours"));
    }

    @Test
    public void followedTopicsAreListedAndOpenTheTopic() throws Exception {
        synchronized (store) {
            store.follows.add(me() + "|201");
        }
        Activity list = Robolectric.buildActivity(TopicListActivity.class,
                TopicListActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        idle(1500);
        assertTrue(texts(list).contains("#Films and shows we love#"));
        assertFalse(texts(list).contains("#Weekend plans#"));
        RecyclerView rows = list.findViewById(R.id.srv_list);
        rows.getChildAt(0).performClick();
        Intent next = AppDriver.nextActivity(list, 3000);
        assertEquals(TopicInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("201", next.getStringExtra("topicId"));
    }

    @Test
    public void publishAViewpointWithAPickedPicture() throws Exception {
        Activity add = Robolectric.buildActivity(AddTopicArticleActivity.class,
                AddTopicArticleActivity.getIntent(RuntimeEnvironment.getApplication(), "203", "Weekend plans")).setup().get();
        idle(300);
        String text = "Hiking by the lake " + System.nanoTime();
        ((EditText) add.findViewById(R.id.et_title)).setText(text);

        // the add slot opens the picker; the gallery hands back one picture
        GridView grid = add.findViewById(R.id.gridView);
        grid.performItemClick(grid.getChildAt(grid.getChildCount() - 1), grid.getChildCount() - 1, 0);
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picture = new File(add.getCacheDir(), "lake.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idle(300);
        assertEquals(2, grid.getAdapter().getCount());

        // tapping the picture shows it full size
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent preview = AppDriver.nextActivity(add, 1000);
        assertEquals(PlusImageActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(picture.getPath(), preview.getStringArrayListExtra("img_list").get(0));

        add.findViewById(R.id.title_tv_right_text).performClick();
        idle(2000);
        JsonObject posted = null;
        for (JsonObject a : store.articles.values())
            if (a.get("content").getAsString().equals(text)) posted = a;
        assertNotNull(posted);
        assertEquals("203", posted.get("topicId").getAsString());
        assertEquals(me(), posted.get("userid").getAsString());
        String image = posted.getAsJsonArray("images").get(0).getAsString();
        assertTrue(store.images.containsKey(image.substring(image.indexOf("/img/") + 5)));
        assertTrue(add.isFinishing());
    }
}
