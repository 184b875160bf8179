/*
 * Shows a horizontal nested list of recommended news inside an outer-list row whose banner type is
 * "hot", when the banner flag is on. The nested adapter and both of its item delegates are built
 * over the shared items list. That list is rebuilt from sourceItems, either on each bind or when
 * the HomeHotList event delivers a new source list, with one empty entry appended at the end.
 */
package app.topic.adapter;

import app.event.TodoEvents;
import app.recycler.adapter.base.delegate.AdapterItemDelegate;
import app.jump.JumpAction;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sky.sea.adapter.BaseRecyclerAdapter;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.response.ArticleNewPageListResponse;
import com.sky.sea.net.response.RecommendNewsListResponse;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门列表
 */
public class HotListDelegate implements AdapterItemDelegate<ArticleNewPageListResponse> {


    /**
     * Mutated in place by refreshItems, so the adapter and delegates built over this same list
     * object see each rebuild.
     */
    public List<RecommendNewsListResponse> items = new ArrayList<>();

    public Context context;

    public boolean bannerEnabled;

    public BaseRecyclerAdapter<RecommendNewsListResponse> adapter;


    public LifecycleOwner lifecycleOwner;

    /**
     * Guards the event subscription, because convert runs on every bind and would otherwise add
     * another observer each time.
     */
    private boolean sourceObserved;




    public List<RecommendNewsListResponse> sourceItems;


    public HotListDelegate(boolean bannerEnabled, Context context, LifecycleOwner lifecycleOwner, List<RecommendNewsListResponse> sourceItems) {

        this.bannerEnabled = bannerEnabled;

        this.context = context;

        this.lifecycleOwner = lifecycleOwner;

        this.sourceItems = sourceItems;

    }




    /**
     * Observer callback; the event value is cast straight to the news list type and becomes the
     * new source.
     */
    private void onSourceReceived(Object value) {

        sourceItems = (List<RecommendNewsListResponse>) value;

        refreshItems();

    }

    /**
     * 更新列表
     */
    public final void refreshItems() {

        // With no source yet, items and the adapter are left untouched.
        if (sourceItems == null) {
            return;

        }
        // Clearing first keeps repeated refreshes from stacking copies: 5 source items always give
        // 6 items, the last being the empty end entry.
        items.clear();


        items.addAll(sourceItems);

        //添加 Hot Chat -> 作为列表最后一项

        items.add(new RecommendNewsListResponse());


        // Null until the first convert creates an adapter; items is still rebuilt so that bind
        // shows it.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }


    @Override
    public boolean isForViewType(ArticleNewPageListResponse item, int position) {

        // The null check keeps a missing banner type from throwing; the match is exact and
        // case-sensitive.
        if (bannerEnabled && item.getTypeBanner() != null && item.getTypeBanner().equals("hot")) {
            return true;
        }
        return false;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.article_item_hot_list;
    }


    @Override
    public void
    convert(ViewHolder holder, ArticleNewPageListResponse item, int position) {

        SwipeRecyclerView hotListView = (SwipeRecyclerView) holder.getView(R.id.rv_hot_list);

        //设置横向排列Item
        hotListView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        // A fresh adapter is built per bind and replaces the field, so later refreshes notify the
        // one currently attached.
        adapter = new BaseRecyclerAdapter<RecommendNewsListResponse>(context, items);

        adapter.addItemViewDelegate(new RecommendNewsItemDelegate(context, items));

        adapter.addItemViewDelegate(new HotListEndDelegate(context, items));

        hotListView.setAdapter(adapter);

        //刷新
        refreshItems();



        //监听数据源的变化
        if (!sourceObserved) {
            // The flag is set before subscribing, so only the first bind registers the observer.
            sourceObserved = true;
            TodoEvents.getInstance().getEvent(JumpAction.HomeHotList).observe(lifecycleOwner, this::onSourceReceived);
        }


    }





}
