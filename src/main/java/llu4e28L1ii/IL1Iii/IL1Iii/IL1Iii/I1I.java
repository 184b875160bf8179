package llu4e28L1ii.IL1Iii.IL1Iii.IL1Iii;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/** Tab-strip binding under the name the video screen uses. */
public final class I1I {
    private I1I() {
    }

    /** Makes the indicator follow the pager's scrolling and page selection. */
    public static void IL1Iii(MagicIndicator magicIndicator, ViewPager viewPager) {
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
