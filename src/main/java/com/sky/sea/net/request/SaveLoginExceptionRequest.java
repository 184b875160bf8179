/*
 * Sends a login error message to "saveLoginException" at version 2.0, with a device id generated
 * from the application instance when the object is built.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

import com.sky.sea.MainApplication;

import sdk.base.common.util.helper.DeviceId;

public class SaveLoginExceptionRequest extends CommonRequest {
    //设备id
    private String deviceCode = DeviceId.generateDeviceId(MainApplication.getInstance());
    private String exceptionMsg;

    public SaveLoginExceptionRequest(String exceptionMsg) {
        super("saveLoginException", "2.0");
        this.exceptionMsg = exceptionMsg;
    }
}
