/*
 * Hosts hot chat, hot articles and an optional topic tab in a view pager with a tab indicator, as
 * a fragment nested in another screen. The pages are held by the child fragment manager, and their
 * titles sit in a parallel list shown by the indicator. The fragment registers with EventBus when
 * its view is built and unregisters in onDestroy, and a HotArticlePageBean event switches to the
 * chat tab or the hot-article tab. The app bar offset switches the title and toolbar background
 * between the expanded and collapsed looks.
 */
package com.sky.sea.home.hotarticle;

import app.messages.navigator.TabNavigatorAdapter;
import app.util.AppLauncher;
import app.locale.LocaleUtils;
import app.comment.appbar.AppBarOffsetListener;

import android.view.LayoutInflater;
import android.view.View;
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
import com.sky.sea.base.BaseFragment;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.HotArticlePageBean;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 热门聊天 和推荐热门文章
 *
 */
public class HotChatAndArticleFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.mainappbar)
    public AppBarLayout mAppBarLayout;

    @ViewInject(com.jph.takephoto.R.id.toolbar)
    public Toolbar    toolbar;

    @ViewInject(androidx.media.R.id.title)
    public TextView title;



    @ViewInject(R.id.magic_indicator)
    public MagicIndicator magic_indicator;
    @ViewInject(R.id.viewpager)  public ViewPager      viewpager;

    /**
     * Tab fragments, in the same order as the titles in data, which the two adapters read.
     */
    private List<Fragment> fragments     = new ArrayList<>();
    private List<String>   data          = new ArrayList<>();
    private TabNavigatorAdapter navigatorAdapter;
    private BaseFragmentAdapter fragmentAdapter;

    @Override
    public View initView(LayoutInflater inflater) {
        view   = inflater.inflate(R.layout.frg_hot_article_and_chat_layout, null);
        ViewUtils.inject(this, view);

        // Registration happens in initView and is undone in onDestroy, so events reach this
        // fragment only between those two calls.
        EventBus.getDefault().register(this);
        initAllView();
        initListener();
        // initHotTopicShow runs before initData, so in the listed locales the topic tab comes
        // first, giving topic, chat and hot articles.
        initHotTopicShow();//初始化热门话题是否显示
        // initData runs last and notifies both adapters, which also shows the topic tab added just
        // before.
        initData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    @OnClick({R.id.txv_id_name  })
    public void onClick(View v) {
        v.getId();
    }


    /**
     * 初始化View
     */
    private void initAllView() {
        //适配器
        fragmentAdapter = new BaseFragmentAdapter(fragments, getChildFragmentManager());
        viewpager.setAdapter(fragmentAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true);
        // The indicator adapter reads the same titles list, which is filled after this point.
        navigatorAdapter = new TabNavigatorAdapter(getContext(), data, viewpager);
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
                // Index 0 is the topic tab in the listed locales and the chat tab elsewhere, so
                // the topic event is keyed on the fragment shown rather than on the index.
                if (arg0 >= 0 && arg0 < fragments.size() && fragments.get(arg0) instanceof HotTopicFragment) {
                    mAnalytics.logEvent("Hot_ranking", MainApplication.getAnalyticsBundle("hot_ranking_topic_articles"));
                } else {
                    mAnalytics.logEvent("Hot_ranking", MainApplication.getAnalyticsBundle("hot_ranking_Instant_articles"));
                }
            }
        });
    }

    private void initData() {
        // Chat is always added before hot articles, so hot articles is always the last tab.
        fragments.add(new HotChatArticleFragment());
        fragments.add(new HotArticleFragment());
        data.add(AppLauncher.getString(getTopActivity(),R.string.article_chat));
        data.add(AppLauncher.getString(getTopActivity(),R.string.hot_article_appso));
        // The two notify calls keep the page count and the tab count equal after the lists are
        // filled.
        fragmentAdapter.notifyDataSetChanged();
        navigatorAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化热门话题是否显示
     */
    private void initHotTopicShow() {
        String curLang = LocaleUtils.getLanguage();
        // The locale must match one case exactly; any other value leaves only the chat and
        // hot-article tabs.
        switch (curLang) {
            case "en_US":
            case "es_ES":
            case "id_ID":
            case "pt_PT":
            case "th_TH":
            case "vi_VN":
                HotTopicFragment hotTopicFragment = new HotTopicFragment();
                fragments.add(hotTopicFragment);
                data.add(AppLauncher.getString(getTopActivity(),R.string.topic_new));
                break;
            default:
                break;
        }
    }


    private void initListener() {
        // 设置appBar的偏移监听,监听折叠的位置
        AppBarOffsetListener appBarOffsetListener = new AppBarOffsetListener(getTopActivity());
        appBarOffsetListener.setListener(new AppBarOffsetListener.OffsetStateListener() {
            @Override
            public void onExpanded() {
                title.setVisibility(View.GONE);
                // The toolbar is transparent while expanded and white only when fully collapsed,
                // and only the collapsed state shows the title.
                toolbar.setBackgroundColor(HotChatAndArticleFragment.this.getResources().getColor(com.uuzuche.lib_zxing.R.color.transparent));
            }

            @Override
            public void onIntermediate() {
            }

            @Override
            public void onCollapsed() {
                title.setVisibility(View.VISIBLE);
                toolbar.setBackgroundColor(HotChatAndArticleFragment.this.getResources().getColor(R.color.color_white_ffffff));
            }

            @Override
            public void onLeaveCollapsed() {
                title.setVisibility(View.GONE);
                toolbar.setBackgroundColor(HotChatAndArticleFragment.this.getResources().getColor(com.uuzuche.lib_zxing.R.color.transparent));
            }

            @Override
            public void onLeaveExpanded() {
                title.setVisibility(View.GONE);
                toolbar.setBackgroundColor(HotChatAndArticleFragment.this.getResources().getColor(com.uuzuche.lib_zxing.R.color.transparent));
            }
        });
        // The listener reports states and not raw offsets, so each state callback sets the whole
        // toolbar look at once.
        mAppBarLayout.addOnOffsetChangedListener(appBarOffsetListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HotArticlePageBean data) {
        if (data == null) return;
        // Name "1" selects the last tab and any other name selects the one before it. With three
        // tabs (topic, chat, hot articles) that is index 2 or 1, and with two tabs it is index 1
        // or 0, so "1" always picks hot articles and any other name picks chat.
        if (data.getName() != null && data.getName().equals("1")) {
            if (viewpager != null && fragments.size() > 1) {
                viewpager.setCurrentItem(fragments.size() - 1);
            }
        } else {
            // The size checks stop setCurrentItem from getting a negative index when too few tabs
            // exist.
            if (viewpager != null && fragments.size() >= 2) {
                viewpager.setCurrentItem(fragments.size() - 2);
            }
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
    }
}
