package services.ipc;

/** Hands the result of a request to its connection. */

public final class ClientCallbacks implements Runnable {
  public final DeviceProfile listener;
  public final ResponseRequest request;

  public ClientCallbacks(DeviceProfile listener, ResponseRequest request) {
    this.listener = listener;
    this.request = request;
  }

  @Override
  public final void run() {
    // The request's result is read when this task runs, not when it was created.
    this.listener.deliver(this.request.result);
  }
}
