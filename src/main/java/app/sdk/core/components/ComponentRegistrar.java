package app.sdk.core.components;

/**
 * Builds one SDK component from the components it depends on.
 */
public interface ComponentRegistrar {
    Object create(ComponentContainer container);
}
