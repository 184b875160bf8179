package com.sky.sea;


import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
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
            Intent next = AppDriver.nextActivity(activity, 10_000);
            if (next == null) {
                break;
            }
            activity = AppDriver.start(next);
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
                Intent next = AppDriver.nextActivity(activity, 3_000);
                if (next != null) {
                    activity = AppDriver.start(next);
                }
                show(activity);
            }
        }
    }

    private void show(Activity activity) throws Exception {
        AppDriver.idle(500);
        View root = activity.getWindow().getDecorView();
        List<String> texts = AppDriver.texts(root);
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
}
