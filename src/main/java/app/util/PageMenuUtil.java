/*
 * Stores a menu string in preferences under one key and looks up menu items in it by menu code;
 * savePageMenu and getMenuByKey are plain aliases.
 */
package app.util;

import com.sky.sea.net.response.GetMyPageMenuItemBean;

import java.util.List;

import app.util.prefs.PrefsHelper;

public class PageMenuUtil {
	public static void savePageMenuCode(String menuCode) {
		PrefsHelper.putString("GetWapPageMenuRequest", menuCode);
	}

	public static List<GetMyPageMenuItemBean> getPageMenuList() {
		// An empty string is read when nothing was saved, and getclazz2 turns the stored string
		// into the item list.
		String pageMenuCode = PrefsHelper.getString("GetWapPageMenuRequest", "");
		List<GetMyPageMenuItemBean> getMyPageMenuItemBeans = GetMyPageMenuItemBean.getclazz2(pageMenuCode);
		return getMyPageMenuItemBeans;
	}

	public static GetMyPageMenuItemBean getPageMenuItem(String menuCode) {
		List<GetMyPageMenuItemBean> pageMenuList = getPageMenuList();
		// With no match, or a null or empty list, a new empty bean is returned rather than null,
		// so a null check can't detect "not found".
		GetMyPageMenuItemBean myPageMenuItemBean = new GetMyPageMenuItemBean();
		if (pageMenuList != null && pageMenuList.size() > 0) {
			for (GetMyPageMenuItemBean getMyPageMenuItemBean : pageMenuList) {
				// An item with a null menu code would throw here, since equals is called on the
				// item's code.
				if (getMyPageMenuItemBean.getMenucode().equals(menuCode)) {
					myPageMenuItemBean = getMyPageMenuItemBean;
					break;
				}
			}
		}
		return myPageMenuItemBean;
	}

	public static void savePageMenu(String menuCode) {
		savePageMenuCode(menuCode);
	}

	public static GetMyPageMenuItemBean getMenuByKey(String menuCode) {
		return getPageMenuItem(menuCode);
	}
}
