package app.network.http.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RetryingHttpRequestTest {

    @Test
    public void aBodyCutOffByATimeoutFailsTheAttemptAndAnErrorStatusPasses() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ok", ex -> {
            ex.sendResponseHeaders(200, 5);
            ex.getResponseBody().write("first".getBytes(StandardCharsets.UTF_8));
            ex.close();
        });
        server.createContext("/slow", ex -> { // half the body, then silence
            ex.sendResponseHeaders(200, 100);
            ex.getResponseBody().write("partial".getBytes(StandardCharsets.UTF_8));
            ex.getResponseBody().flush();
            try {
                Thread.sleep(2000);
            } catch (InterruptedException ignored) {
            }
            ex.close();
        });
        server.createContext("/gone", ex -> {
            ex.sendResponseHeaders(404, -1);
            ex.close();
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        List<String> answers = new ArrayList<>();
        RetryingHttpRequest request = new RetryingHttpRequest(RuntimeEnvironment.getApplication(), "s") {
            @Override
            public boolean onResponse(int responseCode, byte[] responseBody) {
                answers.add(responseCode + " " + new String(responseBody, StandardCharsets.UTF_8));
                return true;
            }
        };
        request.timeoutMillis = 500;
        try {
            request.url = base + "/ok";
            assertTrue(request.performRequest());
            request.url = base + "/slow";
            assertFalse(request.performRequest());
            request.url = base + "/gone";
            assertTrue(request.performRequest());
            assertEquals(List.of("200 first", "404 first"), answers);
        } finally {
            server.stop(0);
        }
    }
}
