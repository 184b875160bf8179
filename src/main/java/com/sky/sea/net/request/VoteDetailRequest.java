/*
 * Requests "getVoteDetailInfo" at version 3.3 for one vote and subject, adding the current user's
 * id from UserPrefs at construction.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;

public class VoteDetailRequest extends CommonRequest {

    private String voteId;
    private String subjectId;
    private String userid;

    public VoteDetailRequest(String voteId, String subjectId) {
        super("getVoteDetailInfo", "3.3");
        this.voteId = voteId;
        this.subjectId = subjectId;
        this.userid = UserPrefs.getOpenId();
    }

    @Override
    public String toString() {
        return "getVoteDetailInfo [voteId=" + voteId + ", subjectId=" + subjectId + ", userid=" + userid + "]";
    }
}
