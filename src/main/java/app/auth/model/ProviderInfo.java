package app.auth.model;

import androidx.annotation.NonNull;

/**
 * Implementations must never return null from getProviderId.
 */
public interface ProviderInfo {

/**
 * The provider identifier of this instance.
 *
 * @return provider identifier
 */
@NonNull
String getProviderId();
}
