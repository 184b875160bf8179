/*
 * Holds one followed topic's id, image and title, parsed from JSON by Gson, either singly or as a
 * list from a top-level array. Each field is read from the JSON key of the same name, and a
 * missing key leaves it null. A null string or any Gson failure gives null after the stack trace
 * is printed.
 */
package com.sky.sea.net.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetAttentionTopicListResponse implements Serializable {

    /**
     * 话题ID
     */
    private String topicId;

    /**
     * 话题图片
     */
    private String topicImage;

    /**
     * 话题标题
     */
    private String topicTitle;

    /**
     * For {"topicId":"3","topicTitle":"T"} the result has id "3", title "T" and a null image.
     */
    public static GetAttentionTopicListResponse getclazz(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, GetAttentionTopicListResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses a top-level JSON array of topics. The anonymous TypeToken subclass keeps the element
     * type past erasure. An empty array gives an empty list, and a failure gives null.
     */
    public static List<GetAttentionTopicListResponse> getclazz2(String json) {
        if (json == null) {
            return null;
        }
        try {
            Gson gson = new Gson();
            List<GetAttentionTopicListResponse> knowledgeTemplateList = new ArrayList<GetAttentionTopicListResponse>();
            // A single object in place of an array at the top level makes Gson throw here.
            return knowledgeTemplateList = gson.fromJson(json,
                    new TypeToken<List<GetAttentionTopicListResponse>>() {
                    }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The id is text, so a JSON number 3 under "topicId" also arrives as "3".
     */
    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopicImage() {
        return topicImage;
    }

    public void setTopicImage(String topicImage) {
        this.topicImage = topicImage;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }
}
