/*
 * Abstract AuthCredential2 subtype that declares no members of its own.
 */
package app.auth.model;

public abstract class OAuthCredential extends AuthCredential2 {

}
