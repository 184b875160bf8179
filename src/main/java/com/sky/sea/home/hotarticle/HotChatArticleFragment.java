/*
 * Shows a pull-to-refresh list of trending articles, and tapping a row opens that article with its
 * chat. initView injects the annotated views and creates the presenter with this fragment as its
 * callback. It then builds the list, adds the click listener and requests the first load. The
 * presenter reports back through showLoading, cancelLoading, msg and the success or error
 * callbacks. The data list is shared with the adapter and its delegate, so it is changed in place
 * and the adapter notified. Each request is built with no arguments, so there is no paging.
 */
package com.sky.sea.home.hotarticle;

import app.ui.dialog.ProgressDialogHelper;
import app.ui.titlebar.TitleBarHolder;
import app.topic.adapter.HotArticleDelegate;
import app.presenter.TrendArticleListPresenter;
import app.feed.view.TrendArticleListView;
import app.feed.view.TrendArticleListView2;
import app.util.ArticleJumpUtils;
import app.util.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sky.sea.adapter.BaseRecyclerAdapter;
import com.sky.sea.base.BaseFragment;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.request.GetTrendArticleListRequest;
import com.sky.sea.net.response.GetTrendArticleListResponse;
import com.sky.sea.util.view.EmptyView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class HotChatArticleFragment extends BaseFragment implements OnRefreshListener,
        TrendArticleListView2 {

    @ViewInject(R.id.refreshLayout)
    public SmartRefreshLayout srl_article_list;
    @ViewInject(R.id.fl_article_list)
    public FrameLayout fl_content;
    @ViewInject(R.id.srv_article_list)
    public SwipeRecyclerView srv_article_list;

    private TitleBarHolder title;
    private BaseRecyclerAdapter adapter;
    /**
     * Shared by reference with the adapter and HotArticleDelegate; assigning a new list here would
     * leave both showing the old one.
     */
    private List<GetTrendArticleListResponse> data = new ArrayList<>();
    private TrendArticleListView presenter;
    private EmptyView emptyView;

    /**
     * 获取列表数据
     *
     */
    private void getArticleist(boolean isLoadMore) {
        // isLoadMore is only passed through to the presenter; this fragment always calls with
        // false, and the success callback appends whatever arrives.
        presenter.getTrendArticleList(new GetTrendArticleListRequest(),isLoadMore);
    }

    /**
     * 初始化View
     */
    private void initAllView() {
        // Tapping the empty view retries the load through initData.
        emptyView = new EmptyView(getTopActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });
        // The loading state stays until the first success or error callback hides it.
        emptyView.showLoading();
        fl_content.addView(emptyView.getView());

        srl_article_list.setOnRefreshListener(this);
        srl_article_list.setEnableOverScrollBounce(false);
        srl_article_list.setEnableOverScrollDrag(false);

        // setting List;
        srv_article_list.setLayoutManager(new LinearLayoutManager(getTopActivity()));
        adapter = new BaseRecyclerAdapter<>(getTopActivity(), data);
        adapter.addItemViewDelegate(new HotArticleDelegate(getTopActivity(), data));
        srv_article_list.setAdapter(adapter);

    }

    /**
     * 获取数据
     */
    private void initData() {
        // Stops any running refresh animation before the new request starts.
        if (srl_article_list != null) {
            srl_article_list.finishRefresh();
        }
        getArticleist(false);

    }

    /**
     * initListener
     */
    private void initListener() {
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {

                // Adapter positions count header rows, so the header count is subtracted to index
                // data; with one header, position 3 maps to data index 2.
                String articleId = data.get(position - srv_article_list.getHeaderCount()).getArticleId();
                ArticleJumpUtils.openArticleWithChat(getTopActivity(), articleId);


            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                return false;
            }
        });
    }


    /*
    请求结果实现类
     */
    @Override
    public void showLoading(String loadingTips) {
        ProgressDialogHelper.show2(getContext(), loadingTips);
    }

    @Override
    public void cancelLoading() {
        ProgressDialogHelper.dismiss();
        if (srl_article_list != null) {
            srl_article_list.finishRefresh();
        }
    }

    @Override
    public void msg(String message) {
        ToastUtils.showLongToastText(getContext(), message);
    }



    // TrendArticleListView2
    @Override
    public void getArticleListError() {
        emptyView.hide();
        // On failure any rows already shown stay, and the no-data view appears only when nothing
        // has been loaded.
        if (data.size() <= 0) {
            emptyView.showNoData();
        }
    }





    @Override
    public void getArticleListSuccess(List<GetTrendArticleListResponse> responses, boolean isLoadMore) {
        emptyView.hide();
        if (responses != null && responses.size() > 0) {
            // Results are appended and never replace data, so onRefresh clears the list first to
            // keep a refresh from duplicating rows.
            data.addAll(responses);
            adapter.notifyDataSetChanged();
        } else {
            if (data.size() <= 0) {
                emptyView.showNoData();
            }
        }
    }

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.frg_hot_article_layout, null);
        // Injection must run before initAllView, which uses the injected views, and the presenter
        // must exist before initData requests data.
        ViewUtils.inject(this, view);

        presenter = new TrendArticleListPresenter(this);

        initAllView();
        // initListener needs the adapter that initAllView creates, so these calls must stay in
        // this order.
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
        // Clearing and notifying before the request empties the screen, so the appended response
        // becomes the whole list.
        if (data!=null && data.size()>0){
            data.clear(); // 下拉刷新应该清空列表;
            adapter.notifyDataSetChanged();
        }
        getArticleist(false); // 重新获取数据
    }
}
