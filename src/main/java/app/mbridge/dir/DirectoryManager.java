/*
 * Creates on disk the directories described by a DirectoryBuilder's tree and records each one with
 * its type, so other code can look a directory up by DirType. init sets one shared instance.
 * createRootDirs walks the tree depth first and registers each directory before its children.
 * getDir and getDirPath go through the shared instance and return null if it or the directory is
 * missing.
 */
package app.mbridge.dir;

import app.mbridge.sdk.core.utils.ClientConnectionFailedListener;
import app.mbridge.sdk.core.utils.ClickUtil;

import app.sdk.SdkInfo;

import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

public final class DirectoryManager {
    public static DirectoryManager instance;
    public DirectoryBuilder builder;
    public ArrayList<DirInfo> dirs;

    public DirectoryManager(DirectoryBuilder builder) {
        this.builder = builder;
        this.dirs = new ArrayList<DirInfo>();
    }

    /**
     * Only the first call takes effect; later builders are ignored.
     */
    public static synchronized void init(final DirectoryBuilder builder) {
        if (instance == null) {
            instance = new DirectoryManager(builder);
        }
    }

    public static synchronized DirectoryManager getInstance() {
        if (instance == null && SdkInfo.getInstance().getContext() != null) {
            ClientConnectionFailedListener.init(SdkInfo.getInstance().getContext());
        }
        if (instance == null) {
            Log.e("MBridgeDirManager", "mDirectoryManager == null");
        }
        return instance;
    }

    /**
     * Linear scan, so if two entries share a type, the first one registered is returned.
     */
    public static File getDir(final DirType type) {
        try {
            if (getInstance() == null || getInstance().dirs == null || getInstance().dirs.size() <= 0)
                return null;
            for (DirInfo info : getInstance().dirs) {
                if (info.type.equals(type)) {
                    return info.dir;
                }
            }
        } catch (Throwable e) {
            ClickUtil.logError("MBridgeDirManager", e.getMessage(), e);
        }
        return null;
    }

    public static String getDirPath(final DirType type) {
        final File f = getDir(type);
        if (f != null) {
            return f.getAbsolutePath();
        }
        return null;
    }

    /**
     * A root node's name is used as the path as given. A child's path is its parent's registered
     * directory plus the child's name, so a root at base with a child named vc gives base/vc. The
     * parent is looked up in the shared instance's list, which is why each node is registered
     * before its children are visited. The walk stops at the first failure, and directories made
     * up to that point stay registered.
     */
    public final boolean createDir(final DirNode dirNode) {
        final DirNode parent = dirNode.getParent();
        String dir = "";
        if (parent == null) {
            dir = dirNode.getName();
        } else {
            File lastDirFile = getDir(parent.getType());
            if (lastDirFile == null) {
                return false;
            }
            dir = lastDirFile.getAbsolutePath() + File.separator + dirNode.getName();
        }
        final File file = new File(dir);
        if (!file.exists() && !file.mkdirs()) {
            return false;
        }
        dirs.add(new DirInfo(dirNode.getType(), file));
        Collection<DirNode> children = dirNode.getChildren();
        if (children != null) {
            for (DirNode child : children) {
                if (!createDir(child)) {
                    return false;
                }
            }
        }
        return true;
    }

    public final boolean createRootDirs() {
        return createDir(builder.getRoot());
    }

    public static final class DirInfo {
        public DirType type;
        public File dir;

        public DirInfo(final DirType dirType, final File dir) {
            this.type = dirType;
            this.dir = dir;
        }
    }
}
