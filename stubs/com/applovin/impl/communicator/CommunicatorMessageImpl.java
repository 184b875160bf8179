// Stand-in for the AppLovin SDK's communicator message (com.applovin.impl.communicator), which no registry serves: only what this app calls.
package com.applovin.impl.communicator;

import android.content.Intent;
import android.os.Bundle;

/** A message on a communicator topic, sent through the SDK's broadcast manager as an intent whose action is the topic. */
public class CommunicatorMessageImpl extends Intent {

    private final String publisherId;

    public CommunicatorMessageImpl(Bundle data, String topic, String publisherId) {
        super(topic);
        this.publisherId = publisherId;
        if (data != null) {
            putExtras(data);
        }
    }

    public String getTopic() {
        return getAction();
    }

    public String getPublisherId() {
        return publisherId;
    }

    public Bundle getMessageData() {
        Bundle extras = getExtras();
        return extras != null ? extras : new Bundle();
    }
}
