/*
 * Carries a user id and a content string, both given by the caller, for manMachineVerification
 * 1.0.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

public class ManMachineVerificationRequest extends CommonRequest{

	private String userid;		//用户id

	private String content;

	public ManMachineVerificationRequest(String userid, String content) {
		super("manMachineVerification", "1.0");
		this.userid = userid;
		this.content = content;
	}
	@Override
	public String toString() {
		// Prints only inherited fields (Method, Infversion, Key, UID, appv, i18n, country,
		// packageName, systemtype), so userid and content are left out of the output.
		return "BaseRequest [Method=" + Method + ", Infversion=" + Infversion
				+ ", Key=" + Key + ", UID=" + UID + ", appv=" + appv + ", i18n="
				+ i18n + ", country=" + country + ", packageName=" + packageName
				+ ", systemtype=" + systemtype + "]";
	}
}
