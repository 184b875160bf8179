package app.net.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sky.sea.MainApplication;
import com.sky.sea.net.request.QueryCountryByIpRequest;
import com.sky.sea.net.request.QueryMyArticleRequest;
import com.sky.sea.util.EncodeUtil;
import com.sun.net.httpserver.HttpServer;
import com.taldabex.oruitkey.TaldabexDES;
import com.taldabex.oruitkey.TaldabexMD5;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.user.model.UserPrefs;
import core.app.common.config.ApiConfig;

/**
 * A request goes through RequestHelper, encrypted, to a loopback server; the reply comes back to
 * ApiResponse.parse and the caller's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestHelperTest {

    private static HttpServer server;
    private static volatile String receivedPath;
    private static volatile String receivedJson;

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] reply;
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                receivedPath = exchange.getRequestURI().getPath();
                receivedJson = TaldabexDES.decryptDES(body.toString("UTF-8"), "DES_KEY_PLACEHOLDER");
                reply = "{\"code\":1000,\"msg\":\"0|\",\"data\":\"VN\"}".getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                reply = "{\"code\":1,\"msg\":\"1|bad body\"}".getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        System.setProperty(MainApplication.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(MainApplication.SERVER_PROPERTY);
        server.stop(0);
    }

    @Test
    public void encryptedRequestReachesServerAndReplyReachesCallback() throws Exception {
        assertEquals("http://127.0.0.1:" + server.getAddress().getPort(), ApiConfig.baseHost);

        QueryCountryByIpRequest request = new QueryCountryByIpRequest();
        ApiResponse answer = send(request);

        assertEquals(ApiConfig.apiPath, receivedPath);
        assertNotNull(receivedJson);
        assertEquals(new Gson().toJson(request), receivedJson);
        JsonObject sent = new Gson().fromJson(receivedJson, JsonObject.class);
        assertEquals("queryCountryByIp", sent.get("Method").getAsString());
        assertTrue(sent.get("Key").getAsString().length() > 1);

        assertNotNull(answer);
        assertEquals(1000, answer.getCode());
        assertEquals("VN", answer.getData());
    }

    @Test
    public void requestWithOpenIdButNoTokenIsSignedAsSent() throws Exception {
        UserPrefs.setOpenId("reader-1");
        QueryMyArticleRequest request = new QueryMyArticleRequest("1", "10", "1", "2", "", 0, 1L);
        ApiResponse answer = send(request);
        assertNotNull(answer);

        // The userid is blanked, and the Key signs the request exactly as it was sent.
        JsonObject sent = new Gson().fromJson(receivedJson, JsonObject.class);
        assertEquals("", sent.get("userid").getAsString());
        String key = sent.get("Key").getAsString();
        Matcher keyField = Pattern.compile("\"Key\":\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(receivedJson);
        assertTrue(keyField.find());
        String signed = receivedJson.substring(0, keyField.start()) + "\"Key\":\"0\"" + receivedJson.substring(keyField.end());
        String md5 = TaldabexMD5.getMD5UpperCaseStr(signed);
        assertEquals(TaldabexDES.encryptDES(md5, EncodeUtil.encode(null, signed, md5, "APP_KEY_PLACEHOLDER")), key);
    }

    /** Sends the request through the app's own helper and waits for the parsed answer. */
    private static ApiResponse send(CommonRequest request) throws InterruptedException {
        final ApiResponse[] answer = new ApiResponse[1];
        RequestHelper.sendEncryptedRequest(request, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                answer[0] = ApiResponse.parse(responseInfo.result);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                throw new AssertionError("request failed: " + msg);
            }
        });

        long deadline = System.currentTimeMillis() + 10000;
        while (answer[0] == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer[0];
    }
}
