/*
 * Sends the current user's choice of an option in a vote through "commitHuatiVote" at version 3.3.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;

public class VoteOperateRequest extends CommonRequest {
    private String voteId;
    private String subjectId;
    private String userid;
    private String optionId;

    /**
     * Subject id comes first here, while the fields list vote id first; callers must follow the
     * parameter order.
     */
    public VoteOperateRequest(String subjectId, String voteId,String optionId) {
        super("commitHuatiVote", "3.3");
        this.voteId = voteId;
        this.subjectId = subjectId;
        this.userid = UserPrefs.getOpenId();
        this.optionId = optionId;
    }

    @Override
    public String toString() {
        return "getVoteDetailInfo [voteId=" + voteId + ", subjectId=" + subjectId + ", userid=" + userid + ", optionId=" + optionId+"]";
    }
}
