/*
 * Shows the server's article categories as a three-column grid, highlighting the one whose index
 * came in with the launching intent. onCreate posts message 1; the handler then runs initTitle,
 * which stores the position extra, and getTypeData, which sends an encrypted request. On a success
 * code the parsed list goes to typeListResultHanlder, which attaches the adapter. Tapping a cell
 * opens MainActivity on TAB1 and posts a HomeMyColumnBean with the tapped index on the default
 * EventBus.
 */
package com.sky.sea.home.work;

import app.net.api.ApiResponse;
import app.net.api.RequestHelper;
import app.ui.dialog.ProgressDialogHelper;
import app.ui.titlebar.TitleBarHolder;
import app.util.FragmentHelper;
import app.util.ToastUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sky.sea.base.BaseActivity;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.main.MainActivity;
import com.sky.sea.net.HomeMyColumnBean;
import com.sky.sea.net.request.ArticleTypeListRequest;
import com.sky.sea.net.response.ArticleTypeListResponse;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import sdk.base.common.util.helper.NetworkUtil;

public class HomeMyColumnWorkActivity extends BaseActivity {


    @ViewInject(R.id.home_my_column_recycler)
    private RecyclerView home_my_column_recycler;


    private HomeMyColunmAdapter adapter;

    /**
     * String form of the index to highlight, set by initTitle and parsed as an int by setSelected
     * on every bind.
     */
    private String homeColumnPosition;

    public String lastPressIndex = "";

    /**
     * The position must be an integer string, because setSelected parses it; for example "2"
     * highlights the third cell.
     */
    public static Intent getIntent(Context context, String position) {
        Intent intent = new Intent(context, HomeMyColumnWorkActivity.class);
        intent.putExtra("homeMyPosition", position);
        return intent;
    }

    /**
     * Runs on the main looper, so initTitle and getTypeData run after onCreate returns. initTitle
     * goes first so that homeColumnPosition is set before any adapter can bind.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    initTitle();
                    getTypeData();
                    break;
            }
        }
    };


    private void getTypeData() {


        // With no connection this shows a toast, dismisses any progress dialog and sends no
        // request.
        if (!NetworkUtil.isNetworkConnected(HomeMyColumnWorkActivity.this)) {
            ToastUtils.showLongToast(HomeMyColumnWorkActivity.this, R.string.net_no_networks_found);
            ProgressDialogHelper.dismiss();
            return;
        }

        ArticleTypeListRequest request = new ArticleTypeListRequest();

        RequestHelper.sendEncryptedRequest(request, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {

                // A failed request is only logged; the grid stays empty.
                LogUtils.i(s);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {


                // If the response does not parse, nothing is shown.
                final ApiResponse apiresp = ApiResponse.parse(responseInfo.result);
                if (apiresp == null) {
                    return;
                }
                // The message is pipe-separated, and when its first field is "1" the second field
                // is shown as a toast; for example "1|Done" shows "Done". This runs whatever the
                // response code is.
                String[] split = apiresp.getMessage().split("\\|");
                if ("1".equals(split[0])) {
                    ToastUtils.showLongToastText(HomeMyColumnWorkActivity.this, "" + split[1]);
                }

                // Only code 1000 carries the category list in its data.
                if (apiresp.getCode() == 1000) {

                    List<ArticleTypeListResponse> list = ArticleTypeListResponse.getclazz2(apiresp.getData());
                    typeListResultHanlder(list);

                }
            }
        });

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_my_column_layout);
        ViewUtils.inject(this);

        // Setup is deferred to the handler instead of being done here.
        mHandler.sendEmptyMessage(1);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a message 1 that is still pending, so title and request work never starts after
        // destroy.
        mHandler.removeCallbacksAndMessages(null);

    }


    /**
     * Any subscriber registered on the default EventBus receives the tapped adapter index.
     */
    private void inDate(int position) {
        HomeMyColumnBean bean = new HomeMyColumnBean();
        bean.position = position;
        EventBus.getDefault().post(bean);

    }

    /**
     * Back first pops a nested fragment in content_frame. If FragmentHelper reports none, the
     * activity finishes. Back is marked as handled; other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent key) {
        if (keyCode == KeyEvent.KEYCODE_BACK && key.getAction() == KeyEvent.ACTION_DOWN) {
            if (!FragmentHelper.popBackStackIfNested(this, R.id.content_frame)) {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, key);
    }


    private void initTitle() {
        TitleBarHolder titleBarHolder = new TitleBarHolder(this);
        // Read here, before the request is sent, because setSelected needs it as soon as the
        // adapter binds.
        homeColumnPosition = getIntent().getStringExtra("homeMyPosition");

        titleBarHolder.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });
        titleBarHolder.leftImage.setImageResource(R.drawable.back);
        titleBarHolder.leftImage.setVisibility(View.VISIBLE);

        titleBarHolder.title.setText(R.string.my_columns);


    }


    /**
     * A null or empty list is only logged, and the recycler stays without an adapter. Each
     * accepted list gets a new adapter and layout manager.
     */
    public void typeListResultHanlder(List<ArticleTypeListResponse> response) {
        if (response == null || response.size() == 0) {
            LogUtils.e("ArticleTypeListResponse err");
            return;
        }

        adapter = new HomeMyColunmAdapter(HomeMyColumnWorkActivity.this, response);
        home_my_column_recycler.setHasFixedSize(true);
        // Three columns, so for example seven categories lay out as rows of 3, 3 and 1.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this,3);
        home_my_column_recycler.setLayoutManager(mGridLayoutManager);

        home_my_column_recycler.setAdapter(adapter);

    }

    public class HomeMyColunmAdapter extends RecyclerView.Adapter<HomeMyColunmAdapter.ViewHolder> {
        private List<ArticleTypeListResponse> listInfo;

        private Context context;

        public HomeMyColunmAdapter(Context context, List<ArticleTypeListResponse> listInfo) {
            this.context = context;
            this.listInfo = listInfo;
        }

        @Override
        public int getItemCount() {
            return listInfo == null ? 0 : listInfo.size();
        }


        /**
         * 设置当前指针所指向的item
         *
         * @param holder
         */
        public void setSelected(ViewHolder holder, int pos) {

            // The position is parsed again on every bind. The matching cell gets the red
            // background with white text and every other cell gets the grey style, which also
            // resets recycled holders.
            if (pos == Integer.valueOf(homeColumnPosition)) {
                holder.item_withdrawal_money.setTextColor(ContextCompat.getColor(context,
                        com.mopub.mobileads.vungle.R.color.white));
                holder.item_withdrawal_money.setBackgroundResource(R.drawable.article_list__item_bg_red);
            } else {
                holder.item_withdrawal_money.setTextColor(ContextCompat.getColor(context, R.color.c_3A3A3A));
                holder.item_withdrawal_money.setBackgroundResource(R.drawable.article_list__item_bg_gr);
            }
        }

        @Override
        public void onBindViewHolder(
                final ViewHolder holder, final int position) {

            final ArticleTypeListResponse articleTypeListResponse = listInfo.get(position);


            // A null or empty name leaves the label untouched, so a recycled holder keeps its
            // earlier text.
            if (articleTypeListResponse.getCatalogname() != null && !TextUtils.equals("", articleTypeListResponse.getCatalogname())) {
                holder.item_withdrawal_money.setText(articleTypeListResponse.getCatalogname());
            }


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the tapped cell is restyled and homeColumnPosition stays the same, so a
                    // later rebind brings back the original highlight.
                    startActivity(MainActivity.getIntent(context, MainActivity.TAB1));
                    holder.item_withdrawal_money.setTextColor(ContextCompat.getColor(context,
                            com.mopub.mobileads.vungle.R.color.white));
                    holder.item_withdrawal_money.setBackgroundResource(R.drawable.article_list__item_bg_red);

                    inDate(position);
                }
            });

            // Runs on every bind, so the style always follows homeColumnPosition and not the style
            // a recycled view had before.
            setSelected(holder, position);

        }

        @Override
        public ViewHolder onCreateViewHolder(final ViewGroup parent,
                                             int viewType) {
            // attachToRoot is false because RecyclerView adds the view itself.
            View v = LayoutInflater.from(context).inflate(
                    R.layout.home_my_column_item_layout, parent, false);

            ViewHolder vh = new ViewHolder(v);

            return vh;
        }


        /**
         * Looks up the label and button layout once per inflated row, so binding does not search
         * the view tree again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView item_withdrawal_money;
            public LinearLayout linear_item_money_button_home_layout;

            public ViewHolder(View itemView) {
                super(itemView);
                item_withdrawal_money = (TextView) itemView
                        .findViewById(R.id.item_withdrawal_money);
                linear_item_money_button_home_layout = (LinearLayout) itemView
                        .findViewById(R.id.linear_item_money_button_home_layout);

            }
        }


    }


}
