/*
 * Lazily creates a single AuthSingletonHolder on the first getInstance call and returns that same
 * object afterwards.
 */
package app.auth.internal;

public final class AuthSingletonHolder {
    public static AuthSingletonHolder instance;

    public static AuthSingletonHolder getInstance() {
        if (instance == null) {
            instance = new AuthSingletonHolder();
        }
        return instance;
    }
}
