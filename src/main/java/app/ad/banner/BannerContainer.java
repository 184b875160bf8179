/*
 * A frame that shows one banner bitmap stretched to fill it and remembers which ad data it is
 * currently showing.
 */
package app.ad.banner;

import renbezo.core.sdk.ads.video.AdData;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public class BannerContainer extends FrameLayout {
    public final Context context;
    public ImageView imageView;
    public AdData adData;
    public BannerContainer(@NonNull Context context) {
        super(context);
        this.context = context;

        initView();
    }

    public void setAdData(AdData adData) {
        this.adData = adData;
    }

    public AdData getAdData() {
        return adData;
    }

    public void setBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
    /**
     * Runs from the constructor, so imageView exists before setBitmap or clear are called. FIT_XY
     * stretches the bitmap to the frame's full size without keeping its aspect ratio.
     */
    public final void initView() {
        imageView = new ImageView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        addView(imageView);
    }

    /**
     * Resets the container for reuse: it removes the image, the click listener and the ad data,
     * but keeps the child ImageView.
     */
    public void clear() {
        imageView.setImageBitmap(null);
        setOnClickListener(null);
        adData = null;
    }
}
