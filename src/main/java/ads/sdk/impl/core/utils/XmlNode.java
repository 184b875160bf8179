/*
 * Represents one element of a parsed XML tree, with its name, attribute map, text and child list.
 * Name lookups ignore case. findChild returns the first matching direct child, findChildren
 * returns every matching direct child, and findDescendant searches breadth-first starting at this
 * node. EMPTY is a shared node with an empty name and text and no attributes or children.
 */
package ads.sdk.impl.core.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class XmlNode {
    public static final XmlNode EMPTY = new XmlNode();
    public final List<XmlNode> children;
    public final String elementName;
    public final Map<String, String> attributes;
    public String text;

    public XmlNode() {
        elementName = "";
        attributes = Collections.emptyMap();
        text = "";
        children = Collections.emptyList();
    }

    public XmlNode(String elementName, Map<String, String> attributes, XmlNode parent) {
        this.elementName = elementName;
        // Wraps the caller's map in a read-only view, so callers cannot modify it through this
        // node, but later changes to the passed map still show through.
        this.attributes = Collections.unmodifiableMap(attributes);
        // Children start as an empty mutable list, and getChildren hands out only a read-only view
        // of it.
        children = new ArrayList<>();
    }

    public XmlNode findChild(String targetElementName) {
        if (targetElementName == null) {
            throw new IllegalArgumentException("No name specified.");
        }

        for (XmlNode child : children) {
            if (targetElementName.equalsIgnoreCase(child.getElementName())) {
                return child;
            }
        }

        // Returns null rather than EMPTY when no direct child matches.
        return null;
    }

    public String getElementName() {
        return elementName;
    }

    public List<XmlNode> findChildren(String targetElementName) {
        if (targetElementName == null) {
            throw new IllegalArgumentException("No name specified.");
        }

        // Presizes the result to the child count, which is the most matches possible.
        List<XmlNode> matches = new ArrayList<>(children.size());
        for (XmlNode child : children) {
            if (targetElementName.equalsIgnoreCase(child.getElementName())) {
                matches.add(child);
            }
        }

        return matches;
    }

    // Breadth-first search starting with this node.
    public XmlNode findDescendant(String targetElementName) {
        if (targetElementName == null) {
            throw new IllegalArgumentException("No name specified.");
        }
        // Returns null for a node without children before its own name is compared.
        if (children.size() <= 0) {
            return null;
        }

        List<XmlNode> queue = new ArrayList<>();
        queue.add(this);

        while (!queue.isEmpty()) {
            // Taking from the front of the list gives first-in, first-out order, so nodes are
            // visited level by level: this node, then its children, then its grandchildren.
            XmlNode node = queue.get(0);
            queue.remove(0);

            if (targetElementName.equalsIgnoreCase(node.getElementName())) {
                return node;
            }

            queue.addAll(node.getChildren());
        }

        return null;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public List<XmlNode> getChildren() {
        // Callers get a read-only view, so they cannot add or remove children through it.
        return Collections.unmodifiableList(children);
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return "XmlNode{"
                + "elementName='" + elementName + '\''
                + ", text='" + text + '\''
                + ", attributes=" + attributes
                + '}';
    }
}
