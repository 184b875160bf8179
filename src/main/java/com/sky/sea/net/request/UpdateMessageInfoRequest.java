/*
 * Sends a user id and a message id to "UpdateMessageInfo" at version 1.0.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

public class UpdateMessageInfoRequest extends CommonRequest {

    private String userid;
    private String messageid;

    public UpdateMessageInfoRequest(String userid,String messageid) {
        super("UpdateMessageInfo", "1.0");
        this.userid = userid;
        this.messageid = messageid;

    }
    @Override
    public String toString() {
        // Lists both ids plus the inherited method, version, key and UID fields.
        return "UpdateMessageInfoRequest [userid=" + userid + ", messageid="+messageid
                + ", Method=" + Method + ", Infversion=" + Infversion  + ", Key=" + Key
                + ", UID=" + UID + "]";
    }
}
