/*
 * Lets the user pick interest labels shown as wrapping chips, in one of two modes chosen by the
 * "flag" extra. With flag 0, the picks are stored locally under "select_label" and the user moves
 * on to MainActivity. With any other flag, the picks are saved through the presenter and the
 * screen closes. onCreate reads the extras, builds the presenter with this activity as its view,
 * sets up the title, list and listeners, then loads the labels, whose results return through the
 * MyInterestLabelView methods overridden here. Selection lives in each label's select field (1
 * selected, 0 not) inside the list that backs the adapter.
 */
package com.sky.sea.home.setting;

import app.ui.titlebar.TitleBarHolder;
import app.topic.adapter.InterestLabelDelegate;
import app.feed.view.MyInterestLabelView;
import app.feed.view.InterestLabelView;
import app.presenter.InterestLabelPresenter;
import app.user.model.UserPrefs;
import app.util.ToastUtils;
import app.ui.dialog.ProgressDialogHelper;
import app.util.prefs.PrefsHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.sky.sea.adapter.BaseRecyclerAdapter;
import com.sky.sea.base.BaseActivity;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.main.MainActivity;
import com.sky.sea.net.request.GetMyInterestLabelRequest;
import com.sky.sea.net.request.SaveMyInterestLabelRequest;
import com.sky.sea.net.response.GetMyInterestLabelResponse;
import com.sky.sea.util.view.EmptyView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;

public class InterestLabelActivity extends BaseActivity implements MyInterestLabelView, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    @ViewInject(R.id.tv_finshed)
    public TextView tv_finshed;
    @ViewInject(R.id.srv_list)
    public SwipeRecyclerView srv_list;
    @ViewInject(R.id.srl_list)
    public SwipeRefreshLayout srl_list;
    @ViewInject(R.id.ll_label_bottom)
    public LinearLayout ll_label_bottom;
    @ViewInject(R.id.fl_article_list)
    public FrameLayout fl_content;
    private EmptyView emptyView;
    private TitleBarHolder titleUtil;
    private BaseRecyclerAdapter adapter;
    private InterestLabelView presenter;
    /**
     * Every incoming extra, including the flag key, which goMain forwards unchanged to
     * MainActivity.
     */
    private Bundle bundle;
    private final int firstFlag = 0;
    private final int setFlag = 1;
    /**
     * Stays 0 when the extra is absent, since the field's default value is then kept.
     */
    private int flag;
    private ArrayList<GetMyInterestLabelResponse.InterestLabel> data = new ArrayList<>();

    /**
     * Builds the launch intent carrying the mode: 0 gives the first-run layout and any other value
     * the settings layout. onCreate reads it back through the no-argument getIntent inherited from
     * Activity.
     */
    public static Intent getIntent(Context c, int flag) {

        Intent i = new Intent(c, InterestLabelActivity.class);
        i.putExtra("flag", flag);
        return i;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest_labe_layoutl);
        ViewUtils.inject(this);
        // Records that the label screen has been shown, before any data is loaded.
        PrefsHelper.putBoolean("first_interst_Label", true);
        bundle = getIntent().getExtras();
        if (getIntent().hasExtra("flag")) {
            flag = getIntent().getIntExtra("flag", 0);
        }
        presenter = new InterestLabelPresenter(this);
        // initTitle must run first because the item click handler changes titleUtil.rightText, and
        // initListener needs the adapter made in initAllView.
        initTitle();
        initAllView();
        initListener();
        initData();
    }


    private void initAllView() {

        // Only first-run mode shows the bottom bar that holds the finish or decide-later button.
        if (flag == 0) {
            ll_label_bottom.setVisibility(View.VISIBLE);
        } else {
            ll_label_bottom.setVisibility(View.GONE);

        }
        // Tapping the error or empty state reloads the labels.
        emptyView = new EmptyView(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });
        emptyView.showLoading();
        fl_content.addView(emptyView.getView());
        srl_list.setColorSchemeColors(ContextCompat.getColor(this, R.color.color_red_ff6464),
                ContextCompat.getColor(this,
                        R.color.color_green_8ec31f),
                ContextCompat.getColor(this, R.color.color_black_646f7f), ContextCompat.getColor(this, R.color
                        .color_blue_4562e9));
        srl_list.setOnRefreshListener(this);

        // Rows that wrap and are spaced evenly lay the labels out as chips rather than as a
        // vertical list.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.SPACE_EVENLY);
        srv_list.setLayoutManager(layoutManager);
        adapter = new BaseRecyclerAdapter(InterestLabelActivity.this, data);
        adapter.addItemViewDelegate(new InterestLabelDelegate(this));
        srv_list.setAdapter(adapter);
    }

    private void initData() {

        presenter.getMyInterestLabel(new GetMyInterestLabelRequest(UserPrefs.getOpenId()));

    }

    private void initListener() {
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Toggles the tapped label: 0 becomes 1 and any other value becomes 0; positions
                // outside the list are ignored.
                if (data.size() > position && position >= 0) {
                    data.get(position).setSelect(data.get(position).getSelect() == 0 ? 1 : 0);
                    adapter.notifyDataSetChanged();
                    // In first-run mode, the loop stops at the first selected label after
                    // switching the bottom button to its finished state and showing the right
                    // title text. The button ends in the decide-later state, with the right text
                    // hidden, only when no label is selected.
                    if (flag == 0) {
                        for (GetMyInterestLabelResponse.InterestLabel temp : data) {
                            if (temp.getSelect() == 1) {
                                titleUtil.rightText.setVisibility(View.VISIBLE);
                                tv_finshed.setText(R.string.im_finished);
                                tv_finshed.setSelected(true);
                                return;
                            } else {
                                titleUtil.rightText.setVisibility(View.GONE);
                                tv_finshed.setText(R.string.decide_later);
                                tv_finshed.setSelected(false);
                            }
                        }
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void initTitle() {
        titleUtil = new TitleBarHolder(this);
        // First-run mode hides the back arrow and the title, and the right text stays hidden until
        // a label is selected; settings mode shows a back arrow that just finishes the activity
        // and an OK right text.
        if (flag == 0) {
            titleUtil.bottomLine.setVisibility(View.INVISIBLE);
            titleUtil.rightText.setText(R.string.skip_this);
            titleUtil.rightText.setVisibility(View.GONE);
            titleUtil.rightText.setTextColor(ContextCompat.getColor(this, R.color.gray_777777));
            titleUtil.leftImage.setVisibility(View.GONE);
            titleUtil.titleText.setVisibility(View.GONE);
        } else {
            titleUtil.bottomLine.setVisibility(View.VISIBLE);
            titleUtil.rightText.setText("OK");
            titleUtil.rightText.setVisibility(View.VISIBLE);
            titleUtil.rightText.setTextColor(ContextCompat.getColor(this, R.color.red_e61937));
            titleUtil.leftImage.setImageResource(R.drawable.back);
            titleUtil.leftImage.setVisibility(View.VISIBLE);
            titleUtil.leftImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            titleUtil.titleText.setVisibility(View.VISIBLE);
            titleUtil.titleText.setText(R.string.favorite_content_tag);
        }
        titleUtil.rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In first-run mode the right text goes straight to MainActivity without storing
                // any picks. Otherwise the selected ids are joined with commas, so ids 3 and 7
                // give "3,7," trimmed to "3,7", and saved through the presenter; with nothing
                // selected, OK does nothing.
                if (flag == 0) {
                    goMain();
                } else {
                    String label = "";
                    for (GetMyInterestLabelResponse.InterestLabel temp : data) {
                        if (temp.getSelect() == 1) {
                            label += temp.getId() + ",";
                        }
                    }
                    if (label.length() > 0) {
                        label = label.substring(0, label.length() - 1);
                        presenter.saveMyInterestLabel(new SaveMyInterestLabelRequest(UserPrefs.getOpenId(), label));
                    }
                }
            }
        });
    }

    /**
     * Opens MainActivity with the original extras and closes this screen, so pressing back there
     * does not return here.
     */
    private void goMain() {
        Intent intent = MainActivity.getIntent(InterestLabelActivity.this);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onRefresh() {
        initData();
    }

    @Override
    public void getMyInterestLabelSuccess(GetMyInterestLabelResponse getMyInterestLabelResponse) {
        if (getMyInterestLabelResponse != null) {
            if (getMyInterestLabelResponse.getLabel() != null && getMyInterestLabelResponse.getLabel().size() > 0) {
                emptyView.hide();
                data.clear();
                data.addAll(getMyInterestLabelResponse.getLabel());
                adapter.notifyDataSetChanged();
            } else {
                emptyView.showNoData();
                goMain();
            }
        } else {
            emptyView.showError();
            goMain();
        }
    }

    @Override
    public void getMyInterestLabelError() {
        emptyView.showError();
        goMain();
    }

    @Override
    public void saveMyInterestLabelSuccess() {
        PrefsHelper.putString("select_label", "");
        finish();

    }

    @Override
    public void msg(String msg) {
        ToastUtils.showLongToastText(this, msg);
    }

    /**
     * Bound to tv_finshed through the annotation that ViewUtils.inject processes. Stores the
     * selected ids as a comma-joined string in "select_label", leaving it untouched when nothing
     * is selected, and then moves on to MainActivity in both cases.
     */
    @OnClick({R.id.tv_finshed})
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_finshed) {
            String label = "";
            for (GetMyInterestLabelResponse.InterestLabel temp : data) {
                if (temp.getSelect() == 1) {
                    label += temp.getId() + ",";
                }
            }
            if (label.length() > 0) {
                PrefsHelper.putString("select_label", label.substring(0, label.length() - 1));
            }
            goMain();
        }
    }

    @Override
    public void showLoading(String msg) {
        ProgressDialogHelper.show2(this, msg);
    }

    @Override
    public void cancelLoading() {
        ProgressDialogHelper.dismiss();
        if (srl_list != null) {
            srl_list.setRefreshing(false);
        }
    }
}
