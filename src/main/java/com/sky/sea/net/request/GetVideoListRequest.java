/*
 * Asks getVideoList 1.0 for one page within a catalog. The catalog id, page size and page index
 * are held as public strings.
 */
package com.sky.sea.net.request;

import app.net.api.CommonRequest;

public class GetVideoListRequest extends CommonRequest {

	public String pageSize;
	public String pageIndex;
	public String catalogId;

	/**
	 * The catalog id comes first, then size, then index.
	 */
	public GetVideoListRequest(String catalogId, String pageSize, String pageIndex) {

		super("getVideoList", "1.0");

		this.catalogId = catalogId;
		this.pageSize = pageSize;
		this.pageIndex = pageIndex;
	}

	@Override
	public String toString() {
		// Prints only inherited fields, so catalogId, pageSize and pageIndex do not appear in the
		// output.
		return "GetVideoCatalogRequest [Method=" + Method + ", Infversion="
				+ Infversion + ", Key=" + Key + ", UID=" + UID + ", i18n="
				+ i18n + ", country=" + country + ", sourceOrigin="
				+ sourceOrigin + "]";
	}
}
