/*
 * Feeds a MagicIndicator CommonNavigator with one bold title per WebViewPageBean and a fixed-width
 * underline for a ViewPager. The navigator calls getCount, then getTitleView for each index and
 * getIndicator once. Each label is the name of the bean at that index, and the bean list and pager
 * stay referenced in the public fields for later calls and taps.
 */
package app.messages.navigator;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.WebViewPageBean;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Tabs of the task page (invite, tasks): one bold title per page, named by the page bean; a tap
 * moves the ViewPager to that page.
 */
public class WebPageTitleAdapter extends CommonNavigatorAdapter {
    public Context context;
    public List<WebViewPageBean> pages;
    public ViewPager viewPager;

    public WebPageTitleAdapter(Context context, List<WebViewPageBean> pages, ViewPager viewPager) {
        this.context = context;
        this.pages = pages;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        // A null bean list gives no tabs rather than an exception.
        return pages == null ? 0 : pages.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView titleView = new SimplePagerTitleView(context);
        // The label comes from the bean at the same index, so the list order must match the
        // pager's page order for a tap to land on the page it names.
        titleView.setText(pages.get(index).getName());
        titleView.setNormalColor(this.context.getResources().getColor(R.color.color_gray_9a9a9a));
        titleView.setSelectedColor(this.context.getResources().getColor(R.color.black_343434));
        titleView.setTextSize(16);
        // SimplePagerTitleView is a TextView, so the size above is in sp and this call makes the
        // default face bold.
        titleView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped title's own index selects the pager page.
                viewPager.setCurrentItem(index);
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // Exactly mode draws a line of the fixed width set below, 35dp (105 px at density 3),
        // centred under each title whatever its length. The 3dp y offset lifts the line that far
        // above the bottom edge.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setYOffset(UIUtil.dip2px(context, 3));
        indicator.setColors(this.context.getResources().getColor(R.color.article_lable));
        indicator.setLineWidth(UIUtil.dip2px(this.context, 35));
        return indicator;
    }
}
