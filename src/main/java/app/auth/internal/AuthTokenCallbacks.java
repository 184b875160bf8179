/*
 * Joins the user-loaded and status callback contracts into one interface type.
 */
package app.auth.internal;

public interface AuthTokenCallbacks extends UserLoadedCallback, StatusCallback {}
