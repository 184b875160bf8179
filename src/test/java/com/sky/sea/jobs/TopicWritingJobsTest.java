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
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sky.sea.AppDriver;
import com.sky.sea.WelcomeActivity;
import com.sky.sea.adapter.PKAppraisesAdapter;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.HomeMoreActivity;
import com.sky.sea.home.PlusImageActivity;
import com.sky.sea.home.TaskContreActivity;
import com.sky.sea.home.main.AddArticleFragment;
import com.sky.sea.home.topic.AddTopicArticleActivity;
import com.sky.sea.home.topic.PKDetailActivity;
import com.sky.sea.home.topic.TopicListActivity;
import com.sky.sea.home.topic.TopicInfoActivity;
import com.sky.sea.home.work.MyArticleFragment;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.AppConfigLoader;
import cn.qzb.richeditor.RichEditor;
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
    public void unfollowingEveryTopicEmptiesTheListOnRefresh() throws Exception {
        synchronized (store) {
            store.follows.add(me() + "|201");
        }
        TopicListActivity list = Robolectric.buildActivity(TopicListActivity.class,
                TopicListActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        idle(1500);
        assertTrue(texts(list).contains("#Films and shows we love#"));

        synchronized (store) {
            store.follows.remove(me() + "|201");
        }
        list.onRefresh(list.srl);
        idle(1500);
        RecyclerView rows = list.findViewById(R.id.srv_list);
        assertEquals(0, rows.getAdapter().getItemCount());
        assertFalse(texts(list).contains("#Films and shows we love#"));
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

    /** A picture as the gallery app hands it back: a content Uri the app reads through the resolver. */
    private static Intent galleryPick(Activity host, String name, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        Uri uri = Uri.parse("content://com.android.providers.media.documents/document/image%3A" + name);
        shadowOf(host.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes.toByteArray()));
        return new Intent().setData(uri);
    }

    @Test
    public void writeAndPublishAnArticleWithPictures() throws Exception {
        AppConfigLoader.requestConfig(); // the server's limits: body at least 20 characters, title at most 60
        idle(1000);
        // "+" on my articles (hidden in this version) opens the writing screen with this intent
        Activity write = AppDriver.start(HomeMoreActivity.getIntent(RuntimeEnvironment.getApplication(), AddArticleFragment.class.getName()));
        idle(300);
        String title = "My trip " + System.nanoTime();
        ((EditText) write.findViewById(R.id.et_title)).setText(title);
        EditText body = write.findViewById(R.id.editor);
        body.setText("Too short");

        // a cover picture from the gallery, through the picture grid's add slot
        GridView grid = write.findViewById(R.id.gridView);
        grid.performItemClick(grid.getChildAt(grid.getChildCount() - 1), grid.getChildCount() - 1, 0);
        ShadowActivity.IntentForResult pick = shadowOf(write).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(write).receiveResult(pick.intent, Activity.RESULT_OK, galleryPick(write, "701", 700, 400));
        idle(1500);
        assertEquals(String.valueOf(ShadowToast.getTextOfLatestToast()), 2, grid.getAdapter().getCount());

        write.findViewById(R.id.title_tv_right_text).performClick();
        idle(500);
        assertEquals(write.getString(R.string.share_your_mind, "20"), ShadowToast.getTextOfLatestToast());

        // a picture in the body: uploaded, then shown where the cursor is
        body.setText("We walked along the old harbour at dawn. ");
        body.setSelection(body.length());
        write.findViewById(R.id.iv_add_article_picture).performClick();
        pick = shadowOf(write).getNextStartedActivityForResult();
        shadowOf(write).receiveResult(pick.intent, Activity.RESULT_OK, galleryPick(write, "702", 300, 200));
        idle(2000);
        String html = ((RichEditor) body).getHtml();
        Matcher img = Pattern.compile("<img src=\"([^\"]*/img/([^\"]+))\"").matcher(html);
        assertTrue(html, img.find());
        assertTrue(store.images.containsKey(img.group(2)));

        write.findViewById(R.id.title_tv_right_text).performClick();
        idle(2000);
        JsonObject posted = null;
        for (JsonObject a : store.articles.values())
            if (a.get("title").getAsString().equals(title)) posted = a;
        assertNotNull(posted);
        assertEquals(me(), posted.get("userid").getAsString());
        assertTrue(posted.get("content").getAsString().contains(img.group(1)));
        assertTrue(posted.get("content").getAsString().contains("old harbour"));
        assertEquals(1, posted.getAsJsonArray("images").size());
        assertTrue(store.images.containsKey(posted.getAsJsonArray("images").get(0).getAsString().replace(store.base + "/img/", "")));

        // the published dialog leads to my articles, where it is listed
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_allow).performClick();
        Intent next = AppDriver.nextActivity(write, 2000);
        assertEquals(MyArticleFragment.class.getName(), next.getStringExtra("className"));
        Activity mine = AppDriver.start(next);
        idle(1500);
        assertTrue(texts(mine).contains(title));
    }

    /** The view under root showing exactly this text, or null. */
    private static View withText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void myArticlesAreListedAndOneIsDeleted() throws Exception {
        String keep = "Kept post " + System.nanoTime(), drop = "Dropped post " + System.nanoTime();
        JsonObject dropped = null;
        synchronized (store) {
            for (String title : new String[]{keep, drop}) {
                JsonObject a = new JsonObject();
                for (String[] kv : new String[][]{{"articleid", store.nextId()}, {"kind", "post"}, {"userid", me()}, {"title", title},
                        {"summary", title}, {"content", "<p>" + title + "</p>"}, {"type", "20"}, {"showStyle", "1"}, {"catalogid", ""}, {"topicId", ""}})
                    a.addProperty(kv[0], kv[1]);
                a.add("images", new com.google.gson.JsonArray());
                a.getAsJsonArray("images").add(store.base + "/img/cover.png"); // posts go out with one or three pictures
                a.addProperty("time", System.currentTimeMillis());
                a.addProperty("reads", 0);
                a.addProperty("shares", 0);
                store.articles.put(a.get("articleid").getAsString(), a);
                dropped = a;
            }
        }
        Activity mine = AppDriver.start(HomeMoreActivity.getIntent(RuntimeEnvironment.getApplication(), MyArticleFragment.class.getName()));
        idle(1500);
        RecyclerView list = mine.findViewById(R.id.srv_myarticle_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertTrue(texts(mine).contains(keep));
        assertTrue(texts(mine).contains(drop));

        // the row's swipe menu: Delete
        View row = withText(list, drop);
        while (row.getParent() != list) row = (View) row.getParent();
        ((View) withText(row, mine.getString(R.string.delete)).getParent()).performClick();
        idle(1000);
        assertTrue(dropped.has("deleted"));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertFalse(texts(mine).contains(drop));
        assertTrue(texts(mine).contains(keep));
    }

    /** A viewpoint by this user in a topic of its own (a copy of "Weekend plans"), posted minutesAgo, read reads times. */
    private JsonObject viewpoint(JsonObject by, String topicId, String text, int minutesAgo, int reads, String... images) {
        synchronized (store) {
            if (!store.topics.containsKey(topicId)) {
                JsonObject t = store.topics.get("203").deepCopy();
                t.addProperty("topicId", topicId);
                t.remove("vote");
                store.topics.put(topicId, t);
            }
            JsonObject a = new JsonObject();
            for (String[] kv : new String[][]{{"articleid", store.nextId()}, {"kind", "viewpoint"}, {"userid", by.get("userid").getAsString()},
                    {"topicId", topicId}, {"title", "Weekend plans"}, {"content", text}, {"summary", text}})
                a.addProperty(kv[0], kv[1]);
            a.add("images", new com.google.gson.JsonArray());
            for (String image : images) a.getAsJsonArray("images").add(store.base + "/img/seed/" + image);
            a.addProperty("time", System.currentTimeMillis() - minutesAgo * 60_000L);
            a.addProperty("reads", reads);
            store.articles.put(a.get("articleid").getAsString(), a);
            return a;
        }
    }

    private JsonObject someoneElse() {
        synchronized (store) {
            JsonObject u = store.newUser("j3-other-" + System.nanoTime());
            store.users.put(u.get("userid").getAsString(), u);
            return u;
        }
    }

    /** The rows of a list as laid out on a tall screen, each row's visible texts (the empty load-more footer left out). */
    private static List<List<String>> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            if (!texts(list.getChildAt(i)).isEmpty()) out.add(texts(list.getChildAt(i)));
        return out;
    }

    /** The row of a list showing this text, the list laid out on a tall screen; null if none. */
    private static View row(RecyclerView list, String text) {
        rows(list);
        View row = withText(list, text);
        while (row != null && row.getParent() != list) row = (View) row.getParent();
        return row;
    }

    @Test
    public void browseATopicsViewpointsHotAndLatestWithTheirPictures() throws Exception {
        String topicId = "t" + System.nanoTime();
        JsonObject ann = someoneElse();
        viewpoint(ann, topicId, "Read all weekend, no pictures needed", 60, 40);
        JsonObject pictured = viewpoint(ann, topicId, "Sunrise over the bay this morning", 1, 0, "1e88e5.png", "43a047.png");
        Activity topic = Robolectric.buildActivity(TopicInfoActivity.class,
                TopicInfoActivity.getIntent(RuntimeEnvironment.getApplication(), topicId, "")).setup().get();
        idle(1500);
        RecyclerView list = topic.findViewById(R.id.srv_article_list);

        // hot first: the much-read one leads; the pictured one shows its text and both pictures
        List<List<String>> rows = rows(list);
        assertEquals(rows.toString(), 2, rows.size());
        assertTrue(rows.toString(), rows.get(0).contains("Read all weekend, no pictures needed"));
        assertTrue(rows.toString(), rows.get(1).contains("Sunrise over the bay this morning"));
        assertEquals(2, ((ViewGroup) list.getChildAt(1).findViewById(R.id.ninegrid)).getChildCount());

        // latest: the new one leads, with the time it was posted
        topic.findViewById(R.id.tv_best_new).performClick();
        idle(1500);
        rows = rows(list);
        assertEquals(rows.toString(), 2, rows.size());
        assertTrue(rows.toString(), rows.get(0).contains("Sunrise over the bay this morning"));
        assertTrue(rows.toString(), rows.get(0).contains(topic.getString(R.string.posted_ago, Store.time(pictured.get("time").getAsLong()))));
        assertEquals(2, ((ViewGroup) list.getChildAt(0).findViewById(R.id.ninegrid)).getChildCount());
        assertTrue(rows.toString(), rows.get(1).contains("Read all weekend, no pictures needed"));
    }

    @Test
    public void replyReportAndDeleteInTheDiscussionOfMyViewpoint() throws Exception {
        AppDriver.nextActivity(Robolectric.buildActivity(WelcomeActivity.class).setup().get(), 10_000); // the app's start loads its page links
        String topicId = "t" + System.nanoTime();
        JsonObject ann = someoneElse();
        JsonObject point = viewpoint(user, topicId, "Camping by the river", 5, 0);
        String id = point.get("articleid").getAsString();
        JsonObject asked, mine;
        synchronized (store) {
            asked = store.addComment(ann, id, "1", "Which river was it?", "0");
            mine = store.addComment(user, id, "1", "Thanks for reading", "0");
        }
        Activity topic = Robolectric.buildActivity(TopicInfoActivity.class,
                TopicInfoActivity.getIntent(RuntimeEnvironment.getApplication(), topicId, "")).setup().get();
        idle(1500);
        row(topic.findViewById(R.id.srv_article_list), "Camping by the river").performClick();
        Activity chat = AppDriver.start(AppDriver.nextActivity(topic, 3000));
        idle(1500);
        RecyclerView thread = chat.findViewById(R.id.srv_article_list);

        // report Ann's comment: the report page opens for it
        row(thread, "Which river was it?").findViewById(R.id.iv_comment_report_or_delete).performClick();
        idle(500);
        chat.findViewById(R.id.ll_comment_report).performClick();
        Intent report = AppDriver.nextActivity(chat, 3000);
        assertEquals(TaskContreActivity.class.getName(), report.getComponent().getClassName());
        String url = report.getStringExtra("linkUrlTaskCentre");
        assertTrue(url, url.startsWith(store.base + "/page/report?") && url.contains("messageId=" + asked.get("commendId").getAsString() + "&"));

        // reply to Ann: the row shows the answer, her comment quoted under it
        row(thread, "Which river was it?").findViewById(R.id.tv_comment_reply).performClick();
        idle(800);
        ((EditText) chat.findViewById(R.id.et_message_dia)).setText("The Red River, near the falls");
        chat.findViewById(R.id.tv_send_message_dia).performClick();
        idle(1000);
        boolean replied = false;
        for (JsonObject c : store.commentsOn(id))
            replied |= c.get("content").getAsString().equals("The Red River, near the falls") && c.get("userid").getAsString().equals(me())
                    && c.get("replyCommendId").getAsString().equals(asked.get("commendId").getAsString());
        assertTrue(replied);
        assertTrue(texts(row(thread, "The Red River, near the falls")).contains("Which river was it?"));

        // delete my own comment
        row(thread, "Thanks for reading").findViewById(R.id.iv_comment_report_or_delete).performClick();
        idle(500);
        chat.findViewById(R.id.tv_delete).performClick();
        idle(1000);
        assertTrue(mine.has("deleted"));
        assertNull(row(thread, "Thanks for reading"));

        // the menu: report the viewpoint, then delete it
        chat.findViewById(R.id.title_iv_right_image).performClick();
        idle(500);
        chat.findViewById(R.id.ll_topic_report).performClick();
        report = AppDriver.nextActivity(chat, 3000);
        assertTrue(report.getStringExtra("linkUrlTaskCentre").contains("aid=" + id + "&"));
        chat.findViewById(R.id.title_iv_right_image).performClick();
        idle(500);
        assertTrue(AppDriver.tapText(chat.getWindow().getDecorView(), "Delete"));
        idle(1500);
        assertTrue(point.has("deleted"));
        assertTrue(chat.isFinishing());
    }

    @Test
    public void readAViewpointCommentOnItAndLikeIt() throws Exception {
        Activity topic = Robolectric.buildActivity(TopicInfoActivity.class,
                TopicInfoActivity.getIntent(RuntimeEnvironment.getApplication(), "201", "")).setup().get();
        idle(1500);
        row(topic.findViewById(R.id.srv_article_list), "The audience award always goes to the warmest film, and that is fine by me.").performClick();
        Intent next = AppDriver.nextActivity(topic, 3000);
        assertEquals("301", next.getStringExtra("article_id"));
        Activity chat = AppDriver.start(next);
        idle(1500);
        RecyclerView thread = chat.findViewById(R.id.srv_article_list);
        assertNotNull(row(thread, "#Films and shows we love# The audience award always goes to the warmest film, and that is fine by me."));

        String text = "Warm films win hearts " + System.nanoTime();
        ((EditText) chat.findViewById(R.id.et_message)).setText(text);
        chat.findViewById(R.id.tv_send_message).performClick();
        idle(1000);
        boolean saved = false;
        for (JsonObject c : store.commentsOn("301"))
            saved |= c.get("userid").getAsString().equals(me()) && c.get("content").getAsString().equals(text);
        assertTrue(saved);
        assertNotNull(row(thread, text));

        chat.findViewById(R.id.ll_topic_praise).performClick();
        idle(1000);
        assertTrue(store.likes.contains(me() + "|301"));
    }

}
