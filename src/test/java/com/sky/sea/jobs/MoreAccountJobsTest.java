package com.sky.sea.jobs;

import static com.sky.sea.AppDriver.idle;
import static com.sky.sea.AppDriver.meTab;
import static com.sky.sea.AppDriver.nextActivity;
import static com.sky.sea.AppDriver.start;
import static com.sky.sea.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.Manifest;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.facebook.FacebookActivity;
import com.facebook.GraphRequest;
import com.sky.sea.home.user.UserInfoFragment;
import com.facebook.GraphResponse;
import com.sky.sea.callback.GetUserCallback;
import com.sky.sea.home.FacebookGoogleBindCountryActivity;
import com.sky.sea.home.FacebookLoginActivity;
import com.sky.sea.home.main.HomeFragment;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import java.security.MessageDigest;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.sky.sea.AppDriver;
import com.sky.sea.home.StateInspectActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.common.core.util.dialog.NotificationPermissionHelper;
import app.user.model.UserPrefs;
import app.util.prefs.PrefsHelper;
import app.util.ClickThrottle;
import devserver.AppTestRunner;
import devserver.Store;

/** More account jobs: phone login, email registration, password recovery, bindings, profile, appeal, social and QR logins. */
@RunWith(AppTestRunner.class)
public class MoreAccountJobsTest {

    @Before
    public void forgetLastTap() {
        ClickThrottle.lastId = -1;
    }

    private static Store store() {
        return AppTestRunner.server().store();
    }

    /** A user the server holds, with a verified email, a phone number and a (digits-only) password. */
    private static JsonObject serverUser(String nickname, String regionCode, String password) {
        Store store = store();
        synchronized (store) {
            JsonObject u = store.newUser(nickname + System.nanoTime());
            u.addProperty("email", u.get("userid").getAsString() + "." + System.nanoTime() + "@example.com");
            u.addProperty("emailVerified", true);
            u.addProperty("mobile", regionCode + "9" + String.format("%08d", System.nanoTime() % 100_000_000));
            u.addProperty("password", Store.hash(password));
            store.users.put(u.get("userid").getAsString(), u);
            return u;
        }
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsString() : "";
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Taps a view after the one-second double-tap guard. */
    private static void tap(Activity a, int id) throws Exception {
        idle(1100);
        a.findViewById(id).performClick();
        idle(1500);
    }

    private static Activity open(Activity from, int id) throws Exception {
        from.findViewById(id).performClick();
        Activity next = start(nextActivity(from, 5_000));
        idle(800);
        return next;
    }

    /** "Me" -> "log in now" -> "log in with email". */
    private static Activity emailLoginFrom(Activity main) throws Exception {
        return open(open(main, R.id.tv_login_now), R.id.tv_go_to_email_login);
    }

    /** Opens the A-Z country list from a row, searches a name, picks the first match, confirms, and hands the choice back. */
    private static void pickCountry(Activity from, int rowId, String search) throws Exception {
        from.findViewById(rowId).performClick();
        Intent asked = nextActivity(from, 5_000);
        Activity picker = start(asked);
        idle(1000);
        type(picker, R.id.et_search_country, search);
        RecyclerView list = picker.findViewById(R.id.recycler_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        picker.findViewById(R.id.title_tv_right_text).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(from).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle(300);
    }

    @Test
    public void job46_logInWithPhoneAndPassword() throws Exception {
        JsonObject user = serverUser("Caller", "63", "314159");
        String mobile = str(user, "mobile");
        Activity main = meTab();
        Activity login = open(emailLoginFrom(main), R.id.ll_login_phone);

        pickCountry(login, R.id.ll_phone_country, "Philipp");
        assertEquals("63", ((TextView) login.findViewById(R.id.tv_phone_locale)).getText().toString());
        type(login, R.id.et_password, "314159");
        tap(login, R.id.ll_code_login); // no number typed
        assertEquals(login.getString(R.string.mobilePlaceholder), ShadowToast.getTextOfLatestToast());
        assertEquals("", UserPrefs.getOpenId());

        type(login, R.id.et_phone_email, mobile.substring(2));
        tap(login, R.id.ll_code_login);
        loggedIn(user, login, main);
    }

    @Test
    public void job47_registerWithEmail() throws Exception {
        Activity login = emailLoginFrom(meTab());
        Activity regist = open(login, R.id.tv_creat_user);
        pickCountry(regist, R.id.tv_user_locale, "Nam");
        String email = "new" + System.nanoTime() + "@example.com";
        ((CheckBox) regist.findViewById(R.id.box_user_privacy)).setChecked(true);
        type(regist, R.id.et_email, email);
        type(regist, R.id.et_password, "102938");
        type(regist, R.id.et_password_again, "102939");
        tap(regist, R.id.ll_next);
        assertEquals(regist.getString(R.string.twice_entered), ShadowToast.getTextOfLatestToast());
        assertEquals(null, store().userBy("email", email));

        type(regist, R.id.et_password_again, "102938");
        tap(regist, R.id.ll_next);
        JsonObject user = store().userBy("email", email);
        assertNotNull("the server holds the new user", user);
        assertEquals("VN", str(user, "country"));
        assertFalse(user.get("emailVerified").getAsBoolean());
        assertEquals(email, str(store().mails.get(0), "to"));
        Activity validation = start(nextActivity(regist, 5_000));
        idle(500);
        assertTrue(texts(validation).contains(email));
        assertTrue(texts(validation).contains(validation.getString(R.string.verification_email)));
    }

    @Test
    public void job49_forgotPasswordByEmail() throws Exception {
        JsonObject user = serverUser("Forgetful", "84", "121212");
        Activity forgot = open(emailLoginFrom(meTab()), R.id.tv_forgot_password);
        Activity find = open(forgot, R.id.ll_find_email);
        type(find, R.id.et_email, "nobody" + System.nanoTime() + "@example.com");
        tap(find, R.id.ll_email_find);
        assertEquals("This email is not registered", ShadowToast.getTextOfLatestToast());

        type(find, R.id.et_email, str(user, "email"));
        tap(find, R.id.ll_email_find);
        JsonObject mail = store().mails.get(0);
        assertEquals(str(user, "email"), str(mail, "to"));
        assertTrue(str(mail, "link").contains("/mail/reset"));
        org.robolectric.android.controller.ActivityController<?> screen = Robolectric.buildActivity(com.sky.sea.home.HomeMoreActivity.class, nextActivity(find, 5_000)).setup();
        Activity validation = screen.get();
        idle(500);
        assertTrue(texts(validation).contains(str(user, "email")));
        assertTrue(texts(validation).contains(validation.getString(R.string.sent_email)));
        // once the minute is up the mail can be sent again; the screen may close before the reply comes
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        validation.findViewById(R.id.tv_not_receive_email).performClick();
        screen.pause().stop().destroy();
        idle(1500);
        assertEquals(2, store().mails.size());
    }

    @Test
    public void job50_forgotPasswordByPhone() throws Exception {
        JsonObject user = serverUser("Dialer", "84", "565656");
        String mobile = str(user, "mobile");
        Activity forgot = open(emailLoginFrom(meTab()), R.id.tv_forgot_password);
        Activity find = open(forgot, R.id.ll_find_phone);
        assertEquals("84", ((TextView) find.findViewById(R.id.tv_phone_locale)).getText().toString());
        type(find, R.id.et_phone, mobile.substring(2));
        find.findViewById(R.id.ll_phone_find).performClick();
        Activity reset = start(nextActivity(find, 5_000));
        idle(800);

        tap(reset, R.id.tv_getcode);
        String code = store().vcodes.get(mobile);
        assertNotNull("the server sent an SMS code", code);
        type(reset, R.id.et_code, code);
        type(reset, R.id.et_password, "707070");
        type(reset, R.id.et_password_again, "707071");
        tap(reset, R.id.ll_code_login);
        assertEquals(reset.getString(R.string.twice_entered), ShadowToast.getTextOfLatestToast());
        assertEquals(Store.hash("565656"), str(user, "password"));

        type(reset, R.id.et_password_again, "707070");
        tap(reset, R.id.ll_code_login);
        assertEquals("Password changed, please log in", ShadowToast.getTextOfLatestToast());
        assertEquals(Store.hash("707070"), str(user, "password"));
        assertTrue(reset.isFinishing());
    }

    // ---- profile jobs: a user the server registered, logged in as the login screens store it

    private static Activity userInfo(Activity main) throws Exception {
        return open(main, R.id.ll_to_userinfo);
    }

    /** What Google sign-in hands back to the activity that asked: the signed-in account and a success status. */
    private static Intent googleAnswer(String id, String given, String family) throws Exception {
        JSONObject account = new JSONObject().put("id", id).put("email", id + "@gmail.example").put("displayName", given + " " + family)
                .put("givenName", given).put("familyName", family).put("expirationTime", String.valueOf(System.currentTimeMillis() / 1000 + 3600))
                .put("obfuscatedIdentifier", id).put("grantedScopes", new JSONArray());
        return new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zaa(account.toString()))
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
    }

    /** The next activity started for a result, whatever it is (a picker or a sign-in screen has no component of ours). */
    private static Intent startedForResult(Activity activity) throws Exception {
        long end = System.currentTimeMillis() + 5_000;
        while (System.currentTimeMillis() < end) {
            ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            if (next != null) {
                shadowOf(activity).getNextStartedActivity(); // the same start, as the plain list holds it
                return next.intent;
            }
            idle(100);
        }
        throw new AssertionError("nothing was started for a result");
    }

    /** A small PNG in a file, as a gallery or camera app leaves it. */
    private static File picture(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name + System.nanoTime() + ".png");
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        return f;
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    private static ListView listIn(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void job52_bindPhoneEmailAndGoogle() throws Exception {
        JsonObject user = AppDriver.logIn("Binder");
        Activity info = userInfo(meTab());

        Activity bind = open(info, R.id.ll_bingphone);
        String number = "9" + String.format("%08d", System.nanoTime() % 100_000_000);
        String mobile = "84" + number; // the region code and number as a phone login sends them
        ((CheckBox) bind.findViewById(R.id.box_user_privacy)).setChecked(true);
        type(bind, R.id.et_phone, number);
        tap(bind, R.id.tv_getcode);
        String code = store().vcodes.get(mobile);
        assertNotNull("the server sent an SMS code to " + mobile, code);
        type(bind, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        tap(bind, R.id.ll_code_bind);
        assertEquals("", str(user, "mobile"));
        assertFalse(bind.isFinishing());
        type(bind, R.id.et_code, code);
        tap(bind, R.id.ll_code_bind);
        assertEquals(mobile, str(user, "mobile"));
        assertTrue(bind.isFinishing());

        Activity email = open(info, R.id.ll_bindemail);
        String address = "bound" + System.nanoTime() + "@example.com";
        ((CheckBox) email.findViewById(R.id.box_user_privacy)).setChecked(true);
        type(email, R.id.et_email, address);
        tap(email, R.id.ll_next);
        assertEquals(address, str(user, "email"));
        assertEquals(address, str(store().mails.get(0), "to"));
        Activity validation = start(nextActivity(email, 5_000));
        idle(500);
        assertTrue(texts(validation).contains(address));

        String googleId = "g" + System.nanoTime();
        info.findViewById(R.id.ll_google_bind).performClick();
        Intent signIn = startedForResult(info);
        shadowOf(info).receiveResult(signIn, Activity.RESULT_OK, googleAnswer(googleId, "Ann", "Lee"));
        idle(1500);
        assertEquals(googleId, str(user, "googleopenid"));
        assertEquals("AnnLee", ((TextView) info.findViewById(R.id.tv_google)).getText().toString());
        assertEquals(View.VISIBLE, info.findViewById(R.id.iv_google_lock).getVisibility());

        String fbId = "f" + System.nanoTime();
        info.findViewById(R.id.ll_facebook_bind).performClick();
        assertEquals(FacebookActivity.class.getName(), startedForResult(info).getComponent().getClassName());
        Fragment infoFragment = null;
        for (Fragment f : ((FragmentActivity) info).getSupportFragmentManager().getFragments())
            if (f instanceof UserInfoFragment) infoFragment = f;
        facebookProfile(infoFragment, fbId, "Fay Bee"); // signed in: the profile request answers
        idle(1500);
        assertEquals(fbId, str(user, "facebookopenid"));
        assertEquals("Fay Bee", ((TextView) info.findViewById(R.id.tv_faceboobk)).getText().toString());
        assertEquals(View.VISIBLE, info.findViewById(R.id.iv_facebook_lock).getVisibility());
    }

    @Test
    public void job53_changeAvatarAndNickname() throws Exception {
        JsonObject user = AppDriver.logIn("Painter");
        Activity info = userInfo(meTab());

        info.findViewById(R.id.ll_connectData).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView items = listIn(sheet.getWindow().getDecorView());
        View album = items.getAdapter().getView(1, null, items);
        assertNotNull(withText(album, info.getString(R.string.choose_from_album)));
        items.performItemClick(album, 1, 1);
        Intent pick = startedForResult(info);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("album"))));
        idle(2000);
        String photo = str(user, "photo");
        assertTrue(photo, photo.startsWith(store().base + "/img/up/"));
        assertTrue(store().images.get(photo.substring(photo.indexOf("/img/") + 5)).length > 0);

        info.findViewById(R.id.ll_nickname).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_nickname)).setText("Bad!name");
        dialog.findViewById(R.id.ll_submit).performClick();
        idle(1000);
        assertEquals(info.getString(R.string.username_contains_illegal_characters), ShadowToast.getTextOfLatestToast());
        String nickname = "Painter " + (System.nanoTime() % 100000);
        ((TextView) dialog.findViewById(R.id.et_nickname)).setText(nickname);
        dialog.findViewById(R.id.ll_submit).performClick();
        idle(1500);
        assertEquals(nickname, str(user, "nickname"));
        assertEquals(nickname, ((TextView) info.findViewById(R.id.tv_nickname)).getText().toString());
    }

    @Test
    public void job54_deactivateAccountAndChangeCountry() throws Exception {
        JsonObject user = AppDriver.logIn("Quitter");
        Activity main = meTab();
        Activity info = userInfo(main);

        Activity country = open(info, R.id.ll_modifycountryurl);
        String countryPage = fetch(((WebView) country.findViewById(R.id.view_login_fragment_phone)).getUrl());
        assertTrue(countryPage, countryPage.contains("Change country"));

        Activity quit = open(info, R.id.ll_deactivate_account);
        WebView web = quit.findViewById(R.id.view_login_fragment_phone);
        String page = fetch(web.getUrl());
        Matcher link = Pattern.compile("href=\"(/page/do/deleteaccount[^\"]+)\"").matcher(page);
        assertTrue(page, link.find());
        String done = fetch(new URL(new URL(web.getUrl()), link.group(1).replace("&amp;", "&")).toString());
        assertFalse(store().users.containsKey(str(user, "userid")));
        assertTrue(done, done.contains("taskCentre.loginOut()"));
        Object bridge = shadowOf(web).getJavascriptInterface("taskCentre");
        bridge.getClass().getMethod("loginOut").invoke(bridge);
        idle(1500);
        assertEquals("", UserPrefs.getOpenId());
        assertFalse(texts(main).contains(str(user, "nickname")));
    }

    @Test
    public void job55_appealOfARestrictedAccount() throws Exception {
        JsonObject user = serverUser("Held", "84", "808080");
        user.addProperty("state", "0");
        Activity login = emailLoginFrom(meTab());
        type(login, R.id.et_phone_email, str(user, "email"));
        type(login, R.id.et_password, "808080");
        tap(login, R.id.ll_code_login);
        Intent next = nextActivity(login, 5_000);
        assertEquals(StateInspectActivity.class.getName(), next.getComponent().getClassName());
        Activity appeal = start(next);
        idle(800);
        WebView web = appeal.findViewById(R.id.view_login_fragment_phone);
        assertTrue(web.getUrl(), web.getUrl().startsWith(store().base + "/page/restrict?userid=" + str(user, "userid")));

        Object bridge = shadowOf(web).getJavascriptInterface("network");
        bridge.getClass().getMethod("openPhoto").invoke(bridge);
        Intent pick = startedForResult(appeal);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(appeal).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("me"))));
        idle(2000);
        String url = str(user, "restrictPhoto");
        assertTrue(url, url.startsWith(store().base + "/img/up/"));
        assertEquals("javascript:setImg(" + JSONObject.quote(url) + ")", shadowOf(web).getLastEvaluatedJavascript());
    }

    /** A server user who once signed in with a social account. */
    private static JsonObject socialUser(String nick, String field, String openid) {
        JsonObject u = serverUser(nick, "84", "111111");
        u.addProperty(field + "openid", openid);
        return u;
    }

    @Test
    public void job42_logInWithGoogle() throws Exception {
        String googleId = "g" + System.nanoTime();
        JsonObject user = socialUser("Googler", "google", googleId);
        Activity main = meTab();
        Activity social = open(main, R.id.tv_login_now);
        social.findViewById(R.id.ll_login_google).performClick();
        Intent signIn = startedForResult(social);
        shadowOf(social).receiveResult(signIn, Activity.RESULT_OK, googleAnswer(googleId, "Gia", "Tran"));
        idle(1500);
        assertEquals(str(user, "userAppToken"), UserPrefs.getAppToken());
        loggedIn(user, social, main);
    }

    /** What the Graph API answers for "me": the app's own callback turns it into the login request. */
    private static void facebookProfile(Object screen, String id, String name) throws Exception {
        JSONObject me = new JSONObject().put("id", id).put("name", name).put("email", id + "@facebook.example")
                .put("picture", new JSONObject().put("data", new JSONObject().put("url", store().base + "/img/seed/ff9800.png")));
        new GetUserCallback((GetUserCallback.IGetUserResponse) screen).getCallback()
                .onCompleted(new GraphResponse(new GraphRequest(null, "/me"), null, me.toString(), me));
    }

    @Test
    public void job43_logInWithFacebook() throws Exception {
        String fbId = "f" + System.nanoTime();
        JsonObject user = socialUser("Facer", "facebook", fbId);
        Activity main = meTab();
        Activity social = open(main, R.id.tv_login_now);
        Activity facebook = open(social, R.id.ll_login_facebook);
        assertEquals(FacebookLoginActivity.class, facebook.getClass());
        facebookProfile(facebook, fbId, "Fa Cer");
        idle(1500);
        loggedIn(user, facebook, main);
    }

    @Test
    public void job44_chooseCountryAsNewSocialUser() throws Exception {
        String googleId = "g" + System.nanoTime();
        Activity social = open(meTab(), R.id.tv_login_now);
        social.findViewById(R.id.ll_login_google).performClick();
        Intent signIn = startedForResult(social);
        shadowOf(social).receiveResult(signIn, Activity.RESULT_OK, googleAnswer(googleId, "Nu", "Ngo"));
        Intent next = nextActivity(social, 5_000);
        assertEquals(FacebookGoogleBindCountryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(null, store().userBy("googleopenid", googleId));
        Activity choose = start(next);
        idle(500);

        ((CheckBox) choose.findViewById(R.id.box_user_privacy)).setChecked(false);
        tap(choose, R.id.ll_login_facebook_bind_country);
        assertEquals(choose.getString(R.string.login_noselect), ShadowToast.getTextOfLatestToast());
        assertEquals(null, store().userBy("googleopenid", googleId));

        ((CheckBox) choose.findViewById(R.id.box_user_privacy)).setChecked(true);
        pickCountry(choose, R.id.tv_user_locale, "Philipp");
        tap(choose, R.id.ll_login_facebook_bind_country);
        JsonObject user = store().userBy("googleopenid", googleId);
        assertNotNull("the server created the Google user", user);
        assertEquals("PH", str(user, "country"));
        assertEquals(str(user, "userid"), UserPrefs.getOpenId());
        assertTrue(choose.isFinishing());
    }

    /** The login screen closed with this user logged in, and "Me" shows the user. */
    private static void loggedIn(JsonObject user, Activity screen, Activity main) throws Exception {
        assertEquals(str(user, "userid"), UserPrefs.getOpenId());
        assertTrue(screen.isFinishing());
        idle(1500);
        assertTrue(texts(main).contains(str(user, "nickname")));
    }

    private static String md5(String s) throws Exception {
        return String.format("%032x", new java.math.BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
    }

    /** What the QR scanner hands back. */
    private static Intent scanned(String text) {
        return new Intent().putExtra("result_type", 1).putExtra("result_string", text);
    }

    @Test
    public void job56_logInToTheMediaPlatformByQrCode() throws Exception {
        JsonObject user = AppDriver.logIn("Scanner");
        Activity main = meTab();
        HomeFragment me = null;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments())
            if (f instanceof HomeFragment) me = (HomeFragment) f;
        // the platform shows a QR code: its login address with a one-time id and the id's MD5
        String uuid = "qr" + System.nanoTime();
        store().mediaLogins.put(uuid, "");
        String code = store().base + "/wemedia/login?uuid=" + uuid + "&sign=";

        // the Me title's "Scan to log in" first asks for the camera, and the system's answer brings
        // EasyPermissions back to open the scanner
        View scanText = me.getView().findViewById(R.id.title_tv_right_text);
        assertEquals(main.getString(R.string.scan_login), ((TextView) scanText).getText().toString());
        scanText.performClick();
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.CAMERA), List.of(ask.requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        Intent scan = startedForResult(main);
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, scanned(code + md5("other")));
        idle(800);
        assertEquals(main.getString(R.string.qr_cancel), ShadowToast.getTextOfLatestToast());

        scanText.performClick();
        scan = startedForResult(main);
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, scanned(code + md5(uuid)));
        Activity confirm = start(nextActivity(main, 5_000));
        idle(500);
        assertTrue(texts(confirm).toString(), texts(confirm).contains(str(user, "nickname")));
        assertEquals("", store().mediaLogins.get(uuid));
        tap(confirm, R.id.ll_wemedia_login);
        assertEquals(str(user, "userid"), store().mediaLogins.get(uuid));
        assertTrue(confirm.isFinishing());

        // a scan before the user info has come back opens the same confirmation, without the name
        java.lang.reflect.Field info = HomeFragment.class.getDeclaredField("mUserInfo");
        info.setAccessible(true);
        info.set(me, null);
        String early = "qr" + System.nanoTime();
        store().mediaLogins.put(early, "");
        scanText.performClick();
        shadowOf(main).receiveResult(startedForResult(main), Activity.RESULT_OK, scanned(store().base + "/wemedia/login?uuid=" + early + "&sign=" + md5(early)));
        tap(start(nextActivity(main, 5_000)), R.id.ll_wemedia_login);
        assertEquals(str(user, "userid"), store().mediaLogins.get(early));
    }

    @Test
    public void theNotificationPermissionDialogKeepsAMonthLongCoolDown() throws Exception {
        // notifications are off, the server's interval is 30 days and the dialog was shown an hour ago
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        PrefsHelper.putString("system_push_tip_interval", "720");
        PrefsHelper.putLong("notificationDialogShow", System.currentTimeMillis() - 3_600_000L);
        Activity main = meTab();
        HomeFragment me = null;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments())
            if (f instanceof HomeFragment) me = (HomeFragment) f;
        java.lang.reflect.Field field = HomeFragment.class.getDeclaredField("notificationOpenDialog");
        field.setAccessible(true);
        NotificationPermissionHelper helper = (NotificationPermissionHelper) field.get(me);
        assertNotNull(helper);
        assertNull("shown again within the cool-down", helper.getDialog());
    }

    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
