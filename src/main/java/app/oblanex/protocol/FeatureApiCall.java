/*
 * Abstract callback taking a primary throwable and one to suppress.
 */
package app.oblanex.protocol;

public abstract class FeatureApiCall {
   public abstract void suppress(Throwable primary, Throwable suppressed);
}
