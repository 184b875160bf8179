/*
 * Process-wide mutable token string, assigned directly and read through getToken.
 */
package app.net.queue;

public class SessionToken {

    public static String token = "";

    public static String getToken() {
        return token;
    }
}
