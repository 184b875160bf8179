/*
 * Empty final class with no fields or methods.
 */
package app.api.connection;

public final class Placeholder
{

}
