/*
 * Ignores both throwables, so no suppression is ever recorded.
 */
package app.oblanex.protocol;

public final class NoOpSuppressor extends FeatureApiCall {
   @Override
   public final void suppress(Throwable primary, Throwable suppressed) {
   }
}
