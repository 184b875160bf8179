/*
 * Builds a "commitHuatiVote" request, version "3.3". It carries subject, vote and option ids from
 * the caller plus the user id read from UserPrefs at creation.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;

/**
 * 话题投票
 */
public class CommitHuatiVoteRequest extends CommonRequest {

	private String userid = UserPrefs.getOpenId();
	private String subjectId;
	private String voteId;
	private String optionId;

	public CommitHuatiVoteRequest(String subjectId, String voteId, String optionId) {
		super("commitHuatiVote", "3.3");
		this.subjectId = subjectId;
		this.voteId = voteId;
		this.optionId = optionId;
	}

}
