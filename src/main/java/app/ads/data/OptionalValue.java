/*
 * Holds one public, mutable string, set at construction from defaultValue and returned by
 * getValue.
 */
package app.ads.data;

import androidx.annotation.NonNull;

public class OptionalValue {

    public String value;

    public OptionalValue(@NonNull String value, @NonNull String defaultValue) {
        this.value = defaultValue;
    }

    public String getValue() {
        return value;
    }

}
