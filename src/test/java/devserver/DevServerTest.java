/*
 * Runs end-to-end tests against a dev server that is started before each test and stopped after
 * it, with ApiConfig.baseHost pointed at its url so the app's requests reach it. send() turns
 * RequestHelper's asynchronous callback into a plain return value by idling Robolectric's main
 * looper until the callback fires or ten seconds pass. It then wraps the JSON reply in an Answer.
 * The tests compare answers with the server's own store (verification codes, users, articles,
 * comments). The user id and app token placed in UserPrefs are what later requests are signed
 * with, so the steps inside each test must run in their written order.
 */
package devserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sky.sea.net.request.ArticleListRequest;
import com.sky.sea.net.request.CommonSendVCodeRequest;
import com.sky.sea.net.request.GetMyInfoRequest;
import com.sky.sea.net.request.GetNewArticleCommendListRequest;
import com.sky.sea.net.request.SendChatMessageRequest;
import com.sky.sea.net.request.UserMobilePasswordLoginRequest;
import com.sky.sea.net.request.userMobilePasswordRegisterRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.net.request2.CommonRequest;
import app.net.request2.RequestHelper;
import app.user.model.UserPrefs;
import core.app.common.config.ApiConfig;

/** The dev server driven through the app's own RequestHelper: the encrypted, signed requests a device sends. */
@RunWith(RobolectricTestRunner.class)
public class DevServerTest {
    private Server server;

    @Before
    public void setUp() throws Exception {
        server = Server.start(0);
        ApiConfig.baseHost = server.url();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The answer as the app receives it: {code, msg, data, ...}. */
    private Answer send(CommonRequest request) throws Exception {
        // Single-element arrays let the anonymous callback write results back, since it can only
        // capture effectively final locals.
        final String[] result = new String[1];
        final boolean[] done = new boolean[1];
        RequestHelper.sendEncryptedRequest(request, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> info) {
                result[0] = info.result;
                done[0] = true;
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // A failure sets done but leaves result null, so the assertNotNull below names the
                // failed method instead of waiting out the deadline.
                done[0] = true;
            }
        });
        // Callbacks posted to the main looper only run when the test idles it, so this loop idles
        // the looper and polls every 10 ms. The 10-second deadline turns a hang into the
        // assertTrue failure below.
        long end = System.currentTimeMillis() + 10_000;
        while (!done[0] && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer to " + request.Method, done[0]);
        assertNotNull("request failed: " + request.Method, result[0]);
        return new Answer(new JSONObject(result[0]));
    }

    private static class Answer {
        final JSONObject json;

        Answer(JSONObject json) {
            this.json = json;
        }

        /**
         * optInt gives 0 when "code" is missing, so a malformed reply fails any check for 1000,
         * the success code in these tests.
         */
        int getCode() {
            return json.optInt("code");
        }

        /**
         * When data is a JSON object, optString returns its text, which callers parse again with
         * new JSONObject. A missing key gives "".
         */
        String getData() {
            return json.optString("data");
        }
    }

    @Test
    public void registerLogInCommentAndReadItBack() throws Exception {
        String mobile = "84905550001";
        assertEquals(1000, send(new CommonSendVCodeRequest(mobile, "2")).getCode());
        // The code is read from the server's store rather than from a message sent to the phone.
        String code = server.store().vcodes.get(mobile);
        assertNotNull(code);
        // The chosen code always differs from the stored one: "111111" when the stored code is
        // "000000", otherwise "000000".
        assertNotEquals(1000, send(new userMobilePasswordRegisterRequest(mobile, "pw1234", "000000".equals(code) ? "111111" : "000000", "", "")).getCode());
        assertEquals(1000, send(new userMobilePasswordRegisterRequest(mobile, "pw1234", code, "", "")).getCode());
        JsonObject user = server.store().userBy("mobile", mobile);
        assertNotNull(user);

        assertNotEquals(1000, send(new UserMobilePasswordLoginRequest(mobile, "wrong1", "")).getCode());
        Answer login = send(new UserMobilePasswordLoginRequest(mobile, "pw1234", ""));
        assertEquals(1000, login.getCode());
        JSONObject info = new JSONObject(login.getData());
        assertEquals(user.get("userid").getAsString(), info.getString("userid"));
        assertEquals(user.get("userAppToken").getAsString(), info.getString("userAppToken"));
        UserPrefs.setUserId(info.getString("userid"));
        UserPrefs.setAppToken(info.getString("userAppToken"));

        Answer list = send(new ArticleListRequest("2", "10", "0", "android", "", 0, 0));
        assertEquals(1000, list.getCode());
        JSONArray articles = new JSONObject(list.getData()).getJSONArray("articleList");
        assertTrue(articles.length() > 0);
        // Every listed article must belong to catalog "2", the first argument of the request.
        for (int i = 0; i < articles.length(); i++)
            assertEquals("2", server.store().articles.get(articles.getJSONObject(i).getString("articleid")).get("catalogid").getAsString());
        String articleId = articles.getJSONObject(0).getString("articleid");
        int before = articles.getJSONObject(0).getInt("commentNum");

        Answer sent = send(new SendChatMessageRequest(articleId, "1", "Great news for commuters", "0"));
        assertEquals(1000, sent.getCode());
        String commentId = new JSONObject(sent.getData()).getString("commendId");
        assertEquals(info.getString("userid"), server.store().comments.get(commentId).get("userid").getAsString());

        Answer comments = send(new GetNewArticleCommendListRequest(articleId, "", 10, 1));
        assertEquals(1000, comments.getCode());
        // The newest comment is expected at index 0 of the first page.
        JSONObject newest = new JSONObject(comments.getData()).getJSONArray("list").getJSONObject(0);
        assertEquals(commentId, newest.getString("commendId"));
        assertEquals("Great news for commuters", newest.getString("commendContent"));
        assertEquals(info.getString("nickname"), newest.getString("commendNickName"));
        assertEquals(before + 1, server.store().commentsOn(articleId).size());
    }

    @Test
    public void aRequestSignedWithAnOldTokenEndsTheSession() throws Exception {
        JsonObject lan = server.store().userBy("email", "lan@example.com");
        // The server issues the token that is then copied into UserPrefs, so the device signs with
        // the current token.
        server.store().login(lan);
        UserPrefs.setUserId(lan.get("userid").getAsString());
        UserPrefs.setAppToken(lan.get("userAppToken").getAsString());
        Answer mine = send(new GetMyInfoRequest(UserPrefs.getOpenId()));
        assertEquals(1000, mine.getCode());
        assertEquals("Lan", new JSONObject(mine.getData()).getString("nickname"));

        server.store().login(lan); // logged in elsewhere: the token this device signs with is stale
        // Once the second login has replaced the token, the same request is answered with 9999
        // instead of 1000.
        assertEquals(9999, send(new GetMyInfoRequest(lan.get("userid").getAsString())).getCode());
    }
}
