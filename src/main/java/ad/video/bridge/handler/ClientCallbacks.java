package ad.video.bridge.handler;

import ad.video.bridge.event.EventListener;

/**
 * Base message handler of the video views: passes each message on to the client listener, if any.
 */
public class ClientCallbacks {
    public EventListener client;

    public ClientCallbacks(EventListener client) {
        this.client = client;
    }

    public void handleMessage(int msgId, Object value) {
        if (client != null) {
            client.onEvent(msgId, value);
        }
    }
}
