/*
 * Linear layout holding a text view whose message is built from string resources with the app name
 * put in.
 */
package com.sky.sea.util.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jph.takephoto.R;

/**
 * 下拉刷新头部
 *
 */
public class RefreshHeadView extends LinearLayout {
    public Context context;
    public View view;
    public TextView textView;

    protected RefreshHeadView() {
        super(null);
    }



    public View getView() {
        return view;
    }

    public void setrefreshtext(String text){
        // Any non-null argument triggers the update, but its value is not used. The shown text is
        // share_money_updated with "appname" replaced by the app name, followed by
        // information_for_you.
        if(null != text){
            textView.setText(context.getString(com.sky.sea.cashzineForVietnam.R.string.share_money_updated)
                    .replace("appname",context.getResources().getString(R.string.app_name))+context.getString(com.sky.sea.cashzineForVietnam.R.string.information_for_you));
        }
    }

}
