/*
 * Builds a "CheckVersion" request, version "1.0". It carries the caller's version code and
 * issueReward, the open id from UserPrefs, and a sourceOrigin written to an inherited field.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;

/**
 * 版本更新
 *
 */
public class CheckVersionRequest  extends CommonRequest {
	private String versioncode;
	private String SystemType;
	private String userid;
	private String issueReward;


	public CheckVersionRequest(String versioncode, String issueReward, String sourceOrigin) {
		super("CheckVersion", "1.0");
		this.versioncode = versioncode;
		// Prefixing "" turns a null open id into the text "null" rather than leaving the field
		// null.
		this.userid = "" + UserPrefs.getOpenId();
		this.issueReward = issueReward;
		this.sourceOrigin = sourceOrigin;
	}

	@Override
	public String toString() {
		return "CheckVersionRequest [VersionCode=" + versioncode + ", SystemType=" + SystemType + ", userid=" + userid
				+ ", Method=" + Method + ", Infversion=" + Infversion + ", Key=" + Key + ", UID=" + UID + "]";
	}

}
