/*
 * Abstract base with no members, extended by OAuthCredential and ProviderCredential.
 */
package app.auth.model;

public abstract class AuthCredential2 {

}
