/*
 * Each append returns this, so calls chain; every line is prefixed with a newline, so the built
 * text starts with a line break and has no trailing one.
 */
package ads.sdk.impl.core.utils;

/** Builds a multi-line log message framed by separator lines. */
public class MessageBuilder {

    private final StringBuilder text = new StringBuilder();

    public MessageBuilder appendSeparator() {
        text.append("\n========================================");
        return this;
    }

    public MessageBuilder appendLine(String line) {
        text.append('\n').append(line);
        return this;
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
