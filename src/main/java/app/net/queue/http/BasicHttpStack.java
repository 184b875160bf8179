package app.net.queue.http;

import app.http.call.HttpExecutor;
import app.net.queue.HttpStack;
import app.net.queue.Network;
import app.net.queue.Request2;
import app.net.queue.RequestException;

import java.io.IOException;

/**
 * Runs a request through the HTTP executor and reads its body with the request's own parser.
 * A status of 400 or more is an error (code 2); a failed exchange is error code 1.
 */
public class BasicHttpStack implements HttpStack {
    private final HttpExecutor executor;
    private final Network delivery;

    public BasicHttpStack(HttpExecutor executor, Network delivery) {
        this.executor = executor;
        this.delivery = delivery;
    }

    @Override
    public NetworkResponse performRequest(Request2<?> request) throws RequestException {
        try {
            HttpResult result = executor.execute2(request);
            byte[] body = request.parseBody(result, delivery);
            NetworkResponse response = new NetworkResponse(result.getStatusCode(), body, result.getHeaders());
            if (result.getStatusCode() >= 400) {
                throw new RequestException(2, response);
            }
            return response;
        } catch (IOException e) {
            throw new RequestException(1, null);
        }
    }
}
