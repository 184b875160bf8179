// Stand-in for the app's backend, which can't be had here: the in-memory state of the local dev server.
package devserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/** Everything the server knows, seeded from seed.json. Entities are kept as JSON objects. Callers lock on the store. */
public class Store {
    public final String base;
    public final JsonObject seed;
    final Random random = new Random();
    private int seq = 1000;

    public final Map<String, JsonObject> users = new LinkedHashMap<>();          // by userid (the app's openId)
    public final Map<String, JsonObject> articles = new LinkedHashMap<>();       // news, user posts and topic viewpoints
    public final Map<String, JsonObject> comments = new LinkedHashMap<>();
    public final Map<String, JsonObject> topics = new LinkedHashMap<>();
    public final Map<String, JsonObject> videos = new LinkedHashMap<>();
    public final Map<String, String> vcodes = new HashMap<>();                   // "type|target" -> code
    public final Map<String, String> mailCodes = new HashMap<>();                // "verify|email" / "reset|email" -> code
    public final Set<String> likes = new HashSet<>();                            // "user|article"
    public final Set<String> commentLikes = new HashSet<>();                     // "user|comment"
    public final Set<String> dislikes = new HashSet<>();                         // "user|type|item"
    public final Set<String> follows = new HashSet<>();                          // "user|topic"
    public final Set<String> rewarded = new HashSet<>();                         // "user|article" read rewards paid
    public final Set<String> noticeRead = new HashSet<>();                       // "user|notice"
    public final Set<String> popupsShown = new HashSet<>();                      // "user|popid"
    public final Map<String, String> pkVotes = new HashMap<>();                  // "user|voteId" -> optionId
    public final Map<String, List<String>> favourites = new HashMap<>();         // user -> article ids, newest first
    public final Map<String, List<String>> history = new HashMap<>();            // user -> article ids, newest first
    public final Map<String, List<String>> pointHistory = new HashMap<>();       // user -> viewpoint ids, newest first
    public final Map<String, List<String>> topicHistory = new HashMap<>();       // user -> topic ids, newest first
    public final Map<String, List<JsonObject>> messages = new HashMap<>();       // user -> messages, newest first
    public final Map<String, List<JsonObject>> ledger = new HashMap<>();         // user -> gold entries, newest first
    public final Map<String, JsonObject> recommends = new LinkedHashMap<>();     // recommendId -> {userid, articleId, time}
    public final Map<String, Set<String>> feedCursor = new HashMap<>();          // recommend-feed hash -> ids of the articles handed out
    public final Map<String, byte[]> images = new HashMap<>();                   // uploaded images by name
    public final List<JsonObject> events = new ArrayList<>();                    // store-only logs (device, ads, events)
    public final Map<String, String> mediaLogins = new HashMap<>();              // media web platform QR uuid -> userid once confirmed ("" before)
    public final List<JsonObject> mails = new ArrayList<>();                     // mails "sent", newest first (see /mail/outbox)
    public JsonObject maintenance;                                               // {text, until}: every call answers 9998

    public Store(String seedText, String base) {
        this.base = base;
        this.seed = JsonParser.parseString(seedText.replace("{base}", base)).getAsJsonObject();
        long now = System.currentTimeMillis();
        for (JsonElement e : arr("users")) {
            JsonObject u = e.getAsJsonObject();
            JsonObject user = newUser(u.get("nickname").getAsString());
            for (String k : u.keySet()) user.add(k, u.get(k).deepCopy());
            if (u.has("password")) user.addProperty("password", hash(u.get("password").getAsString()));
            user.addProperty("emailVerified", true);
            users.put(user.get("userid").getAsString(), user);
        }
        for (JsonElement e : arr("articles")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            if (!a.has("kind")) a.addProperty("kind", "news");
            a.addProperty("time", now - (a.has("minutesAgo") ? a.get("minutesAgo").getAsLong() : 0) * 60_000L);
            JsonObject author = a.has("author") ? userByNick(a.get("author").getAsString()) : null;
            if (author != null && !a.get("kind").getAsString().equals("news")) a.addProperty("userid", author.get("userid").getAsString());
            put(articles, "articleid", a);
        }
        for (JsonElement e : arr("topics")) put(topics, "topicId", e.getAsJsonObject().deepCopy());
        for (JsonElement e : arr("videos")) put(videos, "videoId", e.getAsJsonObject().deepCopy());
        List<JsonObject> seeded = new ArrayList<>();
        for (JsonElement e : arr("comments")) {
            // {nickname, itemId, content, minutesAgo, reply: index of an earlier seed comment, likes: [nicknames]}
            JsonObject c = e.getAsJsonObject();
            JsonObject u = userByNick(c.get("nickname").getAsString());
            String reply = c.has("reply") ? seeded.get(c.get("reply").getAsInt()).get("commendId").getAsString() : "0";
            JsonObject made = addComment(u, c.get("itemId").getAsString(), c.has("itemType") ? c.get("itemType").getAsString() : "1",
                    c.get("content").getAsString(), reply);
            made.addProperty("time", now - (c.has("minutesAgo") ? c.get("minutesAgo").getAsLong() : 0) * 60_000L);
            made.addProperty("seen", true);
            if (c.has("likes")) for (JsonElement l : c.getAsJsonArray("likes"))
                commentLikes.add(userByNick(l.getAsString()).get("userid").getAsString() + "|" + made.get("commendId").getAsString());
            seeded.add(made);
        }
    }

    private static void put(Map<String, JsonObject> map, String key, JsonObject o) {
        map.put(o.get(key).getAsString(), o);
    }

    public JsonArray arr(String name) {
        return seed.has(name) ? seed.getAsJsonArray(name) : new JsonArray();
    }

    public String seedStr(String name) {
        return seed.has(name) ? seed.get(name).getAsString() : "";
    }

    public synchronized String nextId() {
        return String.valueOf(++seq);
    }

    public static String hash(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    public static String day(long t) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t));
    }

    public String code(int digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    public String token() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    // ---- users

    public JsonObject newUser(String nickname) {
        JsonObject u = new JsonObject();
        String id = nextId();
        u.addProperty("userid", id);
        u.addProperty("nickname", nickname);
        u.addProperty("photo", base + "/img/avatar/" + id + ".png");
        u.addProperty("sex", "0");
        u.addProperty("birthday", "");
        u.addProperty("email", "");
        u.addProperty("mobile", "");
        u.addProperty("mobileRegionCode", "");
        u.addProperty("country", "");
        String ggc;
        do { ggc = code(6); } while (userBy("ggc", ggc) != null);
        u.addProperty("ggc", ggc);
        u.addProperty("parentggc", "");
        u.addProperty("gold", 0);
        u.addProperty("totalgold", 0);
        u.addProperty("userAppToken", "");
        u.addProperty("logins", 0);
        u.addProperty("state", "1");
        u.addProperty("createtime", System.currentTimeMillis());
        u.add("signIns", new JsonArray());
        u.add("labels", new JsonArray());
        u.add("doneTasks", new JsonArray());
        return u;
    }

    public JsonObject userBy(String field, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonObject u : users.values())
            if (u.has(field) && value.equalsIgnoreCase(u.get(field).getAsString())) return u;
        return null;
    }

    public JsonObject userByNick(String nick) {
        return userBy("nickname", nick);
    }

    /** Issues a fresh app token: any earlier token of this user stops working. */
    public void login(JsonObject u) {
        u.addProperty("userAppToken", token());
        u.addProperty("logins", u.get("logins").getAsInt() + 1);
    }

    public void addGold(JsonObject u, int gold, String title) {
        if (gold == 0) return;
        u.addProperty("gold", u.get("gold").getAsInt() + gold);
        if (gold > 0) u.addProperty("totalgold", u.get("totalgold").getAsInt() + gold);
        JsonObject e = new JsonObject();
        e.addProperty("gold", gold);
        e.addProperty("title", title);
        e.addProperty("time", System.currentTimeMillis());
        ledger.computeIfAbsent(u.get("userid").getAsString(), k -> new ArrayList<>()).add(0, e);
    }

    public int todayGold(JsonObject u) {
        String today = day(System.currentTimeMillis());
        int sum = 0;
        for (JsonObject e : ledger.getOrDefault(u.get("userid").getAsString(), new ArrayList<>()))
            if (e.get("gold").getAsInt() > 0 && day(e.get("time").getAsLong()).equals(today)) sum += e.get("gold").getAsInt();
        return sum;
    }

    /** Puts an item first in a user's history (a history holds each item once, newest first). */
    public void visited(Map<String, List<String>> history, String user, String id) {
        List<String> h = history.computeIfAbsent(user, k -> new ArrayList<>());
        h.remove(id);
        h.add(0, id);
    }

    /** The page a user's invite link opens: their code (ggc) on the invite page. */
    public String inviteUrl(JsonObject u) {
        return base + "/page/invite?ggc=" + Api.str(u, "ggc");
    }

    public void message(JsonObject u, String title, String content, String jumpto, String jumpurl) {
        JsonObject m = new JsonObject();
        m.addProperty("messageid", nextId());
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("photo", base + "/img/seed/3f51b5.png");
        m.addProperty("createtime", time(System.currentTimeMillis()));
        m.addProperty("isread", "0");
        m.addProperty("jumpto", jumpto);
        m.addProperty("jumpurl", jumpurl);
        m.addProperty("extra", "");
        messages.computeIfAbsent(u.get("userid").getAsString(), k -> new ArrayList<>()).add(0, m);
    }

    public String config(String key, String fallback) {
        for (JsonElement e : arr("config")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("configkey").getAsString().equals(key)) return c.get("configvalue").getAsString();
        }
        return fallback;
    }

    public int configInt(String key, int fallback) {
        try {
            return Integer.parseInt(config(key, ""));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // ---- articles and comments

    public int likeCount(String articleId) {
        int n = 0;
        for (String s : likes) if (s.endsWith("|" + articleId)) n++;
        return n;
    }

    public List<JsonObject> commentsOn(String itemId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : comments.values())
            if (c.get("itemId").getAsString().equals(itemId) && !c.get("deleted").getAsBoolean()) list.add(c);
        return list;
    }

    public JsonObject addComment(JsonObject u, String itemId, String itemType, String text, String replyTo) {
        JsonObject c = new JsonObject();
        c.addProperty("commendId", nextId());
        c.addProperty("itemId", itemId);
        c.addProperty("itemType", itemType);
        c.addProperty("userid", u.get("userid").getAsString());
        c.addProperty("content", text);
        c.addProperty("replyCommendId", replyTo == null || replyTo.isEmpty() ? "0" : replyTo);
        c.addProperty("time", System.currentTimeMillis());
        c.addProperty("deleted", false);
        c.addProperty("seen", false);
        comments.put(c.get("commendId").getAsString(), c);
        return c;
    }
}
