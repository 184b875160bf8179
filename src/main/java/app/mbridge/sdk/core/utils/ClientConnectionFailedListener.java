package app.mbridge.sdk.core.utils;

import app.mbridge.dir.DirNode;
import app.mbridge.dir.DirType;
import app.mbridge.dir.DirectoryBuilder;
import app.mbridge.dir.DirectoryManager;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Sets up the ad SDK's directory tree under the app's files folder (videos, resources, images,
 * html pages, ...) and registers it with DirectoryManager.
 */
public final class ClientConnectionFailedListener {

    public static synchronized void init(Context context) {
        if (context == null || DirectoryManager.instance != null) {
            return;
        }
        String root = new File(context.getFilesDir(), "mbridge").getAbsolutePath();
        DirectoryManager.init(new DirectoryBuilder(root) {
            @Override
            public List<DirNode> createChildren() {
                ArrayList<DirNode> nodes = new ArrayList<>();
                addNode(nodes, DirType.AD_MOVIES, "movies");
                addNode(nodes, DirType.MBRIDGE_VC, "vc");
                DirNode n700 = addNode(nodes, DirType.AD_MBRIDGE_700, "700");
                n700.createChild(DirType.MBRIDGE_700_RES, "res");
                n700.createChild(DirType.MBRIDGE_700_IMG, "img");
                n700.createChild(DirType.MBRIDGE_700_HTML, "html");
                addNode(nodes, DirType.MBRIDGE_CRASH_INFO, "crash");
                addNode(nodes, DirType.MBRIDGE_OTHER, "other");
                addNode(nodes, DirType.MBRIDGE_RES_MANAGER_DIR, "res_manager");
                return nodes;
            }
        });
        DirectoryManager.instance.createRootDirs();
    }
}
