/*
 * Binds the trailing "more" cell of the hot list. It claims only the last position of the shared
 * items list, and a click on its main view opens HotChatAndArticleActivity.
 */
package app.topic.adapter;

import app.recycler.adapter.base.delegate.AdapterItemDelegate;

import android.content.Context;
import android.view.View;

import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.hotarticle.HotChatAndArticleActivity;
import com.sky.sea.net.response.RecommendNewsListResponse;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 结尾
 */
public class HotListEndDelegate implements AdapterItemDelegate<RecommendNewsListResponse> {


    /**
     * This is the list held by the host adapter, so its size tracks what that adapter currently
     * shows.
     */
    public List<RecommendNewsListResponse> items;
    public Context context;

    public HotListEndDelegate(Context context, List<RecommendNewsListResponse> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public boolean isForViewType(RecommendNewsListResponse item, int position) {

        // With 4 items only position 3 matches, which is the placeholder that refreshItems
        // appends.
        if (position == items.size() - 1) {
            return true;
        }
        return false;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.article_item_hot_list_item_end;
    }


    @Override
    public void
    convert(ViewHolder holder, RecommendNewsListResponse article, int position) {

        // more
        holder.getView(R.id.ll_main).setOnClickListener(v -> {

            omClickHotChat(v);

        });

    }

    private void omClickHotChat(View v) {
        // Without a context, a click does nothing.
        if (context != null) {
            context.startActivity(HotChatAndArticleActivity.getIntent(context));
        }
    }


}
