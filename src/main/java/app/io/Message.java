package app.io;

/** One message of a connection, as ConnectionHub creates, wraps and bridges it. */
public class Message {
}
