/*
 * Builds the "adEvent" request, version "1.0", reporting one ad action by the current user. Field
 * initializers capture the open id, package name and source origin when the object is created, and
 * the constructor adds the caller's action and ad identifiers.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;
import app.util.AppLauncher;

import com.sky.sea.MainApplication;

import java.util.HashMap;
import java.util.Map;

import sdk.base.common.util.helper.SystemInfo;

public class AdEventRequest extends CommonRequest {
    private String userid = UserPrefs.getOpenId();

    private String appId = SystemInfo.getPackageName(MainApplication.getInstance());
    private String sourceId = AppLauncher.getSourceOrigin(MainApplication.getInstance());

    private String action;
    private String planId;
    private String adId;
    private int adMaterialId;

    private Map<String, String> properties;

    public AdEventRequest(String action, String planId, String adId, int adMaterialId) {
        super("adEvent", "1.0");
        this.action = action;
        this.planId = planId;
        this.adId = adId;
        this.adMaterialId = adMaterialId;
        // Each request gets its own new map, so the properties set here belong to this instance
        // alone. The user id in it is fetched from UserPrefs a second time rather than copied from
        // the userid field.
        properties = new HashMap<>();
        properties.put("_os", "android");
        properties.put("_userId", UserPrefs.getOpenId());
        properties.put(" _appVerson", AppLauncher.getVersionName(MainApplication.getInstance()));
    }
}
