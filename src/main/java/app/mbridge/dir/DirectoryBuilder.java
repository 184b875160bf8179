/*
 * Base for describing a directory tree: a subclass supplies the root's children, and the
 * constructor attaches them under a root node of type AD_ROOT.
 */
package app.mbridge.dir;

import java.util.ArrayList;
import java.util.List;

public abstract class DirectoryBuilder {
    public DirNode root;

    public DirectoryBuilder(final String rootDirName) {
        DirNode root = new DirNode();
        root.setName(rootDirName);
        root.setType(DirType.AD_ROOT);

        // createChildren runs inside this constructor, before any subclass field initializers, and
        // root is still null at that point.
        List<DirNode> children = createChildren();
        if (children != null && children.size() > 0) {
            root.addChildren(children);
        }
        this.root = root;
    }

    public abstract List<DirNode> createChildren();

    public final DirNode getRoot() {
        return root;
    }

    /**
     * Does not set a parent; that happens when the list is passed to addChildren.
     */
    public final DirNode addNode(final ArrayList<DirNode> dirNodes, final DirType type, final String name) {
        DirNode node = new DirNode();
        node.setType(type);
        node.setName(name);
        dirNodes.add(node);
        return node;
    }
}
