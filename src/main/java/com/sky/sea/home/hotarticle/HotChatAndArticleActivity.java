/*
 * Shows hot chat and hot articles as swipeable tabs under a collapsing app bar. The tab fragments
 * and their titles are kept in two parallel lists. The pager adapter and the indicator adapter are
 * built on those lists while they are empty, and initData then fills them and calls notify on
 * both. A third topic tab is appended only for some locales. Moving between pages logs an
 * analytics event, and the app bar offset switches the toolbar between a transparent expanded look
 * and a white collapsed look.
 */
package com.sky.sea.home.hotarticle;

import app.messages.navigator.TabNavigatorAdapter;
import app.util.AppLauncher;
import app.locale.LocaleUtils;
import app.comment.appbar.AppBarOffsetListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.sky.sea.MainApplication;
import com.sky.sea.adapter.BaseFragmentAdapter;
import com.sky.sea.base.BaseActivity;
import com.sky.sea.cashzineForVietnam.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 热门聊天 和推荐热门文章
 *
 */
public class HotChatAndArticleActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(com.lzy.ninegrid.R.id.title_iv_left_image)
    public ImageView title_iv_left_image;

    @ViewInject(R.id.mainappbar)
    public AppBarLayout mAppBarLayout;
    @ViewInject(com.jph.takephoto.R.id.toolbar)
    public Toolbar    toolbar;
    @ViewInject(androidx.media.R.id.title)
    public TextView title;



    @ViewInject(R.id.magic_indicator)
    public MagicIndicator magic_indicator;
    @ViewInject(R.id.viewpager)
    public ViewPager      viewpager;

    /**
     * Tab fragments, in the same order as the titles in data; index i of one list goes with index
     * i of the other.
     */
    private List<Fragment> fragments     = new ArrayList<>();
    private List<String>   data          = new ArrayList<>();
    private TabNavigatorAdapter navigatorAdapter;
    private BaseFragmentAdapter fragmentAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frg_hot_article_and_chat_layout);
        // Views are injected before initAllView, which uses the pager and the indicator at once.
        ViewUtils.inject(this);
        initAllView();
        initListener();
        // initData must run after initAllView because it notifies the adapters created there.
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds the Intent that opens this screen, and needs no extras.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, HotChatAndArticleActivity.class);
    }


    @Override
    @OnClick({com.lzy.ninegrid.R.id.title_iv_left_image})
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.lzy.ninegrid.R.id.title_iv_left_image) {
            // The only handled click, the title bar back image, closes the activity.
            HotChatAndArticleActivity.this.finish();
        }
    }


    /**
     * 初始化View
     */
    private void initAllView() {
        //适配器
        fragmentAdapter = new BaseFragmentAdapter(fragments, getSupportFragmentManager());
        viewpager.setAdapter(fragmentAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two or three tabs across the indicator's width.
        commonNavigator.setAdjustMode(true);
        navigatorAdapter = new TabNavigatorAdapter(this, data, viewpager);
        commonNavigator.setAdapter(navigatorAdapter);
        magic_indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magic_indicator, viewpager);


        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
                magic_indicator.onPageScrollStateChanged(arg0);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                magic_indicator.onPageScrolled(arg0, arg1, arg2);
            }

            @Override
            public void onPageSelected(int arg0) {
                // The optional third tab, the topic one, logs topic articles. Every other page logs
                // instant articles.
                if (arg0 >= 0 && arg0 < fragments.size() && fragments.get(arg0) instanceof HotTopicFragment) {
                    mAnalytics.logEvent("Hot_ranking", MainApplication.getAnalyticsBundle("hot_ranking_topic_articles"));
                } else {
                    mAnalytics.logEvent("Hot_ranking", MainApplication.getAnalyticsBundle("hot_ranking_Instant_articles"));
                }
            }
        });
    }

    private void initData() {
        fragments.add(new HotChatArticleFragment());
        fragments.add(new HotArticleFragment());
        // The titles are added in the same order as the fragments, so each tab shows the title of
        // its own page.
        data.add(AppLauncher.getString(this,R.string.article_chat));
        data.add(AppLauncher.getString(this,R.string.hot_article_appso));

        // The topic tab is added after chat and hot articles, so when present it is the third tab.
        initHotTopicShow();//初始化热门话题是否显示
        // Both adapters are notified together so the pages and the indicator tabs show the same
        // count.
        fragmentAdapter.notifyDataSetChanged();
        navigatorAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化热门话题是否显示
     */
    private void initHotTopicShow() {
        String curLang = LocaleUtils.getLanguage();
        // The locale string must match one case exactly; for example "vi_VN" gives three tabs,
        // while any other value, such as "vi", gives two.
        switch (curLang) {
            case "en_US":
            case "es_ES":
            case "id_ID":
            case "pt_PT":
            case "th_TH":
            case "vi_VN":
                HotTopicFragment hotTopicFragment = new HotTopicFragment();
                fragments.add(hotTopicFragment);
                data.add(AppLauncher.getString(this,R.string.topic_new));
                break;
            default:
                break;
        }
    }


    private void initListener() {
        // 设置appBar的偏移监听,监听折叠的位置
        AppBarOffsetListener appBarOffsetListener = new AppBarOffsetListener(this);
        appBarOffsetListener.setListener(new AppBarOffsetListener.OffsetStateListener() {
            @Override
            public void onExpanded() {
                // Expanded look: no title, white back icon and a transparent toolbar.
                title.setVisibility(View.GONE);
                title_iv_left_image.setImageResource(R.drawable.icon_back_white);
                toolbar.setBackgroundColor(HotChatAndArticleActivity.this.getResources().getColor(com.uuzuche.lib_zxing.R.color.transparent));
            }

            @Override
            public void onIntermediate() {
            }

            @Override
            public void onCollapsed() {
                // Only the fully collapsed state shows the title, the dark back icon and a white
                // toolbar; the two leave callbacks return to the expanded look.
                title.setVisibility(View.VISIBLE);
                title_iv_left_image.setImageResource(R.drawable.back);
                toolbar.setBackgroundColor(HotChatAndArticleActivity.this.getResources().getColor(R.color.color_white_ffffff));
            }

            @Override
            public void onLeaveCollapsed() {
                title.setVisibility(View.GONE);
                title_iv_left_image.setImageResource(R.drawable.icon_back_white);
                toolbar.setBackgroundColor(HotChatAndArticleActivity.this.getResources().getColor(com.uuzuche.lib_zxing.R.color.transparent));
            }

            @Override
            public void onLeaveExpanded() {
                title.setVisibility(View.GONE);
                title_iv_left_image.setImageResource(R.drawable.icon_back_white);
                toolbar.setBackgroundColor(HotChatAndArticleActivity.this.getResources().getColor(com.uuzuche.lib_zxing.R.color.transparent));
            }
        });
        mAppBarLayout.addOnOffsetChangedListener(appBarOffsetListener);
    }


}
