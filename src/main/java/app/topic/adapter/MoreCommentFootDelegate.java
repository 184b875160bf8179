/*
 * Renders a "more comments" footer for CommentFootBean items and forwards taps on its title to the
 * ICommentItemOnClick listener given at construction, with the tapped view and the row position.
 */
package app.topic.adapter;

import app.recycler.adapter.base.delegate.AdapterItemDelegate;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.sky.sea.callback.ICommentItemOnClick;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.CommentFootBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class MoreCommentFootDelegate<T> implements AdapterItemDelegate<T> {

    public Activity activity;
    public ICommentItemOnClick itemClickListener;

    public MoreCommentFootDelegate(Activity activity, ICommentItemOnClick listener) {
        this.activity = activity;
        this.itemClickListener = listener;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_more_comment_foot_layout;
    }

    @Override
    public boolean isForViewType(T item, int position) {
        // Same type test as CommentFootDelegate: every CommentFootBean is claimed.
        return item instanceof CommentFootBean;
    }

    @Override
    public void convert(ViewHolder holder, T item, int position) {
        //item
        if (item instanceof CommentFootBean) {
            TextView textView = holder.getView(R.id.tv_comment_bottom_title);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick (View view){
                    // With a null listener the tap does nothing; the position passed is the one
                    // captured when this row was bound, and the third argument is always null for
                    // this footer.
                    if(null!=itemClickListener){
                        itemClickListener.onCommentClickListener(view,position,null);
                    }
                }
            });
        }
    }

}
