/*
 * Carries a user id and a red packet id, both supplied by the caller, for RedPacketReceive 1.0.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

public class RedPacketReceiveRequest extends CommonRequest {

    private String userid;
    private String redpacketid;


    public RedPacketReceiveRequest(String userid, String redpacketid) {
        super("RedPacketReceive", "1.0");
        this.userid = userid;
        this.redpacketid = redpacketid;
    }

    @Override
    public String toString() {
        // Output shows both ids followed by the inherited Method, Infversion, Key and UID, so it
        // can be matched against the method name in logs.
        return "RedPacketReceiveRequest [userid=" + userid
                + ", redpacketid=" + redpacketid
                + ", Method=" + Method + ", Infversion=" + Infversion + ", Key="
                + Key + ", UID=" + UID + "]";
    }
}
