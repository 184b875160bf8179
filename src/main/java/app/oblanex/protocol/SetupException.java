/*
 * Unchecked exception carrying a message and, optionally, its cause.
 */
package app.oblanex.protocol;

public final class SetupException extends RuntimeException {
   public SetupException(String message) {
      super(message);
   }

   public SetupException(String message, Throwable cause) {
      super(message, cause);
   }
}
