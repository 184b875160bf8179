package app.net.hosts;

/**
 * Settings of the host list: how many rounds UrlIterator makes over the hosts. Null (the
 * default) lets UrlIterator choose by the number of hosts.
 */
public final class SuspendedCallbackTask {
    public static volatile Integer maxUrlRounds;

    private SuspendedCallbackTask() {
    }
}
