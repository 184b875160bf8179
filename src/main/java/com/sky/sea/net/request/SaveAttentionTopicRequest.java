/*
 * Builds the "saveAttentionTopic" version 2.0 request for one topic and option on behalf of the
 * current user.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;

public class SaveAttentionTopicRequest extends CommonRequest {

    /**
     * Taken from UserPrefs when the object is built.
     */
    private String userid = UserPrefs.getOpenId();
    private String topicId;
    private String option;

    public SaveAttentionTopicRequest(String topicId, String option) {
        super("saveAttentionTopic", "2.0");
        this.topicId = topicId;
        this.option = option;
    }

    public String getOption() {
        return option;
    }
}
