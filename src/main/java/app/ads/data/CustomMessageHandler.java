/*
 * Routes controller messages to listeners: the constructor registers this handler with
 * EventRouter, and each payload's "type" and "message" are handed through StringUtil.post to the
 * listener registered for that type.
 */
package app.ads.data;

import org.json.JSONObject;

public class CustomMessageHandler implements MessageReceiver {
    public CustomMessageHandler() {
        // Registering in the constructor means a new instance starts receiving payloads as soon as
        // it is created.
        EventRouter.register("CustomMessage.controller_send", this);
    }

    @Override
    public void handle(Payload payload) {
        JSONObject params = payload.getJson();

        final String type = JsonHelper.getString(params, "type");
        final String message = JsonHelper.getString(params, "message");

        StringUtil.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The listener lookup runs inside the posted Runnable, so it uses the
                    // listeners registered when the task runs; an unknown type is ignored.
                    ConnectClientsTask handler = EventRouter.getInstance().getMessageListeners().get(type);
                    if (handler != null) {
                        handler.onMessage(new OptionalValue(type, message));
                    }
                } catch (RuntimeException e) {
                }
            }
        });
    }
}
