/*
 * Describes one hot-search article entry: id, title, hit count, tag text, tag colour and tag id,
 * platform, image count, creation time, click gold and a list of image items. Gson fills the
 * private fields from JSON keys with the same names and builds the nested imageitem array as
 * ArticleListImageItemBean objects. getclazz handles a single object and getclazz2 an array; both
 * return null for null input, and also after printing the stack trace of any parse exception. The
 * numeric-looking values hits, imagesnumber and clickgold are kept as Strings.
 */
package com.sky.sea.net.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotSearchResponse implements Serializable {

    /**
     * A fixed stream UID, also returned by the static getSerialVersionUID.
     */
    private static final long serialVersionUID = 1L;

    private String articleid;
    private String title;
    private String hits;

    //标签
    private String articletag;
    //标签颜色
    private String articletagcolor;
    //标签的解释id
    private String articletagid;
    private String platform;
    private String imagesnumber;
    private String createtime;
    private String clickgold;
    /**
     * ArticleListImageItemBean implements Serializable, so a HotSearchResponse serializes along
     * with the elements of imageitem.
     */
    private List<ArticleListImageItemBean> imageitem;


    public static HotSearchResponse getclazz(String result) {
        if(result == null) {
            return null;
        }
        try {
            Gson dyf = new Gson();
            HotSearchResponse p = dyf.fromJson(result,
                    HotSearchResponse.class);
            return p;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<HotSearchResponse> getclazz2(String result) {
        if(result == null) {
            return null;
        }
        try {
            Gson dyf = new Gson();
            List<HotSearchResponse> p = new ArrayList<HotSearchResponse>();
            // Parses a JSON array; the TypeToken keeps the element type, so each entry, and each
            // entry's imageitem list, is built as typed objects.
            p = dyf.fromJson(result,
                    new TypeToken<List<HotSearchResponse>>() {
                    }.getType());
            return p;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getArticleid() {
        return articleid;
    }

    public String getArticletag() {
        return articletag;
    }

    public String getArticletagcolor() {
        return articletagcolor;
    }

    public String getArticletagid() {
        return articletagid;
    }


    public String getClickgold() {
        return clickgold;
    }

    public void setClickgold(String clickgold) {
        this.clickgold = clickgold;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getHits() {
        return hits;
    }

    public List<ArticleListImageItemBean> getImageitem() {
        return imageitem;
    }

    public String getImagesnumber() {
        return imagesnumber;
    }

    public String getPlatform() {
        return platform;
    }

    public String getTitle() {
        return title;
    }

    public void setArticleid(String articleid) {
        this.articleid = articleid;
    }

    public void setArticletag(String articletag) {
        this.articletag = articletag;
    }

    public void setArticletagcolor(String articletagcolor) {
        this.articletagcolor = articletagcolor;
    }

    public void setArticletagid(String articletagid) {
        this.articletagid = articletagid;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public void setImageitem(List<ArticleListImageItemBean> imageitem) {
        this.imageitem = imageitem;
    }

    public void setImagesnumber(String imagesnumber) {
        this.imagesnumber = imagesnumber;
    }

    /**
     * Assigns the same field as setImageitem, so calling either one replaces the whole image list.
     */
    public void setItem(List<ArticleListImageItemBean> imageitem) {
        this.imageitem = imageitem;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Prints every field as key='value' except imageitem. That list prints through its own
        // toString, so each bean shows the default Object text, because the bean defines no
        // toString.
        return "ArticleNewPageListResponse{" +
                "articleid='" + articleid + '\'' +
                ", title='" + title + '\'' +
                ", clickgold='" + clickgold + '\'' +
                ", createtime='" + createtime + '\'' +
                ", platform='" + platform + '\'' +
                ", hits='" + hits + '\'' +
                ", articletagid='" + articletagid + '\'' +
                ", articletag='" + articletag + '\'' +
                ", articletagcolor='" + articletagcolor + '\'' +
                ", imagesnumber='" + imagesnumber + '\'' +
                ", imageitem=" + imageitem +
                '}';
    }

    /**
     * A non-static inner class, so each instance created with new from Java code holds a reference
     * to an enclosing HotSearchResponse. Its single image field is filled from the image key of
     * each element in the JSON imageitem array.
     */
    public class ArticleListImageItemBean implements Serializable {
        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

    }

    /**
     * Returns the fixed stream UID declared at the top of the class.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }


}
