/*
 * Builds the EmailRegister request, version 1.0, from the caller's email, password, promotion
 * code, push token and registration channel type. It also adds a device code that the caller does
 * not supply. toString prints every field, and it quotes the int registerType like the strings.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

import com.sky.sea.MainApplication;

import sdk.base.common.util.helper.DeviceUuid;

/**
 * 
 * 邮件注册请求
 *
 */
public class EmailRegisterRequest extends CommonRequest {

	private String email;

	private String password;

	/**
	 * ggc:注册推广码
	 */
	private String ggc;

	/**
	 * devicecode：设备码
	 */
	private String devicecode;

	/**
	 * googlepushtoken:Google push token
	 */
	private String googlepushtoken;

	/**
	 * 注册渠道类型
	 */
	private int registerType;

	public EmailRegisterRequest(String email, String password, String ggc, String googlepushtoken,
			int registerType) {
		super("EmailRegister", "1.0");
		this.email = email;
		this.password = password;
		this.ggc = ggc;
		// The device code is fetched once, at construction, from DeviceUuid using the
		// MainApplication instance. Later changes on the device do not reach an already built
		// request.
		this.devicecode = DeviceUuid.getUuid(MainApplication.getInstance()); // 设备码
		this.googlepushtoken = googlepushtoken;
		this.registerType = registerType;

	}

	@Override
	public String toString() {
		return "EmailRegisterRequest{" + "email='" + email + '\'' + "password='" + password + '\''
				+ "ggc='" + ggc + '\'' + "devicecode='" + devicecode + '\'' + "googlepushtoken='"
				+ googlepushtoken + '\'' + "registerType='" + registerType + '\'' + '}';
	}
}
