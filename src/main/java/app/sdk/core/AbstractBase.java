/*
 * Abstract base type with only a public no-argument constructor.
 */
package app.sdk.core;

public abstract class AbstractBase {
    public AbstractBase() {
    }
}
