/*
 * Caches HTML pages as files under a directory fixed at construction. Each file is named by a key
 * computed from the page URL through LoadingDialogHelper.encode and MapKeyResolver.resolve, plus
 * ".html". saveHtml writes bytes under that name, getHtmlUrl returns a file URL when the file
 * exists, and readHtml returns its contents. preload instead hands over a task that deletes the
 * whole directory. Failures are swallowed and give null or false.
 */
package Zenrivan.iIlLiL.IL1Iii.iIlLiL.download;

import app.mbridge.dir.DirType;
import app.mbridge.dir.DirectoryManager;
import app.task.executor.Task2;
import app.util.support.FileUtils;
import app.ads.core.util.LoadingDialogHelper;
import app.ads.core.util.MapKeyResolver;
import app.ads.AdConfig;

import android.text.TextUtils;

import java.io.File;

/**
 * 缓存HTML文本
 */
public final class HtmlCache {

    public String cacheDir;

    /**
     * The holder class creates the instance on the first getInstance call, and JVM class
     * initialisation runs that only once.
     */
    public static final class InstanceHolder {
        public static HtmlCache instance = new HtmlCache();
    }

    public static HtmlCache getInstance() {
        return InstanceHolder.instance;
    }

    public HtmlCache() {
        cacheDir = DirectoryManager.getDirPath(DirType.MBRIDGE_700_HTML);
    }

    public final String getHtmlUrl(String htmlUrl) {
        try {
            String md5 = MapKeyResolver.resolve(LoadingDialogHelper.encode(htmlUrl));
            String path = cacheDir + "/" + md5 + ".html";
            File f = new File(path);
            if(f.exists()) {
                return "file:////" + path;
            }
        } catch (Throwable e) {
            if (AdConfig.enableTest) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public final String readHtml(String htmlUrl) {
        try {
            String md5 = MapKeyResolver.resolve(LoadingDialogHelper.encode(htmlUrl));
            String path = cacheDir + "/" + md5 + ".html";
            File f = new File(path);
            if(f.exists()) {
                return FileUtils.readFile(f);
            }
        } catch (Throwable e) {
            if (AdConfig.enableTest) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * The first argument goes through the same key computation as the url in getHtmlUrl and
     * readHtml, so saving and reading must use the same string. Null or empty bytes return false
     * without writing.
     */
    public final boolean saveHtml(String html, byte[] json) {
        try {
            if (json != null && json.length > 0) {
                String md5 = MapKeyResolver.resolve(LoadingDialogHelper.encode(html));
                String cachePositionId = cacheDir + "/" + md5 + ".html";
                if (FileUtils.writeFile(json, new File(cachePositionId))) {
                    return true;
                }
            }
        } catch (Exception e) {
            if (AdConfig.enableTest) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public final void preload() {
        try {
            if (!TextUtils.isEmpty(cacheDir)) {
                // The task's doWork removes cacheDir with everything in it, and cancelling it does
                // nothing. An empty cacheDir queues nothing.
                ClientCallbacks.SingletonHolder.instance.addListener(new Task2() {
                    @Override
                    public void doWork() {
                        FileUtils.deleteDir(new File(cacheDir));
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        } catch (Exception e) {
            if (AdConfig.enableTest) {
                e.printStackTrace();
            }
        }
    }

}
