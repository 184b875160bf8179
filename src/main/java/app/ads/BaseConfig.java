/*
 * Empty base type with no members; AdConfig extends it.
 */
package app.ads;

public class BaseConfig {
}
