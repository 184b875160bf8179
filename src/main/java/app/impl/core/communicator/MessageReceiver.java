package app.impl.core.communicator;

import renbezo.mediation.core.runtime.SessionLogger;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.applovin.communicator.AppLovinCommunicatorSubscriber;
import com.applovin.impl.communicator.CommunicatorMessageImpl;
import com.applovin.impl.sdk.AppLovinBroadcastManager;

import java.lang.ref.WeakReference;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Holds its subscriber only weakly, so being registered does not keep the subscriber alive.
 */
public class MessageReceiver implements AppLovinBroadcastManager.Receiver {
    public boolean enabled = true;
    /**
     * Every message already delivered, kept in arrival order; this class never removes entries, so
     * the set grows with each distinct message.
     */
    public final Set<CommunicatorMessageImpl> receivedMessages = new LinkedHashSet();
    public final Object lock = new Object();
    public final WeakReference<AppLovinCommunicatorSubscriber> subscriberRef;
    public final String topic;

    public MessageReceiver(String topic2, AppLovinCommunicatorSubscriber subscriber) {
        this.topic = topic2;
        this.subscriberRef = new WeakReference<>(subscriber);
    }

    public AppLovinCommunicatorSubscriber getSubscriber() {
        return this.subscriberRef.get();
    }

    public String getTopic() {
        return this.topic;
    }

    public void setEnabled(boolean enabled2) {
        this.enabled = enabled2;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MessageReceiver)) {
            return false;
        }
        MessageReceiver other = (MessageReceiver) o;
        // Receivers are equal when topics match and subscribers are equal, or when both
        // subscribers have already been collected.
        if (!getTopic().equals(other.getTopic())) {
            return false;
        }
        if (this.subscriberRef.get() != null) {
            if (!this.subscriberRef.get().equals(other.subscriberRef.get())) {
                return false;
            }
        } else if (this.subscriberRef.get() != other.subscriberRef.get()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return (this.topic.hashCode() * 31) + (this.subscriberRef.get() != null ? this.subscriberRef.get().hashCode() : 0);
    }

    @Override
    public void onReceive(Context context, Intent intent, @Nullable Map<String, Object> map) {
        // Once the subscriber is collected, messages are logged and dropped.
        AppLovinCommunicatorSubscriber subscriber = getSubscriber();
        if (subscriber == null) {
            SessionLogger.logError("AppLovinCommunicator", "Message received for GC'd subscriber");
            return;
        }
        boolean dispatchMessage = false;
        // Assumes every intent sent to this receiver is a CommunicatorMessageImpl; any other type
        // throws ClassCastException.
        CommunicatorMessageImpl message = (CommunicatorMessageImpl) intent;
        // The check and the add happen under one lock, so a message delivered twice, even at the
        // same time, is dispatched once.
        synchronized (this.lock) {
            if (!this.receivedMessages.contains(message)) {
                this.receivedMessages.add(message);
                dispatchMessage = true;
            }
        }
        // The callback runs outside the lock, so a slow subscriber does not hold up other
        // deliveries.
        if (dispatchMessage) {
            subscriber.onMessageReceived((AppLovinCommunicatorMessage) message);
        }
    }
}
