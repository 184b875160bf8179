/*
 * An empty final class that holds no fields and no methods.
 */
package api.internal.connection;

public final class PendingResultHelper {
}
