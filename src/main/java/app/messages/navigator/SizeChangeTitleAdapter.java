/*
 * Builds the tab titles and the underline that a MagicIndicator CommonNavigator shows for a
 * ViewPager. The navigator asks getCount for the tab count, then getTitleView for each index and
 * getIndicator once. The list and the pager held in the public fields are not copied, so later
 * changes to them show up on the next call or tap.
 */
package app.messages.navigator;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.sky.sea.adapter.titles.ScaleTransitionPagerTitleView;
import com.sky.sea.cashzineForVietnam.R;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Tab strip whose titles grow as their page scrolls in and shrink as it scrolls out. One title per
 * string; tapping a title moves the ViewPager to that index.
 */
public class SizeChangeTitleAdapter extends CommonNavigatorAdapter {
    public Context context;
    public List<String> titles;
    public ViewPager viewPager;

    public SizeChangeTitleAdapter(Context context, List<String> titles, ViewPager viewPager) {
        this.context = context;
        this.titles = titles;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        // A null list yields zero tabs instead of a NullPointerException.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
        titleView.setText(titles.get(index));
        // The normal and selected colours are looked up through the constructor's context rather
        // than the context argument of this method.
        titleView.setNormalColor(this.context.getResources().getColor(R.color.color_gray_9a9a9a));
        titleView.setSelectedColor(this.context.getResources().getColor(R.color.black_343434));
        titleView.setTextSize(18);
        // The final index is captured per title, so each title always sends the pager to its own
        // page, e.g. the first title to page 0.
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
        // Wrap-content mode matches the line to the title's width. A 2dp height and a 2dp corner
        // radius become about 6 px each at density 3.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setRoundRadius(UIUtil.dip2px(context, 2));
        indicator.setLineHeight(UIUtil.dip2px(context, 2));
        indicator.setColors(this.context.getResources().getColor(R.color.article_lable));
        return indicator;
    }
}
