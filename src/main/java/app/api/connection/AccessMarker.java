/*
 * Empty final class with no fields or methods, used only as the type of an extra constructor
 * parameter in ConnectionlessCompleteListener.
 */
package app.api.connection;

public final class AccessMarker {
}
