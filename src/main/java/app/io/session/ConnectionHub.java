/*
 * Declares session operations: building messages from packets, wrapping messages as stream
 * sources, sending packets, bridging two messages and flushing.
 */
package app.io.session;

import app.io.Message;
import app.io.Packet;

import java.io.IOException;

public interface ConnectionHub {

    void setListener(DeviceProfile os);

    Message newMessage(Packet request) throws IOException;

    StreamSource wrapStream(Message msg) throws IOException;

    void send(Packet msg) throws IOException;

    void bridge(Message msg, Message dMsg);

    void flush();
}
