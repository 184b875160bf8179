package com.sky.sea.jobs;

import static com.sky.sea.AppDriver.idle;
import static com.sky.sea.AppDriver.meTab;
import static com.sky.sea.AppDriver.nextActivity;
import static com.sky.sea.AppDriver.start;
import static com.sky.sea.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.HomeMoreActivity;
import com.sky.sea.home.main.MainActivity;
import com.sky.sea.home.user.EmailLoginFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.user.model.UserPrefs;
import app.util.ClickThrottle;
import devserver.AppTestRunner;
import devserver.Store;

/** Account jobs: log in with email, register with phone, log out, change password. */
@RunWith(AppTestRunner.class)
public class AccountJobsTest {

    /** Robolectric's clock starts again with each test while ClickThrottle keeps the last tap: forget it. */
    @Before
    public void forgetLastTap() {
        ClickThrottle.lastId = -1;
    }

    /** A user the server holds, with a verified email and a (digits-only) password. */
    private static JsonObject serverUser(String nickname, String password) {
        Store store = AppTestRunner.server().store();
        synchronized (store) {
            JsonObject u = store.newUser(nickname + System.nanoTime());
            u.addProperty("email", u.get("userid").getAsString() + "." + System.nanoTime() + "@example.com");
            u.addProperty("emailVerified", true);
            u.addProperty("password", Store.hash(password));
            store.users.put(u.get("userid").getAsString(), u);
            return u;
        }
    }

    /** "Me" -> "log in now" -> "log in with email". */
    private static Activity emailLoginFrom(Activity main) throws Exception {
        main.findViewById(R.id.tv_login_now).performClick();
        Activity social = start(nextActivity(main, 5_000));
        social.findViewById(R.id.tv_go_to_email_login).performClick();
        Activity login = start(nextActivity(social, 5_000));
        idle(500);
        return login;
    }

    private static void submit(Activity login, String email, String password) throws Exception {
        ((TextView) login.findViewById(R.id.et_phone_email)).setText(email);
        ((TextView) login.findViewById(R.id.et_password)).setText(password);
        idle(1100); // a second tap on the button within a second is dropped
        login.findViewById(R.id.ll_code_login).performClick();
        idle(1500);
    }

    /** Logs the user in through the app's screens; returns the main screen on the "Me" tab. */
    private static Activity loggedIn(JsonObject user, String password) throws Exception {
        Activity main = meTab();
        submit(emailLoginFrom(main), user.get("email").getAsString(), password);
        idle(1000);
        assertEquals(user.get("userid").getAsString(), UserPrefs.getOpenId());
        return main;
    }

    private static Activity userInfoFrom(Activity main) throws Exception {
        main.findViewById(R.id.ll_to_userinfo).performClick();
        Activity info = start(nextActivity(main, 5_000));
        idle(800);
        return info;
    }

    @Test
    public void job45_logInWithEmailAndPassword() throws Exception {
        JsonObject user = serverUser("Reader", "246810");
        String nickname = user.get("nickname").getAsString();
        Activity main = meTab();
        assertFalse(texts(main).contains(nickname));
        Activity login = emailLoginFrom(main);

        submit(login, user.get("email").getAsString(), "999999");
        assertEquals("Wrong email or password", ShadowToast.getTextOfLatestToast());
        assertEquals("", UserPrefs.getOpenId());
        assertFalse(login.isFinishing());

        submit(login, user.get("email").getAsString(), "246810");
        assertTrue(login.isFinishing());
        assertEquals(user.get("userid").getAsString(), UserPrefs.getOpenId());
        assertEquals(user.get("userAppToken").getAsString(), UserPrefs.getAppToken());
        idle(1500);
        // the "Me" tab asked the server for the user with the openId and token it now holds
        assertTrue(texts(main).contains(nickname));
        assertEquals(View.GONE, main.findViewById(R.id.ll_my_login).getVisibility());
    }

    @Test
    public void job48_registerWithPhone() throws Exception {
        Activity login = start(HomeMoreActivity.getIntent(RuntimeEnvironment.getApplication(), EmailLoginFragment.class.getName()));
        idle(800);
        login.findViewById(R.id.tv_creat_user).performClick();
        Activity emailRegist = start(nextActivity(login, 5_000));
        idle(800);
        emailRegist.findViewById(R.id.tv_no_email).performClick();
        Activity regist = start(nextActivity(emailRegist, 5_000));
        idle(800);

        String phone = "9" + String.format("%08d", System.nanoTime() % 100_000_000);
        String mobile = ((TextView) regist.findViewById(R.id.tv_phone_locale)).getText() + phone;
        assertEquals("84" + phone, mobile);
        ((android.widget.CheckBox) regist.findViewById(R.id.box_user_privacy)).setChecked(true);
        ((TextView) regist.findViewById(R.id.et_phone)).setText(phone);
        TextView getCode = regist.findViewById(R.id.tv_getcode);
        getCode.performClick();
        idle(1500);
        String code = AppTestRunner.server().store().vcodes.get(mobile);
        assertNotNull("the server issued an SMS code", code);
        assertTrue(getCode.getText().toString().startsWith(regist.getString(R.string.countDown) + "("));
        assertFalse(getCode.isClickable());

        ((TextView) regist.findViewById(R.id.et_code)).setText(code);
        ((TextView) regist.findViewById(R.id.et_password)).setText("135790");
        ((TextView) regist.findViewById(R.id.et_password_again)).setText("135790");
        regist.findViewById(R.id.ll_phone_regist).performClick();
        idle(1500);
        JsonObject user = AppTestRunner.server().store().userBy("mobile", mobile);
        assertNotNull("the server holds the new user", user);
        assertEquals(Store.hash("135790"), user.get("password").getAsString());
        assertEquals("Registered, please log in", ShadowToast.getTextOfLatestToast());
        assertTrue(regist.isFinishing());
    }

    @Test
    public void job54_logOut() throws Exception {
        JsonObject user = serverUser("Leaver", "112233");
        Activity main = loggedIn(user, "112233");
        Activity info = userInfoFrom(main);
        info.findViewById(R.id.tv_logout).performClick();
        idle(800);
        assertEquals("", UserPrefs.getOpenId());
        assertEquals("", UserPrefs.getAppToken());
        assertEquals(MainActivity.class.getName(), nextActivity(info, 5_000).getComponent().getClassName());
        assertFalse(texts(main).contains(user.get("nickname").getAsString()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_my_login).getVisibility());
    }

    @Test
    public void job51_changePassword() throws Exception {
        JsonObject user = serverUser("Changer", "445566");
        Activity info = userInfoFrom(loggedIn(user, "445566"));
        info.findViewById(R.id.ll_change_password).performClick();
        Activity change = start(nextActivity(info, 5_000));
        idle(500);
        ((TextView) change.findViewById(R.id.et_oldpassword)).setText("445566");
        ((TextView) change.findViewById(R.id.et_password)).setText("778899");
        ((TextView) change.findViewById(R.id.et_password_again)).setText("778899");
        change.findViewById(R.id.ll_save_change).performClick();
        idle(1500);
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());
        assertEquals(Store.hash("778899"), user.get("password").getAsString());
    }
}
