// Stand-in for the AppLovin SDK's communicator message (com.applovin.impl.communicator), which no registry serves: only what this app calls.
package com.applovin.impl.communicator;

import android.content.Intent;
import android.os.Bundle;

/** A message on a communicator topic, sent through the SDK's broadcast manager as an intent whose action is the topic. */
public class CommunicatorMessageImpl extends Intent {

    public CommunicatorMessageImpl(Bundle data, String topic, String publisherId) {
        super(topic);
        if (data != null) {
            putExtras(data);
        }
    }

    public String getTopic() {
        return getAction();
    }
}
