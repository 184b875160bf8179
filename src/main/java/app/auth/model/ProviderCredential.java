/*
 * Abstract AuthCredential2 subtype with an empty body, alongside OAuthCredential.
 */
package app.auth.model;

public abstract class ProviderCredential extends AuthCredential2 {

}
