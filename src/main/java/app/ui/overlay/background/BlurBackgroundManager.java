/*
 * Turns the first two ad images of a view into blurred bitmaps and sets them as a split background
 * on a target view. applyBlur looks up each image by the resolved key of its ad item and blurs it
 * through BlurHelper. It keeps the results in fields of the single instance, and buildBackground
 * combines them into a SplitDrawable. The blurs and the view stay held until release recycles and
 * drops them.
 */
package app.ui.overlay.background;

import com.ads.sdk.base.model.AdItem;
import app.ads.core.util.MapKeyResolver;
import app.ads.core.ui.template.ViewInfo;
import app.drawable.split.SplitDrawable;
import app.ui.overlay.BlurHelper;

import android.graphics.Bitmap;
import android.view.View;

import java.util.List;
import java.util.Map;

public class BlurBackgroundManager {

    /**
     * Blur results persist across applyBlur calls, so a call that blurs nothing can still rebuild
     * from earlier results unless release ran in between.
     */
    public Bitmap firstBlur;
    public Bitmap secondBlur;
    public View targetView;

    public static volatile BlurBackgroundManager instance;

    public static BlurBackgroundManager getInstance() {
        if (instance == null) {
            synchronized (BlurBackgroundManager.class) {
                if (instance == null) {
                    instance = new BlurBackgroundManager();
                }
            }

        }
        return instance;
    }

    public final void applyBlur(Map bitmapMap, ViewInfo viewInfo, View targetView) {
        this.targetView = targetView;

        int orientation = viewInfo.getOrientation();
        float width = viewInfo.getWidth();
        float height = viewInfo.getHeight();

        // The map and the ad list each need at least two entries, because the first and second
        // items are read by index.
        if (bitmapMap != null && bitmapMap.size() > 1) {
            List<AdItem> adItems = viewInfo.getAdItems();
            if (adItems != null && adItems.size() > 1) {
                if (bitmapMap.get(MapKeyResolver.resolve(adItems.get(0).getKey())) != null
                        && bitmapMap.get(MapKeyResolver.resolve(adItems.get(0).getKey())) instanceof Bitmap) {
                    final Bitmap firstPic = (Bitmap) (bitmapMap.get(MapKeyResolver.resolve(adItems.get(0).getKey())));
                    if (firstPic != null && !(adItems.get(0) == null || firstPic == null || firstPic.isRecycled())) {
                        // Position 0 here and 1 for the second image only matter on the
                        // solid-colour fallback, where they give white and red.
                        firstBlur = BlurHelper.getInstance().blurBitmap(firstPic, 0);
                    }
                }

                if (bitmapMap.get(MapKeyResolver.resolve(adItems.get(1).getKey())) != null
                        && bitmapMap.get(MapKeyResolver.resolve(adItems.get(1).getKey())) instanceof Bitmap) {
                    final Bitmap secondPic = (Bitmap) (bitmapMap.get(MapKeyResolver.resolve(adItems.get(1).getKey())));
                    if (adItems.get(1) != null && !(secondPic == null || secondPic.isRecycled())) {
                        secondBlur = BlurHelper.getInstance().blurBitmap(secondPic, 1);
                    }
                }
            }
        }

        // The background is built only when both blurs exist and are unrecycled. If either is
        // missing, the view keeps its current background.
        if (firstBlur != null && !firstBlur.isRecycled()) {
            if (secondBlur != null && !secondBlur.isRecycled()) {
                buildBackground(orientation, width, height, firstBlur, secondBlur);
            }
        }
    }

    /**
     * Synchronized on the instance. targetView must be non-null, as applyBlur sets it, and after
     * release it is null.
     */
    public final synchronized void buildBackground(int orientation, float width, float height, Bitmap bottomBitmap, Bitmap topBitmap) {
        SplitDrawable.DefaultBuilder builder = SplitDrawable.builder();
        builder.setOrientation(orientation);
        builder.setWidth(width);
        builder.setHeight(height);
        builder.setBottomBitmap(bottomBitmap);
        builder.setTopBitmap(topBitmap);

        SplitDrawable drawable = builder.build();

        targetView.setBackground(drawable);
    }

    public final void release() {
        if (targetView != null) {
            targetView = null;
        }
        // Recycling frees the pixel memory, and the fields are then nulled so later checks skip
        // them.
        if (firstBlur != null && !firstBlur.isRecycled()) {
            firstBlur.recycle();
            firstBlur = null;
        }
        if (secondBlur != null && !secondBlur.isRecycled()) {
            secondBlur.recycle();
            secondBlur = null;
        }
    }
}
