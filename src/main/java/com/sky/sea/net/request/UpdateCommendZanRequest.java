/*
 * Sends a like option for one comment, for the current user, to "updateCommendZan" at version 2.0.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;

public class UpdateCommendZanRequest extends CommonRequest {

    private String userid = UserPrefs.getOpenId();
    private String commendId;
    private String option;

    public UpdateCommendZanRequest(String commendId, String option) {
        super("updateCommendZan", "2.0");
        this.commendId = commendId;
        this.option = option;
    }

    /**
     * Returns the option passed to the constructor; no other field has a getter.
     */
    public String getOption() {
        return option;
    }
}
