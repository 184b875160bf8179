/*
 * Starts loading a video catalog; callers must also supply an Android Context.
 */
package app.feed.view;

import android.content.Context;

import com.sky.sea.net.request.GetVideoCatalogRequest;

public interface VideoCatalogLoader {
    void loadVideoCatalog(GetVideoCatalogRequest request, Context context);
}
