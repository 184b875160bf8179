package app.core;

/** The content a StreamSource opens. */
public class Payload {
}
