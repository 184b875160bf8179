package com.sky.sea.net.response;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * The interest labels offered to the reader, with the ones chosen.
 */
public class GetMyInterestLabelResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Parses one JSON object. Returns null for null input or JSON that cannot be read.
     */
    public static GetMyInterestLabelResponse getclazz(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, GetMyInterestLabelResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private List<InterestLabel> label;

    public List<InterestLabel> getLabel() {
        return label;
    }

    /**
     * A label; select is 1 when the reader chose it.
     */
    public static class InterestLabel implements Serializable {
        private static final long serialVersionUID = 1L;

        private String id;
        private String labelName;
        private int select;

        public String getId() {
            return id;
        }

        public String getLabelName() {
            return labelName;
        }

        public int getSelect() {
            return select;
        }

        public void setSelect(int select) {
            this.select = select;
        }
    }
}
