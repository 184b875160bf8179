/*
 * Shows a paged list of hot articles with pull-to-refresh and load-more. Each page request carries
 * pageSize, a 1-based pageIndex and the id of the last article already shown, and the presenter
 * calls back into getArticleListSuccess or getArticleListError. The lists data and
 * shareInfoResponseList are shared with the adapter and its one-image item delegate, so both are
 * filled in place. The share info comes from a cached preference string, or from the network when
 * that cache is empty or unreadable, and a good network reply is written back to the cache.
 */
package com.sky.sea.home.hotarticle;

import app.topic.adapter.ArticleOneImageItem;
import app.presenter.ArticleListPresenterImpl;
import app.feed.view.ArticleListView;
import app.feed.view.ArticleShareLoader;
import app.user.model.UserPrefs;
import app.util.ArticleJumpUtils;
import app.util.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import app.ui.dialog.ProgressDialogHelper;
import app.ui.titlebar.TitleBarHolder;
import app.util.prefs.PrefsHelper;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sky.sea.adapter.BaseRecyclerAdapter;
import com.sky.sea.base.BaseFragment;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.request.ArticleListHotRequest;
import com.sky.sea.net.request.GetArticleShareInfoRequest;
import com.sky.sea.net.response.ArticleListResponse;
import com.sky.sea.net.response.ArticleNewPageListResponse;
import com.sky.sea.net.response.GetShareInfoResponse;
import com.sky.sea.util.view.EmptyView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门文章列表
 */
public class HotArticleFragment extends BaseFragment implements OnRefreshListener, ArticleListView {

    /**
     * Backing list of the adapter: every successful page is appended here, and only onRefresh
     * clears it.
     */
    private List<ArticleNewPageListResponse> data = new ArrayList<>();
    /**
     * This same list object is handed to the item delegate in initAllView, so later addAll calls
     * change it in place and never replace it.
     */
    private List<GetShareInfoResponse> shareInfoResponseList = new ArrayList<>();
    private BaseRecyclerAdapter adapter;
    private int pageSize = 10;
    /**
     * 1-based page number, advanced before a load-more is sent and handed back when that load-more
     * fails.
     */
    private int pageIndex = 1;
    private boolean canLoadMore = true;
    /**
     * Whether the latest list request was a load-more, which moved pageIndex forward.
     */
    private boolean lastRequestLoadMore = false;
    /**
     * Cursor holding the id of the last article in data, sent with every request; it is empty for
     * the first load and after a refresh.
     */
    private String pagearticleid = "";

    @ViewInject(R.id.fl_article_list)
    public FrameLayout fl_content;

    @ViewInject(R.id.srv_article_list)
    public SwipeRecyclerView srv_article_list;

    @ViewInject(R.id.refreshLayout)
    public SmartRefreshLayout srl_article_list;
    private TitleBarHolder title;
    private ArticleShareLoader presenter;
    private EmptyView emptyView;

    /**
     * 获取热门文章列表
     *
     * @param isLoadMore 是否加载更多
     */
    private void getArticleist(boolean isLoadMore) {
        // A load-more first checks canLoadMore and then takes the next page number, so the request
        // below already carries the new page.
        if (isLoadMore) {
            if (!canLoadMore) {
                return;
            } else {
                pageIndex++;
            }
        }
        lastRequestLoadMore = isLoadMore;
        // For example, the second load-more after a first page sends "10", "3", "android" and the
        // id of the 20th article.
        ArticleListHotRequest request = new ArticleListHotRequest("" + pageSize, "" + pageIndex, "android", pagearticleid);
        presenter.getArticleListHot(request, isLoadMore);
    }


    @Override
    public View initView(LayoutInflater inflater) {
        this.view = inflater.inflate(R.layout.frg_hot_article_layout, null);
        ViewUtils.inject(this, view);
        // The presenter has to exist before initShareInfo, which may send a share-info request
        // through it.
        presenter = new ArticleListPresenterImpl(this);
        initShareInfo();
        // initAllView creates the adapter that initListener registers its click listener on, so
        // this order must hold.
        initAllView();
        initListener();
        initData();
        return view;
    }

    /**
     * 获取文章分享信息
     */
    private void GetAticleShareInfo() {
        GetArticleShareInfoRequest getArticleShareInfoRequest = new GetArticleShareInfoRequest(UserPrefs.getOpenId(), "1");
        presenter.getArticleShareInfo(getArticleShareInfoRequest);
    }

    /**
     * 初始化分享信息
     */
    private void initShareInfo() {
        //读取本地缓存的分享信息
        String getArticleShareInfo = PrefsHelper.getString("GetArticleShareInfo", "");
        // A cached string is parsed first, and the network is only asked when the string is empty
        // or parses to no entries.
        if (!getArticleShareInfo.isEmpty()) {
            List<GetShareInfoResponse> getShareInfoList = GetShareInfoResponse.getclazz2(getArticleShareInfo);
            if (getShareInfoList != null && getShareInfoList.size() > 0) {
                shareInfoResponseList.addAll(getShareInfoList);
            } else {
                GetAticleShareInfo();
            }
        } else {
            GetAticleShareInfo();
        }
    }

    private void initAllView() {
        // Tapping the empty view retries the load through initData.
        emptyView = new EmptyView(getTopActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        emptyView.showSaveHint();
        fl_content.addView(emptyView.getView());
        // The empty view is added to the frame at once but stays hidden until a request returns no
        // articles.
        emptyView.setVisible(false);

        srl_article_list.setOnRefreshListener(this);
        srl_article_list.setEnableOverScrollBounce(false);
        srl_article_list.setEnableOverScrollDrag(false);
        srv_article_list.setLayoutManager(new LinearLayoutManager(getTopActivity()));
        SimpleItemAnimator animator = (SimpleItemAnimator) srv_article_list.getItemAnimator();
        // Turning off change animations stops rows from cross-fading each time
        // notifyDataSetChanged is called on a new page.
        animator.setSupportsChangeAnimations(false);
        adapter = new BaseRecyclerAdapter<ArticleNewPageListResponse>(getTopActivity(), data);
        adapter.addItemViewDelegate(new ArticleOneImageItem(getTopActivity(), shareInfoResponseList));
        srv_article_list.setAdapter(adapter);
        //加载更多
        srv_article_list.useDefaultLoadMore();
    }

    private void initListener() {
        srv_article_list.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A load-more is only sent when some data is already shown, otherwise the footer
                // is just closed.
                if (data.size() > 0) {
                    getArticleist(true);
                } else {
                    srv_article_list.loadMoreFinish(true, true);
                }
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                int pos = position;
                // Header rows come before the data rows, so the adapter position is shifted by the
                // header count; with one header, position 3 opens data[2], and a negative result
                // is raised to 0.
                pos -= srv_article_list.getHeaderCount();
                if (pos < 0) {
                    pos = 0;
                }
                ArticleJumpUtils.openArticleWithDetails(getTopActivity(), data.get(pos));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void initData() {
        if (srl_article_list != null) {
            // Any running refresh animation is stopped first; the request then goes out with the
            // current pageIndex and cursor, which are not reset here.
            srl_article_list.finishRefresh();
        }
        getArticleist(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh drops the cursor and all rows, so the next request starts again from page 1.
        pageIndex = 1;
        pagearticleid = "";
        if (data != null && data.size() > 0) {
            data.clear();
            adapter.notifyDataSetChanged();
        }
        // The load-more footer is reset to "not empty, more available" so a footer that ended
        // earlier is opened again.
        srv_article_list.loadMoreFinish(false, true);
        getArticleist(false);
    }

    @Override
    public void getArticleListSuccess(ArticleListResponse response, boolean isLoadMore) {
        // Only a non-empty page is appended and moves the cursor forward.
        if (response != null && response.getArticleList() != null && response.getArticleList().size() > 0) {
            emptyView.hide();
            data.addAll(response.getArticleList());
            // The cursor becomes the id of the new last row, ready for the next load-more.
            pagearticleid = data.get(data.size() - 1).getArticleid();
            adapter.notifyDataSetChanged();

            if (response.getArticleList().size() <= 0) {
                srv_article_list.loadMoreFinish(false, false);
            } else {
                srv_article_list.loadMoreFinish(false, true);
            }
        } else {
            // An empty reply shows the empty view when nothing is listed, and otherwise closes the
            // footer as having no more pages.
            if (data.size() <= 0) {
                emptyView.showNoData();
                srv_article_list.loadMoreFinish(false, true);
            } else {
                srv_article_list.loadMoreFinish(true, false);
            }
        }
    }


    @Override
    public void GetAticleShareInfoSuccess(List<GetShareInfoResponse> getAticleShareInfo, String mGetArticleShareInfo) {
        if (getAticleShareInfo != null && getAticleShareInfo.size() > 0) {
            shareInfoResponseList.addAll(getAticleShareInfo);
            // The raw reply string is cached so the next initShareInfo can read it without a
            // request.
            PrefsHelper.putString("GetArticleShareInfo", mGetArticleShareInfo);
        }
    }

    @Override
    public void getArticleListError() {
        // On error, load-more stays enabled so the user can try again, and a failed load-more
        // gives its page number back so the retry asks for the same page.
        if (lastRequestLoadMore && pageIndex > 1) {
            // For example, a failed load-more for page 3 sets pageIndex back to 2, so the next
            // load-more asks for page 3 again.
            pageIndex--;
            lastRequestLoadMore = false;
        }
        if (data.size() > 0) {
            // In both branches the footer stays open with more available, so the user can scroll
            // to try again.
            srv_article_list.loadMoreFinish(false, true);
        } else {
            emptyView.showNoData();
            srv_article_list.loadMoreFinish(false, true);
        }
    }

    @Override
    public void showLoading(String msg) {
        ProgressDialogHelper.show2(getContext(), msg);
    }

    @Override
    public void cancelLoading() {
        ProgressDialogHelper.dismiss();
        if (srl_article_list != null) {
            // Ending the refresh here stops the pull-to-refresh indicator once a request has
            // finished.
            srl_article_list.finishRefresh();
        }
    }

    @Override
    public void msg(String msg) {
        ToastUtils.showLongToastText(getContext(), msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
