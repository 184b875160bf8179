/*
 * Generic no-argument source returning a value of type T.
 */
package app.oblanex.protocol;

public interface Supplier2<T> {
   T get();
}
