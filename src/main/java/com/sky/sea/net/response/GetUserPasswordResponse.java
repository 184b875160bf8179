/*
 * Holds a single status string returned in JSON. Two static parsers build one instance or an array
 * through SuspendedCallbackTask, and return null for a null input or any parse failure.
 */
package com.sky.sea.net.response;

import thirdparty.json.core.SuspendedCallbackTask;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetUserPasswordResponse implements Serializable{

	private String status;

	 /**
	  * Named getclazz1, not getclazz as in the other response classes, so callers must use this
	  * name. Null input and exceptions both return null.
	  */
	 public static GetUserPasswordResponse getclazz1(String t){
			
			if(t==null){
				return null;
			}
			GetUserPasswordResponse clazz=null;
			try {
				SuspendedCallbackTask gson=new SuspendedCallbackTask();
				clazz = gson.fromJson(t, GetUserPasswordResponse.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return clazz;
		}
		
	    /**
	     * Uses a TypeToken so the array parse knows its element type; on failure it returns null.
	     */
	    public static List<GetUserPasswordResponse> getclazz2(String t){
			if(t==null){
				return null;
			}
			List<GetUserPasswordResponse> clazz=null;
			try {
				SuspendedCallbackTask gson=new SuspendedCallbackTask();
				clazz=new ArrayList<GetUserPasswordResponse>();
				clazz=gson.fromJsonByType(t, new TypeToken<List<GetUserPasswordResponse>>() {
				}.getType());
			} catch (Exception e) {
				e.printStackTrace();
				clazz=null;
			}
			return clazz;
		}

	public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Wraps the status in single quotes; an unset status prints as status='null'.
     */
    @Override
    public String toString() {
        return "GetUserPasswordResponse{" +
                "status='" + status + '\'' +
                '}';
    }
}
