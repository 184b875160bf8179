/*
 * A fieldless queryCountryByIp 1.0 request. Its toString uses the same format as the
 * countries-list request and shows the inherited Method, Infversion, Key and UID.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

public class QueryCountryByIpRequest extends CommonRequest {

    public QueryCountryByIpRequest() {
        super("queryCountryByIp", "1.0");
    }


    @Override
    public String toString() {
        return "ListOfAvailableCountriesRequest{" +
                ", Method='" + Method + '\'' +
                ", Infversion='" + Infversion + '\'' +
                ", Key='" + Key + '\'' +
                ", UID='" + UID + '\'' +
                '}';
    }
}
