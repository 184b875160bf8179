/*
 * Serves one fixed page of two notices from a per-test loopback server at /app-http/api and points
 * ApiConfig.baseHost at it. It checks that the presenter makes exactly one POST and that the view
 * gets both titles in order along with the refresh flag.
 */
package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sky.sea.net.request.NoticePageListRequest;
import com.sky.sea.net.response.NoticePageListResponse;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.feed.view.NoticeListView;
import app.util.prefs.PrefsHelper;
import core.app.common.config.ApiConfig;

/**
 * The notice list screen's presenter asks the server for a page of notices and hands the parsed
 * page to its view.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticePresenterTest {

    private HttpServer server;
    /**
     * Counts POSTs only; requests with other methods reach the handler without being counted.
     */
    private final AtomicInteger posts = new AtomicInteger();

    /** Records what the presenter tells the screen. */
    static class RecordingView implements NoticeListView {
        /**
         * page and refresh stay null until the success callback runs, and error is set by the
         * error callback, so the wait loop can stop on either outcome.
         */
        List<NoticePageListResponse> page;
        Boolean refresh;
        boolean error;

        @Override public void getNoticePageListSuccess(List<NoticePageListResponse> list, boolean isRefresh) {
            page = list;
            refresh = isRefresh;
        }
        @Override public void articleNoticleIsReadSuccess(int position) { }
        @Override public void getNoticePageListError() { error = true; }
        @Override public void showLoading(String msg) { }
        @Override public void cancelLoading() { }
        @Override public void msg(String msg) { }
    }

    @Before
    public void setUp() throws Exception {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        // Port 0 picks a free port for each test; it is read back below to build baseHost.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app-http/api", exchange -> {
            if ("POST".equals(exchange.getRequestMethod())) {
                posts.incrementAndGet();
            }
            // The request body is drained before responding, but its contents are not checked.
            exchange.getRequestBody().readAllBytes();
            byte[] body = ("{\"code\":1000,\"msg\":\"0|\",\"data\":["
                    + "{\"articleid\":\"7\",\"title\":\"Welcome\",\"isread\":\"0\"},"
                    + "{\"articleid\":\"8\",\"title\":\"House rules\",\"isread\":\"1\"}]}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Set directly on the static config; tearDown resets it to empty so other tests don't
        // reach a stopped server.
        ApiConfig.baseHost = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
        ApiConfig.baseHost = "";
    }

    @Test
    public void aPageOfNoticesReachesTheView() throws Exception {
        RecordingView view = new RecordingView();
        // The true argument is the refresh flag that the last assertion expects the view to
        // receive.
        new NoticePresenter(view).getNoticePageList(new NoticePageListRequest("10", "1", ""), true);

        // Waits up to 10 seconds, idling the main looper so posted callbacks run, and stops early
        // on success or error.
        long deadline = System.currentTimeMillis() + 10_000;
        while (view.page == null && !view.error && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // Exactly one POST: a retried or duplicated request fails here.
        assertEquals(1, posts.get());
        assertNotNull("no page reached the view", view.page);
        assertEquals(2, view.page.size());
        assertEquals("Welcome", view.page.get(0).getTitle());
        assertEquals("House rules", view.page.get(1).getTitle());
        // refresh is a Boolean that is unboxed here; the earlier assertNotNull on page shows the
        // success callback ran, and that callback also sets refresh.
        assertTrue(view.refresh);
    }
}
