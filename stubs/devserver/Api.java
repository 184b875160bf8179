// Stand-in for the app's backend, which can't be had here: one handler per request Method, answering as ApiResponse.parse reads.
package devserver;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sky.sea.util.EncodeUtil;
import com.taldabex.oruitkey.TaldabexDES;
import com.taldabex.oruitkey.TaldabexMD5;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Api {
    /** The literal keys RequestHelper.buildParams encrypts and signs with. */
    static final String DES_KEY = "DES_KEY_PLACEHOLDER", APP_KEY = "APP_KEY_PLACEHOLDER", CHEAT_KEY = "CHANGEME";
    static final int OK = 1000, FAILED = 1001, SESSION_ENDED = 9999, ACCOUNT_GONE = 8888, UPGRADE = 9998;

    interface Handler {
        JsonElement run(Req r) throws Fail;
    }

    static class Fail extends Exception {
        final int code;
        final String msg;
        final JsonElement data;

        Fail(int code, String msg, JsonElement data) {
            super(msg);
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    static Fail fail(String text) {
        return new Fail(FAILED, "1|" + text, null);
    }

    /** One request: its parameters and the signed-in user, if any. */
    final class Req {
        final JsonObject p;
        final JsonObject user;
        String notice = "0|";

        Req(JsonObject p, JsonObject user) {
            this.p = p;
            this.user = user;
        }

        String str(String k) {
            return Api.str(p, k);
        }

        int num(String k, int d) {
            try {
                return Integer.parseInt(str(k).trim());
            } catch (NumberFormatException e) {
                return d;
            }
        }

        JsonObject me() throws Fail {
            if (user == null) throw fail("Please log in first");
            return user;
        }

        String myId() {
            return user == null ? "" : Api.str(user, "userid");
        }
    }

    private final Store s;
    private final Map<String, Handler> handlers = new HashMap<>();

    Api(Store store) {
        this.s = store;
        registerStart();
        registerArticles();
        registerComments();
        registerAccounts();
        registerTopics();
        registerMessagesAndGold();
        registerRest();
    }

    private void on(String method, Handler h) {
        handlers.put(method, h);
    }

    // ------------------------------------------------------------------ envelope

    String handle(String body) {
        String json;
        JsonObject p;
        try {
            json = decrypt(body);
            p = JsonParser.parseString(json).getAsJsonObject();
        } catch (Exception e) {
            return envelope(FAILED, "1|Unreadable request", null, null);
        }
        String method = p.has("Method") ? str(p, "Method") : str(p, "method"); // the user-record gateway's requests name it "method"
        synchronized (s) {
            JsonObject user = null;
            if (s.maintenance != null)
                return envelope(UPGRADE, "0|" + str(s.maintenance, "text"), new JsonPrimitive(str(s.maintenance, "until")), null);
            JsonObject version = s.seed.getAsJsonObject("version");
            if (version != null && version.has("minAppv") && !str(p, "appv").isEmpty() && versionLess(str(p, "appv"), str(version, "minAppv")))
                return envelope(UPGRADE, "0|" + str(version, "upgradeText"), new JsonPrimitive(str(version, "upgradeUntil")), null);
            String uid = str(p, "userid");
            if (!uid.isEmpty() && !uid.equals("0")) {
                user = s.users.get(uid);
                if (user == null)
                    return envelope(ACCOUNT_GONE, "1|This account is not known here, please log in again", null, s.base + "/page/session-ended");
                String token = str(user, "userAppToken");
                if (token.isEmpty() || Boolean.FALSE.equals(signatureMatches(json, token)))
                    return envelope(SESSION_ENDED, "1|Your session has ended, please log in again", null, s.base + "/page/session-ended");
            } else if (Boolean.FALSE.equals(signatureMatches(json, APP_KEY))) {
                return envelope(FAILED, "1|Bad request signature", null, null);
            }
            Handler h = handlers.get(method);
            if (h == null) return envelope(FAILED, "1|Unknown action " + method, null, null);
            Req r = new Req(p, user);
            try {
                JsonElement data = h.run(r);
                return envelope(OK, r.notice, data, null);
            } catch (Fail f) {
                return envelope(f.code, f.msg, f.data, null);
            }
        }
    }

    /**
     * The media web platform's QR login (plain JSON posted to the scanned address): a known, unconfirmed code passes
     * the app's check; posted with a user's token it logs the web session in as that user.
     */
    boolean mediaLogin(String uuid, String body) {
        try {
            String token = str(JsonParser.parseString(body).getAsJsonObject(), "userAppToken");
            synchronized (s) {
                if (!"".equals(s.mediaLogins.get(uuid))) return false;
                if (token.isEmpty()) return true;
                for (JsonObject u : s.users.values())
                    if (token.equals(str(u, "userAppToken"))) {
                        s.mediaLogins.put(uuid, str(u, "userid"));
                        return true;
                    }
                return false;
            }
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** House-ad clicks and impressions (RequestHelper.sendAdEvent): kept as events. */
    String handleAdEvent(String body) {
        try {
            JsonObject p = JsonParser.parseString(decrypt(body)).getAsJsonObject();
            synchronized (s) {
                s.events.add(p);
            }
            return envelope(OK, "0|", null, null);
        } catch (Exception e) {
            return envelope(FAILED, "1|Unreadable request", null, null);
        }
    }

    private static String envelope(int code, String msg, JsonElement data, String url) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? new JsonPrimitive("") : data);
        o.addProperty("totle", data != null && data.isJsonArray() ? data.getAsJsonArray().size() : 0);
        o.addProperty("ruit", "");
        if (url != null) o.addProperty("url", url);
        return new GsonBuilder().disableHtmlEscaping().create().toJson(o);
    }

    /** The body as RequestHelper.buildParams makes it (DES with the app's literal key); plain JSON and a form field are accepted too. */
    static String decrypt(String body) throws Exception {
        String b = body.trim();
        if (b.startsWith("{")) return b;
        try {
            return TaldabexDES.decryptDES(b, DES_KEY);
        } catch (Exception e) {
            int eq = b.indexOf('=');
            if (eq <= 0) throw e;
            return TaldabexDES.decryptDES(URLDecoder.decode(b.substring(eq + 1), StandardCharsets.UTF_8), DES_KEY);
        }
    }

    private static final Pattern KEY_FIELD = Pattern.compile("\"Key\":\"((?:[^\"\\\\]|\\\\.)*)\"");

    /**
     * Checks the request's Key the way RequestHelper makes it: the MD5 of the request as sent with Key "0",
     * DES-encrypted under EncodeUtil.encode(json, md5, secret). Null when it can't be worked out here.
     */
    static Boolean signatureMatches(String json, String secret) {
        try {
            Matcher m = KEY_FIELD.matcher(json);
            if (!m.find()) return null;
            String key = JsonParser.parseString("\"" + m.group(1) + "\"").getAsString();
            String signed = json.substring(0, m.start()) + "\"Key\":\"0\"" + json.substring(m.end());
            String md5 = TaldabexMD5.getMD5UpperCaseStr(signed);
            String data = EncodeUtil.encode(null, signed, md5, secret);
            if (data == null || data.equals("error")) return null;
            if (key.equals(TaldabexDES.encryptDES(md5, data))) return true;
        } catch (Exception | LinkageError e) {
            return null;
        }
        return false;
    }

    static boolean versionLess(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int u = i < x.length ? parse(x[i]) : 0, v = i < y.length ? parse(y[i]) : 0;
            if (u != v) return u < v;
        }
        return false;
    }

    private static int parse(String n) {
        try {
            return Integer.parseInt(n.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ------------------------------------------------------------------ small JSON helpers

    static String str(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return "";
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String k) {
        try {
            return (int) Double.parseDouble(str(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(el(x));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static JsonArray list(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    static List<String> strings(JsonElement e) {
        List<String> l = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) l.add(x.getAsString());
        else if (e != null && e.isJsonPrimitive() && !e.getAsString().isEmpty())
            for (String x : e.getAsString().split(",")) l.add(x.trim());
        return l;
    }

    /** Page n (1-based; the app's refresh asks for "0", read as the first page) of size items. */
    static <T> List<T> page(List<T> all, int n, int size) {
        if (size <= 0) size = 10;
        int from = Math.max(0, (Math.max(n, 1) - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** Items after the one whose key equals cursor (the app's "last id/time" paging); all when cursor is empty or "0". */
    static List<JsonObject> after(List<JsonObject> all, String key, String cursor, int size) {
        int from = 0;
        if (!cursor.isEmpty() && !cursor.equals("0"))
            for (int i = 0; i < all.size(); i++) if (str(all.get(i), key).equals(cursor)) from = i + 1;
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(all.size(), from + (size <= 0 ? 10 : size))));
    }

    static String dataUrlExt(String dataUrl) {
        return dataUrl.startsWith("data:image/png") ? ".png" : ".jpg";
    }

    /** Keeps an inline "data:image/...;base64,..." picture and gives back the URL it is served at. */
    String saveImage(String dataUrl) throws Fail {
        int comma = dataUrl.indexOf(',');
        if (!dataUrl.startsWith("data:image/") || comma < 0) throw fail("Not a picture");
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(dataUrl.substring(comma + 1));
        } catch (IllegalArgumentException e) {
            throw fail("Not a picture");
        }
        String name = "up/" + s.nextId() + dataUrlExt(dataUrl);
        s.images.put(name, bytes);
        return s.base + "/img/" + name;
    }

    // ------------------------------------------------------------------ views of the state

    JsonObject userInfo(JsonObject u) {
        String id = str(u, "userid");
        JsonObject support = s.seed.getAsJsonObject("support");
        JsonObject country = country(str(u, "country"));
        boolean unreadMsg = false;
        for (JsonObject m : s.messages.getOrDefault(id, new ArrayList<>())) unreadMsg |= str(m, "isread").equals("0");
        boolean newReplies = false;
        for (JsonObject c : s.comments.values()) newReplies |= !c.get("seen").getAsBoolean() && isReplyTo(c, id);
        boolean myArticles = false;
        for (JsonObject a : s.articles.values()) myArticles |= str(a, "userid").equals(id);
        int gold = num(u, "gold");
        JsonObject o = obj("userid", id, "userAppToken", str(u, "userAppToken"), "state", str(u, "state"),
                "restricturl", s.base + "/page/restrict", "restrictstate", str(u, "state").equals("0") ? u.has("restrictPhoto") ? "1" : "0" : "",
                "isshowrestrictpage", str(u, "state").equals("0") ? "1" : "0",
                "isfristlogin", num(u, "logins") <= 1 ? "1" : "0", "guideurl", s.base + "/page/guide",
                "nickname", str(u, "nickname"), "photo", str(u, "photo"), "sex", str(u, "sex"), "birthday", str(u, "birthday"),
                "email", u.get("emailVerified") != null && u.get("emailVerified").getAsBoolean() ? str(u, "email") : "",
                "mobile", str(u, "mobile"), "mobileRegionCode", str(u, "mobileRegionCode"),
                "canBindingMobile", str(u, "mobile").isEmpty() ? "1" : "0",
                "country", str(u, "country"), "countryName", str(country, "countryName"), "modifyCountryUrl", s.base + "/page/country?",
                "ggc", str(u, "ggc"), "parentflag", str(u, "parentggc").isEmpty() ? "0" : "1",
                "balancegold", gold, "todaygold", s.todayGold(u), "totalgold", num(u, "totalgold"),
                "userAmount", String.format("%.2f", gold / (double) Math.max(1, s.configInt("gold_per_money_unit", 1000))),
                "isreddot", unreadMsg ? "1" : "0", "isShowRedHotCommcnd", newReplies ? "1" : "0",
                "isShowRedHotReplyCommcnd", newReplies ? "1" : "0", "isShowRedMyArticle", myArticles ? "1" : "0", "pushState", "1",
                "facebookopenid", str(u, "facebookopenid"), "facebookname", str(u, "facebookname"),
                "googleopenid", str(u, "googleopenid"), "googlename", str(u, "googlename"));
        if (support != null) for (String k : support.keySet()) o.add(k, support.get(k));
        return o;
    }

    JsonObject country(String code) {
        for (JsonElement e : s.arr("countries"))
            if (str(e.getAsJsonObject(), "countryCode").equalsIgnoreCase(code)) return e.getAsJsonObject();
        return null;
    }

    boolean isReplyTo(JsonObject c, String userid) {
        JsonObject parent = s.comments.get(str(c, "replyCommendId"));
        return parent != null && str(parent, "userid").equals(userid) && !str(c, "userid").equals(userid) && !c.get("deleted").getAsBoolean();
    }

    JsonObject author(JsonObject a) {
        return s.users.get(str(a, "userid"));
    }

    int hot(JsonObject a) {
        String id = str(a, "articleid");
        return num(a, "reads") + 3 * s.likeCount(id) + 5 * s.commentsOn(id).size() + 4 * num(a, "shares");
    }

    boolean visible(JsonObject a, Req r) {
        return !a.has("deleted") && !s.dislikes.contains(r.myId() + "|1|" + str(a, "articleid"));
    }

    /** ArticleNewPageListResponse. */
    JsonObject articleItem(JsonObject a, Req r) {
        String id = str(a, "articleid");
        JsonObject au = author(a);
        List<JsonElement> images = new ArrayList<>();
        for (String img : strings(a.get("images"))) images.add(obj("image", img));
        Set<String> photos = new HashSet<>();
        for (JsonObject c : s.commentsOn(id)) if (photos.size() < 3) photos.add(str(s.users.get(str(c, "userid")), "photo"));
        JsonObject topic = s.topics.get(str(a, "topicId"));
        // imagesnumber names the row the app draws: "1" one image, "3" three images
        return obj("articleid", id, "title", str(a, "title"), "summary", str(a, "summary"), "createtime", Store.time(a.get("time").getAsLong()),
                "type", str(a, "type"), "showStyle", str(a, "showStyle"), "imagesnumber", images.size() >= 3 ? "3" : "1", "imageitem", images,
                "readNum", num(a, "reads"), "hits", num(a, "reads"), "commentNum", s.commentsOn(id).size(), "votes", s.likeCount(id),
                "clickgold", num(a, "clickgold"), "clickgoldStr", "+" + num(a, "clickgold"), "articletag", str(a, "articletag"),
                "articletagid", str(a, "articletagid"), "articletagcolor", str(a, "articletagcolor"), "platform", "android",
                "originurl", str(a, "originurl"), "jumpType", "0", "jumpToOriginLink", false, "allowshare", 1, "is_top", isTop(a),
                "authonname", au != null ? str(au, "nickname") : str(a, "author"), "nickName", au != null ? str(au, "nickname") : str(a, "author"),
                "userPhoto", au != null ? str(au, "photo") : "", "sex", au != null ? str(au, "sex") : "0",
                "recommendFlag", "0", "isThemeArticle", topic != null ? "1" : "0", "topicId", str(a, "topicId"),
                "topicTitle", topic != null ? str(topic, "topicTitle") : "", "hotValue", hot(a), "webFriendPhoto", new ArrayList<>(photos),
                "numberofsharing", num(a, "shares"), "itemDateType", "1", "readheatgrade", String.valueOf(Math.min(5, hot(a) / 20)), "isShowRed", "0");
    }

    /** TopicHotDiscussListResponse: a viewpoint posted in a topic. */
    JsonObject viewpoint(JsonObject a, Req r) {
        String id = str(a, "articleid");
        JsonObject au = author(a);
        JsonObject topic = s.topics.get(str(a, "topicId"));
        List<JsonElement> images = new ArrayList<>();
        for (String img : strings(a.get("images"))) images.add(obj("image", img));
        return obj("articleId", id, "title", str(a, "title"), "summary", str(a, "content"), "imageItem", images,
                "authonName", au != null ? str(au, "nickname") : "", "authonPhoto", au != null ? str(au, "photo") : "", "sex", au != null ? str(au, "sex") : "0",
                "createTime", Store.time(a.get("time").getAsLong()), "readNum", num(a, "reads"), "zanNum", s.likeCount(id),
                "isZan", s.likes.contains(r.myId() + "|" + id) ? "1" : "0", "commentNum", s.commentsOn(id).size(),
                "topicId", str(a, "topicId"), "topid", str(a, "topicId"), "topicTitle", topic != null ? str(topic, "topicTitle") : "",
                "typeBanner", "", "lastOptType", "0", "type", "30");
    }

    /** ArticleCommentResponse, with its replies when sons is set. */
    JsonObject comment(JsonObject c, Req r, boolean sons) {
        String id = str(c, "commendId");
        JsonObject u = s.users.get(str(c, "userid"));
        JsonObject item = s.articles.get(str(c, "itemId"));
        JsonObject topic = item != null ? s.topics.get(str(item, "topicId")) : null;
        int likes = 0;
        for (String l : s.commentLikes) if (l.endsWith("|" + id)) likes++;
        JsonObject o = obj("commendId", id, "articleId", str(c, "itemId"), "articleTitle", item != null ? str(item, "title") : "",
                "commendContent", str(c, "content"), "commendTime", Store.time(c.get("time").getAsLong()), "commentType", str(c, "itemType"),
                "commendUserId", str(c, "userid"), "commendNickName", str(u, "nickname"), "commendPic", str(u, "photo"), "sex", str(u, "sex"),
                "replyCommendId", str(c, "replyCommendId"), "lastCommendId", id, "isPick", s.commentLikes.contains(r.myId() + "|" + id) ? "1" : "0",
                "pickNum", String.valueOf(likes), "orderNum", "0", "isRedBot", !c.get("seen").getAsBoolean() && isReplyTo(c, r.myId()) ? "1" : "0",
                "topicId", topic != null ? str(topic, "topicId") : "", "topicTitle", topic != null ? str(topic, "topicTitle") : "",
                "voteId", "", "subjectId", "");
        if (sons) {
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject x : s.comments.values())
                if (str(x, "replyCommendId").equals(id) && !x.get("deleted").getAsBoolean()) list.add(comment(x, r, false));
            o.add("sonList", el(list));
        }
        return o;
    }

    /** GetNewArticleCommendListResponse around a page of comments. */
    JsonObject commentPage(List<JsonObject> page, Req r) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject c : page) out.add(comment(c, r, true));
        JsonObject last = page.isEmpty() ? null : page.get(page.size() - 1);
        String me = r.myId();
        boolean newReplies = false;
        for (JsonObject c : s.comments.values()) newReplies |= !c.get("seen").getAsBoolean() && isReplyTo(c, me);
        return obj("list", out, "lastCommendId", last == null ? "" : str(last, "commendId"), "lastCommendTime", last == null ? "" : str(last, "time"),
                "isShowRedHotCommcnd", newReplies ? "1" : "0", "isShowRedHotReplyCommcnd", newReplies ? "1" : "0");
    }

    List<JsonObject> articlesWhere(Predicate<JsonObject> p, Comparator<JsonObject> order) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : s.articles.values()) if (p.test(a)) l.add(a);
        l.sort(order);
        return l;
    }

    static final Comparator<JsonObject> NEWEST = (x, y) -> Long.compare(y.get("time").getAsLong(), x.get("time").getAsLong());

    Comparator<JsonObject> hottest() {
        return (x, y) -> hot(y) - hot(x);
    }

    static boolean isTop(JsonObject a) {
        return a.has("is_top") && a.get("is_top").getAsBoolean();
    }

    boolean isNews(JsonObject a) {
        return str(a, "kind").equals("news");
    }

    JsonObject articleList(List<JsonObject> items, List<JsonObject> top, Req r, String hash, int recommended) {
        List<JsonElement> out = new ArrayList<>(), tops = new ArrayList<>();
        for (JsonObject a : items) out.add(articleItem(a, r));
        for (JsonObject a : top) tops.add(articleItem(a, r));
        return obj("hash", hash, "recommended", recommended, "timestamp", System.currentTimeMillis(),
                "complainUrl", s.base + "/page/complain?", "articleList", out, "topArticleList", tops);
    }

    JsonObject article(Req r, String key) throws Fail {
        JsonObject a = s.articles.get(r.str(key));
        if (a == null || a.has("deleted")) throw fail("This article is no longer available");
        return a;
    }

    JsonObject readRewardConfig() {
        JsonObject c = s.seed.getAsJsonObject("readReward");
        return c != null ? c : new JsonObject();
    }

    int readsRewardedToday(JsonObject u) {
        String today = Store.day(System.currentTimeMillis());
        int n = 0;
        for (JsonObject e : s.ledger.getOrDefault(str(u, "userid"), new ArrayList<>()))
            if (str(e, "title").startsWith("Reading") && Store.day(e.get("time").getAsLong()).equals(today)) n++;
        return n;
    }

    /** The read-reward numbers the detail, topic and reward answers share. */
    void addReadNumbers(JsonObject o, JsonObject u, int gold) {
        JsonObject c = readRewardConfig();
        int total = num(c, "readTotalNum");
        int done = u == null ? 0 : readsRewardedToday(u);
        o.addProperty("readIsShow", 1);
        o.addProperty("readTotalNum", total);
        o.addProperty("readRemainNum", Math.max(0, total - done));
        o.addProperty("readRewardgold", gold);
        for (String k : new String[]{"turnprogress", "slidethresold", "timesthresold", "secondthresold"}) o.addProperty(k, num(c, k));
    }

    long forbiddenUntil(JsonObject u) {
        return u != null && u.has("commentForbiddenUntil") ? u.get("commentForbiddenUntil").getAsLong() : 0;
    }

    /** The seconds left until {@code until}, rounded up (0 once past): how the app reads ban times. */
    static long secondsLeft(long until) {
        long left = until - System.currentTimeMillis();
        return left > 0 ? (left + 999) / 1000 : 0;
    }

    // ------------------------------------------------------------------ start-up

    private void registerStart() {
        on("GetConfignformation", r -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonElement e : s.arr("config")) {
                JsonObject c = e.getAsJsonObject();
                if (!c.has("configclassid") || str(c, "configclassid").equals(r.str("configclassid")))
                    out.add(obj("configkey", str(c, "configkey"), "configvalue", str(c, "configvalue"), "title", str(c, "title"),
                            "content", str(c, "content"), "clickgoldStr", str(c, "clickgoldStr")));
            }
            if (r.str("configclassid").equals("app_config"))
                out.add(obj("configkey", "app_request_api_domain_url", "configvalue", s.base, "title", "", "content", "", "clickgoldStr", ""));
            return el(out);
        });
        on("GetWapPageMenu", r -> s.seed.getAsJsonObject("menus").get("wap"));
        on("GetMyPageMenu", r -> {
            JsonElement m = s.seed.getAsJsonObject("menus").get(r.str("menuPosition"));
            return m != null ? m : new JsonArray();
        });
        on("AdListPosition", r -> s.arr("adPositions"));
        on("ArticleTypeList", r -> s.arr("catalogs"));
        on("CheckVesionAppso", r -> obj("appso", str(s.seed.getAsJsonObject("version"), "appso")));
        on("CheckVersion", r -> {
            JsonObject v = s.seed.getAsJsonObject("version").deepCopy();
            JsonObject me = r.user;
            // the upgrade reward is paid once, on the first check from the newest version
            if (me != null && r.str("issueReward").equals("1") && !versionLess(r.str("versioncode"), str(v, "code")) && !me.has("upgradeRewarded")) {
                me.addProperty("upgradeRewarded", true);
                s.addGold(me, num(v, "rewardGold"), "Update reward");
            }
            v.remove("appso");
            v.remove("minAppv");
            return v;
        });
        on("ListOfAvailableCountries", r -> s.arr("countries"));
        on("queryCountryByIp", r -> {
            JsonObject c = country(s.seedStr("ipCountry"));
            return c != null ? c : new JsonObject();
        });
        on("GetMyApprenticeNum", r -> {
            int n = 0;
            for (JsonObject u : s.users.values()) if (str(u, "parentggc").equals(str(r.me(), "ggc"))) n++;
            return obj("totalnum", String.valueOf(n));
        });
        on("GetMyInfo", r -> userInfo(r.me()));
        on("getAppTaskState", r -> {
            boolean open = false;
            if (r.user != null) for (JsonElement t : tasks(r.user)) open |= str(t.getAsJsonObject(), "taskState").equals("0");
            return obj("taskState", open ? "1" : "0", "taskRedPointState", open ? "1" : "0", "adcolonyFlag", "0", "adcolonyGold", "0",
                    "ttl", "0", "isViewTime", "0");
        });
        on("saveChannelOriginalInfo", r -> {
            s.events.add(r.p);
            Map<String, String> q = Server.query(r.str("channelOriginalString"));
            JsonObject a = s.articles.get(q.getOrDefault("articleid", ""));
            return obj("articleId", a != null ? str(a, "articleid") : "", "channelCode", q.getOrDefault("utm_source", r.str("channelType")),
                    "clickGold", a != null ? String.valueOf(num(a, "clickgold")) : "0", "clickGoldStr", a != null ? "+" + num(a, "clickgold") : "",
                    "ggc", q.getOrDefault("ggc", ""));
        });
        on("saveAndroidRunEnvironment", this::store);
        on("saveCheatApp", this::store);
        on("saveDaBfFlowNum", this::store);
        on("adEvent", this::store);
        on("commentImageClickLog", this::store);
        on("commentOperateLog", this::store);
        on("topicOperateLog", this::store);
        on("getCheatAppList", r -> {
            try {
                return new JsonPrimitive(TaldabexDES.encryptDES(obj("packageNameList", s.arr("cheatApps")).toString(), CHEAT_KEY));
            } catch (Exception e) {
                throw fail("Not available");
            }
        });
        on("getMyInterestLabel", r -> {
            // a reader who isn't logged in yet (first run) is offered every label, none chosen
            List<String> mine = r.user == null ? new ArrayList<>() : strings(r.user.get("labels"));
            List<JsonElement> out = new ArrayList<>();
            for (JsonElement e : s.arr("labels")) {
                JsonObject l = e.getAsJsonObject();
                out.add(obj("id", str(l, "id"), "labelName", str(l, "labelName"), "select", mine.contains(str(l, "id")) ? "1" : "0"));
            }
            return obj("label", out);
        });
        on("saveMyInterestLabel", r -> {
            r.me().add("labels", el(strings(r.p.get("labelIds"))));
            return null;
        });
        on("getAdResource", r -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonElement e : s.arr("adResources"))
                if (str(e.getAsJsonObject(), "adType").equals(r.str("adType")) || r.str("adType").isEmpty()) out.add(e);
            return obj("adResourceList", out);
        });
        on("appPopup", r -> {
            long now = System.currentTimeMillis();
            List<JsonElement> out = new ArrayList<>();
            for (JsonElement e : s.arr("popups")) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                // each popup goes once to each user
                if (r.user != null && !s.popupsShown.add(r.myId() + "|" + str(p, "popid"))) continue;
                p.addProperty("begintime", String.valueOf(now - 3600_000));
                p.addProperty("endtime", String.valueOf(now + 86400_000));
                out.add(p);
            }
            return el(out);
        });
    }

    private JsonElement store(Req r) {
        s.events.add(r.p);
        return null;
    }

    // ------------------------------------------------------------------ articles

    private void registerArticles() {
        on("ArticleList", r -> {
            String catalog = r.str("catalogid");
            JsonObject cat = null;
            for (JsonElement e : s.arr("catalogs")) if (str(e.getAsJsonObject(), "catalogid").equals(catalog)) cat = e.getAsJsonObject();
            if (cat == null) throw fail("Unknown channel");
            int size = r.num("pagesize", 10);
            if (str(cat, "recommend").equals("1")) {
                // the recommend feed hands out articles the reader has not had yet, newest first, keyed by the hash it issued
                List<JsonObject> all = articlesWhere(a -> isNews(a) && visible(a, r) && !isTop(a), NEWEST);
                // the channels named by the reader's interest labels come first
                Set<String> liked = new HashSet<>();
                List<String> labels = r.user == null ? new ArrayList<>() : strings(r.user.get("labels"));
                for (JsonElement l : s.arr("labels"))
                    for (JsonElement c : s.arr("catalogs"))
                        if (labels.contains(str(l.getAsJsonObject(), "id")) && str(l.getAsJsonObject(), "labelName").equals(str(c.getAsJsonObject(), "catalogname")))
                            liked.add(str(c.getAsJsonObject(), "catalogid"));
                all.sort(Comparator.comparing(a -> !liked.contains(str(a, "catalogid"))));
                String hash = r.str("hash").isEmpty() || !s.feedCursor.containsKey(r.str("hash")) ? s.token() : r.str("hash");
                Set<String> had = s.feedCursor.computeIfAbsent(hash, k -> new HashSet<>());
                List<JsonObject> batch = new ArrayList<>();
                for (JsonObject a : all) if (batch.size() < size && had.add(str(a, "articleid"))) batch.add(a);
                List<JsonObject> top = r.num("pageindex", 0) == 0 ? articlesWhere(a -> isNews(a) && visible(a, r) && isTop(a), NEWEST) : new ArrayList<>();
                return articleList(batch, top, r, hash, had.size());
            }
            List<JsonObject> all = articlesWhere(a -> isNews(a) && visible(a, r) && str(a, "catalogid").equals(catalog), NEWEST);
            return articleList(page(all, r.num("pageindex", 1), size), new ArrayList<>(), r, "", 0);
        });
        on("ArticleListHot", r -> {
            List<JsonObject> all = articlesWhere(a -> isNews(a) && visible(a, r), hottest());
            List<JsonObject> l = r.str("pagearticleid").isEmpty() ? page(all, r.num("pageindex", 1), r.num("pagesize", 10))
                    : after(all, "articleid", r.str("pagearticleid"), r.num("pagesize", 10));
            return articleList(l, new ArrayList<>(), r, "", 0);
        });
        on("ArticleDetailRecommendList", r -> {
            JsonObject a = article(r, "articleid");
            List<JsonObject> l = articlesWhere(x -> isNews(x) && visible(x, r) && x != a && str(x, "catalogid").equals(str(a, "catalogid")), hottest());
            return articleList(page(l, 1, 5), new ArrayList<>(), r, "", 0);
        });
        on("queryMyArticle", r -> {
            String me = str(r.me(), "userid");
            List<JsonObject> l = articlesWhere(a -> !a.has("deleted") && str(a, "kind").equals("post") && str(a, "userid").equals(me), NEWEST);
            return articleList(page(l, r.num("pageindex", 1), r.num("pagesize", 10)), new ArrayList<>(), r, "", 0);
        });
        on("recommendNewsList", r -> {
            List<JsonObject> cs = new ArrayList<>();
            for (JsonObject c : s.comments.values())
                if (!c.get("deleted").getAsBoolean() && str(c, "replyCommendId").equals("0") && s.articles.containsKey(str(c, "itemId")) && isNews(s.articles.get(str(c, "itemId"))))
                    cs.add(c);
            cs.sort(NEWEST_COMMENT);
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject c : page(cs, 1, 5)) {
                JsonObject a = s.articles.get(str(c, "itemId"));
                JsonObject u = s.users.get(str(c, "userid"));
                out.add(obj("articleId", str(a, "articleid"), "articleTitle", str(a, "title"), "title", str(a, "title"),
                        "commentContent", str(c, "content"), "nickName", str(u, "nickname"), "photo", str(u, "photo"), "jumpType", "0", "isThemeArticle", "0"));
            }
            return el(out);
        });
        on("getTrendArticleList", r -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject a : page(articlesWhere(a -> isNews(a) && visible(a, r), hottest()), 1, 10)) {
                JsonObject i = articleItem(a, r);
                List<String> imgs = strings(a.get("images"));
                out.add(obj("articleId", str(a, "articleid"), "title", str(a, "title"), "photo", imgs.isEmpty() ? "" : imgs.get(0),
                        "authorName", str(i, "authonname"), "zanNum", str(i, "votes"), "commentNum", str(i, "commentNum"), "hotValue", str(i, "hotValue"),
                        "jumpType", "0", "isThemeArticle", str(i, "isThemeArticle"), "webFriendPhoto", i.get("webFriendPhoto")));
            }
            return el(out);
        });
        on("ArticlePageDetail", r -> {
            JsonObject a = article(r, "articleid");
            String id = str(a, "articleid");
            a.addProperty("reads", num(a, "reads") + 1);
            JsonObject me = r.user;
            if (me != null) {
                // opening an article is what puts it in the reader's history (the app sends no save on open)
                s.visited(s.history, r.myId(), id);
            }
            JsonObject rec = null;
            for (JsonObject x : s.recommends.values()) if (str(x, "articleId").equals(id) && str(x, "userid").equals(r.myId())) rec = x;
            JsonObject au = author(a);
            List<JsonObject> cs = s.commentsOn(id);
            cs.sort(NEWEST_COMMENT);
            long until = forbiddenUntil(me);
            JsonObject o = obj("url", str(a, "originurl"), "showurl", s.base + "/page/article?id=" + id, "title", str(a, "title"),
                    "author", au != null ? str(au, "nickname") : str(a, "author"), "publishtime", Store.time(a.get("time").getAsLong()),
                    "zanNum", String.valueOf(s.likeCount(id)), "isZan", s.likes.contains(r.myId() + "|" + id) ? "1" : "0",
                    "isfavorites", s.favourites.getOrDefault(r.myId(), new ArrayList<>()).contains(id) ? "1" : "0",
                    "isrecommend", rec != null ? "1" : "0", "recommendid", rec != null ? str(rec, "recommendId") : "",
                    "commendNum", String.valueOf(cs.size()), "commentForbidden", until > System.currentTimeMillis() ? "1" : "0",
                    "commentForbiddenTime", secondsLeft(until),
                    "noWTime", System.currentTimeMillis(), "clickgold", String.valueOf(num(a, "clickgold")), "clickgoldStr", "+" + num(a, "clickgold"),
                    "isThemeArticle", s.topics.containsKey(str(a, "topicId")) ? "1" : "0", "appArticleEnable", "1", "jumpToOriginLink", 0,
                    "complainurl", s.base + "/page/complain?articleid=" + id,
                    "lastCommendTime", cs.isEmpty() ? "" : str(cs.get(0), "time"), "list", new JsonArray(),
                    "readFristReward", me != null && !s.rewarded.contains(r.myId() + "|" + id) ? "1" : "0");
            addReadNumbers(o, me, me != null && s.rewarded.contains(r.myId() + "|" + id) ? 0 : num(a, "clickgold"));
            return o;
        });
        on("saveArticleBrowsing", r -> {
            JsonObject a = article(r, "articleId");
            if (r.user != null) {
                s.visited(s.history, r.myId(), str(a, "articleid"));
            }
            return null;
        });
        on("GetUserArticleBrowesRecord", r -> ids(s.history.get(str(r.me(), "userid")), r.num("pageindex", 1), r.num("pagesize", 10), r));
        on("EmptyArticleBrowesRecord", r -> {
            s.history.remove(str(r.me(), "userid"));
            return null;
        });
        on("UserArticleFavoritesDeal", r -> {
            JsonObject a = article(r, "articleid");
            List<String> f = s.favourites.computeIfAbsent(str(r.me(), "userid"), k -> new ArrayList<>());
            f.remove(str(a, "articleid"));
            if (r.str("flag").equals("1")) f.add(0, str(a, "articleid"));
            r.notice = r.str("flag").equals("1") ? "1|Saved to favourites" : "1|Removed from favourites";
            return null;
        });
        on("UserArticleFavoritesDealItem", r -> {
            s.favourites.getOrDefault(str(r.me(), "userid"), new ArrayList<>()).removeAll(strings(r.p.get("articleiditem")));
            return null;
        });
        on("GetFavoritesList", r -> ids(s.favourites.get(str(r.me(), "userid")), r.num("pageindex", 1), r.num("pagesize", 10), r));
        on("updateArticleZan", r -> {
            JsonObject a = article(r, "articleId");
            String k = str(r.me(), "userid") + "|" + str(a, "articleid");
            if (r.str("option").equals("1")) s.likes.add(k);
            else s.likes.remove(k);
            return null;
        });
        on("userDislikeItem", r -> {
            s.dislikes.add(str(r.me(), "userid") + "|" + r.str("itemType") + "|" + r.str("itemId"));
            return null;
        });
        on("saveRecommendArticle", r -> {
            JsonObject me = r.me();
            JsonObject a = article(r, "articleId");
            boolean friends = !str(me, "parentggc").isEmpty();
            for (JsonObject u : s.users.values()) friends |= str(u, "parentggc").equals(str(me, "ggc"));
            if (!friends) throw new Fail(2003, "0|", null);
            for (JsonObject x : s.recommends.values())
                if (str(x, "articleId").equals(str(a, "articleid")) && str(x, "userid").equals(str(me, "userid"))) throw fail("Already recommended");
            String rid = s.nextId();
            s.recommends.put(rid, obj("recommendId", rid, "userid", str(me, "userid"), "articleId", str(a, "articleid"), "time", System.currentTimeMillis()));
            int gold = s.configInt("recommend_article_gold", 0);
            s.addGold(me, gold, "Recommended an article");
            return obj("rewardGold", String.valueOf(gold), "recommendId", rid);
        });
        on("cancelMyRecommendArticle", r -> {
            JsonObject rec = s.recommends.get(r.str("recommendId"));
            if (rec == null || !str(rec, "userid").equals(str(r.me(), "userid"))) throw fail("Not recommended");
            s.recommends.remove(r.str("recommendId"));
            return obj("lastrecommendtime", str(rec, "time"), "recommendlimittime", String.valueOf(s.configInt("recommend_limit_minutes", 60) * 60_000L),
                    "systemtime", String.valueOf(System.currentTimeMillis()));
        });
        on("appUserUploadImg", r -> {
            List<String> urls = new ArrayList<>();
            for (String d : strings(r.p.get("imgurlitem"))) urls.add(saveImage(d));
            if (urls.isEmpty()) throw fail("No picture");
            return obj("imgUrl", urls.get(0));
        });
        on("appUserUploadNewArticle", r -> {
            JsonObject me = r.me();
            if (r.str("title").trim().isEmpty() || r.str("content").trim().isEmpty()) throw fail("Title and content are needed");
            List<String> urls = new ArrayList<>();
            for (String d : strings(r.p.get("imgurlitem"))) urls.add(saveImage(d));
            JsonObject a = post(me, "post", r.str("title"), r.str("content"), urls, "");
            a.addProperty("isPublish", r.str("isPublish"));
            r.notice = "1|Your article was posted";
            return null;
        });
        on("deleteArticleList", r -> {
            for (String id : strings(r.p.get("articleidList"))) {
                JsonObject a = s.articles.get(id);
                if (a != null && str(a, "userid").equals(str(r.me(), "userid"))) a.addProperty("deleted", true);
            }
            return null;
        });
        on("GetAticleShareInfo", r -> {
            // the lists ask for the channels alone (articleid "1"); only the items need the article
            JsonObject a = s.articles.get(r.str("articleid"));
            JsonArray out = new JsonArray();
            for (JsonElement e : s.arr("shareChannels")) {
                JsonObject ch = e.getAsJsonObject().deepCopy();
                // the button text of a channel comes encrypted (tesat); a channel without one is shared plainly, with no item
                ch.add("item", !ch.has("tesat") || a == null || a.has("deleted") ? new JsonArray() : el(List.of(obj("url", shareUrl(a, r, str(ch, "code")), "tesat", str(ch, "tesat"), "sapp", str(ch, "sapp"), "tp", "", "tb", "",
                        "remark", "", "shareurl", shareUrl(a, r, str(ch, "code")), "sharetext", str(a, "title"), "sharetextopen", "1", "sharemiddleurl", ""))));
                out.add(ch);
            }
            return out;
        });
        on("GetArticleShareUrl", r -> {
            if (r.str("articleid").equals("-1")) { // the reader's own invite link (Me's "Copy link")
                return obj("title", "Invite friends", "summary", "", "comment", "", "image", "", "shareurl", s.inviteUrl(r.me()),
                        "articleid", "-1", "imagetext", "", "type", "3", "longiamge", "", "appH5ApplyForSharing", "", "shareStatus", "2", "contentitem", List.of(), "imageitem", List.of());
            }
            JsonObject a = article(r, "articleid");
            List<JsonElement> imgs = new ArrayList<>();
            for (String i : strings(a.get("images"))) imgs.add(obj("image", i));
            return obj("title", str(a, "title"), "summary", str(a, "summary"), "comment", "", "image", imgs.isEmpty() ? "" : str(imgs.get(0).getAsJsonObject(), "image"),
                    "shareurl", shareUrl(a, r, r.str("shareorigin")), "articleid", str(a, "articleid"), "imagetext", "", "type", "1", "longiamge", "",
                    "appH5ApplyForSharing", "", "shareStatus", "2", "contentitem", List.of(obj("words", str(a, "summary"))), "imageitem", imgs);
        });
        on("SaveShareInfo", r -> {
            if (r.str("articleId").equals("-1")) return null;
            JsonObject a = s.articles.get(r.str("articleId"));
            if (a == null) throw fail("This article is no longer available");
            a.addProperty("shares", num(a, "shares") + 1);
            return null;
        });
    }

    static final Comparator<JsonObject> NEWEST_COMMENT = (x, y) -> {
        int c = Long.compare(y.get("time").getAsLong(), x.get("time").getAsLong());
        return c != 0 ? c : Integer.compare(Integer.parseInt(str(y, "commendId")), Integer.parseInt(str(x, "commendId")));
    };

    String shareUrl(JsonObject a, Req r, String channel) {
        return s.base + "/page/article?id=" + str(a, "articleid") + "&share=" + channel + (r.user != null ? "&ggc=" + str(r.user, "ggc") : "");
    }

    JsonElement ids(List<String> ids, int page, int size, Req r) {
        List<JsonObject> l = new ArrayList<>();
        if (ids != null) for (String id : ids) if (s.articles.containsKey(id) && !s.articles.get(id).has("deleted")) l.add(s.articles.get(id));
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject a : page(l, page, size)) out.add(articleItem(a, r));
        return el(out);
    }

    JsonObject post(JsonObject me, String kind, String title, String content, List<String> images, String topicId) {
        String id = s.nextId();
        JsonObject a = obj("articleid", id, "kind", kind, "userid", str(me, "userid"), "title", title,
                "summary", content.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim(), "content", content, "images", images,
                "type", "20", "showStyle", "1", "catalogid", "", "clickgold", 0, "topicId", topicId,
                "time", System.currentTimeMillis(), "reads", 0, "shares", 0);
        if (a.get("summary").getAsString().length() > 80) a.addProperty("summary", a.get("summary").getAsString().substring(0, 80));
        s.articles.put(id, a);
        return a;
    }

    // ------------------------------------------------------------------ comments

    private void registerComments() {
        on("sendChatMessage", r -> {
            JsonObject me = r.me();
            String itemId = r.str("itemId");
            if (!s.articles.containsKey(itemId)) throw fail("This article is no longer available");
            String text = r.str("message").trim();
            if (text.replace(" ", "").length() <= s.configInt("commend_send_chat_min_word_limit", 0)) throw fail("Your comment is too short");
            long until = forbiddenUntil(me);
            if (until > System.currentTimeMillis()) throw fail("You can't comment until " + Store.time(until));
            String reply = r.str("replyCommendId");
            if (!reply.isEmpty() && !reply.equals("0") && !s.comments.containsKey(reply)) throw fail("That comment was deleted");
            JsonObject c = s.addComment(me, itemId, r.str("itemType"), text, reply);
            return comment(c, r, true);
        });
        on("deleteMessage", r -> {
            JsonObject c = s.comments.get(r.str("messageId"));
            if (c == null || !str(c, "userid").equals(str(r.me(), "userid"))) throw fail("You can only delete your own comments");
            c.addProperty("deleted", true);
            for (JsonObject x : s.comments.values()) if (str(x, "replyCommendId").equals(str(c, "commendId"))) x.addProperty("deleted", true);
            return null;
        });
        on("updateCommendZan", r -> {
            if (!s.comments.containsKey(r.str("commendId"))) throw fail("That comment was deleted");
            String k = str(r.me(), "userid") + "|" + r.str("commendId");
            if (r.str("option").equals("1")) s.commentLikes.add(k);
            else s.commentLikes.remove(k);
            return null;
        });
        on("getNewArticleCommendList", r -> {
            List<JsonObject> top = roots(r.str("articleId"));
            top.sort(NEWEST_COMMENT);
            String cursor = r.str("lastCommendTime");
            int size = r.num("pageSize", 10);
            if (!cursor.isEmpty()) {
                long t = Long.parseLong(cursor);
                top.removeIf(c -> c.get("time").getAsLong() >= t);
                return commentPage(page(top, 1, size), r);
            }
            return commentPage(page(top, r.num("pageIndex", 1), size), r);
        });
        Handler hot = r -> {
            List<JsonObject> top = roots(r.str("articleId"));
            top.removeIf(c -> likesOf(c) == 0);
            top.sort((x, y) -> likesOf(y) - likesOf(x));
            return commentPage(page(top, 1, 3), r);
        };
        on("getArticleHotCommend", hot);
        on("getArticleHotCommendFromDetail", hot);
        on("getArticleCommendList", r -> {
            String me = str(r.me(), "userid");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject c : s.comments.values()) if (str(c, "userid").equals(me) && !c.get("deleted").getAsBoolean()) mine.add(c);
            mine.sort(NEWEST_COMMENT);
            return commentPage(r.str("lastCommendId").isEmpty() ? page(mine, r.num("pageIndex", 1), r.num("pageSize", 10))
                    : after(mine, "commendId", r.str("lastCommendId"), r.num("pageSize", 10)), r);
        });
        on("getMyArticleCommendList", r -> {
            JsonObject c = s.comments.get(r.str("commendId"));
            if (c == null || c.get("deleted").getAsBoolean()) throw fail("That comment was deleted");
            JsonObject root = str(c, "replyCommendId").equals("0") ? c : s.comments.get(str(c, "replyCommendId"));
            return commentPage(List.of(root), r);
        });
        on("getReplyArticleCommendList", r -> {
            String me = str(r.me(), "userid");
            List<JsonObject> replies = new ArrayList<>();
            for (JsonObject c : s.comments.values()) if (isReplyTo(c, me)) replies.add(c);
            replies.sort(NEWEST_COMMENT);
            String cursor = r.str("lastCommendTime");
            if (!cursor.isEmpty()) replies.removeIf(c -> c.get("time").getAsLong() >= Long.parseLong(cursor));
            List<JsonObject> pg = page(replies, cursor.isEmpty() ? r.num("pageIndex", 1) : 1, r.num("pageSize", 10));
            JsonObject out = commentPage(pg, r);
            for (JsonObject c : pg) c.addProperty("seen", true);
            return out;
        });
        on("dealMessageRedDot", r -> {
            String me = str(r.me(), "userid");
            for (JsonObject c : s.comments.values()) if (isReplyTo(c, me)) c.addProperty("seen", true);
            return null;
        });
    }

    List<JsonObject> roots(String itemId) {
        List<JsonObject> l = s.commentsOn(itemId);
        l.removeIf(c -> !str(c, "replyCommendId").equals("0"));
        return l;
    }

    int likesOf(JsonObject c) {
        int n = 0;
        for (String l : s.commentLikes) if (l.endsWith("|" + str(c, "commendId"))) n++;
        return n;
    }

    // ------------------------------------------------------------------ accounts

    private void registerAccounts() {
        on("GetCommonSendVCode", r -> {
            String mobile = r.str("mobile").trim();
            if (!mobile.matches("\\+?\\d{6,15}")) throw fail("Please enter a valid phone number");
            // the app sends type "2" both to register and to reset, "1" to bind: the action taking the code checks the number
            String code = s.code(6);
            s.vcodes.put(mobile, code);
            System.out.println("[devserver] SMS to " + mobile + ": code " + code);
            r.notice = "1|Verification code sent: " + code;
            return null;
        });
        on("userMobilePasswordRegister", r -> {
            String mobile = r.str("mobile").trim();
            checkCode(mobile, r.str("vcode"));
            if (s.userBy("mobile", mobile) != null) throw fail("This number is already registered");
            checkPassword(r.str("password"));
            JsonObject u = register(r, "User" + mobile.substring(Math.max(0, mobile.length() - 4)));
            u.addProperty("mobile", mobile);
            u.addProperty("mobileRegionCode", str(country(r.str("country")), "mobileRegionCode"));
            u.addProperty("password", Store.hash(r.str("password")));
            s.vcodes.remove(mobile);
            r.notice = "1|Registered, please log in";
            return null;
        });
        on("userMobilePasswordLogin", r -> {
            JsonObject u = s.userBy("mobile", r.str("mobile").trim());
            if (u == null || !Store.hash(r.str("password")).equals(str(u, "password"))) throw fail("Wrong phone number or password");
            return login(u, r);
        });
        on("userMobilePasswordReset", r -> {
            String mobile = r.str("mobile").trim();
            JsonObject u = s.userBy("mobile", mobile);
            if (u == null) throw fail("This number is not registered");
            checkCode(mobile, r.str("vcode"));
            checkPassword(r.str("password"));
            u.addProperty("password", Store.hash(r.str("password")));
            u.addProperty("userAppToken", "");
            s.vcodes.remove(mobile);
            r.notice = "1|Password changed, please log in";
            return null;
        });
        on("MobileIsItRegistered", r -> {
            if (s.userBy("mobile", r.str("mobile").trim()) == null) throw fail("This number is not registered");
            return null;
        });
        on("MobileBundle", r -> {
            JsonObject me = r.me();
            String mobile = r.str("mobile").trim();
            checkCode(mobile, r.str("vcode"));
            JsonObject other = s.userBy("mobile", mobile);
            if (other != null && other != me) throw fail("This number belongs to another account");
            me.addProperty("mobile", mobile);
            s.vcodes.remove(mobile);
            return null;
        });
        on("EmailRegister", r -> {
            String email = r.str("email").trim().toLowerCase();
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[a-z]{2,}")) throw fail("Please enter a valid email address");
            for (JsonElement d : s.arr("blockedEmailDomains"))
                if (email.endsWith("@" + d.getAsString())) throw new Fail(5004, "0|", null);
            JsonObject u = s.userBy("email", email);
            if (u != null && u.get("emailVerified").getAsBoolean()) throw fail("This email is already registered");
            if (u == null) {
                if (r.str("password").isEmpty()) throw fail("Please register first");
                String ipCountry = s.seedStr("ipCountry");
                if (r.num("registerType", 0) == 0 && !r.str("country").isEmpty() && !r.str("country").equalsIgnoreCase(ipCountry)) {
                    JsonObject c = country(r.str("country"));
                    throw new Fail(5003, "0|", obj("title", "You chose " + str(c, "countryName") + ", but you seem to be in "
                            + str(country(ipCountry), "countryName") + ". Register with " + str(c, "countryName") + "?", "content", "Confirm"));
                }
                checkPassword(r.str("password"));
                u = register(r, email.substring(0, email.indexOf('@')));
                u.addProperty("email", email);
                u.addProperty("emailVerified", false);
                u.addProperty("password", Store.hash(r.str("password")));
            }
            mail(email, "verify", "Confirm your email", "Open this link to confirm your account");
            r.notice = "1|We sent a confirmation link to " + email;
            return null;
        });
        on("EmailLogin", r -> {
            JsonObject u = s.userBy("email", r.str("email").trim());
            if (u == null || !Store.hash(r.str("password")).equals(str(u, "password"))) throw fail("Wrong email or password");
            if (!u.get("emailVerified").getAsBoolean()) {
                mail(str(u, "email"), "verify", "Confirm your email", "Open this link to confirm your account");
                throw new Fail(5000, "1|Please confirm your email first", null);
            }
            return login(u, r);
        });
        on("EmailIsItRegistered", r -> {
            if (s.userBy("email", r.str("email").trim()) == null) throw fail("This email is not registered");
            return null;
        });
        on("EmailSearchForPassword", r -> {
            JsonObject u = s.userBy("email", r.str("email").trim());
            if (u == null) throw fail("This email is not registered");
            mail(str(u, "email"), "reset", "Reset your password", "Open this link to get a new password");
            r.notice = "1|We sent a link to " + str(u, "email");
            return null;
        });
        on("EmailBinding", r -> {
            JsonObject me = r.me();
            String email = r.str("email").trim().toLowerCase();
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[a-z]{2,}")) throw fail("Please enter a valid email address");
            for (JsonElement d : s.arr("blockedEmailDomains"))
                if (email.endsWith("@" + d.getAsString())) throw new Fail(5004, "0|", null);
            JsonObject other = s.userBy("email", email);
            if (other != null && other != me) throw fail("This email belongs to another account");
            me.addProperty("email", email);
            me.addProperty("emailVerified", false);
            mail(email, "verify", "Confirm your email", "Open this link to link this email to your account");
            r.notice = "1|We sent a confirmation link to " + email;
            return null;
        });
        on("FacebookGoogleLogin", r -> {
            String field = social(r.str("authtype"));
            String openid = r.str("openid");
            if (openid.isEmpty()) throw fail("Sign-in failed");
            JsonObject u = s.userBy(field + "openid", openid);
            if (u == null) {
                if (r.str("country").isEmpty()) throw new Fail(5002, "0|", null);
                if (r.str("email").isEmpty() && s.configInt("social_login_needs_email", 0) == 1) throw new Fail(5001, "0|", null);
                u = register(r, r.str("nickname").isEmpty() ? field + " user" : r.str("nickname"));
                u.addProperty(field + "openid", openid);
                u.addProperty(field + "name", r.str("nickname"));
                if (!r.str("photo").isEmpty()) u.addProperty("photo", r.str("photo"));
                if (!r.str("sex").isEmpty()) u.addProperty("sex", r.str("sex"));
                if (!r.str("email").isEmpty() && s.userBy("email", r.str("email")) == null) {
                    u.addProperty("email", r.str("email"));
                    u.addProperty("emailVerified", true);
                }
            }
            return login(u, r);
        });
        on("FacebookGoogleBindle", r -> {
            JsonObject me = r.me();
            String field = social(r.str("authtype"));
            JsonObject other = s.userBy(field + "openid", r.str("openid"));
            if (other != null && other != me) throw fail("This account is linked to another user");
            me.addProperty(field + "openid", r.str("openid"));
            me.addProperty(field + "name", r.str("nickname"));
            return null;
        });
        on("EditUserinfoDetailed", r -> {
            JsonObject me = r.me();
            if (r.p.has("nickname")) {
                String n = r.str("nickname").trim();
                if (n.isEmpty() || n.length() > 30) throw fail("Please enter a nickname of 1 to 30 characters");
                me.addProperty("nickname", n);
            }
            if (r.p.has("sex")) me.addProperty("sex", r.str("sex"));
            if (r.p.has("birthday")) me.addProperty("birthday", r.str("birthday"));
            return null;
        });
        on("EditUserPhotoOSS", r -> {
            JsonObject me = r.me();
            me.addProperty("photo", saveImage(r.str("imgurl")));
            return obj("imgUrl", str(me, "photo"));
        });
        on("userPasswordEdit", r -> {
            JsonObject me = r.me();
            if (!Store.hash(r.str("oldpassword")).equals(str(me, "password"))) throw fail("The old password is wrong");
            checkPassword(r.str("password"));
            me.addProperty("password", Store.hash(r.str("password")));
            r.notice = "1|Password changed";
            return null;
        });
        on("SavePic", r -> {
            JsonObject u = null;
            for (JsonObject x : s.users.values()) if (!str(x, "userAppToken").isEmpty() && str(x, "userAppToken").equals(r.str("token"))) u = x;
            if (u == null) throw new Fail(SESSION_ENDED, "1|Your session has ended, please log in again", null);
            String url = saveImage(r.str("userimageredio"));
            u.addProperty("restrictPhoto", url);
            return obj("imageurl", url, "ID", str(u, "userid"), "select", 1, "isflag", true);
        });
        on("manMachineVerification", r -> {
            JsonArray moves;
            try {
                moves = JsonParser.parseString(r.str("content")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw fail("Please try again");
            }
            boolean human = false;
            for (JsonElement m : moves) human |= num(m.getAsJsonObject(), "startY") != num(m.getAsJsonObject(), "endY");
            if (!human) throw fail("Please try again");
            if (r.user != null) r.user.addProperty("verifiedHuman", true);
            r.notice = "1|Verified";
            return null;
        });
    }

    static String social(String authtype) {
        return authtype.equals("2") || authtype.equalsIgnoreCase("google") ? "google" : "facebook";
    }

    void checkCode(String target, String code) throws Fail {
        if (code.isEmpty() || !code.equals(s.vcodes.get(target))) throw fail("Wrong verification code");
    }

    static void checkPassword(String pw) throws Fail {
        if (pw.length() < 6) throw fail("The password needs at least 6 characters");
    }

    /** A new account, with the inviter's code (ggc) honoured and the welcome gold paid. */
    JsonObject register(Req r, String nickname) {
        JsonObject u = s.newUser(nickname);
        u.addProperty("country", r.str("country").isEmpty() ? s.seedStr("ipCountry") : r.str("country"));
        JsonObject parent = s.userBy("ggc", r.str("ggc"));
        if (parent != null) {
            u.addProperty("parentggc", str(parent, "ggc"));
            s.addGold(parent, s.configInt("relay_success_reward_gold", 0), "Friend joined: " + nickname);
            s.message(parent, "A friend joined", nickname + " joined with your invite code", "0", "");
        }
        s.users.put(str(u, "userid"), u);
        s.addGold(u, s.configInt("create_visitor_gold", 0), "Welcome gift");
        s.message(u, "Welcome", "Welcome, " + nickname + "! Read articles to earn gold.", "0", "");
        return u;
    }

    JsonObject login(JsonObject u, Req r) {
        s.login(u);
        if (!r.str("googlepushtoken").isEmpty()) u.addProperty("pushtoken", r.str("googlepushtoken"));
        return userInfo(u);
    }

    void mail(String to, String kind, String subject, String text) {
        String code = s.token();
        s.mailCodes.put(kind + "|" + to, code);
        String link = s.base + "/mail/" + kind + "?email=" + to + "&code=" + code;
        s.mails.add(0, obj("to", to, "subject", subject, "text", text, "link", link, "time", Store.time(System.currentTimeMillis())));
        System.out.println("[devserver] mail to " + to + ": " + subject + " " + link);
    }

    // ------------------------------------------------------------------ topics, viewpoints and PKs

    private void registerTopics() {
        on("getArticleTopicDetail", r -> {
            JsonObject t = topic(r.str("topicId"));
            if (r.user != null) {
                s.visited(s.topicHistory, r.myId(), str(t, "topicId"));
            }
            JsonObject o = topicItem(t, r);
            JsonObject c = readRewardConfig();
            addReadNumbers(o, r.user, r.user != null && s.rewarded.contains(r.myId() + "|-" + str(t, "topicId")) ? 0 : num(t, "rewardgold"));
            o.addProperty("rewardgold", String.valueOf(num(t, "rewardgold")));
            o.addProperty("topicCircleState", "1");
            o.addProperty("topicImageWidth", str(t, "topicImageWidth"));
            o.addProperty("topicImageHeight", str(t, "topicImageHeight"));
            o.addProperty("isAllowViewpoint", "1");
            for (String k : new String[]{"turnprogress", "slidethresold", "timesthresold", "secondthresold"}) o.addProperty(k, String.valueOf(num(c, k)));
            return o;
        });
        on("getTopicArticleRecommend", r -> {
            // an article opened without its topic ("0") names the topic it belongs to
            JsonObject t = topic(r.str("topicId").equals("0") && s.articles.containsKey(r.str("articleId"))
                    ? str(s.articles.get(r.str("articleId")), "topicId") : r.str("topicId"));
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject a : articlesWhere(a -> isNews(a) && visible(a, r) && str(a, "topicId").equals(str(t, "topicId")) && !str(a, "articleid").equals(r.str("articleId")), NEWEST))
                out.add(articleItem(a, r));
            return obj("topicId", str(t, "topicId"), "topicTitle", str(t, "topicTitle"), "isAttentiond", followed(t, r), "articleList", out);
        });
        on("getTopicHotTopList", r -> {
            List<JsonObject> ts = new ArrayList<>(s.topics.values());
            ts.sort((x, y) -> topicHeat(y) - topicHeat(x));
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject t : page(ts, r.num("pageIndex", 1), r.num("pageSize", 10))) out.add(topicRow(t, r));
            return el(out);
        });
        on("getAttentionTopicList", r -> {
            String me = str(r.me(), "userid");
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject t : s.topics.values())
                if (s.follows.contains(me + "|" + str(t, "topicId")))
                    out.add(obj("topicId", str(t, "topicId"), "topicImage", str(t, "topicImage"), "topicTitle", str(t, "topicTitle")));
            return el(out);
        });
        on("saveAttentionTopic", r -> {
            JsonObject t = topic(r.str("topicId"));
            String k = str(r.me(), "userid") + "|" + str(t, "topicId");
            if (r.str("option").equals("1")) s.follows.add(k);
            else s.follows.remove(k);
            return null;
        });
        on("getTopicHotDiscussList", r -> {
            JsonObject t = topic(r.str("topicId"));
            List<JsonObject> l = articlesWhere(a -> !a.has("deleted") && str(a, "kind").equals("viewpoint") && str(a, "topicId").equals(str(t, "topicId")),
                    r.str("postType").equals("hot") ? hottest() : NEWEST);
            return pointsPage(l, r.str("pageTime"), 1, r.num("pageSize", 10), r);
        });
        on("hotestPostOfArticleTopic", r -> el(pointsPage(articlesWhere(a -> !a.has("deleted") && str(a, "kind").equals("viewpoint"), hottest()),
                "", r.num("pageIndex", 1), r.num("pageSize", 10), r).get("articleList")));
        on("LatestPostOfArticleTopic", r -> el(pointsPage(articlesWhere(a -> !a.has("deleted") && str(a, "kind").equals("viewpoint"), NEWEST),
                r.str("actionType").equals("0") ? "" : r.str("pageTime"), r.num("pageIndex", 1), r.num("pageSize", 10), r).get("articleList")));
        on("getTopicViewPointArticleDetail", r -> {
            JsonObject a = article(r, "articleId");
            a.addProperty("reads", num(a, "reads") + 1);
            if (r.user != null) {
                s.visited(s.pointHistory, r.myId(), str(a, "articleid"));
            }
            JsonObject v = viewpoint(a, r);
            JsonObject au = author(a);
            long until = forbiddenUntil(r.user);
            return obj("articleId", str(v, "articleId"), "topicId", str(v, "topicId"), "topicTitle", str(v, "topicTitle"), "userId", str(a, "userid"),
                    "nickName", str(au, "nickname"), "userPhoto", str(au, "photo"), "sex", str(au, "sex"), "createTime", str(v, "createTime"),
                    "readNum", str(v, "readNum"), "zanNum", str(v, "zanNum"), "isZan", str(v, "isZan"), "imageItem", strings(a.get("images")),
                    "summary", str(a, "content"), "complainUrl", s.base + "/page/complain?", "isDelete", 0,
                    "commentForbidden", until > System.currentTimeMillis() ? "1" : "0", "commentForbiddenTime", secondsLeft(until), "noWTime", System.currentTimeMillis());
        });
        on("appUserUploadTopicArticle", r -> {
            JsonObject me = r.me();
            JsonObject t = topic(r.str("topicId"));
            long until = forbiddenUntil(me);
            if (until > System.currentTimeMillis())
                throw new Fail(1200, "0|", obj("commentForbidden", "1", "commentForbiddenTime", secondsLeft(until), "noWTime", System.currentTimeMillis()));
            if (r.str("content").trim().isEmpty()) throw fail("Please write something");
            List<String> urls = new ArrayList<>();
            for (String d : strings(r.p.get("imgUrlItem"))) urls.add(saveImage(d));
            post(me, "viewpoint", str(t, "topicTitle"), r.str("content").trim(), urls, str(t, "topicId"));
            r.notice = "1|Posted";
            return null;
        });
        on("getUserArticlePointBrowseRecord", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (String id : s.pointHistory.getOrDefault(str(r.me(), "userid"), new ArrayList<>()))
                if (s.articles.containsKey(id) && !s.articles.get(id).has("deleted")) l.add(s.articles.get(id));
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject a : page(l, r.num("pageIndex", 1), r.num("pageSize", 10))) out.add(viewpoint(a, r));
            return el(out);
        });
        on("emptyViewPointBrowseRecord", r -> {
            s.pointHistory.remove(str(r.me(), "userid"));
            return null;
        });
        on("getUserTopicBrowseRecord", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (String id : s.topicHistory.getOrDefault(str(r.me(), "userid"), new ArrayList<>())) if (s.topics.containsKey(id)) l.add(s.topics.get(id));
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject t : page(l, r.num("pageindex", 1), r.num("pagesize", 10))) out.add(topicRow(t, r));
            return el(out);
        });
        on("emptyTopicBrowseRecord", r -> {
            s.topicHistory.remove(str(r.me(), "userid"));
            return null;
        });
        on("getHuatiVoteInfo", r -> voteInfo(vote(r.str("huatiId"), ""), r));
        on("getVoteDetailInfo", r -> voteInfo(vote(r.str("subjectId"), r.str("voteId")), r));
        on("commitHuatiVote", r -> {
            JsonObject v = vote(r.str("subjectId"), r.str("voteId"));
            String k = str(r.me(), "userid") + "|" + str(v, "voteId");
            if (s.pkVotes.containsKey(k)) throw fail("You have already voted");
            if (option(v, r.str("optionId")) == null) throw fail("Unknown option");
            s.pkVotes.put(k, r.str("optionId"));
            return voteInfo(v, r);
        });
        on("cancelHuatiVote", r -> {
            JsonObject v = vote(r.str("subjectId"), r.str("voteId"));
            s.pkVotes.remove(str(r.me(), "userid") + "|" + str(v, "voteId"));
            return voteInfo(v, r);
        });
        on("commitVoteComment", r -> {
            JsonObject me = r.me();
            JsonObject v = vote(r.str("subjectId"), r.str("voteId"));
            if (option(v, r.str("optionId")) == null) throw fail("Unknown side");
            if (r.str("comment").trim().isEmpty()) throw fail("Please write something");
            if (forbiddenUntil(me) > System.currentTimeMillis()) throw fail("You can't comment until " + Store.time(forbiddenUntil(me)));
            JsonObject c = s.addComment(me, "vote" + str(v, "voteId"), "vote", r.str("comment").trim(), "0");
            c.addProperty("optionId", r.str("optionId"));
            return appraisal(c, r);
        });
        on("getVoteComment", r -> {
            JsonObject v = vote(r.str("subjectId"), r.str("voteId"));
            JsonArray opts = v.getAsJsonArray("voteOption");
            List<JsonElement> red = new ArrayList<>(), blue = new ArrayList<>();
            List<JsonObject> cs = s.commentsOn("vote" + str(v, "voteId"));
            cs.sort(NEWEST_COMMENT);
            for (JsonObject c : cs)
                (str(opts.get(0).getAsJsonObject(), "optionId").equals(str(c, "optionId")) ? red : blue).add(appraisal(c, r));
            return obj("red", page(red, r.num("pageIndex", 1), r.num("pageSize", 20)), "blue", page(blue, r.num("pageIndex", 1), r.num("pageSize", 20)));
        });
    }

    /** A PK appraisal as the app's AppraiseListResponse.RedData reads it (dzState "Y" when the reader liked it). */
    JsonObject appraisal(JsonObject c, Req r) {
        JsonObject u = s.users.get(str(c, "userid"));
        return obj("commendId", str(c, "commendId"), "userId", str(u, "userid"), "userPhoto", str(u, "photo"), "userNickname", str(u, "nickname"),
                "state", "1", "comment", str(c, "content"), "sex", str(u, "sex"), "dzState", s.commentLikes.contains(r.myId() + "|" + str(c, "commendId")) ? "Y" : "N",
                "dianzan", String.valueOf(likesOf(c)));
    }

    JsonObject topic(String id) throws Fail {
        JsonObject t = s.topics.get(id);
        if (t == null) throw fail("This topic is no longer available");
        return t;
    }

    String followed(JsonObject t, Req r) {
        return s.follows.contains(r.myId() + "|" + str(t, "topicId")) ? "1" : "0";
    }

    int topicHeat(JsonObject t) {
        int n = 0;
        for (JsonObject a : s.articles.values()) if (str(a, "topicId").equals(str(t, "topicId"))) n += 1 + hot(a);
        return n;
    }

    JsonObject topicItem(JsonObject t, Req r) {
        String id = str(t, "topicId");
        Set<String> people = new HashSet<>();
        int comments = 0, reads = num(t, "reads");
        for (JsonObject a : s.articles.values())
            if (str(a, "topicId").equals(id) && !a.has("deleted")) {
                if (!str(a, "userid").isEmpty()) people.add(str(a, "userid"));
                comments += s.commentsOn(str(a, "articleid")).size() + (str(a, "kind").equals("viewpoint") ? 1 : 0);
                reads += num(a, "reads");
            }
        for (String f : s.follows) if (f.endsWith("|" + id)) people.add(f.substring(0, f.indexOf('|')));
        return obj("topicId", id, "topicTitle", str(t, "topicTitle"), "topicIntro", str(t, "topicIntro"), "topicImage", str(t, "topicImage"),
                "isAttentiond", followed(t, r), "commentNum", String.valueOf(comments), "readNum", String.valueOf(reads),
                "joinUserNum", String.valueOf(people.size()));
    }

    /** A topic as a row of the hot-topic list and the topic history: PK (two sides), poll, or picture card, with its vote. */
    JsonObject topicRow(JsonObject t, Req r) throws Fail {
        JsonObject o = topicItem(t, r);
        o.addProperty("typeBanner", "Topic");
        o.addProperty("topicUserNum", str(o, "joinUserNum"));
        o.addProperty("topicCreateTime", str(t, "topicCreateTime"));
        o.addProperty("hotValue", String.valueOf(topicHeat(t)));
        o.addProperty("itemDateType", "2");
        o.addProperty("showStyle", !t.has("vote") ? "3" : str(t.getAsJsonObject("vote"), "voteStyle").equals("1") ? "1" : "2");
        if (t.has("vote")) {
            JsonObject v = voteInfo(vote(str(t, "topicId"), ""), r);
            o.addProperty("voteTitle", str(v, "voteTitle"));
            o.add("voteOptionList", v.get("voteOption"));
            o.addProperty("votes", str(v, "voteTotal"));
        }
        return o;
    }

    JsonObject pointsPage(List<JsonObject> all, String pageTime, int page, int size, Req r) {
        // the cursor is the last row's time; the rows after it in the list's own order (hot or newest)
        List<JsonObject> l = !pageTime.isEmpty() && !pageTime.equals("0") ? after(all, "time", pageTime, size) : page(all, page, size);
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject a : l) out.add(viewpoint(a, r));
        return obj("pageTime", l.isEmpty() ? pageTime : str(l.get(l.size() - 1), "time"), "articleList", out);
    }

    JsonObject vote(String topicId, String voteId) throws Fail {
        for (JsonObject t : s.topics.values())
            if (t.has("vote") && (str(t, "topicId").equals(topicId) || str(t.getAsJsonObject("vote"), "voteId").equals(voteId))) {
                JsonObject v = t.getAsJsonObject("vote");
                v.addProperty("subjectId", str(t, "topicId"));
                return v;
            }
        throw fail("There is no vote here");
    }

    static JsonObject option(JsonObject v, String optionId) {
        for (JsonElement o : v.getAsJsonArray("voteOption")) if (str(o.getAsJsonObject(), "optionId").equals(optionId)) return o.getAsJsonObject();
        return null;
    }

    JsonObject voteInfo(JsonObject v, Req r) {
        List<JsonElement> opts = new ArrayList<>();
        int total = 0;
        for (JsonElement e : v.getAsJsonArray("voteOption")) {
            String oid = str(e.getAsJsonObject(), "optionId");
            int n = 0;
            for (Map.Entry<String, String> pv : s.pkVotes.entrySet())
                if (pv.getKey().endsWith("|" + str(v, "voteId")) && pv.getValue().equals(oid)) n++;
            total += n;
            // the side's most liked appraisal is its top comment
            JsonObject top = null;
            for (JsonObject c : s.commentsOn("vote" + str(v, "voteId")))
                if (str(c, "optionId").equals(oid) && (top == null || likesOf(c) > likesOf(top))) top = c;
            opts.add(obj("optionId", oid, "item", str(e.getAsJsonObject(), "item"), "title", str(e.getAsJsonObject(), "item"), "votes", String.valueOf(n),
                    "topComment", top == null ? "" : str(top, "content")));
        }
        String mine = s.pkVotes.getOrDefault(r.myId() + "|" + str(v, "voteId"), "");
        long left = forbiddenUntil(r.user) - System.currentTimeMillis();
        return obj("voteId", str(v, "voteId"), "subjectId", str(v, "subjectId"), "voteTitle", str(v, "voteTitle"), "voteStyle", str(v, "voteStyle"),
                "voteTotal", String.valueOf(total), "myOptionId", mine, "myState", mine.isEmpty() ? "N" : "Y", "voteOption", opts,
                "forbiddenState", left > 0 ? "1" : "0", "forbiddenTime", secondsLeft(forbiddenUntil(r.user)));
    }

    // ------------------------------------------------------------------ messages, gold, tasks

    private void registerMessagesAndGold() {
        on("MessageList", r -> {
            List<JsonObject> l = s.messages.getOrDefault(str(r.me(), "userid"), new ArrayList<>());
            return el(after(l, "messageid", r.str("pagestart"), r.num("pagesize", 10)));
        });
        on("UpdateMessageInfo", r -> {
            for (JsonObject m : s.messages.getOrDefault(str(r.me(), "userid"), new ArrayList<>()))
                if (str(m, "messageid").equals(r.str("messageid"))) m.addProperty("isread", "1");
            return null;
        });
        on("EmptyMessageInfo", r -> {
            for (JsonObject m : s.messages.getOrDefault(str(r.me(), "userid"), new ArrayList<>())) m.addProperty("isread", "1");
            return null;
        });
        on("NoticePageList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : s.arr("notices")) {
                JsonObject n = e.getAsJsonObject().deepCopy();
                n.addProperty("isread", s.noticeRead.contains(r.myId() + "|" + str(n, "articleid")) ? "1" : "0");
                n.addProperty("showurl", s.base + "/page/notice?id=" + str(n, "articleid"));
                n.addProperty("enterurl", s.base + "/page/notice?id=" + str(n, "articleid"));
                l.add(n);
            }
            return el(after(l, "articleid", r.str("pagestart"), r.num("pagesize", 10)));
        });
        on("ArticleNoticleIsRead", r -> {
            s.noticeRead.add(str(r.me(), "userid") + "|" + r.str("articleid"));
            return null;
        });
        on("getReadRewardConfig", r -> {
            JsonObject o = new JsonObject();
            String item = r.str("itemId");
            int gold = 0;
            if (item.startsWith("-") && s.topics.containsKey(item.substring(1))) gold = num(s.topics.get(item.substring(1)), "rewardgold");
            else if (s.articles.containsKey(item)) gold = num(s.articles.get(item), "clickgold");
            if (r.user != null && s.rewarded.contains(r.myId() + "|" + item)) gold = 0;
            addReadNumbers(o, r.user, gold);
            o.addProperty("rewardgold", gold);
            o.addProperty("circleState", gold > 0 ? 1 : 0);
            return o;
        });
        on("ArticleValidReadReward", r -> {
            JsonObject me = r.me();
            String item = r.str("articleid");
            int gold;
            String title;
            if (item.startsWith("-")) {
                JsonObject t = topic(item.substring(1));
                gold = num(t, "rewardgold");
                title = "Reading topic: " + str(t, "topicTitle");
            } else {
                JsonObject a = article(r, "articleid");
                gold = num(a, "clickgold");
                title = "Reading: " + str(a, "title");
            }
            JsonArray records = r.p.has("recordInfos") && r.p.get("recordInfos").isJsonArray() ? r.p.getAsJsonArray("recordInfos") : new JsonArray();
            JsonObject cfg = readRewardConfig();
            boolean limit = readsRewardedToday(me) >= num(cfg, "readTotalNum");
            boolean first = readsRewardedToday(me) == 0 && !s.ledger.getOrDefault(str(me, "userid"), new ArrayList<>()).stream().anyMatch(e -> str(e, "title").startsWith("Reading"));
            // a reader not yet verified as human is asked to verify after some rewarded reads a day, and earns nothing until then
            boolean verify = !me.has("verifiedHuman") && readsRewardedToday(me) >= num(cfg, "verifyAfterNum");
            int paid = 0;
            if (!limit && !verify && !records.isEmpty() && gold > 0 && s.rewarded.add(str(me, "userid") + "|" + item)) {
                s.addGold(me, gold, title);
                paid = gold;
                verify = !me.has("verifiedHuman") && readsRewardedToday(me) >= num(cfg, "verifyAfterNum");
            }
            JsonObject o = obj("rewardgold", String.valueOf(paid), "isRewardUpperLimit", limit ? "1" : "0", "showwindowstate", verify ? "1" : "0",
                    "showcontent", verify ? str(cfg, "verifyPrompt") : "",
                    "scrollnum", String.valueOf(num(cfg, "verifyDragNum")), "scrolllength", String.valueOf(num(cfg, "verifyDragLength")), "circleState", "0", "topicCircleState", "0",
                    "readFristReward", paid > 0 && first ? "1" : "0");
            addReadNumbers(o, me, 0);
            return o;
        });
        on("saveIncentiveVideoReward", r -> {
            JsonObject me = r.me();
            int gold = s.configInt("read_incentive_video_gold", 0);
            s.addGold(me, gold, "Watched a video");
            return obj("rewardGold", String.valueOf(gold));
        });
        on("getUserFirstTaskInfo", r -> {
            JsonArray ts = tasks(r.me());
            int total = 0;
            for (JsonElement t : ts) {
                total += num(t.getAsJsonObject(), "rewardGold");
                // the task list dialog reads 3 = to start, 2 = done, 5 = gold received
                String st = str(t.getAsJsonObject(), "taskState");
                t.getAsJsonObject().addProperty("taskState", st.equals("0") ? "3" : st.equals("1") ? "2" : "5");
            }
            return obj("totalAmount", String.format("%.2f", total / (double) Math.max(1, s.configInt("gold_per_money_unit", 1000))),
                    "amountUnit", s.seedStr("moneyUnit"), "rewardTotalGold", String.valueOf(total), "taskInfo", ts);
        });
        on("getUserIsRewardWaitReceive", r -> {
            boolean waiting = false;
            if (r.user != null) for (JsonElement t : tasks(r.user)) waiting |= str(t.getAsJsonObject(), "taskState").equals("1");
            return obj("isShowImg", waiting ? "1" : "0");
        });
        on("getHomePageFloatInfo", r -> {
            if (r.user != null)
                for (JsonElement t : tasks(r.user))
                    if (!str(t.getAsJsonObject(), "taskState").equals("2"))
                        return obj("taskTitle", str(t.getAsJsonObject(), "taskTitle"), "rewardGold", str(t.getAsJsonObject(), "rewardGold"));
            return null;
        });
        on("signInList", r -> signInList(r.me()));
        on("GetQRcode", r -> {
            JsonObject me = r.me();
            return obj("nickname", str(me, "nickname"), "photo", str(me, "photo"), "ggc", str(me, "ggc"),
                    "qrurl", s.inviteUrl(me), "bkurl", s.base + "/img/seed/ff9800.png");
        });
    }

    /** The new-user tasks, each state worked out from what the user has done: "0" open, "1" done and waiting, "2" reward taken. */
    JsonArray tasks(JsonObject u) {
        String id = str(u, "userid");
        JsonArray out = new JsonArray();
        List<String> taken = strings(u.get("doneTasks"));
        for (JsonElement e : s.arr("tasks")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            String tid = str(t, "taskId");
            boolean done;
            switch (str(t, "rule")) {
                case "email": done = !str(userInfo(u), "email").isEmpty(); break;
                case "mobile": done = !str(u, "mobile").isEmpty(); break;
                case "read": done = s.rewarded.stream().anyMatch(x -> x.startsWith(id + "|")); break;
                case "comment": done = s.comments.values().stream().anyMatch(c -> str(c, "userid").equals(id)); break;
                case "signin": done = strings(u.get("signIns")).contains(Store.day(System.currentTimeMillis())); break;
                case "invite": done = s.users.values().stream().anyMatch(x -> str(x, "parentggc").equals(str(u, "ggc"))); break;
                default: done = false;
            }
            t.remove("rule");
            t.addProperty("taskState", taken.contains(tid) ? "2" : done ? "1" : "0");
            t.addProperty("remainSecond", 0);
            out.add(t);
        }
        return out;
    }

    JsonObject signInList(JsonObject u) {
        List<String> days = strings(u.get("signIns"));
        long now = System.currentTimeMillis();
        int streak = 0;
        for (long t = now; days.contains(Store.day(t)); t -= 86400_000L) streak++;
        if (streak == 0 && days.contains(Store.day(now - 86400_000L)))
            for (long t = now - 86400_000L; days.contains(Store.day(t)); t -= 86400_000L) streak++;
        List<String> gold = strings(s.seed.get("signInGold"));
        boolean today = days.contains(Store.day(now));
        int idx = today ? Math.max(0, streak - 1) : streak;
        return obj("continuousCumulateDays", String.valueOf(streak), "signInToday", today ? "1" : "0",
                "goldToday", gold.isEmpty() ? "0" : gold.get(Math.min(idx, gold.size() - 1)), "signInList", gold);
    }

    /** The check-in itself, done from the task-centre page. Returns the gold paid, 0 when already done today. */
    int signIn(JsonObject u) {
        JsonObject before = signInList(u);
        if (str(before, "signInToday").equals("1")) return 0;
        int gold = Integer.parseInt(str(before, "goldToday"));
        u.getAsJsonArray("signIns").add(Store.day(System.currentTimeMillis()));
        s.addGold(u, gold, "Check-in");
        return gold;
    }

    /** Takes the reward of a finished task (from the task-centre page). */
    int takeTask(JsonObject u, String taskId) {
        for (JsonElement e : tasks(u)) {
            JsonObject t = e.getAsJsonObject();
            if (str(t, "taskId").equals(taskId) && str(t, "taskState").equals("1")) {
                u.getAsJsonArray("doneTasks").add(taskId);
                s.addGold(u, num(t, "rewardGold"), "Task: " + str(t, "taskTitle"));
                return num(t, "rewardGold");
            }
        }
        return 0;
    }

    // ------------------------------------------------------------------ videos

    private void registerRest() {
        on("getVideoCatalog", r -> s.arr("videoCatalogs"));
        on("getVideoList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject v : s.videos.values()) if (str(v, "catalogId").equals(r.str("catalogId")) || r.str("catalogId").isEmpty()) l.add(v);
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject v : page(l, r.num("pageIndex", 1), r.num("pageSize", 10))) out.add(video(v, r));
            return el(out);
        });
        on("videoTopRecommendList", r -> {
            List<JsonObject> l = new ArrayList<>(s.videos.values());
            l.removeIf(v -> str(v, "videoId").equals(r.str("videoId")));
            l.sort((x, y) -> num(y, "views") - num(x, "views"));
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject v : page(l, 1, r.num("pageSize", 5))) out.add(video(v, r));
            return el(out);
        });
        on("getVideoDetail", r -> {
            JsonObject v = s.videos.get(r.str("videoId"));
            if (v == null) throw fail("This video is no longer available");
            v.addProperty("views", num(v, "views") + 1);
            JsonObject o = video(v, r);
            o.addProperty("isCollected", s.favourites.getOrDefault(r.myId(), new ArrayList<>()).contains("video" + str(v, "videoId")) ? "1" : "0");
            o.addProperty("authorId", str(v, "authorId"));
            o.addProperty("authorName", str(v, "authorName"));
            o.addProperty("createTime", str(v, "createTime"));
            return o;
        });
    }

    JsonObject video(JsonObject v, Req r) {
        String id = str(v, "videoId");
        return obj("videoId", id, "title", str(v, "title"), "photo", str(v, "photo"), "videoPath", str(v, "videoPath"),
                "videoDuration", str(v, "videoDuration"), "participantsNum", String.valueOf(num(v, "views")), "isOpenChatRoom", "0",
                "commentNum", String.valueOf(s.commentsOn("video" + id).size()), "allShare", String.valueOf(num(v, "shares")),
                "likedNum", String.valueOf(s.likeCount("video" + id)), "isLiked", s.likes.contains(r.myId() + "|video" + id) ? "1" : "0",
                "createTime", String.valueOf(millis(str(v, "createTime"))));
    }

    /** A seed time "yyyy-MM-dd HH:mm:ss" as epoch millis (video list items show it through a date format). */
    static long millis(String time) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (java.text.ParseException e) {
            return 0L;
        }
    }
}
