/*
 * Supplies a MagicIndicator CommonNavigator with tab titles and an underline for a ViewPager. The
 * navigator calls getCount for the number of tabs, getTitleView once per index and getIndicator
 * once. The titles list and the pager given to the constructor are held by reference in public
 * fields, so they are read again on each of those calls and on every tap.
 */
package app.messages.navigator;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.util.view.FindPagerTitleView;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Tabs of the discussion page (hottest, newest): one title per string that only changes colour
 * when selected; a tap moves the ViewPager to that index.
 */
public class FindTitleAdapter extends CommonNavigatorAdapter {
    public Context context;
    public List<String> titles;
    public ViewPager viewPager;

    public FindTitleAdapter(Context context, List<String> titles, ViewPager viewPager) {
        this.context = context;
        this.titles = titles;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        // A null list counts as zero tabs instead of failing; otherwise the indices run from 0 to
        // size minus 1.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        FindPagerTitleView titleView = new FindPagerTitleView(context);
        titleView.setText(titles.get(index));
        // Both colours are resolved through the context given to the constructor, not the one the
        // navigator passes in.
        titleView.normalColor = this.context.getResources().getColor(R.color.color_black_666665);
        titleView.selectedColor = this.context.getResources().getColor(R.color.color_red_ff2822);
        titleView.setTextSize(16);
        // The listener keeps its own index, so tapping the third title (index 2) moves the pager
        // to page 2, whatever page is showing.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(index);
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // Wrap-content mode sizes the line to the title's content width rather than to a fixed
        // width. Height and corner radius are both 2dp converted for the screen density, e.g. 2 ×
        // 3 + 0.5, truncated to 6 px at density 3.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setRoundRadius(UIUtil.dip2px(context, 2));
        indicator.setLineHeight(UIUtil.dip2px(context, 2));
        indicator.setColors(this.context.getResources().getColor(R.color.color_red_ff2822));
        return indicator;
    }
}
