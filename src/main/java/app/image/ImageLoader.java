/*
 * Fetches image bytes for a URL at a requested size and scale type, answering from ImageCache when
 * an entry exists and otherwise sending one ImageRequest per cache key through the RequestQueue.
 * get2 reports onStart on the main thread and runs doGet on a background task; doGet either posts
 * the cached bytes to the main thread or joins or creates a BatchedRequest in mInFlightRequests.
 * The listener built by makeImageRequest forwards early bytes to every waiting listener, then on
 * success or error removes the batch and passes it to batchResponse, which notifies each listener
 * once.
 */
package app.image;

import sdk.component.net.http.kit.base.DownloadResponse;
import sdk.component.net.http.kit.base.RequestQueue;
import sdk.ads.lib.component.thread.NamedTask;
import sdk.ads.lib.component.thread.TaskExecutor;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bytedance.sdk.component.adnet.err.VAdError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads images through a request queue, batching concurrent requests for the same cache key.
 */
public class ImageLoader {
    public final RequestQueue mRequestQueue;
    /**
     * Holds one BatchedRequest per cache key while its network request is pending; the entry is
     * removed in onSuccess or onError, so a later doGet for that key starts fresh.
     */
    public final Map<String, BatchedRequest> mInFlightRequests = Collections.synchronizedMap(new HashMap());
    /**
     * Bound to the main looper, so callbacks posted here run on the UI thread.
     */
    public final Handler mHandler = new Handler(Looper.getMainLooper());

    public ImageLoader(RequestQueue requestQueue) {
        this.mRequestQueue = requestQueue;
    }

    /**
     * Returns a new no-op listener on each call.
     */
    public static EmptyImageListener createEmptyListener() {
        return new EmptyImageListener();
    }

    /**
     * A null request does nothing. Success needs no error and non-null bytes, so a request that
     * ended with neither is reported through onError.
     */
    public final void batchResponse(String cacheKey, String requestUrl, BatchedRequest request) {
        if (request == null) {
            return;
        }
        boolean isSuccess = request.isSuccess();
        List<ImageListener> listeners = request.mListeners;
        if (listeners != null) {
            synchronized (listeners) {
                // Copying under the list's lock lets callbacks run without holding it and keeps a
                // concurrent addListener from disturbing the iteration.
                listeners = new ArrayList<ImageListener>(listeners);
            }
            for (ImageListener listener : listeners) {
                if (listener != null) {
                    if (isSuccess) {
                        listener.onResponse(
                                new ImageContainer(request.mBytes, listener, cacheKey, requestUrl));
                    } else {
                        listener.onError(new ImageContainer(request.mError, listener, cacheKey, requestUrl));
                    }

                }
            }
            // Clearing after delivery means a listener that joined during the loop is dropped
            // without a callback.
            request.mListeners.clear();
        }
    }

    public final void doGet(String requestUrl, ImageListener imageListener, int width, int height, ImageView.ScaleType scaleType) {
        // The key includes width, height and scale type, so one URL requested at 100x100 and at
        // 200x200 makes two cache entries and two network requests.
        final String cacheKey = ImageCache.getInstance().createKey(requestUrl, width, height, scaleType);
        final ImageCache.CacheEntry entry = ImageCache.getInstance().get(cacheKey);

        // An entry with null data is treated as a miss and goes to the network.
        if (entry != null && entry.data != null) {
            final ImageListener listener = imageListener;
            final ImageContainer container = new ImageContainer(entry.data, listener, cacheKey, requestUrl);
            // Both callbacks are posted to the main thread in one runnable, so onBytes always
            // comes before onResponse for a cache hit.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onBytes(requestUrl, entry.data);
                    }
                    if (listener != null) {
                        listener.onResponse(container);
                    }
                }
            });
        } else {
            // Locking on the synchronized map itself makes the lookup and the put one atomic step;
            // without it two threads could each miss and enqueue a duplicate request for the same
            // key.
            synchronized (mInFlightRequests) {
                BatchedRequest batchedRequest = mInFlightRequests.get(cacheKey);
                if (batchedRequest != null) {
                    // A second caller for a pending key only adds its listener; for example, three
                    // calls for the same URL and size send one request and notify three listeners.
                    batchedRequest.addListener(imageListener);
                } else {
                    ImageRequest newRequest =
                            makeImageRequest(requestUrl, width, height, scaleType, cacheKey);
                    BatchedRequest newBatchedRequest = new BatchedRequest(newRequest, imageListener);
                    mInFlightRequests.put(cacheKey, newBatchedRequest);
                    mRequestQueue.add(newRequest);
                }
            }
        }
    }

    public final ImageRequest makeImageRequest(final String requestUrl, int width, int height, ImageView.ScaleType scaleType, final String cacheKey) {
        // The anonymous listener captures cacheKey, so each callback finds its batch by key rather
        // than by request object.
        return new ImageRequest(requestUrl, new ImageRequest.ResponseListener() {
            public void onResponse(String url, byte[] data) {
                // The batch is read but not removed here, so onSuccess or onError can still find
                // it afterwards; if it is already gone, the bytes are dropped.
                BatchedRequest request = mInFlightRequests.get(cacheKey);
                if (request != null) {
                    List<ImageListener> listeners;
                    synchronized (request.mListeners) {
                        listeners = new ArrayList<ImageListener>(request.mListeners);
                    }
                    for (ImageListener listener : listeners) {
                        if (listener != null) {
                            listener.onBytes(url, data);
                        }
                    }
                }

            }

            @Override
            public void onSuccess(DownloadResponse<byte[]> response) {
                // Removing before delivery means a doGet arriving from here on starts its own
                // request or finds the bytes that doParse already cached.
                BatchedRequest request = mInFlightRequests.remove(cacheKey);
                if (request != null) {
                    request.mResponse = response;
                    request.mBytes = response.result;
                    batchResponse(cacheKey, requestUrl, request);
                }
            }

            @Override
            public void onError(DownloadResponse<byte[]> response) {
                BatchedRequest request = mInFlightRequests.remove(cacheKey);
                if (request != null) {
                    request.mResponse = response;
                    request.mError = response.error;
                    batchResponse(cacheKey, requestUrl, request);
                }
            }
        }, width, height, scaleType, Bitmap.Config.RGB_565);
    }

    /**
     * onStart is posted before the background task is queued, so on the main thread it runs ahead
     * of any callback that doGet posts.
     */
    public void get2(final String url, final ImageListener imageListener, final int maxWidth, final int maxHeight,
                     final ImageView.ScaleType scaleType) {
        if (imageListener != null)
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (imageListener != null) {
                        imageListener.onStart();
                    }
                }
            });
        TaskExecutor.execute(new NamedTask("GifLoader_get") {
            @Override
            public void run() {
                doGet(url, imageListener, maxWidth, maxHeight, scaleType);
            }
        }, 5);
    }

    /**
     * CENTER_INSIDE makes ImageRequest fit the result within both bounds rather than cover them.
     */
    public void getCenterInside(String requestUrl, ImageListener imageListener, int width, int height) {
        get2(requestUrl, imageListener, width, height, ImageView.ScaleType.CENTER_INSIDE);
    }

    /**
     * For a network load the listener sees onStart, then onBytes once doParse posts the bytes,
     * then onResponse or onError from batchResponse.
     */
    public interface ImageListener {

        void onStart();

        void onResponse(ImageContainer response);

        void onError(ImageContainer error);

        void onBytes(String url, byte[] bytes);
    }

    /**
     * Only the listener is retained from the constructor arguments.
     */
    public static class ImageContainer {
        public final ImageListener mListener;

        public ImageContainer(VAdError error, ImageListener listener, String cacheKey, String requestUrl) {
            this.mListener = listener;
        }

        public ImageContainer(byte[] data, ImageListener listener, String cacheKey, String requestUrl) {
            this.mListener = listener;
        }
    }

    /**
     * Every callback is a no-op.
     */
    public static class EmptyImageListener implements ImageListener {

        @Override
        public void onStart() {

        }

        @Override
        public void onResponse(ImageContainer response) {

        }

        @Override
        public void onError(ImageContainer error) {

        }

        @Override
        public void onBytes(String url, byte[] bytes) {

        }
    }

    /**
     * Collects the listeners waiting on one cache key and the single outcome of its request, which
     * is shared by all of them.
     */
    public static class BatchedRequest {
        public DownloadResponse mResponse;
        public VAdError mError;
        /**
         * A synchronized list, and every iteration elsewhere copies it under its lock first.
         */
        public List<ImageListener> mListeners = Collections.synchronizedList(new ArrayList<ImageLoader.ImageListener>());
        public byte[] mBytes;

        /**
         * The ImageRequest argument is not stored; only the listener is kept.
         */
        public BatchedRequest(ImageRequest request, ImageListener listener) {
            addListener(listener);
        }

        /**
         * Null listeners are ignored, so callers may pass null to start a load without callbacks.
         */
        public void addListener(ImageListener listener) {
            if (listener != null) {
                mListeners.add(listener);
            }
        }

        public boolean isSuccess() {
            return mError == null && mBytes != null;
        }
    }
}
