/*
 * Produces a value of type T on each call to get.
 */
package app.oblanex.protocol;

public interface Supplier<T> {
    T get();
}
