/*
 * Shows a pull-to-refresh, paged list of hot topic items, built from three item delegates, with an
 * EmptyView for the loading, error and no-data states. initView injects the views, creates the
 * presenter, sets up the list and listeners, then asks for page one. Requests go out through
 * getArticleist to the presenter, which reports back through the success, error, loading and
 * message callbacks. The data list, pageIndex and adapter are shared by these callbacks, and the
 * presenter must exist before any request is made.
 */
package com.sky.sea.home.hotarticle;

import app.ui.dialog.ProgressDialogHelper;
import app.topic.adapter.TopicPkItem;
import app.topic.adapter.ArticleTopicImageDelegate;
import app.topic.adapter.TopicVoteItem;
import app.feed.view.TopicHotTopListView;
import app.feed.view.TopicHotListLoader;
import app.presenter.TopicHotListPresenter;
import app.util.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sky.sea.adapter.BaseRecyclerAdapter;
import com.sky.sea.base.BaseFragment;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.request.GetTopicHotTopListRequest;
import com.sky.sea.net.response.ArticleNewPageListResponse;
import com.sky.sea.util.view.EmptyView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HotTopicFragment extends BaseFragment implements OnRefreshListener, TopicHotTopListView {

    @ViewInject(R.id.refreshLayout)
    public SmartRefreshLayout srl_article_list;
    @ViewInject(R.id.fl_article_list)
    public FrameLayout fl_content;
    @ViewInject(R.id.srv_article_list)
    public SwipeRecyclerView srv_article_list;

    private BaseRecyclerAdapter adapter;
    /**
     * This same list object is passed to the adapter, and the callbacks below change it in place
     * before notifying the adapter.
     */
    private List<ArticleNewPageListResponse> data = new ArrayList<>();
    private TopicHotListLoader presenter;
    private EmptyView emptyView;

    private int pageSize = 10;
    /**
     * Last page merged into the list. Example: after page 1 loads, load-more asks for page 2, and
     * only a non-empty answer moves this to 2. A failed or empty load-more leaves it unchanged, so
     * the next attempt asks for the same page again.
     */
    private int pageIndex = 1;

    /**
     * 获取列表数据
     *
     */
    private void getArticleist(boolean isLoadMore) {
        // Load-more asks for pageIndex+1 without changing pageIndex yet. A refresh always asks for
        // page 1.
        if (isLoadMore){
            presenter.getTopicHotTopList(new GetTopicHotTopListRequest(pageIndex+1,pageSize),isLoadMore);
        }else{
            presenter.getTopicHotTopList(new GetTopicHotTopListRequest(1,pageSize),isLoadMore);
        }

    }

    /**
     * 初始化View
     */
    private void initAllView() {
        // Tapping the empty view retries from page one.
        emptyView = new EmptyView(getTopActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });
        // The loading state stays until the first success or error callback hides it or replaces
        // it.
        emptyView.showLoading();
        fl_content.addView(emptyView.getView());

        srl_article_list.setOnRefreshListener(this);
        srl_article_list.setEnableOverScrollBounce(false);
        srl_article_list.setEnableOverScrollDrag(false);


        // setting List;
        srv_article_list.setLayoutManager(new LinearLayoutManager(getTopActivity()));
        adapter = new BaseRecyclerAdapter<>(getTopActivity(), data);

        adapter.addItemViewDelegate(new TopicPkItem(getTopActivity(),true));
        adapter.addItemViewDelegate(new TopicVoteItem(getTopActivity(),true));
        adapter.addItemViewDelegate(new ArticleTopicImageDelegate(getTopActivity(),true));
        srv_article_list.setAdapter(adapter);


        srv_article_list.useDefaultLoadMore();
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        srv_article_list.setItemAnimator(itemAnimator);
        ((SimpleItemAnimator) srv_article_list.getItemAnimator()).setSupportsChangeAnimations(false);

    }

    /**
     * 获取数据
     */
    private void initData() {
        getArticleist(false);
    }

    /**
     * initListener
     */
    private void initListener() {

        srv_article_list.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With no rows loaded there is nothing to page past, so the load-more ends without
                // a request and more data stays allowed.
                if (data != null && data.size() > 0) {
                    getArticleist(true);
                } else {
                    srv_article_list.loadMoreFinish(true, true);
                }

            }
        });

    }




    /*
    请求结果实现类
     */
    @Override
    public void showLoading(String s) {
        ProgressDialogHelper.show2(getContext(), s);
    }

    @Override
    public void cancelLoading() {
        ProgressDialogHelper.dismiss();
        // Finishing the refresh is skipped when the layout field is not set.
        if (srl_article_list != null) {
            srl_article_list.finishRefresh();
        }
    }

    @Override
    public void msg(String message) {
        ToastUtils.showLongToastText(getContext(), message);
    }



    @Override
    public void getTopicHotTopListError() {
        // With rows shown, an error finishes load-more and keeps `hasMore` true so it can retry.
        // With none, the error view shows and `hasMore` stays true.
        if (data.size()>0){
            emptyView.hide();
            srv_article_list.loadMoreFinish(false,true);
        }else{
            emptyView.showError();
            srv_article_list.loadMoreFinish(false,true);
        }
    }

    @Override
    public void getTopicHotTopListSuccess(List<ArticleNewPageListResponse> responses, boolean isLoadMore) {
        emptyView.hide();
        if (responses != null && responses.size() > 0) {
            if (isLoadMore){
                pageIndex++;
                // Example: with 10 rows and a 10-item page, rows 10 to 19 are reported as
                // inserted.
                int positionStart = data.size();
                data.addAll(responses);
                adapter.notifyItemRangeInserted(positionStart,data.size()-positionStart);
                adapter.notifyItemRangeChanged(positionStart,data.size()-positionStart);
            }else{
                // A refresh replaces the whole list and restarts paging at page 1.
                pageIndex = 1;
                data.clear();
                data.addAll(responses);
                adapter.notifyDataSetChanged();
            }
            // Any non-empty page leaves load-more available.
            srv_article_list.loadMoreFinish(false, true);
        } else {
            if (data.size() > 0) {
                // An empty page after existing rows sets hasMore to false, which stops further
                // load-more.
                srv_article_list.loadMoreFinish(false, false);
            } else {
                // An empty first page shows the no-data view, and tapping it reloads page one.
                emptyView.showNoData();
                srv_article_list.loadMoreFinish(false, true);
            }
        }
    }
    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.frg_hot_article_layout, null);
        ViewUtils.inject(this, view);


        // The presenter is created before initData, because getArticleist calls it. initAllView
        // also runs before initData, because the callbacks use emptyView and the adapter.
        presenter = new TopicHotListPresenter(this);


        initAllView();
        initListener();
        initData();

        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads page one. The refresh indicator is stopped in cancelLoading.
        initData();
    }
}
