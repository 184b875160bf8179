// Stand-in for the AdColony SDK (com.adcolony.sdk), whose internals this app's code calls under the renamed package app.ads.data; no registry serves it: only what this app calls.
package app.ads.data;

/** Receives the messages of one type that it was registered for with EventRouter. */
public interface MessageReceiver {
    void handle(Payload payload);
}
