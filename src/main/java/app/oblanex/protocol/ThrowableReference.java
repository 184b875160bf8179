/*
 * Weak reference to a throwable that keeps the throwable's identity hash, so it can serve as a
 * hash key even after being cleared and queued.
 */
package app.oblanex.protocol;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class ThrowableReference extends WeakReference<Throwable> {

    public final int identityHash;

    public ThrowableReference(Throwable throwable, ReferenceQueue<Throwable> queue) {
        super(throwable, queue);
        identityHash = System.identityHashCode(throwable);
    }

    /**
     * Equal only to another instance of exactly this class with the same identity hash and the
     * same referent; two cleared references with equal hashes therefore compare equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == null || obj.getClass() != ThrowableReference.class) {
            return false;
        } else {
            if (this == obj) {
                return true;
            } else {
                ThrowableReference reference = (ThrowableReference) obj;
                if (identityHash == reference.identityHash &&
                        get() == reference.get()) {
                    return true;
                }
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        return identityHash;
    }
}
