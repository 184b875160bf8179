/*
 * Holds a session token and a user image value for the "SavePic" call at version 1.0, and can turn
 * a request into JSON itself.
 */
package com.sky.sea.net.request;

import core.json.factory.JsonSerializerFactory;
import app.net.api.BaseRequest;

import com.lidroid.xutils.util.LogUtils;

public class SavePicRequest extends BaseRequest {


    public SavePicRequest( String token,String userimageredio) {
        super("SavePic", "1.0");
        this.token = token;
        this.userimageredio = userimageredio;
    }

    private String token;

    private String userimageredio;

    /**
     * Serializes the request passed in, not this, so it works on any SavePicRequest; each call
     * builds and configures a new factory.
     */
    public String toJsonString(SavePicRequest request) {
        JsonSerializerFactory factory = new JsonSerializerFactory();
        factory.configure();
        String cord = factory.create().toJson(request);
        // the body carries the session token, so only its size is logged
        LogUtils.i("cord length==" + cord.length());
        return cord;
    }

    @Override
    public String toString() {
        return "SavePicRequest [method=" + this.method + ","+
    "Infversion=" + this.Infversion + ", Key=" + this.Key + ""+
    ",token=" + this.token + ""+
    ",userimageredio=" + this.userimageredio + "]";
    }


}
