package com.sky.sea.net.response;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * After a recommendation is withdrawn: when the last one was made, until when no new one can be
 * made, and the server's time.
 */
public class CancelMyRecommendArticleResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Parses one JSON object. Returns null for null input or JSON that cannot be read.
     */
    public static CancelMyRecommendArticleResponse getclazz(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, CancelMyRecommendArticleResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private String lastrecommendtime;
    private String recommendlimittime;
    private String systemtime;

    public String getLastrecommendtime() {
        return lastrecommendtime;
    }

    public String getRecommendlimittime() {
        return recommendlimittime;
    }

    public String getSystemtime() {
        return systemtime;
    }
}
