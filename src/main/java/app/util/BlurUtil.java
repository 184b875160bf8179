package app.util;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap in plain Java: an optional down-scale, then a box blur across and down.
 */
public final class BlurUtil {

    /**
     * @param src    the bitmap to blur (left untouched)
     * @param scale  down-scale factor before blurring; 1 keeps the size
     * @param radius blur radius in pixels; below 1 gives an unblurred copy
     * @return a new blurred bitmap, or null when src is null or recycled
     */
    public static Bitmap blur(Bitmap src, int scale, int radius) {
        if (src == null || src.isRecycled()) {
            return null;
        }
        int s = Math.max(1, scale);
        int w = Math.max(1, src.getWidth() / s);
        int h = Math.max(1, src.getHeight() / s);
        Bitmap out = (s == 1) ? src.copy(Bitmap.Config.ARGB_8888, true)
                : Bitmap.createScaledBitmap(src, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return out;
        }
        int[] pix = new int[w * h];
        out.getPixels(pix, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        boxPass(pix, tmp, w, h, radius, true);
        boxPass(tmp, pix, w, h, radius, false);
        out.setPixels(pix, 0, w, 0, 0, w, h);
        return out;
    }

    /** One box-blur pass along rows (horizontal) or columns, averaging each ARGB channel. */
    private static void boxPass(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                long a = 0, red = 0, g = 0, b = 0;
                int n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int c = horizontal ? in[line * w + k] : in[k * w + line];
                    a += (c >>> 24) & 0xff;
                    red += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                int v = (int) (a / n) << 24 | (int) (red / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
                if (horizontal) {
                    out[line * w + i] = v;
                } else {
                    out[i * w + line] = v;
                }
            }
        }
    }
}
