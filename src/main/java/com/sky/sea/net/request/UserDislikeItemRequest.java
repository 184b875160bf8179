/*
 * Marks one item, given by type and id, as disliked for a user through the "userDislikeItem" call
 * at version 2.0.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

public class UserDislikeItemRequest extends CommonRequest {

    private String userid;
    private String itemType;
    private String itemId;

    public UserDislikeItemRequest(String userid, String itemType, String itemId) {
        super("userDislikeItem", "2.0");
        this.userid = userid;
        this.itemType = itemType;
        this.itemId = itemId;
    }
}
