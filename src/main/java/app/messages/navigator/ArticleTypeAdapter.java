/*
 * Supplies a MagicIndicator navigator with one title view per channel and a single line indicator.
 * The channel list, ViewPager and tab listener are held by reference, and each title's click
 * handler captures its position, so the pager page at a position must match the channel at that
 * position.
 */
package app.messages.navigator;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.sky.sea.adapter.titles.ScaleTransitionPagerTitleView;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.main.HomeArticleTypeFragment;
import com.sky.sea.net.response.ArticleTypeListResponse;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Channel tabs of the news feed: one title per channel (its catalog name). A tap first tells the
 * listener which tab was tapped (so a tap on the current channel can refresh it), then moves the
 * ViewPager there.
 */
public class ArticleTypeAdapter extends CommonNavigatorAdapter {
    /**
     * Used for resource colors; the title and indicator views are built with the context the
     * navigator passes in.
     */
    public Context context;
    public List<ArticleTypeListResponse> channels;
    public ViewPager viewPager;
    public HomeArticleTypeFragment.OnTabClickListener tabClickListener;

    public ArticleTypeAdapter(Context context, List<ArticleTypeListResponse> channels, ViewPager viewPager,
                              HomeArticleTypeFragment.OnTabClickListener tabClickListener) {
        this.context = context;
        this.channels = channels;
        this.viewPager = viewPager;
        this.tabClickListener = tabClickListener;
    }

    @Override
    public int getCount() {
        // A null channel list counts as no tabs.
        return channels == null ? 0 : channels.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
        titleView.setText(channels.get(index).getCatalogname());
        // Unselected and selected text colors come from app resources.
        titleView.setNormalColor(this.context.getResources().getColor(R.color.color_black_666665));
        titleView.setSelectedColor(this.context.getResources().getColor(R.color.color_red_ff2822));
        titleView.setTextSize(18);
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional; with none set, a tap only changes page.
                if (tabClickListener != null) {
                    tabClickListener.onTabClick(index);
                }
                viewPager.setCurrentItem(index);
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // The line spans the title's content width rather than the whole tab.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        // Corner radius and line height are both 2 dp, converted to pixels for the screen density;
        // at density 3 that is about 6 px each.
        indicator.setRoundRadius(UIUtil.dip2px(context, 2));
        indicator.setLineHeight(UIUtil.dip2px(context, 2));
        // One color for every tab, so the line doesn't change color between channels.
        indicator.setColors(this.context.getResources().getColor(R.color.color_red_ff2822));
        return indicator;
    }
}
