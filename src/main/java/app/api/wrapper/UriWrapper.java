/*
 * Wraps a Uri so that equality and hash code follow the wrapped value.
 */
package app.api.wrapper;

import android.net.Uri;

import com.google.android.gms.common.internal.Objects;

public final class UriWrapper {
    public final Uri uri;

    public UriWrapper(Uri uri) {
        this.uri = uri;
    }

    @Override
    public final boolean equals(Object object) {
        // The type check comes first, so null and other types are unequal; a null uri equals only
        // another wrapper whose uri is also null.
        if (!(object instanceof UriWrapper)) {
            return false;
        }

        if (this == object) {
            return true;
        }

        UriWrapper wrapper = (UriWrapper) object;
        return Objects.equal(wrapper.uri, uri);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(uri);
    }
}
