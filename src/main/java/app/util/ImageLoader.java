package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

/**
 * Loads network images into views; Glide does the work. The three images set last (loading,
 * failed, no address) apply to every following load until they are set again.
 */
public class ImageLoader {

    private static int loadingImage;
    private static int failedImage;
    private static int emptyImage;

    public static void setDefaultImages(int loading, int failed, int empty) {
        loadingImage = loading;
        failedImage = failed;
        emptyImage = empty;
    }

    public static void displayImage(Context context, String url, ImageView imageView) {
        request(context, Glide.with(context.getApplicationContext()).load(url)).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        displayImage(context, url, imageView);
    }

    public static void load(Context context, String url, ImageView imageView) {
        displayImage(context, url, imageView);
    }

    /**
     * Loads the image and hands it to the callback instead of setting it on the view.
     */
    public static void displayImageWithCallback(Context context, final String url, final ImageView imageView,
                                                final BitmapLoadCallBack<View> callBack) {
        request(context, Glide.with(context.getApplicationContext()).asBitmap().load(url))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        callBack.onLoadCompleted(imageView, url, resource, new BitmapDisplayConfig(), BitmapLoadFrom.URI);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        callBack.onLoadFailed(imageView, url, errorDrawable);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    public static void display(Context context, String url, ImageView imageView, BitmapLoadCallBack<View> callBack) {
        displayImageWithCallback(context, url, imageView, callBack);
    }

    private static <T> RequestBuilder<T> request(Context context, RequestBuilder<T> builder) {
        if (loadingImage != 0) {
            builder = builder.placeholder(loadingImage);
        }
        if (failedImage != 0) {
            builder = builder.error(failedImage);
        }
        if (emptyImage != 0) {
            builder = builder.fallback(emptyImage);
        }
        return builder;
    }
}
