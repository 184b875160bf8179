/*
 * Android broadcast receiver that hands each received context and intent straight to the
 * StateBroadcaster that created and registered it.
 */
package app.lib.core.assetpack.impl.state;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Forwards the broadcasts to the state broadcaster.
 */
public final class ForwardingReceiver extends BroadcastReceiver {

  public final StateBroadcaster owner;

  public ForwardingReceiver(StateBroadcaster owner) {
    this.owner = owner;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    owner.onReceive(context, intent);
  }
}
