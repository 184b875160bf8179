/*
 * Posts a chat message for an item id and type, with a reply comment id, to "sendChatMessage" at
 * version 3.0.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;

public class SendChatMessageRequest extends CommonRequest {

    /**
     * Filled from UserPrefs when the object is built, not passed by the caller.
     */
    private String userid = UserPrefs.getOpenId();
    private String itemId;
    private String itemType;
    private String message;
    private String replyCommendId;

    public SendChatMessageRequest(String itemId, String itemType, String message, String replyCommendId) {
        super("sendChatMessage", "3.0");
        this.itemId = itemId;
        this.itemType = itemType;
        this.message = message;
        this.replyCommendId = replyCommendId;
    }

}
