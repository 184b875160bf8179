// Stand-in for the AppLovin SDK's public communicator subscriber (com.applovin.communicator), which no registry serves: only what this app calls.
package com.applovin.communicator;

/** Receives the messages of the topics it subscribed to. */
public interface AppLovinCommunicatorSubscriber {

    String getCommunicatorId();

    void onMessageReceived(AppLovinCommunicatorMessage message);
}
