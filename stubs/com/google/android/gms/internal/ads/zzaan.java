// Stand-in for the Google Mobile Ads SDK's ad flags (zzaan), which no registry serves: only what these files call.
package com.google.android.gms.internal.ads;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public final class zzaan {
    public static final Flag<Boolean> zzctk = new Flag<>(false);
    public static final Flag<Long> zzcvi = new Flag<>(2000L);

    public static void initialize(Context context) {
    }

    public static List<String> zzqx() {
        return new ArrayList<>();
    }

    public static final class Flag<T> {
        public final T value;

        public Flag(T value) {
            this.value = value;
        }
    }
}
