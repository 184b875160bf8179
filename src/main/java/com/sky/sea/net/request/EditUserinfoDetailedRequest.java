/*
 * Builds the EditUserinfoDetailed request, version 1.0, which carries a user id plus the nickname,
 * sex and birthday to save. toString prints all four fields.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

/**
 * 修用户的详细资料
 *
 */
public class EditUserinfoDetailedRequest extends CommonRequest {

    private String userid; // 用户ID
    private String nickname; // 用户昵称
    private String sex; // 性别
    private String birthday; // 出生年月


    public EditUserinfoDetailedRequest(String userid, String nickname, String sex, String birthday) {
        super("EditUserinfoDetailed", "1.0");
        this.userid = userid;
        // A null nickname, sex or birthday is stored as an empty string, so toString never prints
        // "null" for them. The userid is stored as given and may stay null.
        this.nickname = nickname == null ? "" : nickname;
        this.sex = sex == null ? "" : sex;
        this.birthday = birthday == null ? "" : birthday;
    }

    @Override
    public String toString() {
        return "EditUserinfoDetailedRequest{" +
                "userid='" + userid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", sex='" + sex + '\'' +
                ", birthday='" + birthday + '\'' +
                '}';
    }
}
