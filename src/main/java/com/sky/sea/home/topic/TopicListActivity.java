/*
 * Shows the topics the user follows in a pull-to-refresh list. The presenter is built with this
 * activity as its AttentionTopicListView, and each load sends a fresh request. The result comes
 * back through getAttentionTopicListSuccess or getAttentionTopicListError, which either replace
 * the shared data list or switch the EmptyView's state. A load starts on create, on
 * pull-to-refresh, on an empty-view click and on each SaveAttentionTopic event. Tapping a row
 * opens TopicInfoActivity for that row's topic id.
 */
package com.sky.sea.home.topic;

import app.ui.titlebar.TitleBarHolder;
import app.ui.dialog.ProgressDialogHelper;
import app.topic.adapter.TopicItemDelegate;
import app.jump.JumpAction;
import app.presenter.AttentionTopicPresenter;
import app.feed.view.AttentionTopicListView;
import app.util.ClickThrottle;
import app.util.ToastUtils;
import app.event.TodoEvents;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sky.sea.adapter.BaseRecyclerAdapter;
import com.sky.sea.base.BaseActivity;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.request.GetAttentionTopicListRequest;
import com.sky.sea.net.response.GetAttentionTopicListResponse;
import com.sky.sea.util.view.EmptyView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class TopicListActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, AttentionTopicListView {

    @ViewInject(R.id.srv_list)
    public SwipeRecyclerView srv_list;
    @ViewInject(R.id.srl)
    public SmartRefreshLayout srl;

    @ViewInject(R.id.fl_topic_list)
    public FrameLayout fl_special_list;

    private BaseRecyclerAdapter adapter;
    /**
     * Created once and only changed in place, because the adapter holds this same list reference
     * and reads from it on notifyDataSetChanged.
     */
    private List<GetAttentionTopicListResponse> data = new ArrayList<>();

    private AttentionTopicPresenter presenter;
    private EmptyView emptyView;


    /**
     * Reloads the whole list whenever the save-topic event fires, so the payload is not needed.
     */
    private void onTopicSaved(Object o) {
        initData();
    }

    public static Intent getIntent(Context mContext) {
        return new Intent(mContext, TopicListActivity.class);
    }


    private void initAllView() {
        // The empty view's click handler retries the load, so an error or empty state can be
        // tapped to refresh.
        emptyView = new EmptyView(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        // The empty view is added over the list and shows the save hint until the first result
        // replaces its state.
        emptyView.showSaveHint();
        fl_special_list.addView(emptyView.getView());

        srl.setEnableOverScrollBounce(false);
        srl.setEnableOverScrollDrag(false);
        srl.setOnRefreshListener(this);

        srv_list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given the same data list that getAttentionTopicListSuccess refills, so
        // positions in the adapter match indexes in data.
        adapter = new BaseRecyclerAdapter<>(this, data);
        adapter.addItemViewDelegate(new TopicItemDelegate(this));
        srv_list.setAdapter(adapter);
        srv_list.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator)srv_list.getItemAnimator()).setSupportsChangeAnimations(false);

    }

    private void initData() {
        presenter.getAttentionTopicList(new GetAttentionTopicListRequest());
    }

    private void initListener() {
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Position is used directly as an index into data, which holds because the adapter
                // shows that list; the third argument is passed as an empty string.
                startActivity(TopicInfoActivity.getIntent(TopicListActivity.this,data.get(position).getTopicId(),""));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void initObserver() {
        // The observer is registered with this activity as its owner, and each event calls
        // onTopicSaved.
        TodoEvents.get().with(JumpAction.SaveAttentionTopic).observe(this, o -> onTopicSaved(o));
    }

    private TitleBarHolder title;

    private void initTitle() {
        title = new TitleBarHolder(this);
        title.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.leftImage.setImageResource(R.drawable.back);
        title.leftImage.setVisibility(View.VISIBLE);
        title.bottomLine.setVisibility(View.VISIBLE);
        title.titleText.setText(R.string.my_following);
    }

    @Override
    @OnClick({})
    public void onClick(View view) {
        // Ignores a second click on the same view id within 500 ms; the switch below has only a
        // default branch, so no view id gets its own action.
        if (ClickThrottle.isRepeatWithin(view.getId(), 500L)) {
            return;
        }
        switch (view.getId()) {

            default:
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_list_layout);
        ViewUtils.inject(this);

        // The presenter must exist before initData runs below, since initData calls it directly.
        presenter = new AttentionTopicPresenter(this);

        initTitle();
        // initAllView must run before initListener because it creates the adapter that
        // initListener attaches to.
        initAllView();
        initListener();
        initData();
        initObserver();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull gesture reloads; the refresh spinner is stopped later in cancelLoading.
        initData();
    }

    @Override
    public void showLoading(String msg) {
        ProgressDialogHelper.show(this, msg);
    }

    @Override
    public void cancelLoading() {
        ProgressDialogHelper.dismiss();
        // Ends the pull-to-refresh indicator as well as the dialog, so a refresh started by
        // pulling does not spin forever.
        srl.finishRefresh();
    }

    @Override
    public void msg(String msg) {
        ToastUtils.showLongToastText(this, msg);
    }

    @Override
    public void getAttentionTopicListSuccess(List<GetAttentionTopicListResponse> list) {
        // A null or empty result clears the items in data and swaps in the empty view.
        if (list != null && list.size() > 0) {
            // Hides the empty view before the list is refilled, so the rows become visible.
            emptyView.hide();
            data.clear();
            data.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            data.clear();
            adapter.notifyDataSetChanged();
            emptyView.showTopicNull();
        }
    }

    @Override
    public void getAttentionTopicListError() {
        // On error only the empty view's state changes; data and the adapter keep whatever was
        // shown before.
        emptyView.showError();
    }
}
