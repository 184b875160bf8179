// Stand-in for play-services-measurement's proto utilities (zzkf), which no registry serves: only what this app's code calls.
package com.google.android.gms.measurement.internal;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

public final class zzkf {
    private zzkf() {}

    /** The bits as 64-bit words, lowest first. */
    public static List<Long> L11丨丨丨1(BitSet bits) {
        long[] words = bits.toLongArray();
        List<Long> out = new ArrayList<>(words.length);
        for (long w : words) {
            out.add(w);
        }
        return out;
    }
}
