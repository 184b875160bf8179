package core.app.common.config;

public class SessionState {
    public static boolean loggedIn = false;
    public static String token = "";
    public static int loginType = -1;
    public static int lastErrorCode = -1;
    public static boolean topicPageOpened = false;
    /** Rewarded videos shown since the last one that paid; -1 until read from the prefs. */
    public static int videoShownCount = -1;
    /** How many of them make a reward; -1 or 0 until read from the prefs. */
    public static int videoSpanNum = -1;
}
