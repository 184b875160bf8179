/*
 * When run, this task unbinds from the bound service and resets the binder's connection state.
 */
package app.oblanex.protocol;

public final class UnbindTask extends CallbackTask {
   public final ServiceBinder serviceBinder;

   public UnbindTask(ServiceBinder serviceBinder) {
      super();
      this.serviceBinder = serviceBinder;
   }

   @Override
   public final void doWork() {
      // A null holder means nothing is bound, so a repeated run does nothing.
      if (ServiceBinder.getConnectionHolder(this.serviceBinder) != null) {
         ServiceBinder.getLogger(this.serviceBinder).logInfo("Unbind from service.");
         ServiceBinder.getContext(this.serviceBinder).unbindService(ServiceBinder.getServiceConnection(this.serviceBinder));
         // State is cleared after unbindService, and the unbound notification comes last.
         ServiceBinder.clearConnection(this.serviceBinder);
         ServiceBinder.setConnectionHolder(this.serviceBinder, null);
         ServiceBinder.notifyUnbound(this.serviceBinder);
      }

   }
}
