package ads.sdk.core.feature.network;

import app.http.call.ClientFactory;
import app.net.core.NetConfig;
import app.net.request.RequestBuilder;

/** The ad SDK's network client for its own downloads (templates). */
public final class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();

    private final Client client = new Client();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public Client getClient() {
        return client;
    }

    /** Makes requests on the shared HTTP client. */
    public static final class Client {
        private final NetConfig config = new NetConfig();

        public RequestBuilder newRequest() {
            return new RequestBuilder(config, ClientFactory.SingletonHolder.getInstance().getClient());
        }
    }
}
