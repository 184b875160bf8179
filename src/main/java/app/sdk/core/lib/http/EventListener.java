package app.sdk.core.lib.http;

/** Listener of a client's calls; subclasses override what they watch. */
public abstract class EventListener {
}
