package com.sky.sea.jobs;

import static com.sky.sea.AppDriver.idle;
import static com.sky.sea.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sky.sea.AppDriver;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.WelcomeActivity;
import com.sky.sea.home.article.ArticleChatFragment;
import com.sky.sea.home.article.ArticleInfoActivity;
import com.sky.sea.home.article.ArticleLookFragment;
import com.sky.sea.home.history.ReadCollectFragment;
import com.sky.sea.home.history.SaveHistoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import devserver.AppTestRunner;
import devserver.Store;

/** Comments, likes and favourites on an article, as a logged-in user. */
@RunWith(AppTestRunner.class)
public class ArticleActionJobsTest {
    private Store store;
    private JsonObject user;
    private String articleId;

    /** A user the server registered, stored as the app's login stores it (token, user info, open id). */
    @Before
    public void logIn() {
        store = AppTestRunner.server().store();
        user = AppDriver.logIn("j2-");
        articleId = AppDriver.newsArticleId();
    }

    private String me() {
        return user.get("userid").getAsString();
    }

    private Activity openArticle() throws Exception {
        Activity article = Robolectric.buildActivity(ArticleInfoActivity.class,
                ArticleInfoActivity.getIntent(RuntimeEnvironment.getApplication(), articleId, "")).setup().get();
        idle(1500);
        return article;
    }

    @Test
    public void likeAnArticle() throws Exception {
        int before = store.likeCount(articleId);
        Activity article = openArticle();
        TextView count = article.findViewById(R.id.tv_info_praise_count);
        assertEquals(before == 0 ? "" : String.valueOf(before), count.getText().toString()); // no likes: no count
        article.findViewById(R.id.iv_info_praise).performClick();
        idle(1000);
        assertEquals(String.valueOf(before + 1), count.getText().toString());
        assertTrue(store.likes.contains(me() + "|" + articleId));
        assertEquals(before + 1, store.likeCount(articleId));
    }

    @Test
    public void reloadingAnArticleDoesNotRepeatWhatIsShownBelowIt() throws Exception {
        Activity article = openArticle();
        ArticleLookFragment page = null;
        for (Fragment f : ((FragmentActivity) article).getSupportFragmentManager().getFragments()) {
            if (f instanceof ArticleLookFragment) page = (ArticleLookFragment) f;
        }
        assertNotNull("the article page", page);
        RecyclerView below = page.getView().findViewById(R.id.recycler_view);
        int rows = below.getAdapter().getItemCount();
        assertTrue("something is listed below the article", page.data.size() > 0);
        // the details are loaded again, as when the page opens an article or the menu needs them
        page.loadArticleDetail();
        idle(1500);
        assertEquals(rows, below.getAdapter().getItemCount());
    }

    /** The comments page of an open article. */
    private static View chatPage(Activity article) {
        for (Fragment f : ((FragmentActivity) article).getSupportFragmentManager().getFragments()) {
            if (f instanceof ArticleChatFragment) return f.getView();
        }
        throw new AssertionError("no comments page");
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

    private static RecyclerView comments(View chat) {
        return chat.findViewById(R.id.srv_article_list);
    }

    @Test
    public void postACommentAndSeeItListed() throws Exception {
        // The app's start loads the server's config, with the shortest comment allowed.
        AppDriver.nextActivity(Robolectric.buildActivity(WelcomeActivity.class).setup().get(), 10_000);
        int limit = store.configInt("commend_send_chat_min_word_limit", 0);
        Activity article = openArticle();
        article.findViewById(R.id.ll_to_chat).performClick();
        idle(500);
        View chat = chatPage(article);
        EditText input = chat.findViewById(R.id.et_message);

        String tooShort = "abcdefghij".substring(0, limit);
        input.setText(tooShort);
        chat.findViewById(R.id.tv_send_message).performClick();
        idle(1000);
        assertEquals(article.getString(R.string.Post_high_quality_content), ShadowToast.getTextOfLatestToast());
        assertTrue(store.commentsOn(articleId).stream().noneMatch(c -> c.get("userid").getAsString().equals(me())));

        String text = "j2 says hello " + System.nanoTime();
        input.setText(text);
        chat.findViewById(R.id.tv_send_message).performClick();
        idle(1500);
        assertNotNull("the comment is listed", scrollTo(comments(chat), text));
        assertTrue(store.commentsOn(articleId).stream().anyMatch(c ->
                c.get("userid").getAsString().equals(me()) && c.get("content").getAsString().equals(text)));
    }

    @Test
    public void addAndRemoveAFavourite() throws Exception {
        String title = store.articles.get(articleId).get("title").getAsString();
        Activity article = openArticle();
        article.findViewById(R.id.iv_share_more).performClick();
        idle(500);
        Dialog sheet = ShadowDialog.getLatestDialog();
        row(sheet.getWindow().getDecorView(), article.getString(R.string.saved)).findViewById(R.id.ll_shareitem).performClick();
        idle(1000);
        assertTrue(store.favourites.get(me()).contains(articleId));

        Activity saved = Robolectric.buildActivity(SaveHistoryActivity.class,
                SaveHistoryActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        idle(1500);
        View screen = null; // the favourites page (the history page next to it lists the article too)
        for (Fragment f : ((FragmentActivity) saved).getSupportFragmentManager().getFragments()) {
            if (f instanceof ReadCollectFragment) screen = f.getView();
        }
        assertNotNull("the article is in the favourites list", row(screen, title));
        saved.findViewById(R.id.title_tv_right_text).performClick();
        idle(300);
        row(screen, title).performClick();
        screen.findViewById(R.id.ll_delete).performClick();
        idle(1000);
        assertEquals(null, row(screen, title));
        assertFalse(store.favourites.get(me()).contains(articleId));
    }

    /** The article opened on its comments page. */
    private View openComments() throws Exception {
        Activity article = Robolectric.buildActivity(ArticleInfoActivity.class,
                ArticleInfoActivity.getIntentIsShowChat(RuntimeEnvironment.getApplication(), articleId, "", true)).setup().get();
        idle(1500);
        return chatPage(article);
    }

    /** A comment of another user on the article; its id. */
    private String othersComment(String text) {
        synchronized (store) {
            JsonObject other = store.newUser("j2-other-" + System.nanoTime());
            store.users.put(other.get("userid").getAsString(), other);
            return store.addComment(other, articleId, "1", text, "0").get("commendId").getAsString();
        }
    }

    @Test
    public void likeAComment() throws Exception {
        String text = "someone else's view " + System.nanoTime();
        String commentId = othersComment(text);
        View chat = openComments();
        scrollTo(comments(chat), text).findViewById(R.id.iv_comment_praise).performClick();
        idle(1000);
        assertEquals("1", ((TextView) scrollTo(comments(chat), text).findViewById(R.id.tv_comment_praise_count)).getText().toString());
        assertTrue(store.commentLikes.contains(me() + "|" + commentId));
    }

    @Test
    public void deleteMyOwnComment() throws Exception {
        String text = "my second thoughts " + System.nanoTime();
        JsonObject mine;
        synchronized (store) {
            mine = store.addComment(user, articleId, "1", text, "0");
        }
        View chat = openComments();
        scrollTo(comments(chat), text).findViewById(R.id.iv_comment_report_or_delete).performClick();
        idle(300);
        ((Activity) chat.getContext()).findViewById(R.id.tv_delete).performClick();
        idle(1000);
        assertEquals(null, scrollTo(comments(chat), text));
        assertTrue(mine.get("deleted").getAsBoolean());
    }

    @Test
    public void replyToSomeoneElsesComment() throws Exception {
        String text = "a view to answer " + System.nanoTime();
        String commentId = othersComment(text);
        View chat = openComments();
        scrollTo(comments(chat), text).findViewById(R.id.tv_comment_reply).performClick();
        idle(600);
        Activity article = (Activity) chat.getContext();
        ((EditText) article.findViewById(R.id.et_message_dia)).setText("I see it otherwise");
        article.findViewById(R.id.tv_send_message_dia).performClick();
        idle(1000);
        assertTrue(store.commentsOn(articleId).stream().anyMatch(c -> c.get("userid").getAsString().equals(me())
                && c.get("content").getAsString().equals("I see it otherwise") && c.get("replyCommendId").getAsString().equals(commentId)));
    }

    @Test
    public void aMutedUserGetsTheBanDialogInsteadOfTheInput() throws Exception {
        synchronized (store) {
            user.addProperty("commentForbiddenUntil", System.currentTimeMillis() + 3 * 3600_000L);
        }
        Activity article = openArticle();
        article.findViewById(R.id.ll_to_chat).performClick();
        idle(300);
        assertTrue(texts(article).toString(), texts(article).contains("You are muted for 3 hours"));
    }
}
