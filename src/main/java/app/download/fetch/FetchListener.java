package app.download.fetch;

/** Receives the progress of a Fetcher download; the fetchers call no member of it yet. */
public interface FetchListener {
}
