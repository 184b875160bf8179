/*
 * Contract for resolving a string for a tag, with a fallback passed in.
 */
package app.lib.analytics.measurement.internal.support;

public interface StringValueResolver {
  String resolveValue(String tag, String fallback);
}
