package app.sdk.core.events;

/**
 * Receives events of one type.
 */
public interface EventHandler<T> {
    void handle(Event<T> event);
}
