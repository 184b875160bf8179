/*
 * Pairs a video catalog id with its name, decoded from JSON. Two static parsers produce one
 * catalog or an array of them through SuspendedCallbackTask, and return null for null input or any
 * exception.
 */
package com.sky.sea.net.response;

import thirdparty.json.core.SuspendedCallbackTask;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetVideoCatalogResponse implements Serializable{

	private String catalogId;
	private String catalogName;
	
	
	 /**
	  * Only null is checked up front; the parser's exceptions are printed and the method returns
	  * null.
	  */
	 public static GetVideoCatalogResponse getclazz(String t){
		
		if(t==null){
			return null;
		}
		GetVideoCatalogResponse clazz=null;
		try {
			SuspendedCallbackTask gson=new SuspendedCallbackTask();
			clazz = gson.fromJson(t, GetVideoCatalogResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return clazz;
	}
	
	
	
	
    /**
     * The TypeToken subclass keeps List<GetVideoCatalogResponse> at runtime so array elements come
     * out as catalogs; a failure gives null.
     */
    public static List<GetVideoCatalogResponse> getclazz2(String t){
		if(t==null){
			return null;
		}
		List<GetVideoCatalogResponse> clazz=null;
		try {
			SuspendedCallbackTask gson=new SuspendedCallbackTask();
			clazz=new ArrayList<GetVideoCatalogResponse>();
			clazz=gson.fromJsonByType(t, new TypeToken<List<GetVideoCatalogResponse>>() {
			}.getType());
		} catch (Exception e) {
			e.printStackTrace();
			clazz=null;
		}
		return clazz;
	}



	/**
	 * Both accessors return null when the JSON lacked the field.
	 */
	public String getCatalogId() {
		return catalogId;
	}

	public String getCatalogName() {
		return catalogName;
	}

	public void setCatalogId(String catalogId) {
		this.catalogId = catalogId;
	}

	public void setCatalogName(String catalogName) {
		this.catalogName = catalogName;
	}
	

	
}
