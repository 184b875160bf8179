/*
 * Hands out a list of server urls in a fixed order over one or more rounds, so a caller can retry
 * a request across hosts. The list constructor puts urls found in the shared bad and slow sets
 * behind the rest, with bad ones last, and picks how many rounds to allow. Callers loop on hasNext
 * and next, and call markBad or markSlow on an endpoint that fails; that reorders iterators built
 * later, not this one.
 */
package app.net.hosts;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * Url switcher. Bad and slow urls are remembered in static sets shared by all
 * instances and are tried last.
 */
public class UrlIterator {

    public class Endpoint {

        public final String url;
        /**
         * Zero-based count of urls handed out so far across all rounds, set by next.
         */
        public int position;

        public Endpoint(String url) {
            this.url = url;
        }

        public void markBad() {
            getBadUrls().add(url);
        }

        public void markSlow() {
            getSlowUrls().add(url);
        }

        @Override
        public String toString() {
            return url;
        }

    }

    /**
     * Synchronized so markBad and markSlow calls from several threads can add to the sets at the
     * same time.
     */
    public static final Set<String> badUrls = Collections.synchronizedSet(new HashSet<>());
    public static final Set<String> slowUrls = Collections.synchronizedSet(new HashSet<>());

    public static Set getBadUrls() {
        return badUrls;
    }

    public static Set getSlowUrls() {
        return slowUrls;
    }

    public final int maxRounds;
    public final ArrayList<Endpoint> endpoints;

    public int round;
    public final int size;
    /**
     * Starts at -1 so the first call to next reads index 0.
     */
    public int index = -1;

    public UrlIterator(@NonNull final String url) {
        endpoints = new ArrayList<>(1);
        endpoints.add(new Endpoint(url));
        size = 1;
        // This constructor ignores the rounds override and always allows exactly one round.
        maxRounds = 1;
    }

    public UrlIterator(@NonNull final List<String> serverUrl) {
        if (serverUrl.isEmpty()) {
            throw new IllegalArgumentException("urls can't be empty");
        }
        size = serverUrl.size();
        endpoints = new ArrayList<>(size);

        // Created only when a url needs one.
        ArrayList<Endpoint> slow = null;
        ArrayList<Endpoint> bad = null;

        for (String url : serverUrl) {
            Endpoint endpoint = new Endpoint(url);

            if (getBadUrls().contains(url)) {
                if (bad == null) {
                    bad = new ArrayList<>();
                }
                bad.add(endpoint);
                continue;
            }

            if (getSlowUrls().contains(url)) {
                if (slow == null) {
                    slow = new ArrayList<>();
                }
                slow.add(endpoint);
                continue;
            }

            endpoints.add(endpoint);

        }

        if (slow != null) {
            endpoints.addAll(slow);
        }

        if (bad != null) {
            endpoints.addAll(bad);
        }

        // A positive override wins; otherwise a single url gets two rounds and two or more urls
        // get one.
        final Integer roundsOverride = SuspendedCallbackTask.maxUrlRounds;
        if (roundsOverride != null && roundsOverride > 0) {
            maxRounds = roundsOverride;
        } else {
            maxRounds = size >= 2 ? 1 : 2;
        }
    }

    public boolean hasNext() {
        // Counts the rounds already completed.
        return round < maxRounds;
    }

    public Endpoint next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }

        final int nextIndex = index + 1;
        // the last url of a round resets the index and starts the next round
        if (nextIndex >= size - 1) {
            index = -1;
            round++;
        } else {
            index = nextIndex;
        }

        final Endpoint endpoint = endpoints.get(nextIndex);
        // With three urls, the third call reaches index 2, resets index to -1 and sets round to 1,
        // so position is 1*3-1 = 2, and the fourth call gives 3.
        endpoint.position = round * size + index;
        return endpoint;
    }

}
