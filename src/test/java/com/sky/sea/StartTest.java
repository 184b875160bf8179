/*
 * Drives the first run end to end against the test server. WelcomeActivity must hand off to
 * InterestLabelActivity, which shows the seeded labels. Its finish button must lead to
 * MainActivity, which shows the seeded catalog names and at least one server article title, and
 * then two tabs must each show their fragment. Each next screen is built by hand from the intent
 * the previous one started, with idle pauses for replies to arrive.
 */
package com.sky.sea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.sky.sea.AppDriver.idle;
import static com.sky.sea.AppDriver.texts;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.main.MainActivity;
import com.sky.sea.home.setting.InterestLabelActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import devserver.AppTestRunner;
import devserver.Server;

/** The start: from the launcher through the interest labels to the news feed and the tabs. */
@RunWith(AppTestRunner.class)
public class StartTest {

    @Test
    public void firstRunReachesTheNewsFeedThroughTheInterestLabels() throws Exception {
        // Taken from the runner, so the seed and store read below are those of the server the app
        // is pointed at.
        Server server = AppTestRunner.server();
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next = AppDriver.nextActivity(welcome, 10_000);
        assertEquals(InterestLabelActivity.class.getName(), next.getComponent().getClassName());

        Activity labels = Robolectric.buildActivity(InterestLabelActivity.class, next).setup().get();
        idle(500);
        List<String> labelTexts = texts(labels);
        // Every seeded label name must be among the screen's texts.
        for (JsonElement label : server.store().seed.getAsJsonArray("labels")) {
            assertTrue(labelTexts.contains(label.getAsJsonObject().get("labelName").getAsString()));
        }
        labels.findViewById(R.id.tv_finshed).performClick();
        next = AppDriver.nextActivity(labels, 10_000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle(1500);
        List<String> feed = texts(main);
        for (JsonElement channel : server.store().seed.getAsJsonArray("catalogs")) {
            assertTrue(feed.contains(channel.getAsJsonObject().get("catalogname").getAsString()));
        }
        boolean articleShown = false;
        // The check passes if the title of any one article held by the server appears in the feed.
        for (com.google.gson.JsonObject article : server.store().articles.values()) {
            articleShown |= feed.contains(article.get("title").getAsString());
        }
        assertTrue("an article title from the server is in the feed", articleShown);

        // TAB3 is reached through ll_home_home and TAB2 through ll_home_task. Each tab constant is
        // also the fragment's tag.
        for (String tab : new String[] {MainActivity.TAB3, MainActivity.TAB2}) {
            main.findViewById(tab.equals(MainActivity.TAB3) ? R.id.ll_home_home : R.id.ll_home_task).performClick();
            idle(500);
            // The fragment is found by the tab's tag, and it must exist and be visible after the
            // click.
            Fragment shown = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(tab);
            assertNotNull(tab, shown);
            assertTrue(tab, shown.isVisible());
        }
    }
}
