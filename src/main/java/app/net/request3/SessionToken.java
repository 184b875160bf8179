package app.net.request3;

public class SessionToken {

    public static String token = "";

    public static String getToken() {
        return token;
    }
}
