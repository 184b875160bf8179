package app.news.loader;

/** The callback a ConnectClientsTask reports to. */
public interface SuspendedCallbackTask {
}
