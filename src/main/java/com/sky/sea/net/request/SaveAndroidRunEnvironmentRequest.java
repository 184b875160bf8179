/*
 * Packs device environment check results for saveAndroidRunEnvironment 3.24. Each result is a
 * string computed by the caller and stored beside a caller-supplied user id.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

public class SaveAndroidRunEnvironmentRequest extends CommonRequest {

	private String userid;
	private String isEmulator;
	private String notHasLightSensorManager;
	private String isFeatures;
	private String checkIsNotRealPhone;
	private String checkPipes;
	private String isVpnUsed;
	private String isWifiProxy;

	/**
	 * Takes eight strings in a fixed order: user id, emulator, light sensor, features, real phone,
	 * pipes, VPN, Wi-Fi proxy. Since all share one type, a swapped pair compiles and silently
	 * attaches a result to the wrong field.
	 */
	public SaveAndroidRunEnvironmentRequest(String userid, String isEmulator,
	                                        String notHasLightSensorManager, String isFeatures,
	                                        String checkIsNotRealPhone, String checkPipes,
	                                        String isVpnUsed, String isWifiProxy) {
		super("saveAndroidRunEnvironment", "3.24");
		this.userid = userid;
		this.isEmulator = isEmulator;
		this.notHasLightSensorManager = notHasLightSensorManager;
		this.isFeatures = isFeatures;
		this.checkIsNotRealPhone = checkIsNotRealPhone;
		this.checkPipes = checkPipes;
		this.isVpnUsed = isVpnUsed;
		this.isWifiProxy = isWifiProxy;
	}

}
