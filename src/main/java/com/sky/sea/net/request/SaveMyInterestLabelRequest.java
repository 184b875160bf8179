/*
 * Saves a user's interest labels to "saveMyInterestLabel" at version 2.0.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

public class SaveMyInterestLabelRequest extends CommonRequest {

    private String userid;
    /**
     * Label ids arrive as a single string and are sent unchanged.
     */
    private String labelIds;

    public SaveMyInterestLabelRequest(String userid, String labelIds) {
        super("saveMyInterestLabel", "2.0");
        this.userid = userid;
        this.labelIds = labelIds;
    }

    @Override
    public String toString() {
        // The text form shows the user id and system type but not the labels.
        return "getMyInterestLabel{" +
                "userid='" + userid + '\'' +
                ", systemtype='" + systemtype + '\'' +
                '}';
    }
}
