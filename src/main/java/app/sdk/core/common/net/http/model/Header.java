/*
 * Immutable HTTP header name/value pair with value-based equality, built from response headers by
 * the executor.
 */
package app.sdk.core.common.net.http.model;

import android.text.TextUtils;

public final class Header {
    public final String name;
    public final String value;

    public Header(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public final String getName() {
        return this.name;
    }

    public final String getValue() {
        return this.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || Header.class != obj.getClass()) {
            return false;
        }
        Header header = (Header) obj;
        // TextUtils.equals treats two nulls as equal, so headers whose matching fields are both
        // null compare equal.
        return TextUtils.equals(this.name, header.name) && TextUtils.equals(this.value, header.value);
    }

    @Override
    public final int hashCode() {
        // Both fields must be non-null here. The hash is 31 times the name's hash plus the value's
        // hash, matching equals for non-null fields.
        return (this.name.hashCode() * 31) + this.value.hashCode();
    }

    @Override
    public final String toString() {
        return "Header[name=" + this.name + ",value=" + this.value + "]";
    }
}
