package com.sky.sea.push;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Receives the pushes sent to this app while it runs. A push carries "title" and "body" (the
 * {@link PushMessageResponse} JSON), the same keys MainActivity reads from the launch extras when
 * the system delivers it while the app is in the background.
 */
public class PushMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Map<String, String> data = remoteMessage.getData();
        new ProcessCustomMessage().processCustomMessage(this, data.get("title"), data.get("body"));
    }
}
