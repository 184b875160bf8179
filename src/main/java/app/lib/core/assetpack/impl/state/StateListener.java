package app.lib.core.assetpack.impl.state;

import androidx.annotation.NonNull;

/**
 * Observes changes of broadcasted state.
 */
public interface StateListener<StateT> {

  /**
   * Called by {@link StateBroadcaster} when a new state change is dispatched.
   *
   * <p>This method is called within the broadcaster's internal lock, implementations should be
   * extra careful when relying on other locks to avoid deadlocks.
   */
  void onStateChanged(@NonNull StateT state);
}
