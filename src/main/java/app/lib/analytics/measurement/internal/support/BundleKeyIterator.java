/*
 * Walks the string keys of the map that zzaq.l丨liiI1 returns for the given zzaq, in the order that
 * map's key-set iterator gives them. Removal through this iterator is refused.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.measurement.internal.zzaq;

import java.util.Iterator;

public final class BundleKeyIterator implements Iterator<String> {
    public final Iterator<String> keyIterator;
    public final zzaq source;
    
    public BundleKeyIterator(final zzaq source) {
        this.source = source;
        this.keyIterator = zzaq.l丨liiI1(source).keySet().iterator();
    }
    
    @Override
    public final boolean hasNext() {
        return this.keyIterator.hasNext();
    }
    
    @Override
    public final String next() {
        return this.keyIterator.next();
    }
    
    @Override
    public final void remove() {
        // Refusing removal means iterating can never change the source's map.
        throw new UnsupportedOperationException("Remove not supported");
    }
}
