/*
 * Adds a static refresh_footview row to a list of articles. isForViewType claims only
 * ArticleNewPageListResponse items whose typeBanner is "foot", and convert leaves the inflated
 * layout unchanged.
 */
package app.topic.adapter;

import app.recycler.adapter.base.delegate.AdapterItemDelegate;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.response.ArticleNewPageListResponse;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class FooterDelegate<T> implements AdapterItemDelegate<T> {

    public Context mActivity;

    public FooterDelegate(Context mActivity, Lifecycle lifecycle) {
        this.mActivity = mActivity;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.refresh_footview;
    }


    /**
     * There is nothing to bind, because the footer's content comes entirely from its layout.
     */
    @Override
    public void convert(ViewHolder holder, T o, int position) {

    }

    @Override
    public boolean isForViewType(T item, int position) {
        if (item instanceof ArticleNewPageListResponse) {
            ArticleNewPageListResponse articleNewPageListResponse = (ArticleNewPageListResponse) item;
            // equals is called only on a non-null banner, so a null typeBanner simply fails to
            // match.
            if (articleNewPageListResponse.getTypeBanner() != null && articleNewPageListResponse.getTypeBanner().equals("foot"))
                return true;
        }
        return false;
    }
}
