/*
 * Marker for MRAID hosts; its declared method names are the commands the router accepts.
 */
package app.sdk.ads.web.mraid;

public interface MraidContainer {
}
