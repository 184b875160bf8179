// Stand-in for the AppLovin SDK's public communicator message (com.applovin.communicator), which no registry serves: only what this app calls.
package com.applovin.communicator;

import android.os.Bundle;

import com.applovin.impl.communicator.CommunicatorMessageImpl;

/** A message delivered to communicator subscribers of its topic. */
public class AppLovinCommunicatorMessage extends CommunicatorMessageImpl {

    public AppLovinCommunicatorMessage(Bundle data, String topic, String publisherId) {
        super(data, topic, publisherId);
    }
}
