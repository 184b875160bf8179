package core.app.common.config;

public class SessionState {
    public static boolean loggedIn = false;
    public static String token = "";
    public static int loginType = -1;
    public static int lastErrorCode = -1;
}
