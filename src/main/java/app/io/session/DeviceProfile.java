package app.io.session;

/** The listener that ConnectionHub.setListener takes. */
public interface DeviceProfile {
}
