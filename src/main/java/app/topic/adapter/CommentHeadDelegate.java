/*
 * Renders the heading row above a block of comments for CommentHeadBean items, choosing the title
 * from the bean's type.
 */
package app.topic.adapter;

import app.recycler.adapter.base.delegate.AdapterItemDelegate;

import android.app.Activity;
import android.widget.TextView;

import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.CommentHeadBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class CommentHeadDelegate<T> implements AdapterItemDelegate<T> {

    public Activity activity;

    public CommentHeadDelegate(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_comment_head_layout;
    }

    @Override
    public boolean isForViewType(T item, int position) {
        return item instanceof CommentHeadBean;
    }

    @Override
    public void convert(ViewHolder holder, T item, int position) {
        //item
        if (item instanceof CommentHeadBean) {
            CommentHeadBean headBean = (CommentHeadBean) item;
            TextView textView = holder.getView(R.id.tv_comment_head_title);
            // Type 1 selects the hot_comment title; every other value, 0 or unknown alike, falls
            // through to last_comment.
            if(headBean.getType()==1){
                textView.setText(R.string.hot_comment);
            }else{
                textView.setText(R.string.last_comment);
            }
        }
    }

}
