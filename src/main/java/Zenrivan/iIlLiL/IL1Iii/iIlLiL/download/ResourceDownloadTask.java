/*
 * Relays the outcome of one resource download, stored under a key, to every registered result
 * callback. A task is built with a shared map of in-flight tasks, a storage and a first callback,
 * and addCallback can attach more. When data or a failure arrives, the task drops its key from the
 * shared map. Non-empty bytes are then saved through the storage, and success or failure is
 * reported to the callbacks. A null shared map is reported to every callback as a failure.
 */
package Zenrivan.iIlLiL.IL1Iii.iIlLiL.download;

import app.ads.AdConfig;
import app.mbridge.sdk.core.utils.ClickUtil;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ResourceDownloadTask implements DownloadEvents.DownloadListener {
    public static String TAG = "DownLoadH5SourceListener";

    public String resourceKey;
    public ConcurrentMap<String, ResourceDownloadTask> downloadingMap;
    public ResourceStorage storage;
    /**
     * Iteration over a CopyOnWriteArrayList walks a snapshot, so removing a callback inside the
     * for-each loops below neither throws nor skips entries.
     */
    public CopyOnWriteArrayList<DownloadEvents.DownloadResultCallback> callbacks = new CopyOnWriteArrayList<>();

    public ResourceDownloadTask(ConcurrentMap<String, ResourceDownloadTask> mResDownloadingMap, ResourceStorage mCache,
                                   DownloadEvents.DownloadResultCallback listener, String key) {
        this.downloadingMap = mResDownloadingMap;
        this.storage = mCache;
        // A null listener is still added here, but every delivery loop skips null entries.
        callbacks.add(listener);
        resourceKey = key;
    }

    public final void addCallback(DownloadEvents.DownloadResultCallback cb) {
        callbacks.add(cb);
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onDataReceived(String o, byte[] resource, String key) {
        String errMsg = "";
        try {
            if (downloadingMap == null) {
                // 重要：mResDownloadingMap对象没有初始化。极端情况下出现该场景，通过回调方式。
                for (DownloadEvents.DownloadResultCallback cb : callbacks) {
                    if (cb != null) {
                        cb.onFailure(key, "mResDownloadingMap  is null");
                        callbacks.remove(cb);
                    }
                }
                return;
            }
            // This uses the key argument, not resourceKey, and runs before any result is
            // delivered.
            if (downloadingMap.containsKey(key)) {
                downloadingMap.remove(key);
            }
            // Null or zero-length data counts as a failure, and the storage is never called.
            if (resource == null || resource.length <= 0) {
                errMsg = "response data is error";
            } else {
                // 保存成功时返回空串，否则返回错误信息
                String fileSavePath = storage.save(key, resource);
                // An empty path means the save succeeded, so each callback gets onSuccess once and
                // is then dropped from the list.
                if (TextUtils.isEmpty(fileSavePath)) {
                    for (DownloadEvents.DownloadResultCallback cb : callbacks) {
                        if (cb != null) {
                            cb.onSuccess(key);
                            callbacks.remove(cb);
                        }
                    }
                    return;
                } else {
                    errMsg = "data save failed:" + fileSavePath;
                }
            }
        } catch (Exception e) {
            if (AdConfig.enableTest) {
                e.printStackTrace();
            }

            try {
                // getMessage may return null, and then callbacks receive null as the reason.
                errMsg = e.getMessage();
            } catch (Throwable ex) {
                ClickUtil.logError(TAG, ex.getMessage(), ex);
                errMsg = "";
            }
        }

        // This is reached for empty data, a non-empty save result such as "data save failed:" plus
        // the text that save returned, or a caught exception.
        for (DownloadEvents.DownloadResultCallback cb : callbacks) {
            if (cb != null) {
                cb.onFailure(key, errMsg);
            }
        }
    }


    @Override
    public final void onDownloadFailed(String s) {
        String errMsg = s;
        try {
            if (downloadingMap == null) {
                // 重要：mResDownloadingMap对象没有初始化。极端情况下出现该场景，通过回调方式。
                for (DownloadEvents.DownloadResultCallback cb : callbacks) {
                    if (cb != null) {
                        cb.onFailure(resourceKey, "mResDownloadingMap  is null");
                        callbacks.remove(cb);
                    }
                }
                return;
            }
            // The failure event carries only a message, so the key stored at construction is used
            // instead.
            if (downloadingMap.containsKey(resourceKey)) {
                downloadingMap.remove(resourceKey);
            }
        } catch (Exception e) {
            if (AdConfig.enableTest) {
                e.printStackTrace();
            }

            try {
                // The caught exception's message replaces the failure text that was passed in.
                errMsg = e.getMessage();
            } catch (Throwable ex) {
                ClickUtil.logError(TAG, ex.getMessage(), ex);
            }
        }

        for (DownloadEvents.DownloadResultCallback cb : callbacks) {
            if (cb != null) {
                cb.onFailure(resourceKey, errMsg);
                callbacks.remove(cb);
            }
        }
    }
}
