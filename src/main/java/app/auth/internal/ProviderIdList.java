/*
 * Wraps a list of provider id strings, keeping the caller's list reference as given.
 */
package app.auth.internal;

import java.util.List;

public final class ProviderIdList {
    public final List<String> providerIds;

    public ProviderIdList(List<String> list) {
        this.providerIds = list;
    }
}
