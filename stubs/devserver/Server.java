// Stand-in for the app's backend, which can't be had here: a small local HTTP server on 127.0.0.1.
package devserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import core.app.common.config.ApiConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * The app's API at POST {apiPath} (the body encrypted as RequestHelper.buildParams makes it), the house-ad
 * events at POST /ad/adEvent, and the pages and pictures the answers point at, under GET.
 * Run: java devserver.Server PORT [seed.json]; in tests: Server s = Server.start(0); s.url(); s.stop().
 */
public class Server {
    private final HttpServer http;
    private final Store store;
    private final Api api;
    private final Pages pages;

    private Server(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        this.api = new Api(store);
        this.pages = new Pages(store, api);
    }

    public static Server start(int port) throws IOException {
        return start(port, null);
    }

    public static Server start(int port, String seedPath) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        String url = "http://127.0.0.1:" + http.getAddress().getPort();
        Server s = new Server(http, new Store(readSeed(seedPath), url));
        http.createContext("/", s::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return s;
    }

    private static String readSeed(String path) throws IOException {
        if (path != null) return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        try (InputStream in = Server.class.getResourceAsStream("seed.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        return new String(Files.readAllBytes(Paths.get("stubs/devserver/seed.json")), StandardCharsets.UTF_8);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("POST".equals(ex.getRequestMethod())) {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                String answer;
                if (path.equals(ApiConfig.apiPath) || path.equals("/WebInterface-http/userRecord/api")) answer = api.handle(body);
                else if (path.equals("/ad/adEvent")) answer = api.handleAdEvent(body);
                else if (path.equals("/wemedia/login")) {
                    boolean ok = api.mediaLogin(query(ex.getRequestURI().getRawQuery()).getOrDefault("uuid", ""), body);
                    send(ex, ok ? 200 : 403, "application/json; charset=utf-8", (ok ? "{\"code\":1000}" : "{\"code\":1001}").getBytes(StandardCharsets.UTF_8));
                    return;
                }
                else answer = null;
                if (answer != null) {
                    send(ex, 200, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
                    return;
                }
            } else if (path.startsWith("/img/")) {
                byte[] png = picture(path.substring(5));
                if (png != null) {
                    send(ex, 200, path.endsWith(".jpg") ? "image/jpeg" : "image/png", png);
                    return;
                }
            } else {
                Map<String, String> q = query(ex.getRequestURI().getRawQuery());
                String html;
                synchronized (store) {
                    html = pages.page(path, q);
                }
                if (html != null) {
                    if (html.startsWith("redirect:")) {
                        ex.getResponseHeaders().add("Location", html.substring(9));
                        send(ex, 302, "text/plain", new byte[0]);
                    } else {
                        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                    }
                    return;
                }
            }
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
        }
        return q;
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** Uploaded pictures as stored; seed pictures (seed/RRGGBB.png) and avatars (avatar/ID.png) drawn as plain colour. */
    private byte[] picture(String name) {
        synchronized (store) {
            if (store.images.containsKey(name)) return store.images.get(name);
        }
        String rgb = null;
        if (name.matches("seed/[0-9a-fA-F]{6}\\.png")) rgb = name.substring(5, 11);
        else if (name.matches("avatar/\\d+\\.png")) rgb = String.format("%06x", (name.hashCode() * 2654435761L) & 0x7f7f7fL);
        return rgb == null ? null : png(Integer.parseInt(rgb, 16), 64, 48);
    }

    static byte[] png(int rgb, int w, int h) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write(rgb >> 16 & 255);
                raw.write(rgb >> 8 & 255);
                raw.write(rgb & 255);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        chunk(out, "IHDR", new byte[]{0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(new byte[]{(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.writeBytes(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Server s = start(port, args.length > 1 ? args[1] : null);
        System.out.println("dev server at " + s.url() + ApiConfig.apiPath + " (set ApiConfig.baseHost to " + s.url() + ")");
        System.out.println("mails sent by the server: " + s.url() + "/mail/outbox");
    }
}
