package com.sky.sea.net.request;

import app.net.api.CommonRequest;
import app.user.model.UserPrefs;

import java.util.List;

/**
 * 上传文章图片
 */
public class AppUserUploadImgRequest extends CommonRequest {

    private String userid;
    /**
     * The pictures inline, as "data:image/jpg;base64,..." URLs.
     */
    private List<String> imgurlitem;

    public AppUserUploadImgRequest(List<String> imgurlitem) {
        super("appUserUploadImg", "3.25");
        this.userid = UserPrefs.getOpenId();
        this.imgurlitem = imgurlitem;
    }
}
