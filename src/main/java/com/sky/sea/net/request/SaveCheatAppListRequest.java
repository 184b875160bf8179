/*
 * Sends a user id and a list of package names to the "saveCheatApp" call at version 3.24; the list
 * reference is stored as given, not copied.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

import java.util.List;

public class SaveCheatAppListRequest extends CommonRequest {

    private String userid;
    private List<String> packageNameList;

    public SaveCheatAppListRequest(String userid, List<String> packageNameList) {
        super("saveCheatApp", "3.24");
        this.userid = userid;
        this.packageNameList = packageNameList;
    }

}
