package app.net.core;

/**
 * The network settings a request is made with.
 */
public class NetConfig {
}
