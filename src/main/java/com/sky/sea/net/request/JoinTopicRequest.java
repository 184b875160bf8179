/*
 * Holds an item id and item type for joinTopic 1.0. No user id field is stored here.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

public class JoinTopicRequest extends CommonRequest {

    private String itemId;
    private String itemType;



    public JoinTopicRequest(String itemId,String itemType) {
        super("joinTopic", "1.0");
        this.itemId = itemId;
        this.itemType = itemType;
    }
}
