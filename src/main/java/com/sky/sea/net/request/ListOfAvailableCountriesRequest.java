/*
 * A fieldless request naming ListOfAvailableCountries 1.0. toString lists the inherited Method,
 * Infversion, Key and UID, each quoted, after a leading comma.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

public class ListOfAvailableCountriesRequest extends CommonRequest {

    public ListOfAvailableCountriesRequest() {
        super("ListOfAvailableCountries", "1.0");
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
