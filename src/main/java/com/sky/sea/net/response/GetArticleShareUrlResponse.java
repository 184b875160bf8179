/*
 * Models the content returned for sharing an article: text fields, a share link, a status value
 * and two lists of content parts, all parsed from JSON by Gson. The lists hold
 * GetArticleShareUrlContentitem and GetArticleShareUrlImageitem objects, which Gson builds from
 * nested arrays under the keys "contentitem" and "imageitem". Gson matches JSON keys to field
 * names, not to accessor names, so the id is read from "articleid" whichever accessor a caller
 * uses. Parsing returns null instead of throwing on null input or on a Gson failure.
 */
package com.sky.sea.net.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetArticleShareUrlResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * title
     */
    private String title;
    /**
     * summary
     */
    private String summary;
    /**
     * comment
     */
    private String comment;
    /**
     * image
     */
    private String image;
    /**
     * shareurl
     */
    private String shareurl;
    /**
     * articleid
     */
    private String articleid;
    /**
     * imagetext
     */
    private String imagetext;
    /**
     * type
     */
    private String type;
    /**
     * longiamge
     */
    private String longiamge;

    /**
     * 用户申请分享长文类型接口
     */
    private String appH5ApplyForSharing;

    /**
     * 是否可以分享文章
     */
    private String shareStatus;

    /**
     * 文章内容的文字数组
     */
    private List<GetArticleShareUrlContentitem> contentitem;
    /**
     * 文章内容的图片数组
     */
    private List<GetArticleShareUrlImageitem> imageitem;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    /**
     * Reads the same field as getArticleid(), so the two accessor pairs are interchangeable.
     */
    public String getArticleId() {
        return articleid;
    }

    public void setArticleId(String articleId) {
        this.articleid = articleId;
    }

    public String getImagetext() {
        return imagetext;
    }

    public void setImagetext(String imagetext) {
        this.imagetext = imagetext;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The JSON key must be spelled "longiamge", exactly like the field, or Gson leaves this null.
     */
    public String getLongiamge() {
        return longiamge;
    }

    public void setLongiamge(String longiamge) {
        this.longiamge = longiamge;
    }

    /**
     * Null when the JSON has no "contentitem" key. An empty array gives an empty list instead.
     */
    public List<GetArticleShareUrlContentitem> getContentitem() {
        return contentitem;
    }

    public void setContentitem(
            List<GetArticleShareUrlContentitem> contentitem) {
        this.contentitem = contentitem;
    }

    public List<GetArticleShareUrlImageitem> getImageitem() {
        return imageitem;
    }

    public void setImageitem(List<GetArticleShareUrlImageitem> imageitem) {
        this.imageitem = imageitem;
    }

    public String getArticleid() {
        return articleid;
    }

    public void setArticleid(String articleid) {
        this.articleid = articleid;
    }

    public String getAppH5ApplyForSharing() {
        return appH5ApplyForSharing;
    }

    public void setAppH5ApplyForSharing(String appH5ApplyForSharing) {
        this.appH5ApplyForSharing = appH5ApplyForSharing;
    }

    /**
     * Returned as raw text. A JSON number or boolean under this key is turned into its string
     * form, for example true becomes "true".
     */
    public String getShareStatus() {
        return shareStatus;
    }

    public void setShareStatus(String shareStatus) {
        this.shareStatus = shareStatus;
    }

    /**
     * Parses one JSON object, nested content and image arrays included, in a single Gson call. A
     * null string returns null without parsing, and a syntax or type error is caught, printed and
     * turned into null.
     */
    public static GetArticleShareUrlResponse getclazz(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, GetArticleShareUrlResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses a top-level JSON array of share responses. The anonymous TypeToken subclass keeps the
     * element type past erasure. Returns null on failure.
     */
    public static List<GetArticleShareUrlResponse> getclazz2(String json) {
        if (json == null) {
            return null;
        }
        try {
            Gson gson = new Gson();
            List<GetArticleShareUrlResponse> knowledgeTemplateList = new ArrayList<GetArticleShareUrlResponse>();
            return knowledgeTemplateList = gson.fromJson(json,
                    new TypeToken<List<GetArticleShareUrlResponse>>() {
                    }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    @Override
    public String toString() {
        // Each list prints through its elements' own toString, so contentitem shows as
        // [GetArticleShareUrlContentitem{words='...'}, ...], and a null list prints as null.
        return "GetArticleShareUrlResponse{" +
                "title='" + title + '\'' +
                ", summary='" + summary + '\'' +
                ", comment='" + comment + '\'' +
                ", image='" + image + '\'' +
                ", shareurl='" + shareurl + '\'' +
                ", articleid='" + articleid + '\'' +
                ", imagetext='" + imagetext + '\'' +
                ", type='" + type + '\'' +
                ", longiamge='" + longiamge + '\'' +
                ", appH5ApplyForSharing='" + appH5ApplyForSharing + '\'' +
                ", shareStatus='" + shareStatus + '\'' +
                ", contentitem=" + contentitem +
                ", imageitem=" + imageitem +
                '}';
    }

    /**
     * Returns the constant 1. Gson neither writes nor reads this value because the field is
     * static.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
