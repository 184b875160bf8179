/*
 * A WebViewClient that forwards page-finished and error callbacks to an optional WebViewListener
 * after the platform's own handling. It also lets an optional UrlHandler claim a URL before the
 * normal loading path runs.
 */
package app.urlhandler;

import app.sdk.ads.web.bridge.WebViewListener;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ListenerWebViewClient extends WebViewClient {

  public WebViewListener pageListener;
  public UrlHandler urlHandler;

  public final UrlHandler getUrlHandler() {
    return urlHandler;
  }

  public final void setUrlHandler(UrlHandler urlHandler) {
    this.urlHandler = urlHandler;
  }

  public final void setPageListener(WebViewListener pageListener) {
    this.pageListener = pageListener;
  }

  @Override
  public void onPageFinished(WebView webView, String str) {
    // The platform behaviour runs before the listener is told.
    super.onPageFinished(webView, str);
    if (pageListener != null) {
      pageListener.onPageFinished(webView, str);
    }
  }

  @Override
  public void onReceivedError(WebView webView, int i, String str, String str2) {
    super.onReceivedError(webView, i, str, str2);
    if (pageListener != null) {
      pageListener.onReceivedError(webView, i, str, str2);
    }
  }

  @Override
  public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler,
      SslError sslError) {
    // By default the platform cancels the load on an SSL error, and that happens before the
    // listener sees the error.
    super.onReceivedSslError(webView, sslErrorHandler, sslError);
    if (pageListener != null) {
      pageListener.onReceivedSslError(webView, sslErrorHandler, sslError);
    }
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView webView, String url) {
    if (urlHandler != null) {
      // When the handler claims the URL, the method returns here, so the listener never hears
      // about that URL.
      if (urlHandler.shouldOverride(url)) {
        return true;
      }
    }
    if (pageListener != null) {
      // The listener's boolean result is discarded; the return value always comes from the
      // superclass.
      pageListener.shouldOverrideUrlLoading(webView, url);
    }
    // The default answer is false, so the WebView goes on to load the URL itself.
    return super.shouldOverrideUrlLoading(webView, url);
  }
}
