/*
 * Supplies a MagicIndicator CommonNavigator with one tab per catalog entry and an underline
 * indicator, and keeps the tabs tied to a ViewPager. getCount tells the navigator how many tabs to
 * build. getTitleView makes a scaling title labelled with the catalog name, and clicking it moves
 * the pager to the same index, so tab i selects page i. getIndicator draws a red line under the
 * selected tab. The catalog list is held by reference and read on every call.
 */
package app.messages.navigator;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.sky.sea.adapter.titles.ScaleTransitionPagerTitleView;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.response.GetVideoCatalogResponse;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class ArticleCatalogTabAdapter extends CommonNavigatorAdapter {
    public Context context;
    public List<GetVideoCatalogResponse> catalogs;
    public ViewPager viewPager;

    public ArticleCatalogTabAdapter(Context context, List<GetVideoCatalogResponse> catalogs, ViewPager viewPager) {
        this.context = context;
        this.catalogs = catalogs;
        this.viewPager = viewPager;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // A fresh title view is built on each call from the navigator's context, while the colours
        // below are resolved through the context stored at construction.
        ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
        simplePagerTitleView.setText(catalogs.get(index).getCatalogName());

        simplePagerTitleView.setNormalColor(this.context.getResources().getColor(R.color.color_black_666665));
        simplePagerTitleView.setSelectedColor(this.context.getResources().getColor(R.color.color_red_ff2822));
        simplePagerTitleView.setTextSize(20);
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tab index is used unchanged as the pager page, so the list order must match
                // the page order.
                viewPager.setCurrentItem(index);
            }
        });
        return simplePagerTitleView;
    }

    @Override
    public int getCount() {
        // Reads the live list size, so a null list throws here.
        return catalogs.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // The line width follows the title's text width instead of being fixed.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        // A 2dp corner radius on a 2dp high line fully rounds both ends.
        indicator.setRoundRadius(UIUtil.dip2px(context, 2));
        indicator.setLineHeight(UIUtil.dip2px(context, 2));
        indicator.setColors(this.context.getResources().getColor(R.color.color_red_ff2822));
        return indicator;
    }
}
