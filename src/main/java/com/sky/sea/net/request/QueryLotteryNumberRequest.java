/*
 * Wraps a caller-supplied user id for queryLotteryNumber 1.0. toString prints only that id, in
 * quotes.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

public class QueryLotteryNumberRequest extends CommonRequest {

    private String userid;


    public QueryLotteryNumberRequest( String userid) {
        super("queryLotteryNumber", "1.0");
        this.userid=userid;
    }

    @Override
    public String toString() {
        return "QueryLotteryNumberRequest{" +
                "userid='" + userid + '\'' +
                '}';
    }
}
