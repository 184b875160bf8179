package app.io;

/** A request packet that ConnectionHub turns into a message or sends. */
public class Packet {
}
