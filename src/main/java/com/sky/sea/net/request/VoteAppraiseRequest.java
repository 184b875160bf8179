/*
 * Requests one page from "getVoteComment" at version 3.3 for a given vote and subject, on behalf
 * of the current user.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;

public class VoteAppraiseRequest extends CommonRequest {
    private String voteId;
    private String subjectId;
    private String pageIndex;
    private String pageSize;
    private String userid;

    public VoteAppraiseRequest(String voteId, String subjectId,String pageIndex, String pageSize) {
        super("getVoteComment", "3.3");
        this.voteId = voteId;
        this.subjectId = subjectId;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        // The user id is read last, from UserPrefs, and is not part of the text form below.
        this.userid = UserPrefs.getOpenId();
    }

    @Override
    public String toString() {
        return "getVoteDetailInfo [voteId=" + voteId + ", subjectId=" + subjectId + ", pageIndex=" + pageIndex + ", pageSize=" + pageSize+"]";
    }

}
