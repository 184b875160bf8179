/*
 * Builds the FacebookGoogleBindle request, version 1.0, which links a Facebook or Google account
 * to an existing user. It carries the user id plus the account's open id, photo, nickname and
 * authorization type.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

/**
 *
 * Fb&Google 绑定 上传用户信息
 *
 */
public class FacebookGoogleBindleRequest extends CommonRequest {
	/**
	 * 用户id
	 */
	private String userid;

	/**
	 * openID
	 */
	private String openid;

	/**
	 * 头像地址
	 */
	private String photo;

	/**
	 * 用户昵称
	 */
	private String nickname;

	/**
	 * 授权类型
	 */
	private String authtype;

	/**
	 * No argument is checked or defaulted here, so a null is kept and prints as null in toString.
	 */
	public FacebookGoogleBindleRequest(String userid, String openid, String photo, String nickname, String authtype) {
		super("FacebookGoogleBindle", "1.0");
		this.userid = userid;
		this.openid = openid;
		this.photo = photo;
		this.nickname = nickname;
		this.authtype = authtype;
	}

	@Override
	public String toString() {
		return "FacebookGoogleLoginRequest [OpenId=" + openid + ", photo=" + photo + ", nickname=" + nickname + ", authtype=" + authtype + ", userid=" + userid + "]";
	}

}
