package app.campaign.quota;

/** Options of one campaign request: the bid token, if the load is for a won bid. */
public class RequestOptions {
    public String token;

    public RequestOptions(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
