package app.urlhandler;

import app.sdk.SdkInfo;
import Zenrivan.iIlLiL.IL1Iii.redirect.ClickUtil;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.net.URISyntaxException;

/**
 * Changes default handling the intent://-URIs.<br> This class redefines URL handling, so it can
 * load intent scheme.
 */
public final class UrlIntentHandler implements UrlHandler {
	@Override
	public final boolean shouldOverride(String url) {
		if (TextUtils.isEmpty(url)) return false;
		Uri uri = Uri.parse(url);
		String scheme = uri.getScheme();
		if (!TextUtils.isEmpty(scheme) && scheme.equals("intent")) {
			String browsableUrl = toBrowsableIntentUrl(url);
			// An intent URI that cannot be parsed is not claimed, so the WebView handles it as
			// usual.
			if (browsableUrl == null) return false;
			return ClickUtil.openUrl(SdkInfo.getInstance().getContext(), browsableUrl);
		}
		return false;
	}

	private static String toBrowsableIntentUrl(String url) {
		try {
			Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
			intent.addCategory(Intent.CATEGORY_BROWSABLE);
			// Clearing the component and selector and requiring CATEGORY_BROWSABLE limits the
			// rebuilt intent to activities that accept browsable links.
			intent.setComponent(null);
			intent.setSelector(null);
			return intent.toUri(Intent.URI_INTENT_SCHEME);
		} catch (URISyntaxException e) {
			return null;
		}
	}
}
