/*
 * Builds a "cancelHuatiVote" request, version "3.3", from subject, vote and option ids, and takes
 * the user id from UserPrefs. Its fields match those of CommitHuatiVoteRequest.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;

/**
 * 清除话题投票
 */
public class CancelHuatiVoteRequest extends CommonRequest {
	private String userid = UserPrefs.getOpenId();
	private String subjectId;
	private String voteId;
	private String optionId;
	public CancelHuatiVoteRequest(String subjectId, String voteId, String optionId) {
		super("cancelHuatiVote", "3.3");
		this.subjectId = subjectId;
		this.voteId = voteId;
		this.optionId = optionId;
	}
}
