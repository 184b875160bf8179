/*
 * Node of a directory tree, holding a type, a name, a parent link and a lazily created child list.
 * DirectoryManager walks this tree to build the directories on disk.
 */
package app.mbridge.dir;

import java.util.ArrayList;
import java.util.List;

public final class DirNode {
    public DirType type;
    public String name;
    public DirNode parent;
    public List<DirNode> children;

    public final void setType(final DirType type) {
        this.type = type;
    }

    public final DirType getType() {
        return this.type;
    }

    /**
     * Sets the child's parent to this node, replacing any earlier parent. The child list is
     * created on first use, so getChildren returns null until a child is added.
     */
    public final void addChild(final DirNode child) {
        if (children == null) {
            children = new ArrayList<DirNode>();
        }
        child.parent = this;
        children.add(child);
    }

    public final void setName(final String name) {
        this.name = name;
    }

    public final void createChild(final DirType dirType, final String name) {
        final DirNode child = new DirNode();
        child.setType(dirType);
        child.setName(name);
        addChild(child);
    }

    public final DirNode getParent() {
        return parent;
    }

    public final List<DirNode> getChildren() {
        return children;
    }

    public final String getName() {
        return name;
    }

    /**
     * A null or empty list is ignored, and each child is reparented to this node.
     */
    public final void addChildren(final List<DirNode> children) {
        if (children == null || children.size() == 0) {
            return;
        }
        for (DirNode child : children) {
            addChild(child);
        }
    }
}
