/*
 * Maps throwables to lists of suppressed throwables. Each stored key is registered with a
 * reference queue, so its entry can be purged after the throwable is collected. Each call drains
 * that queue first and returns an existing list if one is found. Otherwise it inserts a new Vector
 * with putIfAbsent.
 */
package app.oblanex.protocol;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

public final class ThrowableReferenceCache {

  public final ReferenceQueue<Throwable> referenceQueue = new ReferenceQueue<>();
  public final ConcurrentHashMap<ThrowableReference, List<Throwable>> throwableCache = new ConcurrentHashMap<>(16, 0.75f, 10);

  public final List<Throwable> getOrCreateSuppressed(Throwable throwable) {
    Reference<? extends Throwable> ref;
    List<Throwable> suppressed;
    // Drop entries whose throwables have been garbage collected.
    while ((ref = referenceQueue.poll()) != null) {
      throwableCache.remove(ref);
    }

    // The lookup key is built with a null queue; only the key that is stored is built with
    // referenceQueue.
    ThrowableReference key = new ThrowableReference(throwable, null);
    suppressed = throwableCache.get(key);
    if (suppressed != null) {
      return suppressed;
    }

    List<Throwable> created = new Vector<>(2);
    // putIfAbsent returns the list another thread stored first, or null if created was stored, so
    // racing callers get the same list.
    suppressed = throwableCache.putIfAbsent(new ThrowableReference(throwable, referenceQueue), created);
    if (suppressed == null) {
      return created;
    }
    return suppressed;
  }
}
