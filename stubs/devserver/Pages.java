// Stand-in for the app's backend, which can't be had here: the web pages its answers point at (article bodies, task centre, mails).
package devserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;

import static devserver.Api.num;
import static devserver.Api.str;

/** Simple HTML pages, computed from the state like the API answers. */
class Pages {
    private final Store s;
    private final Api api;

    Pages(Store s, Api api) {
        this.s = s;
        this.api = api;
    }

    static String esc(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + esc(title) + "</title><style>body{font-family:sans-serif;margin:16px;line-height:1.5}img{max-width:100%}"
                + "a.b{display:inline-block;padding:6px 12px;background:#3f51b5;color:#fff;border-radius:4px;text-decoration:none}</style>"
                + "<script>if(window.taskCentre&&taskCentre.changeTitle)taskCentre.changeTitle(" + quote(title) + ");</script></head><body>"
                + "<h2>" + esc(title) + "</h2>" + body + "</body></html>";
    }

    static String quote(String t) {
        return "\"" + t.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /** The signed-in user of a WebView page: the app opens them with userid and token. */
    JsonObject user(Map<String, String> q) {
        JsonObject u = s.users.get(q.getOrDefault("userid", ""));
        return u != null && !str(u, "userAppToken").isEmpty() && str(u, "userAppToken").equals(q.get("token")) ? u : null;
    }

    String auth(JsonObject u) {
        return "userid=" + str(u, "userid") + "&token=" + str(u, "userAppToken");
    }

    String page(String path, Map<String, String> q) {
        if (path.equals("/page/article")) {
            JsonObject a = s.articles.get(q.getOrDefault("id", ""));
            if (a == null || a.has("deleted")) return html("Not found", "<p>This article is no longer available.</p>");
            JsonObject au = s.users.get(str(a, "userid"));
            StringBuilder b = new StringBuilder("<p><small>" + esc(au != null ? str(au, "nickname") : str(a, "author")) + " · "
                    + Store.time(a.get("time").getAsLong()) + "</small></p>");
            for (String img : Api.strings(a.get("images"))) b.append("<p><img src=\"").append(esc(img)).append("\"></p>");
            String content = str(a, "content");
            if (str(a, "kind").equals("news")) for (String p : content.split("\n")) b.append("<p>").append(esc(p)).append("</p>");
            else b.append("<div>").append(content.replaceAll("(?i)<\\s*/?\\s*(script|iframe)[^>]*>", "")).append("</div>");
            return html(str(a, "title"), b.toString());
        }
        if (path.equals("/page/notice")) {
            for (JsonElement e : s.arr("notices"))
                if (str(e.getAsJsonObject(), "articleid").equals(q.get("id")))
                    return html(str(e.getAsJsonObject(), "title"), "<p>" + esc(str(e.getAsJsonObject(), "content")) + "</p>");
            return html("Not found", "<p>This notice is no longer available.</p>");
        }
        if (path.equals("/page/invite")) {
            JsonObject u = s.userBy("ggc", q.getOrDefault("ggc", ""));
            return html("Join me", u == null ? "<p>Unknown invite code.</p>"
                    : "<p>" + esc(str(u, "nickname")) + " invites you. Enter the invite code <b>" + esc(str(u, "ggc")) + "</b> when you register.</p>");
        }
        if (path.equals("/page/report") && q.containsKey("messageId")) return reportComment(q);
        if (path.startsWith("/page/menu/")) return menu(path.substring(11), q);
        if (path.startsWith("/page/do/")) return action(path.substring(9), q);
        if (path.startsWith("/mail/")) return mail(path.substring(6), q);
        if (path.startsWith("/page/")) {
            String name = path.substring(6);
            JsonObject texts = s.seed.getAsJsonObject("pages");
            if (texts != null && texts.has(name)) {
                JsonObject t = texts.getAsJsonObject(name);
                return html(str(t, "title"), "<p>" + esc(str(t, "text")) + "</p>");
            }
        }
        return null;
    }

    private String menu(String code, Map<String, String> q) {
        JsonObject item = null;
        for (JsonElement e : s.seed.getAsJsonObject("menus").getAsJsonArray("wap"))
            if (str(e.getAsJsonObject(), "menucode").equals(code)) item = e.getAsJsonObject();
        String title = item != null ? str(item, "menuname") : code;
        JsonObject u = user(q);
        if (code.equals("app_h5_read_reward_gold_rule"))
            return html(title, "<p>Read an article to the end to earn its gold, up to " + num(s.seed.getAsJsonObject("readReward"), "readTotalNum")
                    + " articles a day. Each article pays once.</p>");
        if (u == null) return html(title, "<p>Please log in to see this page.</p><a class=\"b\" href=\"javascript:taskCentre.loginApp()\">Log in</a>");
        String back = "&back=" + URLEncoder.encode(code, StandardCharsets.UTF_8) + "&" + auth(u);
        StringBuilder b = new StringBuilder(q.containsKey("msg") ? "<p><b>" + esc(q.get("msg")) + "</b></p>" : "");
        b.append("<p>Gold: <b>" + num(u, "gold") + "</b> · today +" + s.todayGold(u) + "</p>");
        switch (code) {
            case "app_h5_activity_center": {
                JsonObject sign = api.signInList(u);
                b.append("<h3>Check-in</h3><p>").append(str(sign, "continuousCumulateDays")).append(" day(s) in a row. ");
                if (str(sign, "signInToday").equals("1")) b.append("Checked in today.</p>");
                else b.append("</p><a class=\"b\" id=\"signin\" href=\"/page/do/signin?x=1").append(back).append("\">Check in +")
                        .append(str(sign, "goldToday")).append("</a>");
                b.append("<h3>Videos</h3><script>taskCentre.initRewardAd('web_reward_video');taskCentre.isRewardAdReady('web_reward_video');</script>")
                        .append("<p><a class=\"b\" id=\"video\" href=\"javascript:taskCentre.showRewardAd('web_reward_video','1','javascript:taskCentre.goldVoice();location.reload()')\">Watch a video +")
                        .append(s.config("read_incentive_video_gold", "0")).append("</a> <a class=\"b\" id=\"offers\" href=\"javascript:taskCentre.jumpWay('2','")
                        .append(s.base).append("/page/menu/offerwall_middle_page?')\">More offers</a></p>");
                b.append("<h3>Tasks</h3><ul>");
                for (JsonElement e : api.tasks(u)) {
                    JsonObject t = e.getAsJsonObject();
                    b.append("<li>").append(esc(str(t, "taskTitle"))).append(" (+").append(str(t, "rewardGold")).append(") ");
                    String st = str(t, "taskState");
                    b.append(st.equals("2") ? "done" : st.equals("1") ? "<a class=\"b\" href=\"/page/do/task?id=" + str(t, "taskId") + back + "\">Claim</a>" : "open");
                    b.append("</li>");
                }
                return html(title, b.append("</ul>").toString());
            }
            case "app_h5_shourumingxi": {
                b.append("<ul>");
                for (JsonObject e : s.ledger.getOrDefault(str(u, "userid"), new ArrayList<>()))
                    b.append("<li>").append(Store.time(e.get("time").getAsLong())).append(" ").append(esc(str(e, "title"))).append(" ")
                            .append(num(e, "gold") > 0 ? "+" : "").append(num(e, "gold")).append("</li>");
                return html(title, b.append("</ul>").toString());
            }
            case "app_h5_woyaoduihuan":
                return html(title, b.append("<p>Worth ").append(str(api.userInfo(u), "userAmount")).append(" ").append(esc(s.seedStr("moneyUnit")))
                        .append(". Cash-out is not offered by this server.</p>").toString());
            case "app_h5_lucky_wheel": {
                long left = 3 - s.ledger.getOrDefault(str(u, "userid"), new ArrayList<>()).stream()
                        .filter(e -> str(e, "title").equals("Lucky wheel") && Store.day(e.get("time").getAsLong()).equals(Store.day(System.currentTimeMillis()))).count();
                b.append("<p>").append(left).append(" spin(s) left today.</p>");
                if (left > 0) b.append("<a class=\"b\" href=\"/page/do/spin?x=1").append(back).append("\">Spin</a>");
                return html(title, b.toString());
            }
            case "app_h5_invite_code":
            case "app_h5_interinvitationcode":
                if (!str(u, "parentggc").isEmpty()) return html(title, b.append("<p>Your inviter's code: ").append(esc(str(u, "parentggc"))).append("</p>").toString());
                return html(title, b.append("<form action=\"/page/do/invitecode\"><input type=\"hidden\" name=\"userid\" value=\"").append(str(u, "userid"))
                        .append("\"><input type=\"hidden\" name=\"token\" value=\"").append(str(u, "userAppToken"))
                        .append("\"><input type=\"hidden\" name=\"back\" value=\"").append(code)
                        .append("\"><input name=\"code\" placeholder=\"Invite code\"> <button>OK</button></form>").toString());
            case "app_h5_getsharemoney":
            case "app_h5_invitefriend": {
                int n = 0;
                for (JsonObject x : s.users.values()) if (str(x, "parentggc").equals(str(u, "ggc"))) n++;
                return html(title, b.append("<p>Your invite code: <b>").append(str(u, "ggc")).append("</b> <a class=\"b\" id=\"copy\" href=\"javascript:taskCentre.copyCode('")
                        .append(str(u, "ggc")).append("')\">Copy</a></p><p>Friends joined: ").append(n)
                        .append("</p><p>Each friend who joins earns you ").append(s.config("relay_success_reward_gold", "0")).append(" gold.</p>")
                        .append("<p><a class=\"b\" id=\"share\" href=\"javascript:taskCentre.shareContent('Join me','Read news and earn gold with my invite code ")
                        .append(str(u, "ggc")).append(": ").append(s.inviteUrl(u)).append("')\">Share my link</a></p>")
                        .append("<script>taskCentre.jumpRightBtn('3','Cash out','');</script>").toString());
            }
            case "offerwall_middle_page":
                b.append("<script>taskCentre.initVideoAD('web_interstitial');taskCentre.initIronSourceOfferwall('ironsource');")
                        .append("taskCentre.initTapjoyOfferwall('offerwall');taskCentre.initFyberOfferwall('fyber');</script>");
                for (String[] w : new String[][]{{"showVideoAD('web_interstitial')", "Bonus ad"}, {"openIronSourceOfferwall('ironsource')", "ironSource offers"},
                        {"openTapjoyOfferwall('offerwall')", "Tapjoy offers"}, {"openFyberOfferwall('fyber')", "Fyber offers"}})
                    b.append("<p><a class=\"b\" href=\"javascript:taskCentre.").append(w[0]).append("\">").append(w[1]).append("</a></p>");
                return html(title, b.toString());
            case "app_h5_article_comment_forbidden": {
                long until = api.forbiddenUntil(u);
                return html(title, until > System.currentTimeMillis() ? "<p>You can comment again after " + Store.time(until) + ".</p>" : "<p>You may comment.</p>");
            }
            case "app_h5_login_out":
                return html(title, "<p>Deleting your account removes your gold and history.</p><a class=\"b\" href=\"/page/do/deleteaccount?x=1" + back + "\">Delete my account</a>");
            default:
                return html(title, b.toString());
        }
    }

    /** The comment report page: the reasons to pick from; a picked reason is kept on the comment. */
    private String reportComment(Map<String, String> q) {
        JsonObject c = s.comments.get(q.get("messageId"));
        JsonObject u = user(q);
        if (c == null || c.get("deleted").getAsBoolean()) return html("Report", "<p>This comment is no longer available.</p>");
        if (u == null) return html("Report", "<p>Please log in to see this page.</p><a class=\"b\" href=\"javascript:taskCentre.loginApp()\">Log in</a>");
        String reason = q.get("reason");
        if (reason != null) {
            if (!c.has("reports")) c.add("reports", new com.google.gson.JsonArray());
            c.getAsJsonArray("reports").add(Api.obj("userid", str(u, "userid"), "reason", reason, "time", System.currentTimeMillis()));
            return html("Report", "<p>" + esc(str(s.seed.getAsJsonObject("pages").getAsJsonObject("report"), "text")) + "</p>");
        }
        StringBuilder b = new StringBuilder("<p>Why are you reporting this comment?</p><blockquote>" + esc(str(c, "content")) + "</blockquote>");
        for (JsonElement r : s.arr("reportReasons"))
            b.append("<p><a class=\"b\" href=\"/page/report?messageId=").append(esc(q.get("messageId"))).append("&amp;reason=")
                    .append(URLEncoder.encode(r.getAsString(), StandardCharsets.UTF_8)).append("&amp;").append(auth(u)).append("\">").append(esc(r.getAsString())).append("</a></p>");
        return html("Report", b.toString());
    }

    private String action(String name, Map<String, String> q) {
        JsonObject u = user(q);
        if (u == null) return html("Not logged in", "<p>Please log in first.</p>");
        String msg;
        switch (name) {
            case "signin": {
                int g = api.signIn(u);
                msg = g > 0 ? "Checked in: +" + g + " gold" : "Already checked in today";
                break;
            }
            case "task": {
                int g = api.takeTask(u, q.getOrDefault("id", ""));
                msg = g > 0 ? "Claimed +" + g + " gold" : "Nothing to claim";
                break;
            }
            case "spin": {
                long done = s.ledger.getOrDefault(str(u, "userid"), new ArrayList<>()).stream()
                        .filter(e -> str(e, "title").equals("Lucky wheel") && Store.day(e.get("time").getAsLong()).equals(Store.day(System.currentTimeMillis()))).count();
                if (done >= 3) msg = "No spins left today";
                else {
                    int g = 1 + s.random.nextInt(50);
                    s.addGold(u, g, "Lucky wheel");
                    msg = "You won " + g + " gold";
                }
                break;
            }
            case "invitecode": {
                JsonObject parent = s.userBy("ggc", q.getOrDefault("code", "").trim());
                if (parent == null || parent == u) msg = "Unknown invite code";
                else if (!str(u, "parentggc").isEmpty()) msg = "You already have an inviter";
                else {
                    u.addProperty("parentggc", str(parent, "ggc"));
                    s.addGold(parent, s.configInt("relay_success_reward_gold", 0), "Friend joined: " + str(u, "nickname"));
                    msg = "Invite code saved";
                }
                break;
            }
            case "deleteaccount":
                s.users.remove(str(u, "userid"));
                return html("Account deleted", "<p>Your account was deleted.</p><script>if(window.taskCentre&&taskCentre.loginOut)taskCentre.loginOut();</script>");
            default:
                return null;
        }
        return "redirect:/page/menu/" + q.getOrDefault("back", "app_h5_activity_center") + "?" + auth(u) + "&msg=" + URLEncoder.encode(msg, StandardCharsets.UTF_8);
    }

    private String mail(String name, Map<String, String> q) {
        if (name.equals("outbox")) {
            StringBuilder b = new StringBuilder("<ul>");
            for (JsonObject m : s.mails)
                if (!q.containsKey("to") || str(m, "to").equalsIgnoreCase(q.get("to")))
                    b.append("<li>").append(str(m, "time")).append(" to ").append(esc(str(m, "to"))).append(": ").append(esc(str(m, "subject")))
                            .append(" — <a href=\"").append(esc(str(m, "link"))).append("\">").append(esc(str(m, "text"))).append("</a></li>");
            return html("Mails sent", b.append("</ul>").toString());
        }
        String email = q.getOrDefault("email", "").toLowerCase();
        String code = s.mailCodes.get(name + "|" + email);
        JsonObject u = s.userBy("email", email);
        if (code == null || !code.equals(q.get("code")) || u == null) return html("Link expired", "<p>This link is no longer valid.</p>");
        s.mailCodes.remove(name + "|" + email);
        if (name.equals("verify")) {
            u.addProperty("emailVerified", true);
            return html("Email confirmed", "<p>" + esc(email) + " is confirmed. You can log in now.</p>");
        }
        if (name.equals("reset")) {
            String pw = s.code(8);
            u.addProperty("password", Store.hash(pw));
            u.addProperty("userAppToken", "");
            return html("New password", "<p>Your new password is <b>" + pw + "</b>. Please change it after logging in.</p>");
        }
        return null;
    }
}
