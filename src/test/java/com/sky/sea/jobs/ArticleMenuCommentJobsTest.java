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
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sky.sea.AppDriver;
import com.sky.sea.WelcomeActivity;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.TaskContreActivity;
import com.sky.sea.home.article.ArticleChatFragment;
import com.sky.sea.home.article.ArticleInfoActivity;
import com.sky.sea.home.comment.CommentRespondedFragment;
import com.sky.sea.home.comment.MyCommentActivity;
import com.sky.sea.home.comment.MyCommentFragment;
import com.sky.sea.home.main.MainActivity;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.util.IntentRouter;
import devserver.AppTestRunner;
import devserver.Store;

/** An article's share sheet and "⋯" menu, and reading, reporting and managing comments, as a logged-in user. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ArticleMenuCommentJobsTest {
    private Store store;
    private JsonObject user;
    private String articleId;

    @Before
    public void logIn() {
        store = AppTestRunner.server().store();
        user = AppDriver.logIn("j2m-");
        articleId = AppDriver.newsArticleId();
    }

    private String me() {
        return user.get("userid").getAsString();
    }

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Closes this test's screens, so their pages stop listening for the app's events. */
    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        idle(1500);
        return c.get();
    }

    private Activity openArticle() throws Exception {
        return open(ArticleInfoActivity.class, ArticleInfoActivity.getIntent(RuntimeEnvironment.getApplication(), articleId, ""));
    }

    /** The list row (a RecyclerView child) that shows this text, or null. */
    private static View row(View root, String text) {
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View child = ((ViewGroup) root).getChildAt(i);
                if (root instanceof RecyclerView && texts(child).contains(text)) return child;
                View found = row(child, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the article's share sheet ("⋯" at the bottom) and taps the entry with this name. */
    private static void tapInSheet(Activity article, String name) throws InterruptedException {
        article.findViewById(R.id.iv_share_more).performClick();
        idle(500);
        Dialog sheet = ShadowDialog.getLatestDialog();
        View entry = row(sheet.getWindow().getDecorView(), name);
        assertNotNull("the sheet offers " + name + ": " + texts(sheet.getWindow().getDecorView()), entry);
        entry.findViewById(R.id.ll_shareitem).performClick();
        idle(1500);
    }

    private boolean recommended() {
        synchronized (store) {
            return store.recommends.values().stream().anyMatch(r ->
                    r.get("userid").getAsString().equals(me()) && r.get("articleId").getAsString().equals(articleId));
        }
    }

    @Test
    public void recommendAnArticleToFriendsAndUndoIt() throws Exception {
        Activity article = openArticle();
        String recommend = article.getString(R.string.recommend);

        // no friends yet: the server refuses and the app offers to invite some
        tapInSheet(article, recommend);
        assertFalse(recommended());
        article.findViewById(R.id.tv_ok).performClick();
        Intent invite = AppDriver.nextActivity(article, 3_000);
        assertEquals(MainActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals(MainActivity.TAB2, invite.getStringExtra("classname"));

        // a friend joins with the user's invite code: recommending now works, and a second tap undoes it
        synchronized (store) {
            JsonObject friend = store.newUser("j2m-friend-" + System.nanoTime());
            friend.addProperty("parentggc", user.get("ggc").getAsString());
            store.users.put(friend.get("userid").getAsString(), friend);
        }
        tapInSheet(article, recommend);
        assertTrue("the server holds the recommendation", recommended());
        tapInSheet(article, recommend);
        assertFalse("the recommendation was withdrawn", recommended());
    }

    private int shares() {
        synchronized (store) {
            JsonObject a = store.articles.get(articleId);
            return a.has("shares") ? a.get("shares").getAsInt() : 0;
        }
    }

    /** The link the server hands out for sharing this article to a channel: it carries the sharer's invite code. */
    private void assertShareLink(String link, String channel) {
        assertTrue(link, link.contains("id=" + articleId) && link.contains("share=" + channel)
                && link.contains("ggc=" + user.get("ggc").getAsString()));
    }

    @Test
    public void shareAnArticleThroughEachChannel() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET); // granted on install
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsapp);
        String title = store.articles.get(articleId).get("title").getAsString();
        int before = shares();
        Activity article = openArticle();

        tapInSheet(article, "WhatsApp");
        Intent chooser = shadowOf(article).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent toWhatsapp = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, toWhatsapp.getAction());
        assertEquals("com.whatsapp", toWhatsapp.getPackage());
        assertShareLink(toWhatsapp.getStringExtra(Intent.EXTRA_TEXT), "Whatsapp");

        tapInSheet(article, "Line");
        Intent toLine = shadowOf(article).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, toLine.getAction());
        assertTrue(toLine.getDataString().startsWith("line://msg/text/"));
        assertShareLink(Uri.decode(toLine.getDataString()), "Line");

        tapInSheet(article, "More");
        Intent toAny = shadowOf(article).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, toAny.getAction());
        assertEquals(title, toAny.getStringExtra(Intent.EXTRA_SUBJECT));
        assertShareLink(toAny.getStringExtra(Intent.EXTRA_TEXT), "System");

        tapInSheet(article, "Copy link");
        ClipboardManager clipboard = (ClipboardManager) article.getSystemService(Context.CLIPBOARD_SERVICE);
        assertShareLink(clipboard.getPrimaryClip().getItemAt(0).getText().toString(), "Copy");

        tapInSheet(article, "Facebook");
        Intent toFacebook = shadowOf(article).getNextStartedActivity();
        assertEquals("com.facebook.FacebookActivity", toFacebook.getComponent().getClassName());
        assertTrue(String.valueOf(toFacebook.getExtras()), String.valueOf(toFacebook.getExtras()).contains("share=Facebook"));

        assertEquals("every share was reported to the server", before + 5, shares());
    }

    /** The feed fragment's view (TAB1) inside the main screen. */
    private static View feedTab(Activity main) {
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(MainActivity.TAB1).getView();
    }

    /** Whether this is the list on screen (not a channel page beside it). */
    private static boolean onScreen(View list) {
        return list instanceof RecyclerView && list.isShown() && list.getGlobalVisibleRect(new Rect());
    }

    /** The first article row of the visible feed with a "⋯" menu whose title isn't one of these. */
    private static View feedRow(View root, List<String> skip) {
        if (root.getVisibility() != View.VISIBLE || !(root instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View child = ((ViewGroup) root).getChildAt(i);
            if (onScreen(root)) {
                TextView title = child.findViewById(R.id.tv_article_title);
                View menu = child.findViewById(R.id.iv_item_share_more_small);
                if (title != null && menu != null && menu.isShown() && !skip.contains(title.getText().toString())) return child;
            }
            View found = feedRow(child, skip);
            if (found != null) return found;
        }
        return null;
    }

    /** The feed row of the article with this title, or null. */
    private static View titled(View root, String title) {
        if (!(root instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View child = ((ViewGroup) root).getChildAt(i);
            if (onScreen(root)) {
                TextView t = child.findViewById(R.id.tv_article_title);
                if (t != null && t.getText().toString().equals(title)) return child;
            }
            View found = titled(child, title);
            if (found != null) return found;
        }
        return null;
    }

    /** The next article row with a menu, scrolling the feed down as a user would to reach one. */
    private static View nextFeedRow(View feed, List<String> skip) throws InterruptedException {
        for (int i = 0; i < 6; i++) {
            View row = feedRow(feed, skip);
            if (row != null) return row;
            scrollDown(feed);
            idle(500);
        }
        return null;
    }

    private static void scrollDown(View root) {
        if (onScreen(root)) ((RecyclerView) root).scrollBy(0, 400);
        else if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) scrollDown(((ViewGroup) root).getChildAt(i));
    }

    private String idOf(View feedRow) {
        String title = ((TextView) feedRow.findViewById(R.id.tv_article_title)).getText().toString();
        synchronized (store) {
            for (JsonObject a : store.articles.values()) if (a.get("title").getAsString().equals(title)) return a.get("articleid").getAsString();
        }
        throw new AssertionError("no article " + title);
    }

    @Test
    public void notInterestedCopyLinkAndComplainFromAnArticlesMenu() throws Exception {
        Activity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        View feed = feedTab(main);
        List<String> seen = new ArrayList<>();

        View row = nextFeedRow(feed, seen);
        String title = ((TextView) row.findViewById(R.id.tv_article_title)).getText().toString();
        String disliked = idOf(row);
        row.findViewById(R.id.iv_item_share_more_small).performClick();
        idle(300);
        main.findViewById(R.id.ll_not_interested).performClick();
        idle(1000);
        assertTrue(store.dislikes.contains(me() + "|1|" + disliked));
        assertNull("the article left the feed", titled(feed, title));
        seen.add(title);

        row = nextFeedRow(feed, seen);
        assertNotNull("another article is in the feed: " + texts(feed), row);
        articleId = idOf(row);
        seen.add(((TextView) row.findViewById(R.id.tv_article_title)).getText().toString());
        row.findViewById(R.id.iv_item_share_more_small).performClick();
        idle(300);
        main.findViewById(R.id.ll_copy_link).performClick();
        idle(1500);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertShareLink(clipboard.getPrimaryClip().getItemAt(0).getText().toString(), "Copy");

        row = nextFeedRow(feed, seen);
        String complained = idOf(row);
        row.findViewById(R.id.iv_item_share_more_small).performClick();
        idle(300);
        main.findViewById(R.id.ll_complaint).performClick();
        Intent page = AppDriver.nextActivity(main, 3_000);
        assertEquals(TaskContreActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("linkUrlTaskCentre");
        assertTrue(url, url.startsWith(store.base + "/page/complain?") && url.contains("aid=" + complained + "&"));
    }

    private JsonObject someoneElse() {
        synchronized (store) {
            JsonObject u = store.newUser("j2m-other-" + System.nanoTime());
            store.users.put(u.get("userid").getAsString(), u);
            return u;
        }
    }

    private JsonObject comment(JsonObject by, String text, JsonObject replyTo) {
        synchronized (store) {
            return store.addComment(by, articleId, "1", text, replyTo == null ? "0" : replyTo.get("commendId").getAsString());
        }
    }

    private static String id(JsonObject comment) {
        return comment.get("commendId").getAsString();
    }

    /** A news article of its own, so that the comments on it are this test's only. */
    private void freshArticle() {
        synchronized (store) {
            JsonObject a = store.articles.get(articleId).deepCopy();
            articleId = store.nextId();
            a.addProperty("articleid", articleId);
            a.addProperty("title", "Comments wanted " + articleId);
            a.addProperty("time", System.currentTimeMillis());
            store.articles.put(articleId, a);
        }
    }

    /**
     * The comments page of an article, opened as the app opens it: at one of the user's comments, as "replies to me"
     * does (then the user turns to the comments), or straight on the comments page ("").
     */
    private RecyclerView openComments(String commendId) throws Exception {
        Activity article = open(ArticleInfoActivity.class, commendId.isEmpty()
                ? ArticleInfoActivity.getIntentIsShowChat(RuntimeEnvironment.getApplication(), articleId, "", true)
                : ArticleInfoActivity.getIntent(RuntimeEnvironment.getApplication(), articleId, "", commendId));
        if (!commendId.isEmpty()) {
            article.findViewById(R.id.ll_to_chat).performClick();
            idle(500);
        }
        for (Fragment f : ((FragmentActivity) article).getSupportFragmentManager().getFragments()) {
            if (f instanceof ArticleChatFragment) return f.getView().findViewById(R.id.srv_article_list);
        }
        throw new AssertionError("no comments page");
    }

    /** The row of a list that shows this text, scrolling the list as a user would to find it; null if none. */
    private static View scrollTo(RecyclerView list, String text) throws InterruptedException {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle(100);
            View found = row(list, text);
            if (found != null) return found;
        }
        return null;
    }

    private static int position(RecyclerView list, String text) throws InterruptedException {
        View row = scrollTo(list, text);
        assertNotNull(text + " is listed", row);
        return list.getChildAdapterPosition(row);
    }

    @Test
    public void readTheHotNewAndOwnCommentsWithTheirReplies() throws Exception {
        freshArticle();
        JsonObject ann = someoneElse(), bob = someoneElse(), cat = someoneElse();
        JsonObject hot = comment(ann, "Ann's liked remark", null);
        synchronized (store) {
            store.commentLikes.add(bob.get("userid").getAsString() + "|" + id(hot));
            store.commentLikes.add(cat.get("userid").getAsString() + "|" + id(hot));
        }
        JsonObject mine = comment(user, "What I thought of it", null);
        JsonObject latest = comment(bob, "Bob's newest word", null);
        comment(cat, "Cat answers Bob", latest);

        RecyclerView list = openComments(id(mine));
        Activity a = (Activity) list.getContext();
        int own = position(list, "What I thought of it");
        int hotHead = position(list, a.getString(R.string.hot_comment));
        int hotOne = position(list, "Ann's liked remark");
        int newHead = position(list, a.getString(R.string.last_comment));
        int newOne = position(list, "Bob's newest word");
        assertTrue(own + " " + hotHead + " " + hotOne + " " + newHead + " " + newOne,
                own < hotHead && hotHead < hotOne && hotOne < newHead && newHead < newOne);
        assertEquals("2", ((TextView) scrollTo(list, "Ann's liked remark").findViewById(R.id.tv_comment_praise_count)).getText().toString());
        assertTrue("the reply is shown as a floor under Bob's comment", texts(scrollTo(list, "Bob's newest word")).contains("Cat answers Bob"));
    }

    private static String fetch(String url) throws Exception {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    @Test
    public void reportSomeoneElsesComment() throws Exception {
        AppDriver.nextActivity(Robolectric.buildActivity(WelcomeActivity.class).setup().get(), 10_000); // the app's start loads its page links
        freshArticle();
        JsonObject rude = comment(someoneElse(), "Buy cheap watches here", null);
        RecyclerView list = openComments("");
        Activity article = (Activity) list.getContext();
        scrollTo(list, "Buy cheap watches here").findViewById(R.id.iv_comment_report_or_delete).performClick();
        idle(300);
        assertTrue(texts(article).contains(article.getString(R.string.report_comment)));
        article.findViewById(R.id.ll_comment_report).performClick();
        Intent next = AppDriver.nextActivity(article, 3_000);
        assertEquals(TaskContreActivity.class.getName(), next.getComponent().getClassName());

        // the report page the app opens lists the reasons; the user picks one, as in the page
        TaskContreActivity page = open(TaskContreActivity.class, next);
        String url = shadowOf((WebView) page.findViewById(R.id.view_login_fragment_phone)).getLastLoadedUrl();
        String html = fetch(url);
        assertTrue(html, html.contains("Spam or advertising"));
        Matcher pick = Pattern.compile("href=\"([^\"]*reason=Spam[^\"]*)\"").matcher(html);
        assertTrue(pick.find());
        fetch(new URL(new URL(url), pick.group(1).replace("&amp;", "&")).toString());
        synchronized (store) {
            JsonObject report = rude.getAsJsonArray("reports").get(0).getAsJsonObject();
            assertEquals(me(), report.get("userid").getAsString());
            assertEquals("Spam or advertising", report.get("reason").getAsString());
        }
    }

    /** The page of the "my comments" screen that is of this kind. */
    private static View page(Activity screen, Class<? extends Fragment> kind) {
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + kind.getSimpleName());
    }

    @Test
    public void myCommentsAndTheRepliesToThem() throws Exception {
        freshArticle();
        JsonObject mine = comment(user, "My two cents " + articleId, null);
        JsonObject answer = comment(someoneElse(), "An answer to you " + articleId, mine);
        Context app = RuntimeEnvironment.getApplication();

        // replies to me: the intent router opens them (a reply notification)
        Intent toReplies = IntentRouter.buildJumpIntent(app, "26", "", "");
        assertEquals(MyCommentActivity.class.getName(), toReplies.getComponent().getClassName());
        Activity screen = open(MyCommentActivity.class, toReplies);
        RecyclerView replies = page(screen, CommentRespondedFragment.class).findViewById(R.id.srv_comment_list);
        View reply = scrollTo(replies, "An answer to you " + articleId);
        assertNotNull(reply);
        reply.findViewById(R.id.iv_comment_praise).performClick();
        idle(1000);
        assertTrue("the reply was liked", store.commentLikes.contains(me() + "|" + id(answer)));
        scrollTo(replies, "An answer to you " + articleId).findViewById(R.id.tv_comment_content).performClick();
        Intent chat = AppDriver.nextActivity(screen, 3_000);
        assertEquals(ArticleInfoActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(String.valueOf(chat.getExtras()), String.valueOf(chat.getExtras()).contains(id(mine)));

        // my comments: from the "Me" menu's entry (router code 21), opening the article and deleting the comment
        screen = open(MyCommentActivity.class, IntentRouter.buildJumpIntent(app, "21", "", ""));
        RecyclerView mineList = page(screen, MyCommentFragment.class).findViewById(R.id.srv_comment_list);
        View row = scrollTo(mineList, "My two cents " + articleId);
        assertTrue("my comment shows the answer as a floor", texts(row).contains("An answer to you " + articleId));
        row.findViewById(R.id.ll_comment_title).performClick();
        Intent toArticle = AppDriver.nextActivity(screen, 3_000);
        assertEquals(ArticleInfoActivity.class.getName(), toArticle.getComponent().getClassName());
        assertTrue(String.valueOf(toArticle.getExtras()), String.valueOf(toArticle.getExtras()).contains(articleId));
        idle(600);
        scrollTo(mineList, "My two cents " + articleId).findViewById(R.id.iv_comment_report_or_delete).performClick();
        idle(300);
        screen.findViewById(R.id.tv_delete).performClick();
        idle(1000);
        assertNull(scrollTo(mineList, "My two cents " + articleId));
        assertTrue(mine.get("deleted").getAsBoolean());
    }

    @Test
    public void refreshingMyCommentsAfterTheLastWasRemovedElsewhereEmptiesTheList() throws Exception {
        freshArticle();
        JsonObject mine = comment(user, "Soon gone " + articleId, null);
        Activity screen = open(MyCommentActivity.class, IntentRouter.buildJumpIntent(RuntimeEnvironment.getApplication(), "21", "", ""));
        MyCommentFragment page = null;
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f instanceof MyCommentFragment) page = (MyCommentFragment) f;
        }
        RecyclerView mineList = page.getView().findViewById(R.id.srv_comment_list);
        assertNotNull(scrollTo(mineList, "Soon gone " + articleId));
        // the comment goes away on the server (deleted elsewhere); the user pulls to refresh
        synchronized (store) {
            mine.addProperty("deleted", true);
        }
        page.onRefresh(page.refreshLayout);
        idle(1000);
        assertNull(scrollTo(mineList, "Soon gone " + articleId));
    }

    @Test
    public void replyToAnAnswerFromTheRepliesToMe() throws Exception {
        freshArticle();
        JsonObject mine = comment(user, "My take " + articleId, null);
        comment(someoneElse(), "I disagree " + articleId, mine);
        Activity screen = open(MyCommentActivity.class, MyCommentActivity.getIntent(RuntimeEnvironment.getApplication(), 1));
        RecyclerView replies = page(screen, CommentRespondedFragment.class).findViewById(R.id.srv_comment_list);
        scrollTo(replies, "I disagree " + articleId).findViewById(R.id.tv_comment_reply).performClick();
        idle(600);
        ((TextView) screen.findViewById(R.id.et_message_dia)).setText("Fair point, thanks");
        screen.findViewById(R.id.tv_send_message_dia).performClick();
        idle(1000);
        synchronized (store) {
            assertTrue(store.commentsOn(articleId).stream().anyMatch(c -> c.get("userid").getAsString().equals(me())
                    && c.get("content").getAsString().equals("Fair point, thanks") && c.get("replyCommendId").getAsString().equals(id(mine))));
        }
    }
}
