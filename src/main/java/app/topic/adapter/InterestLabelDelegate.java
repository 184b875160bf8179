/*
 * Binds each interest label as a text view: the label name is its text, the label id is its tag,
 * and the select flag sets its selected state.
 */
package app.topic.adapter;

import app.recycler.adapter.base.delegate.AdapterItemDelegate;

import android.app.Activity;
import android.widget.TextView;

import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.response.GetMyInterestLabelResponse;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 兴趣标签列表项
 */
public class InterestLabelDelegate implements AdapterItemDelegate<GetMyInterestLabelResponse.InterestLabel> {

    public Activity activity;

    public InterestLabelDelegate(Activity activity) {

        this.activity = activity;
    }


    @Override
    public boolean isForViewType(GetMyInterestLabelResponse.InterestLabel item, int position) {

        // Claims every item, so every row in this list uses this one layout.
        return true;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_interest_lable_layout;
    }


    @Override
    public void
    convert(ViewHolder holder, GetMyInterestLabelResponse.InterestLabel item, int position) {

        // The label id is stored on the view itself as its tag.
        holder.getView(R.id.tv_label).setTag(item.getId());
        TextView tv_title = (TextView) holder.getView(R.id.tv_label);
        //设置 Label 的名称
        tv_title.setText(item.getLabelName());

        // Any nonzero flag, such as 1 or 2, marks the view selected, and 0 clears it. A recycled
        // holder therefore never keeps a stale selection.
        tv_title.setSelected(item.getSelect() != 0);

    }


}
