package com.sky.sea;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import devserver.AppTestRunner;
import devserver.Server;

/**
 * The start (README): does what a device does when the app's icon is tapped. It starts the backend
 * stand-in on a free loopback port, points the app at it through MainApplication's setting, launches
 * the launcher activity and follows the activities the app starts itself, printing each screen's
 * class and visible texts. {@code -Dclicks=id,id,...} clicks those views (by id name) on the last
 * screen, one after the other. {@link #withPictures} also saves a PNG of each screen under
 * target/screens (Robolectric's native graphics; {@link #textsOnly} where they don't load).
 */
@RunWith(AppTestRunner.class)
public class LaunchApp {
    static final Server SERVER = AppTestRunner.server();

    private boolean pictures;
    private int shots;

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void withPictures() throws Exception {
        pictures = true;
        walk();
    }

    @Test
    public void textsOnly() throws Exception {
        walk();
    }

    private void walk() throws Exception {
        System.out.println("Server: " + SERVER.url());
        Activity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        for (int screens = 0; screens < 5; screens++) {
            show(activity);
            Intent next = waitForNextActivity(activity, 10_000);
            if (next == null) {
                break;
            }
            activity = (Activity) Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        String clicks = System.getProperty("clicks", "");
        for (String id : clicks.split(",")) {
            if (id.isEmpty()) {
                continue;
            }
            View view = activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
            System.out.println("Click: " + id + (view == null ? " (not on this screen)" : ""));
            if (view != null) {
                view.performClick();
                Intent next = waitForNextActivity(activity, 3_000);
                if (next != null) {
                    activity = (Activity) Robolectric.buildActivity(
                            Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                }
                show(activity);
            }
        }
    }

    /** Runs the main looper (and the app's network answers) until the activity starts another one. */
    private static Intent waitForNextActivity(Activity activity, long millis) throws InterruptedException {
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

    private void show(Activity activity) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Screen: " + activity.getClass().getName());
        System.out.println("  texts: " + texts);
        if (pictures) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            File file = new File(dir, (++shots) + "-" + activity.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  picture: " + file);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
