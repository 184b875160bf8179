/*
 * Holds the getContext call that ContextProvider.fetchContext makes.
 */
package app.assets.context;

import android.content.Context;

public final class ContextSource {
    public final Context getContext() {
        throw null;
    }
}
