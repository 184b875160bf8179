/*
 * A request with no fields of its own, naming getVideoCatalog version 1.0. toString lists the
 * inherited Method, Infversion, Key, UID, i18n, country and sourceOrigin values.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

public class GetVideoCatalogRequest extends CommonRequest {


	public GetVideoCatalogRequest() {
		super("getVideoCatalog", "1.0");
	}



	@Override
	public String toString() {
		return "GetVideoCatalogRequest [Method=" + Method + ", Infversion="
				+ Infversion + ", Key=" + Key + ", UID=" + UID + ", i18n="
				+ i18n + ", country=" + country + ", sourceOrigin="
				+ sourceOrigin + "]";
	}
}
