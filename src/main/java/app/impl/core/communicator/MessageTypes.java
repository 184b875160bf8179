/*
 * Holds the fixed list of message type names, filled once when the class loads.
 */
package app.impl.core.communicator;

import java.util.ArrayList;
import java.util.List;

public class MessageTypes {
    public static final List<String> messageTypes = new ArrayList();

    static {
        messageTypes.add("send_http_request");
        messageTypes.add("send_http_request_v2");
    }
}
