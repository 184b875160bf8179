package app.util.layout;

/**
 * Checked exception carrying only a message, so callers must catch it or declare it.
 */
public class ConfigException extends Exception {
    public ConfigException(String description) {
        super(description);
    }
}
