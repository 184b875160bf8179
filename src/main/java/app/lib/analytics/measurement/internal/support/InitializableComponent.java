package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.measurement.internal.zzfl;

/**
 * Base class for app-scope components that must be initialized exactly once
 * before they are used.
 */
public abstract class InitializableComponent extends ServiceDelegate {
  public boolean initialized;

  public InitializableComponent(zzfl appComponent) {
    super(appComponent);
    // Runs on the app component during every construction, before any initialization step.
    this.appComponent.Lil();
  }

  /**
   * Hook run by {@link #initialize()} before the component is marked as initialized.
   */
  public void onInitialize() {
    // default no-op
  }

  public final boolean isInitialized() {
    return initialized;
  }

  /**
   * Runs {@link #onInitialize()}, notifies the app component and marks this
   * component as initialized.
   *
   * @throws IllegalStateException if this method is called more than once.
   */
  public final void initialize() {
    // Both entry points share this flag, so calling initialize after initializeIfNeeded has marked
    // the component also throws.
    if (initialized) {
      throw new IllegalStateException("Can't initialize twice");
    }
    // The hook runs before the flag is set, so isInitialized reports false while it executes, and
    // an exception from it leaves the component uninitialized.
    onInitialize();
    appComponent.LlLI1();
    initialized = true;
  }

  public final void checkInitialized() {
    if (!isInitialized()) {
      throw new IllegalStateException("Not initialized");
    }
  }

  /**
   * @return false if {@link #initializeIfNeeded()} should mark this component
   * as initialized right away.
   */
  public abstract boolean shouldInitialize();

  /**
   * When shouldInitialize returns true, nothing is marked here and the caller must still call
   * initialize.
   */
  public final void initializeIfNeeded() {
    if (initialized) {
      throw new IllegalStateException("Can't initialize twice");
    }
    if (!shouldInitialize()) {
      appComponent.LlLI1();
      initialized = true;
    }
  }
}
