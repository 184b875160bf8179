/*
 * Builds the FacebookGoogleLogin request, version 1.0, from a third-party account's open id,
 * photo, nickname, sex, email, authorization type, promotion code and push token. Two values the
 * caller does not pass, the channel number and the device code, are looked up through the
 * MainApplication instance during construction. They then stay fixed for the life of the object.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.util.AppLauncher;

import com.sky.sea.MainApplication;

import sdk.base.common.util.helper.DeviceUuid;

/**
 *
 * Fb&Google登入请求
 *
 */
public class FacebookGoogleLoginRequest extends CommonRequest {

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
	 * 性别
	 */

	private String sex;

	/**
	 * appchannel:渠道号
	 */
	private String appchannel;

	/**
	 * ggc:注册推广码
	 */
	private String ggc;

	private String email;

	/**
	 * devicecode：设备码
	 */
	private String devicecode;

	/**
	 * googlepushtoken:Google push token
	 */
	private String googlepushtoken;

	/**
	 * 授权类型
	 */
	private String authtype;

	/**
	 * Mind the parameter order: email comes last, after authtype, which differs from the field
	 * order. Two adjacent String arguments swapped by mistake would still compile.
	 */
	public FacebookGoogleLoginRequest(String openid, String photo, String nickname, String sex, String ggc,
			String googlepushtoken, String authtype,String email) {
		super("FacebookGoogleLogin", "1.0");
		this.openid = openid;
		this.photo = photo;
		this.nickname = nickname;
		this.sex = sex;
		this.appchannel = AppLauncher.getChannel(MainApplication.getInstance()); // 渠道号
		this.ggc = ggc;
		this.devicecode = DeviceUuid.getUuid(MainApplication.getInstance()); // 设备码
		this.googlepushtoken = googlepushtoken;
		this.authtype = authtype;
		this.email=email;
	}

	@Override
	public String toString() {
		return "FacebookGoogleLoginRequest [OpenId=" + openid + ", photo=" + photo + ", nickname=" + nickname
				+ ", sex=" + sex + ", appchannel=" + appchannel + ", ggc=" + ggc + ", devicecode=" + devicecode
				+ ", googlepushtoken=" + googlepushtoken + ", authtype=" + authtype + "]";
	}

}
