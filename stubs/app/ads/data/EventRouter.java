// Stand-in for the AdColony SDK (com.adcolony.sdk), whose internals this app's code calls under the renamed package app.ads.data; no registry serves it: only what this app calls.
package app.ads.data;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps the receivers registered for each SDK message name, and the app's custom-message listeners by type. */
public class EventRouter {
    private static final EventRouter INSTANCE = new EventRouter();
    private final Map<String, List<MessageReceiver>> receivers = new ConcurrentHashMap<>();
    private final Map<String, ConnectClientsTask> messageListeners = new ConcurrentHashMap<>();

    public static EventRouter getInstance() {
        return INSTANCE;
    }

    public static void register(String name, MessageReceiver receiver) {
        List<MessageReceiver> list = INSTANCE.receivers.get(name);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            INSTANCE.receivers.put(name, list);
        }
        list.add(receiver);
    }

    public Map<String, ConnectClientsTask> getMessageListeners() {
        return messageListeners;
    }
}
