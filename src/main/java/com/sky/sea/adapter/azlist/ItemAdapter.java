/*
 * Binds KeyedValue-wrapped country entries, taken from the inherited mDataList, to rows showing a
 * country name and a selected or unselected icon. The type string given to the constructor decides
 * whether the mobile region code is added to the name. A listener set through
 * setOnItemClickListener gets the clicked country and its position.
 */
package com.sky.sea.adapter.azlist;

import app.tree.sort.KeyedValue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.response.ListOfAvailableCountriesResponse;

import java.util.List;

public class ItemAdapter extends AZBaseAdapter<ListOfAvailableCountriesResponse, ItemAdapter.CountryViewHolder> {
    /**
     * Defaults to the empty string so the equals checks in onBindViewHolder never run on null.
     */
    private String type = "";
    private OnItemClickListener onItemClickListener = null;

    public interface OnItemClickListener {
        void onItemClick(View view, ListOfAvailableCountriesResponse response, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ItemAdapter(List<KeyedValue<ListOfAvailableCountriesResponse>> dataList, String type) {
        super(dataList);
        // A null type or the literal text "null" keeps type empty, so rows then show only the
        // country name.
        if (type != null && !type.equals("null")) {
            this.type = type;
        }
    }

    @Override
    public void onBindViewHolder(CountryViewHolder holder, final int position) {
        // 选择手机号时附带显示区号
        if (type.equals("phone_select") || type.equals("phone_select_all")) {
            // For the two phone types the name and code are joined as "Name(code)", e.g. name A
            // with code 12 shows "A(12)".
            holder.countryNameView.setText(mDataList.get(position).getValue().getCountryName() + "(" + mDataList.get(position).getValue().getMobileRegionCode() + ")");
        } else {
            holder.countryNameView.setText(mDataList.get(position).getValue().getCountryName());
        }
        // The icon is set on every bind in both branches because a recycled view would otherwise
        // keep the previous row's image.
        if (mDataList.get(position).getValue().isIsselect()) {
            holder.selectIcon.setImageResource(R.drawable.article_select);
        } else {
            holder.selectIcon.setImageResource(R.drawable.article_select_no);
        }

        /**
         * 点击事件
         */
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, so one set after binding still
                // works; position is the value captured when the row was bound.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, mDataList.get(position).getValue(), position);
                }
            }
        });
    }

    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.country_choose_item_layout, parent, false);
        return new CountryViewHolder(view);
    }

    public static class CountryViewHolder extends RecyclerView.ViewHolder {
        public TextView countryNameView;
        public ImageView selectIcon;

        /**
         * The two views are looked up once per holder, so binding reuses them without further
         * findViewById calls.
         */
        public CountryViewHolder(View itemView) {
            super(itemView);
            countryNameView = itemView.findViewById(R.id.tv_country_choose_country);
            selectIcon = itemView.findViewById(R.id.iv_country_choose_selsct);

        }
    }
}
