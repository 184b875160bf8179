package app.event;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's live-data event bus: one channel per key (a JumpAction), shared by every poster and
 * observer. Observers of {@link #with}, {@link #live} and its other names get only what is
 * posted after they start observing; observers of {@link #sticky} also get the last value posted
 * before. Values reach observers on the main thread while their lifecycle is started.
 */
public class TodoEvents {

    private static final TodoEvents INSTANCE = new TodoEvents();

    /** Access in the Kotlin companion style: {@code TodoEvents.Companion.get()}. */
    public static final Companion Companion = new Companion();

    /** The bus behind a helper: {@code TodoEvents.HUB.getBus()}. */
    public static final EventHub HUB = new EventHub(INSTANCE);

    private final Map<Object, Channel> channels = new HashMap<>();

    public static final class Companion {
        private Companion() {
        }

        public TodoEvents get() {
            return INSTANCE;
        }
    }

    public static TodoEvents getInstance() {
        return INSTANCE;
    }

    public static TodoEvents get() {
        return INSTANCE;
    }

    public static TodoEvents getEvent() {
        return INSTANCE;
    }

    /** Channel of the key; observers get values posted from now on. */
    public MutableLiveData<Object> with(Object key) {
        return channelOf(key).live;
    }

    public MutableLiveData<Object> live(Object key) {
        return with(key);
    }

    public MutableLiveData<Object> getEvent(Object key) {
        return with(key);
    }

    public MutableLiveData<Object> channel(Object key) {
        return with(key);
    }

    public MutableLiveData<Object> getChannel(Object key) {
        return with(key);
    }

    public MutableLiveData<Object> getLiveData(Object key) {
        return with(key);
    }

    /** Channel of the key; observers also get the last value posted before they observed. */
    public MutableLiveData<Object> sticky(Object key) {
        return channelOf(key);
    }

    private synchronized Channel channelOf(Object key) {
        Channel channel = channels.get(key);
        if (channel == null) {
            channel = new Channel();
            channels.put(key, channel);
        }
        return channel;
    }

    /** Holds the values of one key; observing it directly is sticky. */
    private static final class Channel extends MutableLiveData<Object> {
        private volatile int posts;
        final LiveChannel live = new LiveChannel(this);

        @Override
        public void setValue(Object value) {
            posts++;
            super.setValue(value);
        }
    }

    /** The same channel, observed without the values posted before. */
    private static final class LiveChannel extends MutableLiveData<Object> {
        private final Channel channel;

        LiveChannel(Channel channel) {
            this.channel = channel;
        }

        @Override
        public void postValue(Object value) {
            channel.postValue(value);
        }

        @Override
        public void setValue(Object value) {
            channel.setValue(value);
        }

        @Override
        public Object getValue() {
            return channel.getValue();
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super Object> observer) {
            channel.observe(owner, new NewValuesOnly(channel, observer));
        }

        @Override
        public void observeForever(@NonNull Observer<? super Object> observer) {
            channel.observeForever(new NewValuesOnly(channel, observer));
        }
    }

    /** Passes on only values posted after it was made. */
    private static final class NewValuesOnly implements Observer<Object> {
        private final Channel channel;
        private final Observer<? super Object> observer;
        private final int postsBefore;

        NewValuesOnly(Channel channel, Observer<? super Object> observer) {
            this.channel = channel;
            this.observer = observer;
            this.postsBefore = channel.posts;
        }

        @Override
        public void onChanged(Object value) {
            if (channel.posts > postsBefore) {
                observer.onChanged(value);
            }
        }
    }
}
