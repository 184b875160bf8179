/*
 * A WebViewListener that only logs each callback under the "RVWindVaneWebView" tag and does
 * nothing else.
 */
package app.webview;

import app.util.prefs.Logger2;
import app.sdk.ads.web.bridge.WebViewListener;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

public class RvWebViewListener implements WebViewListener {

  @Override
  public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
    Logger2.debug("RVWindVaneWebView", "onPageStarted");
  }

  /**
   * Unlike onPageStarted, this method and the error callbacks are not final, so subclasses can add
   * handling.
   */
  @Override
  public void onPageFinished(WebView webView, String str) {
    Logger2.debug("RVWindVaneWebView", "onPageFinished");
  }

  @Override
  public void onReceivedError(WebView webView, int i, String str, String str2) {
    Logger2.debug("RVWindVaneWebView", "onReceivedError");
  }

  @Override
  public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler,
      SslError sslError) {
    Logger2.debug("RVWindVaneWebView", "onReceivedSslError");
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
    Logger2.debug("RVWindVaneWebView", "shouldOverrideUrlLoading");
    // Reports every URL as handled, but ListenerWebViewClient discards this result.
    return true;
  }

  @Override
  public final void onProgressChanged(WebView webView, int i) {
    Logger2.debug("RVWindVaneWebView", "onProgressChanged");
  }
}
