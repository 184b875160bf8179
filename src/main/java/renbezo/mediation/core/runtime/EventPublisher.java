package renbezo.mediation.core.runtime;

import android.os.Bundle;

import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.applovin.impl.sdk.AppLovinBroadcastManager;

/** Publishes SDK events (user info, ...) to the communicator subscribers of a topic. */
public class EventPublisher {

    private final AppLovinBroadcastManager broadcastManager;

    public EventPublisher(AppLovinBroadcastManager broadcastManager) {
        this.broadcastManager = broadcastManager;
    }

    public void publish(Bundle data, String topic) {
        broadcastManager.sendBroadcast(new AppLovinCommunicatorMessage(data, topic, "applovin_sdk"), null);
    }
}
