package app.urlhandler;

/**
 * Abstract handler for the URL.
 */
public interface UrlHandler {
  boolean shouldOverride(String str);
}
