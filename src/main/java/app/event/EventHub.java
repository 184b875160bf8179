package app.event;

/**
 * Hands out the app's event bus.
 */
public class EventHub {
    private final TodoEvents bus;

    EventHub(TodoEvents bus) {
        this.bus = bus;
    }

    public TodoEvents getBus() {
        return bus;
    }
}
