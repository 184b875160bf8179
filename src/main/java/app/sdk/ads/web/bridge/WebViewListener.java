/*
 * Declares the callbacks an ad web view's page events arrive through: load start and finish, load
 * and SSL errors, url loading decisions and progress, with the same parameters as the matching
 * WebViewClient and WebChromeClient methods.
 */
package app.sdk.ads.web.bridge;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

/** Page events of an ad web view, forwarded by its WebViewClient. */
public interface WebViewListener {

    void onPageStarted(WebView webView, String url, Bitmap favicon);

    void onPageFinished(WebView webView, String url);

    void onReceivedError(WebView webView, int errorCode, String description, String failingUrl);

    void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error);

    boolean shouldOverrideUrlLoading(WebView webView, String url);

    void onProgressChanged(WebView webView, int progress);
}
