/*
 * When run, this task detaches the held connection from its service binder.
 */
package app.oblanex.protocol;

public final class ClientCallbacks extends CallbackTask {
   public final ConnectionHolder connectionHolder;

   public ClientCallbacks(ConnectionHolder connectionHolder) {
      super();
      this.connectionHolder = connectionHolder;
   }

   @Override
   public final void doWork() {
      // Pending work is cancelled first, then the holder reference and the connection are cleared.
      ServiceBinder.cancelPending(this.connectionHolder.serviceBinder);
      ServiceBinder.setConnectionHolder(this.connectionHolder.serviceBinder, null);
      ServiceBinder.clearConnection(this.connectionHolder.serviceBinder);
   }
}
