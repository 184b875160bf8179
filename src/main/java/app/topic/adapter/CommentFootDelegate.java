/*
 * Renders the footer row of a comment list for every CommentFootBean item, showing one of two tip
 * texts chosen by the noPostsYet flag given at construction.
 */
package app.topic.adapter;

import app.recycler.adapter.base.delegate.AdapterItemDelegate;

import android.app.Activity;
import android.widget.TextView;

import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.CommentFootBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class CommentFootDelegate<T> implements AdapterItemDelegate<T> {

    public Activity activity;

    /**
     * Fixed for the delegate's lifetime: true shows the no_posts_post_first_one text, false shows
     * please_speak_first; false is also what the one-argument constructor leaves in place.
     */
    public boolean noPostsYet = false;

    public CommentFootDelegate(Activity activity) {
        this.activity = activity;
    }

    public CommentFootDelegate(Activity activity,boolean noPostsYet) {
        this.activity = activity;
        this.noPostsYet=noPostsYet;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_comment_foot_layout;
    }

    @Override
    public boolean isForViewType(T item, int position) {
        return item instanceof CommentFootBean;
    }

    @Override
    public void convert(ViewHolder holder, T item, int position) {
        //item
        if (item instanceof CommentFootBean) {
            TextView textView = holder.getView(R.id.tv_null_date_tip);
            if(noPostsYet){
                textView.setText(R.string.no_posts_post_first_one);
            }else{
                textView.setText(R.string.please_speak_first);
            }
        }

    }

}
