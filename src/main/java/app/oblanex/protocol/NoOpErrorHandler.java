/*
 * Overrides suppress so that both throwables it receives are ignored.
 */
package app.oblanex.protocol;

public final class NoOpErrorHandler extends FeatureApiCall {
    
    @Override
    public final void suppress(Throwable t, Throwable n) {
    }
    
}
