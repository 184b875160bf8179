/*
 * Defers a call on the owner until get() runs, passing the stored item list; kind picks between
 * handling and querying packs.
 */
package app.assetpack.internal;

import java.util.List;

public final class PackSupplier implements ResultSupplier {
    public final int kind;
    public final LifecycleCallbackRunnable owner;
    public final  List items;

    public PackSupplier(LifecycleCallbackRunnable owner, List items, byte[] bArr) {
        this.kind = 1;
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final Object get() {
        // The constructor always sets kind to 1, so get() takes this branch.
        if (kind != 0) {
            return owner.handlePacks(items);
        }
        return owner.queryPacks(items);
    }
}
