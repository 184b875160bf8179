package app.sdk.core.events;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Delivers published events to the handlers subscribed to their type, each on its own executor.
 */
public class ComponentProvider {
    private final Map<Class<?>, List<Object[]>> handlers = new HashMap<>();

    /** Calls the handler, on the executor, for every later event of the given type. */
    public synchronized <T> void whenAvailable(Class<T> type, Executor executor, EventHandler<? super T> handler) {
        List<Object[]> list = handlers.get(type);
        if (list == null) {
            list = new ArrayList<>();
            handlers.put(type, list);
        }
        list.add(new Object[] {executor, handler});
    }

    /** Hands the event to every handler of its type. */
    @SuppressWarnings("unchecked")
    public <T> void publish(Event<T> event) {
        List<Object[]> list;
        synchronized (this) {
            List<Object[]> l = handlers.get(event.getType());
            if (l == null) {
                return;
            }
            list = new ArrayList<>(l);
        }
        for (Object[] h : list) {
            EventHandler<T> handler = (EventHandler<T>) h[1];
            ((Executor) h[0]).execute(() -> handler.handle(event));
        }
    }
}
