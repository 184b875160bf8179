/*
 * Declares an empty final class with no fields or methods.
 */
package app.lib.analytics.measurement.internal.support;

public final class PlaceholderHolder
{
}
