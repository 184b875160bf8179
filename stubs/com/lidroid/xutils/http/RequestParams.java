// Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: only what this app calls.
package com.lidroid.xutils.http;

import org.apache.http.HttpEntity;

/** The body of a request: the entity given to setBodyEntity, sent as it is. */
public class RequestParams {

    private HttpEntity bodyEntity;

    public void setBodyEntity(HttpEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
    }

    /** The body to send, or null for none. */
    public HttpEntity getEntity() {
        return bodyEntity;
    }
}
