/*
 * Converts a settings map to and from the shared-preferences XML layout. write streams one element
 * per entry through an XmlSerializer and picks the tag from the value's runtime type. read walks a
 * pull parser over the same layout and rebuilds a HashMap, so entries of the five supported types
 * come back as the same Java types. Both methods work on a stream the caller owns, and neither
 * closes it.
 */
package app.prefs;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads and writes a settings map in the shared-preferences XML form:
 * {@code <map><string name="k">v</string><int name="k" value="1" />...</map>}, with string, int,
 * long, float and boolean values.
 */
final class PrefsXmlIo {

    private PrefsXmlIo() {
    }

    /**
     * The header declares UTF-8 with standalone=true. A null value, or any type other than the
     * five, aborts with an XmlPullParserException, and part of the document may already be on the
     * stream by then.
     */
    static void write(Map<String, ?> map, OutputStream out) throws XmlPullParserException, IOException {
        XmlSerializer serializer = Xml.newSerializer();
        serializer.setOutput(out, "UTF-8");
        serializer.startDocument("UTF-8", true);
        serializer.startTag(null, "map");
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            Object value = entry.getValue();
            String name = entry.getKey();
            // Strings are written as element text rather than a value attribute, so their content
            // goes through the serializer's text escaping.
            if (value instanceof String) {
                serializer.startTag(null, "string");
                serializer.attribute(null, "name", name);
                serializer.text((String) value);
                serializer.endTag(null, "string");
                continue;
            }
            String tag;
            if (value instanceof Integer) {
                tag = "int";
            } else if (value instanceof Long) {
                tag = "long";
            } else if (value instanceof Float) {
                tag = "float";
            } else if (value instanceof Boolean) {
                tag = "boolean";
            } else {
                throw new XmlPullParserException("unsupported value for " + name + ": " + value);
            }
            serializer.startTag(null, tag);
            serializer.attribute(null, "name", name);
            // String.valueOf writes forms such as 1.5 for 1.5f or true for Boolean.TRUE, which are
            // the forms read parses back.
            serializer.attribute(null, "value", String.valueOf(value));
            serializer.endTag(null, tag);
        }
        serializer.endTag(null, "map");
        serializer.endDocument();
        // Flushes the stream but leaves it open for the caller to close.
        out.flush();
    }

    /**
     * Every start tag other than map counts as one entry, and nesting isn't checked. If a name
     * appears twice, the later entry overwrites the earlier one in the HashMap.
     */
    static HashMap<String, Object> read(InputStream in) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, "UTF-8");
        HashMap<String, Object> map = new HashMap<>();
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG && !"map".equals(parser.getName())) {
                String tag = parser.getName();
                String name = parser.getAttributeValue(null, "name");
                if (name == null) {
                    throw new XmlPullParserException("entry without a name: <" + tag + ">");
                }
                if ("string".equals(tag)) {
                    // nextText consumes everything up to the string's end tag, so the
                    // parser.next() below moves past it.
                    map.put(name, parser.nextText());
                } else {
                    String value = parser.getAttributeValue(null, "value");
                    // A missing value attribute gives null here: parseInt and parseLong then throw
                    // NumberFormatException, which is rethrown below, while
                    // Boolean.parseBoolean(null) yields false. Any boolean text other than true
                    // (case ignored) also gives false.
                    try {
                        switch (tag) {
                            case "int":
                                map.put(name, Integer.parseInt(value));
                                break;
                            case "long":
                                map.put(name, Long.parseLong(value));
                                break;
                            case "float":
                                map.put(name, Float.parseFloat(value));
                                break;
                            case "boolean":
                                map.put(name, Boolean.parseBoolean(value));
                                break;
                            default:
                                throw new XmlPullParserException("unknown entry <" + tag + ">");
                        }
                    } catch (NumberFormatException e) {
                        // For example, <int name="n" value="x"/> fails here with "bad value of n:
                        // x".
                        throw new XmlPullParserException("bad value of " + name + ": " + value);
                    }
                }
            }
            event = parser.next();
        }
        return map;
    }
}
