// Stand-in for the AdColony SDK (com.adcolony.sdk), whose internals this app's code calls under the renamed package app.ads.data; no registry serves it: only what this app calls.
package app.ads.data;

/** A listener for custom messages of one type, which EventRouter keeps by type. */
public interface ConnectClientsTask {
    void onMessage(OptionalValue message);
}
