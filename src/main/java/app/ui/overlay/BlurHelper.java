/*
 * Produces a blurred copy of a bitmap with the RenderScript intrinsic blur, or a flat 100x100
 * colour square below API 17. Callers reach one shared instance through getInstance, and
 * blurBitmap uses the static createSolidBitmap as its fallback.
 */
package app.ui.overlay;

import app.ads.AdConfig;
import app.sdk.SdkInfo;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurHelper {

    /**
     * Volatile so a thread that reads it outside the lock in getInstance sees a fully built
     * object.
     */
    public static volatile BlurHelper instance;

    public static BlurHelper getInstance() {
        if (instance != null) {
            return instance;
        } else {
            // Checked again under the class lock so that two threads racing past the first check
            // create only one instance.
            synchronized (BlurHelper.class) {
                if (instance == null) {
                    instance = new BlurHelper();
                }
            }
            return instance;
        }
    }

    /**
     * blur
     */
    public final Bitmap blurBitmap(Bitmap bitmap, int position) {
        //使用RenderScript
        Bitmap mBitmapOut = null;
        RenderScript rs = null;
        try {
            // ScriptIntrinsicBlur exists from API 17 on, so older devices get the solid-colour
            // fallback instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // Output matches the source size and uses ARGB_8888, the 8-bit four-channel format
                // the blur script needs.
                mBitmapOut = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                rs = RenderScript.create(SdkInfo.getInstance().getContext());

                ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

                Allocation allIn = Allocation.createFromBitmap(rs, bitmap);
                Allocation allOut = Allocation.createFromBitmap(rs, mBitmapOut);

                // The intrinsic blur accepts radii up to 25.
                blurScript.setRadius(18f);

                blurScript.setInput(allIn);
                blurScript.forEach(allOut);
                allOut.copyTo(mBitmapOut);

                rs.destroy();
                // Cleared after destroying so that the finally block does not destroy the context
                // a second time.
                rs = null;
            } else {
                mBitmapOut = createSolidBitmap(position);
            }
        } catch (Throwable e) {
            // Any failure, including an out-of-memory error while allocating, yields null rather
            // than a partial bitmap.
            return null;
        } finally {
            if (rs != null) {
                rs.destroy();
            }
        }
        return mBitmapOut;
    }

    public static Bitmap createSolidBitmap(int position) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_4444);
            // Position 1 gives red and any other value white. If creating the bitmap throws an
            // Exception, the method returns null.
            if (position == 1) {
                bitmap.eraseColor(Color.parseColor("#FF0000"));//填充颜
            } else {
                bitmap.eraseColor(Color.parseColor("#FFFFFF"));//填充颜
            }
        } catch (Exception e) {
            if (AdConfig.enableTest) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
