package llu4e28L1ii.IL1Iii.IL1Iii.IL1Iii.Ilil;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/** Tab-strip sizing under the name the discussion tabs use. */
public final class ILil {
    private ILil() {
    }

    /** dp to pixels, rounded. */
    public static int IL1Iii(Context context, double dpValue) {
        return UIUtil.dip2px(context, dpValue);
    }
}
