package ads.sdk.core.model;

/**
 * An ad held by a cache. The caches cast it back to the campaign model they stored.
 */
public interface Ad {
}
