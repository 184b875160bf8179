package app.news.loader;

/** Receives the cached entries handed on to it: start() before the first one, onStop() at the end. */
public abstract class BaseObserver<T extends CacheEntry> {

    public abstract void start();

    public abstract void deliver(T entry);

    public abstract void onStop();
}
