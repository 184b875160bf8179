/*
 * Sends only the UserPrefs open id, read at creation, as a "CheckVesionAppso" request at version
 * "1.0".
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;

public class CheckVesionAppsoRequest extends CommonRequest {

    private String userid = UserPrefs.getOpenId();

    public CheckVesionAppsoRequest() {
        super("CheckVesionAppso", "1.0");
    }

}
