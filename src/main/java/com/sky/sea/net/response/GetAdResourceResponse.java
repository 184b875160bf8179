/*
 * Holds a list of ad materials parsed from JSON with Gson, and turns a JSON string into one such
 * response or into a list of them. Gson fills the private fields by reflection, matching each JSON
 * key to a field name, so parsing does not go through the setters. Both parse methods return null
 * instead of throwing when the input is null or Gson fails, and they print the failure's stack
 * trace. Keys absent from the JSON leave String fields null and the int field 0.
 */
package com.sky.sea.net.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetAdResourceResponse implements Serializable {

    /**
     * Filled from the JSON key "adResourceList", so renaming this field changes the key Gson
     * reads. It stays null when the key is absent, so callers must check it before iterating.
     */
    private List<AdResource> adResourceList;

    /**
     * One ad entry in the list. Each field is read from the JSON key of the same name, for example
     * "photoUrl1" to "photoUrl3" for the three preview images. The material id is an int and takes
     * a JSON number; when that key is absent it reads as 0.
     */
    public class AdResource implements Serializable {
        /**
         * 计划id
         */
        private String planId;
        /**
         * 推广Id
         */
        private String adId;
        /**
         * 素材id
         */
        private int adMaterialId;
        /**
         * 标题
         */
        private String adTitle;
        /**
         * 文案
         */
        private String copywriting;
        /**
         * 素材预览图链接地址1
         */
        private String photoUrl1;
        /**
         * 素材预览图链接地址2
         */
        private String photoUrl2;
        /**
         * 素材预览图链接地址3
         */
        private String photoUrl3;
        /**
         * 素材类型
         */
        private String materialType;
        /**
         * 推广目标地址URL
         */
        private String promotionUrl;
        /**
         * 推广目标
         */
        private String promotionGoal;
        /**
         * 赞助商名称
         */
        private String sponsorName;
        /**
         * 赞助商Logo
         */
        private String sponsorPhoto;

        public String getAdId() {
            return adId;
        }

        /**
         * Returns 0 when the JSON had no adMaterialId, and that cannot be told apart from a real
         * 0.
         */
        public int getAdMaterialId() {
            return adMaterialId;
        }

        public String getAdTitle() {
            return adTitle;
        }

        public String getCopywriting() {
            return copywriting;
        }

        public String getMaterialType() {
            return materialType;
        }

        public String getPhotoUrl1() {
            return photoUrl1;
        }

        public String getPhotoUrl2() {
            return photoUrl2;
        }

        public String getPhotoUrl3() {
            return photoUrl3;
        }

        public String getPlanId() {
            return planId;
        }

        public String getPromotionGoal() {
            return promotionGoal;
        }

        public String getPromotionUrl() {
            return promotionUrl;
        }

        public String getSponsorName() {
            return sponsorName;
        }

        public String getSponsorPhoto() {
            return sponsorPhoto;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public void setAdMaterialId(int adMaterialId) {
            this.adMaterialId = adMaterialId;
        }

        public void setAdTitle(String adTitle) {
            this.adTitle = adTitle;
        }

        public void setCopywriting(String copywriting) {
            this.copywriting = copywriting;
        }

        public void setMaterialType(String materialType) {
            this.materialType = materialType;
        }

        public void setPhotoUrl1(String photoUrl1) {
            this.photoUrl1 = photoUrl1;
        }

        public void setPhotoUrl2(String photoUrl2) {
            this.photoUrl2 = photoUrl2;
        }

        public void setPhotoUrl3(String photoUrl3) {
            this.photoUrl3 = photoUrl3;
        }

        public void setPlanId(String planId) {
            this.planId = planId;
        }

        public void setPromotionGoal(String promotionGoal) {
            this.promotionGoal = promotionGoal;
        }

        public void setPromotionUrl(String promotionUrl) {
            this.promotionUrl = promotionUrl;
        }

        public void setSponsorName(String sponsorName) {
            this.sponsorName = sponsorName;
        }

        public void setSponsorPhoto(String sponsorPhoto) {
            this.sponsorPhoto = sponsorPhoto;
        }
    }

    /**
     * Parses a single JSON object into a response. A null string returns null without calling
     * Gson, and malformed JSON makes Gson throw, which is caught so the caller also gets null. For
     * {"adResourceList":[{"adId":"7"}]} the result holds a one-item list whose getAdId() is "7".
     */
    public static GetAdResourceResponse getclazz(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, GetAdResourceResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses a top-level JSON array of responses. A single object in place of the array makes Gson
     * throw, and the caller then gets null.
     */
    public static List<GetAdResourceResponse> getclazz2(String json) {
        if (json == null) {
            return null;
        }
        try {
            Gson gson = new Gson();
            List<GetAdResourceResponse> getAdResourceResponseList = new ArrayList<GetAdResourceResponse>();
            // The anonymous TypeToken subclass keeps List<GetAdResourceResponse> in its class
            // signature, which erasure would drop from a plain class literal. The ArrayList made
            // above is replaced by this result.
            return getAdResourceResponseList = gson.fromJson(json,
                    new TypeToken<List<GetAdResourceResponse>>() {
                    }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<AdResource> getAdResourceList() {
        return adResourceList;
    }

    public void setAdResourceList(List<AdResource> adResourceList) {
        this.adResourceList = adResourceList;
    }
}
