/*
 * Feeds a MagicIndicator CommonNavigator with plain text tabs from a list of strings, tied to a
 * ViewPager. getCount sizes the tab strip from the list. getTitleView builds a bold, size-16 title
 * whose click moves the pager to the same index. getIndicator supplies a fixed-width line under
 * the selected tab. Tab i always selects page i, so the title order must follow the page order.
 */
package app.messages.navigator;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.sky.sea.cashzineForVietnam.R;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class TabNavigatorAdapter extends CommonNavigatorAdapter {

    public Context context;
    public List<String> titles;
    public ViewPager viewPager;

    public TabNavigatorAdapter(Context context, List<String> titles, ViewPager viewPager) {
        this.context = context;
        this.titles = titles;
        this.viewPager = viewPager;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // A new title view per call, built from the navigator's context. Its colours come from the
        // stored context.
        SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
        simplePagerTitleView.setText(titles.get(index));

        simplePagerTitleView.setNormalColor(this.context.getResources().getColor(R.color.color_gray_9a9a9a));
        simplePagerTitleView.setSelectedColor(this.context.getResources().getColor(R.color.black_343434));
        simplePagerTitleView.setTextSize(16);
        // Style 1 is Typeface.BOLD.
        simplePagerTitleView.setTypeface(Typeface.DEFAULT, 1);
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tab index is passed straight to the pager as the page number.
                viewPager.setCurrentItem(index);
            }
        });
        return simplePagerTitleView;
    }

    @Override
    public int getCount() {
        // Reads the live list size, so a null list throws.
        return titles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // In exact mode the line takes the width set below instead of the title's width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setYOffset(UIUtil.dip2px(context,3));
        indicator.setColors(this.context.getResources().getColor(R.color.article_lable));
        // Every tab's line is 35dp wide, whatever the title length. It is converted with the
        // stored context rather than the one passed in.
        indicator.setLineWidth(UIUtil.dip2px(this.context,35));
        return indicator;
    }
}
