package services.ipc;

import android.os.Bundle;

import com.google.android.gms.cloudmessaging.zzp;

/**
 * A request that is resolved merely by an acknowledgment from the remote service. The remote
 * service does not send back any data for the request.
 */
public final class OneWayRequest extends ResponseRequest<Void> {

  /**
   * The second argument to the superclass is always 2, whatever is passed as accept.
   */
  public OneWayRequest(int what, int accept, Bundle args) {
    super(what, 2, args);
  }

  @Override
  public final boolean isOneWay() {
    return true;
  }

  @Override
  public final void handleResponse(Bundle data) {
    // A missing "ack" key counts as false, so the request fails with code 4 instead of completing.
    if (data.getBoolean("ack", false)) {
      // If an acknowledgment is received, finish the request.
      setResult(null);
    } else {
      // The message should contain an acknowledgment, which is missing.
      setFailure(new zzp(4, "Invalid response to one way request"));
    }
  }
}
