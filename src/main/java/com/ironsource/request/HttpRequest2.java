package com.ironsource.request;

import android.util.Pair;

import java.util.ArrayList;

/**
 * Holds the settings of an Http request
 */
public final class HttpRequest2 {
    /**
     * The connection Url
     */
    public String url;
    /**
     * Boolean for caching the connection
     */
    public boolean cache;
    /**
     * The Request method for the connection
     */
    public String method;
    /**
     * The Request Body for the Http Connection
     */
    public RequestBody body;
    /**
     * Should the connection follow the redirects sent from the server
     */
    public boolean followRedirects = false;

    public ArrayList<Pair<String, String>> headers;

    public HttpRequest2(HttpRequestBuilder builder) {
        this.url = builder.url;
        this.cache = builder.cache;
        this.method = builder.method;
        this.body = builder.body;
        this.followRedirects = builder.followRedirects;
        if (builder.headers != null) {
            // Copies the list so later edits to the builder's headers don't change this request;
            // the Pair entries themselves are shared. A null builder list leaves headers null
            // here.
            this.headers = new ArrayList<>(builder.headers);
        }
    }

    public final static class HttpRequestBuilder {
        public String url = "";
        public boolean cache = false;
        /**
         * Defaults to POST when not set.
         */
        public String method = "POST";
        public RequestBody body;
        public boolean followRedirects = false;

        public ArrayList<Pair<String, String>> headers;

        public HttpRequestBuilder(String url) {
            this.headers = new ArrayList<>();
            // A null or empty url keeps the "" default.
            if (url != null && !url.isEmpty()) {
                this.url = url;
            }
        }

    }
}
