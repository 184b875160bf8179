/*
 * A Supplier that forwards get to a delegate installed later through the static setDelegate, and
 * fails until then.
 */
package app.oblanex.protocol;

public final class SettableProvider<T> implements Supplier<T> {

  public Supplier<T> delegate;

  // The delegate may be set only once.
  public static <T> void setDelegate(Supplier<T> provider, Supplier<T> newDelegate) {
    Preconditions2.checkNotNull(newDelegate);
    // Throws ClassCastException unless provider is a SettableProvider.
    SettableProvider settable = (SettableProvider) provider;

    if (settable.delegate != null) {
      throw new IllegalStateException();
    } else {
      settable.delegate = newDelegate;
    }
  }

  @Override
  public final T get() {
    // Reads the field once, so the null check and the call use the same delegate.
    Supplier<T> current = delegate;
    if (current != null) {
      return current.get();
    } else {
      throw new IllegalStateException();
    }
  }
}
