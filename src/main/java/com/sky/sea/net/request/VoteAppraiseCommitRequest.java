/*
 * Submits a comment on one vote option, tagged with vote and subject ids, to "commitVoteComment"
 * at version 3.3 for the current user.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;

public class VoteAppraiseCommitRequest extends CommonRequest {
    private String voteId;
    private String subjectId;
    private String optionId;
    private String userid;
    private String comment;

    public VoteAppraiseCommitRequest(String voteId, String subjectId,String optionId, String comment) {
        super("commitVoteComment", "3.3");
        this.voteId = voteId;
        this.subjectId = subjectId;
        this.optionId = optionId;
        // The user id comes from UserPrefs at construction rather than from the caller.
        this.userid = UserPrefs.getOpenId();
        this.comment = comment;
    }

    @Override
    public String toString() {
        return "getVoteDetailInfo [voteId=" + voteId + ", subjectId=" + subjectId + ", optionId=" + optionId + ", userid=" + userid + ", comment=" + comment+"]";
    }

}
