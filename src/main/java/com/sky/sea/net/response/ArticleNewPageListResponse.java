/*
 * Describes one item of an article feed as read from JSON by Gson, with fields for ordinary
 * articles, votes, hot topics, images, tags, ads and author details. The static getclazz and
 * getclazz2 parse a JSON object string or a JSON array string into one item or a list. They return
 * null on null input or on any parse failure, after printing the stack trace. Three inner classes
 * hold vote options, image entries and tag styling, and serve as list elements here. Some state,
 * such as isselect, isLoadAd and adPosition, also has setters so it can be changed after parsing.
 */
package com.sky.sea.net.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson maps each JSON key to the field of the same name, including is_top and isLoadAd exactly as
 * written, so renaming any field changes which key is read.
 */
public class ArticleNewPageListResponse implements Serializable {

    private String createtime;  //时间
    private String title;       //标题
    private int commentNum;
    private String readheatgrade;  //头条等级
    private String recommendFlag; //底部文字
    private String readNum;
    private String articleid;    //文章id
    private String type;
    private String platform;     //文章来源
    private String clickgold;
    private String hits;
    private String votes;
    private boolean is_top;
    private String articletag;
    private String jumpType;
    private String voteTitle;   //投票标题
    private String hotValue;
    private List<String> webFriendPhoto;
    private List<ArticleListImageItemBean> imageitem; //图片列表
    /**
     * The element type is the inner class articleTagList, which has the same lower-case name as
     * this field; each element carries a tag name, an int padding and a font style string.
     */
    private List<articleTagList> articleTagList;
    private String numberofsharing;

    private String nickName;
    private String topicId;         //热点id
    private String topicTitle;      //热点titlr
    private String topicIntro;      //热点副标题
    private String topicImage;      //热点图片地址
    private String topicUserNum;    //热点参加人数
    private String topicCreateTime;  //热点创建时间
    private String isThemeArticle;


    /**
     * This is the only constructor. Because there is no no-argument constructor, Gson creates
     * parsed instances without running it. Parsed items therefore skip field initializers such as
     * authonname's empty string, and their typeBanner comes only from the JSON.
     */
    public ArticleNewPageListResponse(String typeBanner){
        this.typeBanner = typeBanner;
    }

    /**
     * Non-static inner class for one voting choice, an id plus the text shown; voteOptionList
     * holds a list of these.
     */
    public class VoteOption implements Serializable{
        private String optionId;
        private String item;

        public String getItem() {
            return item;
        }

        public void setItem(String item) {
            this.item = item;
        }

        public String getOptionId() {
            return optionId;
        }

        public void setOptionId(String optionId) {
            this.optionId = optionId;
        }
    }
    /**
     * Filled by the constructor, by setTypeBanner, or by the typeBanner JSON key when parsed.
     */
    private String typeBanner;
    private List<VoteOption> voteOptionList;
    private String isShowRed;//是否显示小红点
    private boolean isLoadAd;//当前这条是否需要加载广告
    private int allowshare; //是否允许转发
    private String originurl;//是否显示查看原文（非空显示）

    private String showStyle;
    private String articletagid;
    private String articletagcolor;  //文档标签颜色（订阅专区）

    /**
     * Has no initial value, so it is 0 until the JSON supplies it or setAdPosition is called.
     */
    private int adPosition;
    private String summary;         //概要


    private boolean jumpToOriginLink;    //是否直接跳转链接
    private String imagesnumber;
    private String clickgoldStr;
    /**
     * The empty string applies only to objects made with the constructor; parsed items keep null
     * here unless the JSON has an authonname key.
     */
    private String authonname= "";


    /**
     * Defaults to false and is changed through setIsselect; Gson also sets it if the JSON carries
     * an isselect key.
     */
    private boolean isselect;//是否编辑模式选中
    private String userPhoto; //头像
    private String sex;    //性别
    private String itemDateType;



    /**
     * Returns null both for null input and for text Gson cannot map onto this class, so a null
     * result does not tell which of the two happened.
     */
    public static ArticleNewPageListResponse getclazz(String str) {
        if (str == null)
            return null;
        try {
            Gson gson = new Gson();
            return gson.fromJson(str, ArticleNewPageListResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getAllowshare() {
        return allowshare;
    }

    public int getAdPosition() {
        return adPosition;
    }

    @SuppressWarnings("unchecked")
    public static List<ArticleNewPageListResponse> getclazz2(String str) {
        if (str == null)
            return null;
        try {
            Gson gson = new Gson();

            // This empty list is discarded as soon as the next statement assigns Gson's result.
            List<ArticleNewPageListResponse> list = new ArrayList<ArticleNewPageListResponse>();

            // The anonymous TypeToken subclass records List<ArticleNewPageListResponse> so Gson
            // knows the element type despite erasure; a JSON array of objects becomes a list of
            // items.
            list = gson.fromJson(str, new TypeToken<List<ArticleNewPageListResponse>>() {
            }.getType());
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getAuthonname() {
        return authonname;
    }


    public String getImagesnumber() {
        return imagesnumber;
    }

    public String getClickgoldStr() {
        return clickgoldStr;
    }


    public String getCreatetime() {
        return createtime;
    }

    public String getClickgold() {
        return clickgold;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getHits() {
        return hits;
    }

    public String getHotValue() {
        return hotValue;
    }

    public String getVotes() {
        return votes;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this item.
     */
    public List<ArticleListImageItemBean> getImageitem() {
        return imageitem;
    }

    /**
     * Reads the is_top flag; the getter name is built from the field name as written.
     */
    public boolean isIs_top() {
        return is_top;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getTitle() {
        return title;
    }

    public String getArticleid() {
        return articleid;
    }

    public boolean isIsselect() {
        return isselect;
    }

    public String getReadheatgrade() {
        return readheatgrade;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public String getRecommendFlag() {
        return recommendFlag;
    }

    public String getPlatform() {
        return platform;
    }

    public String getArticletag() {
        return articletag;
    }

    public String getTopicIntro() {
        return topicIntro;
    }

    public String getNickName() {
        return nickName;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getType() {
        return type;
    }

    public String getTopicImage() {
        return topicImage;
    }

    public String getTopicUserNum() {
        return topicUserNum;
    }

    public String getTopicCreateTime() {
        return topicCreateTime;
    }

    public String getArticletagid() {
        return articletagid;
    }

    public String getArticletagcolor() {
        return articletagcolor;
    }

    public String getIsThemeArticle() {
        return isThemeArticle;
    }

    public String getItemDateType() {
        return itemDateType;
    }

    public String getShowStyle() {
        return showStyle;
    }

    public String getTypeBanner() {
        return typeBanner;
    }

    public List<articleTagList> getArticleTagList() {
        return articleTagList;
    }

    public String getReadNum() {
        return readNum;
    }

    public String getNumberofsharing() {
        return numberofsharing;
    }

    public String getSummary() {
        return summary;
    }

    public List<VoteOption> getVoteOptionList() {
        return voteOptionList;
    }

    public String getVoteTitle() {
        return voteTitle;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public List<String> getWebFriendPhoto() {
        return webFriendPhoto;
    }

    public String getSex() {
        return sex;
    }

    public String getOriginurl() {
        return originurl;
    }


    /**
     * Returns the nested object read from the viewPointObject key, or null when that key is absent
     * and setViewPointObject has not been called.
     */
    public TopicHotDiscussListResponse getViewPointObject() {
        return viewPointObject;
    }

    /**
     * Gson parses this as a nested JSON object into TopicHotDiscussListResponse.
     */
    private TopicHotDiscussListResponse viewPointObject;


    /**
     * Non-static inner class holding one image address; imageitem is a list of these.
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
     * Inner class named in lower case, matching the articleTagList field that holds a list of
     * these; it gives one tag's name, padding and font style.
     */
    public class articleTagList implements Serializable {
        private String tagName;
        private int padding;
        private String fontStyle;

        public String getTagName() {
            return tagName;
        }

        public int getPadding() {
            return padding;
        }

        public String getFontStyle() {
            return fontStyle;
        }


    }

    public boolean isJumpToOriginLink() {
        return jumpToOriginLink;
    }


    public boolean isLoadAd() {
        return isLoadAd;
    }

    public String getIsShowRed() {
        return isShowRed;
    }

    /**
     * Lets the position be stored after parsing; getAdPosition returns whatever was last set here
     * or read from JSON.
     */
    public void setAdPosition(int adPosition) {
        this.adPosition = adPosition;
    }

    public void setAllowshare(int allowshare) {
        this.allowshare = allowshare;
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

    public void setAuthonname(String authonname) {
        this.authonname = authonname;
    }

    public void setClickgold(String clickgold) {
        this.clickgold = clickgold;
    }

    public void setClickgoldStr(String clickgoldStr) {
        this.clickgoldStr = clickgoldStr;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public void setHotValue(String hotValue) {
        this.hotValue = hotValue;
    }

    public void setImageitem(List<ArticleListImageItemBean> imageitem) {
        this.imageitem = imageitem;
    }

    public void setImagesnumber(String imagesnumber) {
        this.imagesnumber = imagesnumber;
    }

    public void setIsShowRed(String isShowRed) {
        this.isShowRed = isShowRed;
    }

    public void setIsThemeArticle(String isThemeArticle) {
        this.isThemeArticle = isThemeArticle;
    }

    public void setIs_top(boolean is_top) {
        this.is_top = is_top;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }

    /**
     * Writes the same imageitem field as setImageitem, so either setter replaces the image list.
     */
    public void setItem(List<ArticleListImageItemBean> item) {
        this.imageitem = item;
    }

    public void setItemDateType(String itemDateType) {
        this.itemDateType = itemDateType;
    }


    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    /**
     * Stores into isLoadAd, which isLoadAd() reads back; the parameter drops the is prefix, so the
     * assignment needs no this.
     */
    public void setLoadAd(boolean loadAd) {
        isLoadAd = loadAd;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNumberofsharing(String numberofsharing) {
        this.numberofsharing = numberofsharing;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setReadNum(String readNum) {
        this.readNum = readNum;
    }

    public void setReadheatgrade(String readheatgrade) {
        this.readheatgrade = readheatgrade;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setShowStyle(String showStyle) {
        this.showStyle = showStyle;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicCreateTime(String topicCreateTime) {
        this.topicCreateTime = topicCreateTime;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTopicImage(String topicImage) {
        this.topicImage = topicImage;
    }

    public void setTopicIntro(String topicIntro) {
        this.topicIntro = topicIntro;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public void setTopicUserNum(String topicUserNum) {
        this.topicUserNum = topicUserNum;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Replaces the value given to the constructor or read from JSON.
     */
    public void setTypeBanner(String typeBanner) {
        this.typeBanner = typeBanner;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    /**
     * Replaces the nested object read from JSON; passing null clears it.
     */
    public void setViewPointObject(TopicHotDiscussListResponse viewPointObject) {
        this.viewPointObject = viewPointObject;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getVoteOptionList.
     */
    public void setVoteOptionList(List<VoteOption> voteOptionList) {
        this.voteOptionList = voteOptionList;
    }

    public void setVoteTitle(String voteTitle) {
        this.voteTitle = voteTitle;
    }

    public void setVotes(String votes) {
        this.votes = votes;
    }

    /**
     * Stores the caller's list reference, so the caller and this item share one list of strings.
     */
    public void setWebFriendPhoto(List<String> webFriendPhoto) {
        this.webFriendPhoto = webFriendPhoto;
    }


}
