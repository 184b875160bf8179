/*
 * Keeps one Android broadcast receiver registered only while the broadcaster is enabled or has
 * listeners, and fans each state out to its listener set. setEnabled sets the flag and calls
 * updateRegistration under the lock. Subclasses turn broadcasts into states in onReceive and pass
 * them to notifyListeners.
 */
package app.lib.core.assetpack.impl.state;

import app.oblanex.protocol.PrefixedLogger;
import app.lib.core.assetpack.impl.util.ContextUtil;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Set;

/**
 * Provides utilities to register/unregister broadcast receivers and dispatch updates to state
 * listeners.
 *
 * @param <StateT> the type of broadcasted state.
 */
public abstract class StateBroadcaster<StateT> {

  public final IntentFilter filter;
  public final Context context;
  public final Set<StateListener<StateT>> listeners = new HashSet<>();
  public final PrefixedLogger source;

  @Nullable public ForwardingReceiver receiver = null;
  public volatile boolean enabled = false;

  public StateBroadcaster(
      PrefixedLogger source,
      IntentFilter filter,
      Context context) {
    this.source = source;
    this.filter = filter;
    this.context = ContextUtil.toApplicationContext(context);
  }

  public final synchronized void setEnabled(boolean enabled) {
    this.enabled = enabled;
    updateRegistration();
  }

  /** Handles a broadcast delivered to the registered receiver. */
  public abstract void onReceive(Context context, Intent intent);

  /**
   * Not synchronized itself; setEnabled calls it while holding the lock. Checking the receiver
   * field keeps repeated calls idempotent: enabling twice registers once. Unregistering happens
   * only when the flag is false and no listeners remain.
   */
  public final void updateRegistration() {
    if ((enabled || !listeners.isEmpty()) && receiver == null) {
      receiver = new ForwardingReceiver(StateBroadcaster.this);
      context.registerReceiver(receiver, filter);
    }
    if (!enabled && listeners.isEmpty() && receiver != null) {
      context.unregisterReceiver(receiver);
      receiver = null;
    }
  }

  public final synchronized boolean isRegistered() {
    return receiver != null;
  }

  public final synchronized void notifyListeners(StateT state) {
    // Iterate over a copy of the listener set.
    for (StateListener<StateT> listener : new HashSet<>(listeners)) {
      listener.onStateChanged(state);
    }
  }
}
