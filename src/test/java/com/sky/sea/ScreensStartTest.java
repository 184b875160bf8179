package com.sky.sea;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.sky.sea.cashzineForVietnam.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Every screen the code opens has its manifest entry, layout and views. Starts each
 * manifest activity whose class is built, hosts the HomeMoreActivity fragments, and inflates every
 * layout of src/main/res whose view classes are all built. A screen that fails to start, for any
 * reason, fails the test.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensStartTest {

    /** Fragments that HomeMoreActivity hosts (HomeMoreActivity.getIntent(ctx, className)). */
    private static final String[] HOSTED_FRAGMENTS = {
            "com.sky.sea.home.user.FaceBookGoogleLoginFragment", "com.sky.sea.home.user.EmailLoginFragment",
            "com.sky.sea.home.user.PhoneLoginFragment", "com.sky.sea.home.user.EmailRegistFragment",
            "com.sky.sea.home.user.PhoneRegistFragment", "com.sky.sea.home.user.ForgotPasswordFragment",
            "com.sky.sea.home.user.EmailFindFragment", "com.sky.sea.home.user.PhoneFindFragment",
            "com.sky.sea.home.user.SelectCountryOrPhoneFragment", "com.sky.sea.home.user.UserInfoFragment",
            "com.sky.sea.home.wemedia.WeMediaLoginFragment", "com.sky.sea.home.work.MyArticleFragment",
            "com.sky.sea.home.SettingFeedbackFragment",
    };

    @Test
    public void launcherIsWelcomeActivity() {
        Context app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<android.content.pm.ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        assertTrue("launcher", !found.isEmpty() && "com.sky.sea.WelcomeActivity".equals(found.get(0).activityInfo.name));
    }

    @Test
    public void everyBuiltActivityStarts() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ActivityInfo[] activities = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        assertTrue("manifest lists activities", activities != null && activities.length > 20);
        List<String> failures = new ArrayList<>();
        List<String> started = new ArrayList<>();
        for (ActivityInfo info : activities) {
            Class<? extends android.app.Activity> cls = load(info.name, android.app.Activity.class);
            if (cls == null) continue;
            started.add(info.name);
            check(info.name, () -> Robolectric.buildActivity(cls).setup(), failures);
        }
        Class<? extends android.app.Activity> host = load("com.sky.sea.home.HomeMoreActivity", android.app.Activity.class);
        if (host != null) {
            for (String fragment : HOSTED_FRAGMENTS) {
                if (load(fragment, Object.class) == null) continue;
                started.add(fragment);
                Intent intent = new Intent(app, host).putExtra("className", fragment);
                check(fragment, () -> Robolectric.buildActivity(host, intent).setup(), failures);
            }
        }
        System.out.println("started (of " + activities.length + " activities and " + HOSTED_FRAGMENTS.length
                + " hosted fragments): " + started);
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    @Test
    public void everyLayoutInflates() throws Exception {
        Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(themed);
        File[] files = new File("src/main/res/layout").listFiles();
        assertTrue("layouts", files != null && files.length > 100);
        List<String> failures = new ArrayList<>();
        List<String> waiting = new ArrayList<>();
        for (File f : files) {
            String name = f.getName().replace(".xml", "");
            Field field = R.layout.class.getField(name);
            try {
                inflater.inflate(field.getInt(null), new FrameLayout(themed), false);
            } catch (Throwable t) {
                String missingClass = missingViewClass(t);
                if (missingClass != null) waiting.add(name + " (" + missingClass + ")");
                else failures.add(name + ": " + t);
            }
        }
        System.out.println("layouts inflated: " + (files.length - waiting.size() - failures.size()) + " of " + files.length
                + "; waiting for view classes: " + waiting);
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    interface Start { void run() throws Exception; }

    private static void check(String name, Start start, List<String> failures) {
        try {
            start.run();
        } catch (Throwable t) {
            failures.add(name + ": " + t);
        }
    }

    /** The view class a layout names that is not built yet, or null. */
    private static String missingViewClass(Throwable t) {
        for (Throwable c = t; c != null; c = c.getCause()) {
            if (c instanceof ClassNotFoundException || c instanceof NoClassDefFoundError) return c.getMessage();
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T> Class<? extends T> load(String name, Class<T> type) {
        try {
            Class<?> c = Class.forName(name, false, ScreensStartTest.class.getClassLoader());
            return type.isAssignableFrom(c) ? (Class<? extends T>) c : null;
        } catch (Throwable e) {
            return null;
        }
    }
}
