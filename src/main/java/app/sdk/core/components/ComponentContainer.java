package app.sdk.core.components;

/**
 * Hands out the components a registrar needs, by type.
 */
public interface ComponentContainer {
    <T> T get(Class<T> type);
}
