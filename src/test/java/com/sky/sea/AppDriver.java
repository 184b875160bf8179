package com.sky.sea;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luckchoudog.supertextview.SuperTextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.main.MainActivity;

import app.user.model.UserPrefs;
import com.sky.sea.usermanager.UserInfo;
import devserver.AppTestRunner;
import devserver.Store;

/** Drives the app as a user would under Robolectric: lets the main looper and the network run. */
public final class AppDriver {
    private AppDriver() {
    }

    /** Runs the main looper (and the answers of the server arriving on it) for about this long. */
    public static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /** The next activity the app starts, waiting up to ten seconds for it; null if none. */
    public static Intent nextActivity(Activity activity, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** Starts the activity an intent names, as the system would. */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** The visible texts under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /**
     * A user the server registered and logged in (nickname {@code nick} plus a unique suffix),
     * stored in the app as its login screens store it (token, open id and user info).
     */
    public static JsonObject logIn(String nick) {
        Store s = AppTestRunner.server().store();
        JsonObject u;
        synchronized (s) {
            u = s.newUser(nick + System.nanoTime());
            s.users.put(u.get("userid").getAsString(), u);
            s.login(u);
        }
        UserPrefs.setAppToken(u.get("userAppToken").getAsString());
        UserPrefs.setOpenId(u.get("userid").getAsString());
        UserPrefs.saveUserInfo(RuntimeEnvironment.getApplication(), UserInfo.getclazz(u.toString()));
        return u;
    }

    /** Taps the view showing this text (a list row, a label, a tab title). */
    public static boolean tapText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return false;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            for (View v = root; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) return v.performClick();
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (tapText(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The list row (a direct child of a visible RecyclerView) showing this text. */
    public static View rowShowing(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) root;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View row = rowShowing(((ViewGroup) root).getChildAt(i), text);
                if (row != null) return row;
            }
        }
        return null;
    }

    /** The id of a news article the server holds. */
    public static String newsArticleId() {
        Store s = AppTestRunner.server().store();
        synchronized (s) {
            for (JsonObject a : s.articles.values()) {
                if (a.get("kind").getAsString().equals("news")) return a.get("articleid").getAsString();
            }
        }
        return null;
    }

    /** The menu row (a SuperTextView) whose left text is this name, or null. */
    public static SuperTextView menuRow(View v, String name) {
        if (v instanceof SuperTextView && name.equals(((SuperTextView) v).getLeftTextView().getText().toString().trim())) {
            return (SuperTextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                SuperTextView found = menuRow(((ViewGroup) v).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static int published;

    /** A news article the server now publishes in a channel. */
    public static JsonObject publish(String catalogid, String title) {
        Store s = AppTestRunner.server().store();
        JsonObject a = new JsonObject();
        synchronized (s) {
            a.addProperty("articleid", s.nextId());
            a.addProperty("catalogid", catalogid);
            a.addProperty("title", title);
            a.addProperty("summary", title);
            a.addProperty("content", title);
            a.addProperty("author", "Desk");
            a.addProperty("type", "20");
            a.addProperty("showStyle", "1");
            JsonArray images = new JsonArray();
            images.add(s.base + "/img/seed/1e88e5.png");
            a.add("images", images);
            a.addProperty("clickgold", 5);
            a.addProperty("kind", "news");
            a.addProperty("reads", 0);
            a.addProperty("time", System.currentTimeMillis() + published++); // newest last
            s.articles.put(a.get("articleid").getAsString(), a);
        }
        return a;
    }

    /** The main screen showing the "Me" tab. */
    public static Activity meTab() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        idle(1000);
        main.findViewById(R.id.ll_home_home).performClick();
        idle(800);
        return main;
    }
}
