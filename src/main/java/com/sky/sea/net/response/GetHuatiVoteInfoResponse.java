package com.sky.sea.net.response;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * The vote of a topic: its options with their counts, the total, and the reader's own vote
 * (myState "Y" once voted, myOptionId) and comment ban (forbiddenState "1" timed, "2" permanent;
 * forbiddenTime in seconds, measured from noWTime, which the app stamps on receipt).
 */
public class GetHuatiVoteInfoResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Parses one JSON object. Returns null for null input or JSON that cannot be read.
     */
    public static GetHuatiVoteInfoResponse getclazz(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, GetHuatiVoteInfoResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private String voteId;
    private String subjectId;
    private String voteTitle;
    private String voteStyle;
    private int voteTotal;
    private String myOptionId;
    private String myState;
    private List<VoteOptionItem> voteOption;
    private String forbiddenState;
    private long forbiddenTime;
    private long noWTime;

    public String getVoteId() {
        return voteId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getVoteTitle() {
        return voteTitle;
    }

    public String getVoteStyle() {
        return voteStyle;
    }

    public int getVoteTotal() {
        return voteTotal;
    }

    public void setVoteTotal(int voteTotal) {
        this.voteTotal = voteTotal;
    }

    public String getMyOptionId() {
        return myOptionId;
    }

    public void setMyOptionId(String myOptionId) {
        this.myOptionId = myOptionId;
    }

    public String getMyState() {
        return myState;
    }

    public void setMyState(String myState) {
        this.myState = myState;
    }

    public List<VoteOptionItem> getVoteOption() {
        return voteOption;
    }

    public String getForbiddenState() {
        return forbiddenState;
    }

    public long getForbiddenTime() {
        return forbiddenTime;
    }

    public long getNoWTime() {
        return noWTime;
    }

    public void setNoWTime(long noWTime) {
        this.noWTime = noWTime;
    }

    /**
     * An option of the vote, with its votes and its top comment.
     */
    public static class VoteOptionItem implements Serializable {
        private static final long serialVersionUID = 1L;

        private String optionId;
        private String item;
        private int votes;
        private String topComment;

        public String getOptionId() {
            return optionId;
        }

        public String getItem() {
            return item;
        }

        public int getVotes() {
            return votes;
        }

        public void setVotes(int votes) {
            this.votes = votes;
        }

        public String getTopComment() {
            return topComment;
        }
    }
}
