/*
 * Unchecked argument error carrying only a message.
 */
package exceptions;

public class SdkArgumentException extends IllegalArgumentException {
    private static final long serialVersionUID = 4315205868647624054L;

    public SdkArgumentException(String message) {
        super(message);
    }
}
