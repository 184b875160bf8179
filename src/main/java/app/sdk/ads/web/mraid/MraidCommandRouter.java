/*
 * Turns URLs whose scheme contains "mraid" into MraidCommand objects, using the host as the
 * command name. A host is accepted when it matches a method declared on MraidContainer, or when no
 * web view is given, and the query parameters then become a JSON object in params. Unsupported
 * hosts are recorded per campaign in a shared map as a comma-separated list and reported to the
 * web view through MraidNotifier. getCommandsFor and removeCampaign read and clear that map, and
 * non-mraid URLs and unsupported commands return null.
 */
package app.sdk.ads.web.mraid;

import app.sdk.ads.common.util.ConnectionReleaseTask;
import app.sdk.ads.web.bridge.MraidCommand;

import android.net.Uri;
import android.text.TextUtils;

import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class MraidCommandRouter {
    /**
     * Maps a campaign id to the unsupported command names it asked for; for example, "a" followed
     * by "b" is stored as "a,b".
     */
    public static volatile ConcurrentHashMap<String, String> campaignCommands = new ConcurrentHashMap<>();
    public static ArrayList<String> methodNames = new ArrayList<>();

   public static MraidCommand handleMraidUrl(WindVaneWebView webView, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (!TextUtils.isEmpty(scheme) && scheme.contains("mraid")) {
            MraidCommand command = new MraidCommand();
            command.commandName = ConnectionReleaseTask.decode("");
            command.host = uri.getHost();
            // Filled on the first mraid URL while still empty; if MraidContainer declares no
            // methods, this scan runs again on every call.
            if (methodNames.size() == 0) {
                Method[] methods = MraidContainer.class.getDeclaredMethods();
                for (Method method : methods) {
                    methodNames.add(method.getName());
                }
            }
            // A null web view skips the name check, so any host is accepted and the
            // unsupported-command branch, which needs the web view, is never reached.
            if (methodNames.contains(command.host) || webView == null) {
                // Collect the decoded query parameter names in their original order
                Set<String> queryParameters;
                String query = uri.getEncodedQuery();
                if (query == null) {
                    queryParameters = Collections.emptySet();
                } else {
                    queryParameters = new LinkedHashSet<>();
                    int mark = 0;
                    do {
                        // 38 is the character code of '&', so next marks where this parameter
                        // ends, or the end of the query.
                        int next = query.indexOf(38, mark);
                        if (next == -1) {
                            next = query.length();
                        }
                        // An '=' found after the next '&' belongs to a later parameter, so the
                        // name then runs to next; in "a&b=1" the first name is "a".
                        int queryParameterValueEndsAt = query.indexOf('=', mark);
                        if (queryParameterValueEndsAt > next || queryParameterValueEndsAt == -1) {
                            queryParameterValueEndsAt = next;
                        }
                        String queryParameterName = query.substring(mark, queryParameterValueEndsAt);
                        // Names are decoded so that getQueryParameter can find them, and the
                        // LinkedHashSet drops repeated names while keeping first-seen order.
                        queryParameters.add(Uri.decode(queryParameterName));
                        mark = next + 1;
                    } while (mark < query.length());
                    queryParameters = Collections.unmodifiableSet(queryParameters);
                }
                try {
                    JSONObject jo = new JSONObject();
                    for (String name : queryParameters) {
                        // getQueryParameter returns the first value for a name, so "x=1&x=2" gives
                        // params {"x":"1"}.
                        jo.put(name, uri.getQueryParameter(name));
                    }
                    command.params = jo.toString();
                } catch (Exception e) {
                    // On failure params stays unset, but the command is still returned.
                    e.printStackTrace();
                }
                return command;
            } else {
                // Remember the unsupported commands requested by this campaign
                String campaignId = webView.getCampaignId();
                String commandHost = command.host;
                if (!TextUtils.isEmpty(campaignId)) {
                    if (campaignCommands.containsKey(campaignId)) {
                        String commands = campaignCommands.get(campaignId);
                        // contains is a substring test, so a host that already appears inside a
                        // stored name, such as "play" after "playVideo", is not appended.
                        if (!TextUtils.isEmpty(commandHost) && !commands.contains(commandHost)) {
                            if (commands.length() > 0) {
                                commands = commands.concat(",");
                            }
                            commands = commands.concat(commandHost);
                            campaignCommands.put(campaignId, commands);
                        }
                    } else if (!TextUtils.isEmpty(commandHost)) {
                        campaignCommands.put(campaignId, commandHost);
                    }
                }
                // Both notifications are sent even when the campaign id is empty and nothing was
                // recorded.
                MraidNotifier.Holder.getInstance().notifyCommand(webView, command.host);
                MraidNotifier.Holder.getInstance().notifyError(webView, command.host, "Specified command is not implemented");
            }
        }
        return null;
    }

    public static String getCommandsFor(String campaignId) {
        // Returns null for an unknown campaign; a null id makes ConcurrentHashMap.containsKey
        // throw NullPointerException.
        if (campaignCommands.containsKey(campaignId)) {
            return campaignCommands.get(campaignId);
        } else {
            return null;
        }
    }

    public static void removeCampaign(String campaignId) {
        // Null or empty ids are ignored, because ConcurrentHashMap rejects null keys.
        if (TextUtils.isEmpty(campaignId)) {
            return;
        }
        campaignCommands.remove(campaignId);
    }
}
