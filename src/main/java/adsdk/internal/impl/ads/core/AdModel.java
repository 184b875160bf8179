package adsdk.internal.impl.ads.core;

/**
 * The ad material model of the Pangle-style SDK code: one ad as the server sent it.
 */
public final class AdModel {

    /** One ad's material; the event and tracking code passes it along with each event. */
    public static class AdData {
    }
}
