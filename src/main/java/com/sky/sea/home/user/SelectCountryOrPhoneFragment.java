/*
 * Shows a searchable list of countries grouped under letter headers, lets the user pick one, and
 * hands the pick back to the hosting activity. The list comes from a cached response string in
 * preferences or from the mobile-register helper, and is otherwise fetched from the network and
 * then cached. Three lists are kept: the unfiltered source, the current search result, and the
 * keyed and sorted copy the adapter shows. The activity's "type" extra must be read before the
 * data is loaded, because it chooses both the data source and how search text is matched.
 */
package com.sky.sea.home.user;

import app.net.api.ApiResponse;
import app.net.api.RequestHelper;
import app.tree.sort.KeyedValue;
import app.tree.sort.KeyedValueComparator;
import app.view.SimpleTextWatcher;
import app.ui.dialog.ProgressDialogHelper;
import app.ui.titlebar.TitleBarHolder;
import app.util.ClickThrottle;
import app.util.CountryListHelper;
import app.util.FragmentHelper;
import app.util.PinyinConverter;
import app.util.ToastUtils;

import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.sky.sea.adapter.azlist.AZTitleDecoration;
import com.sky.sea.adapter.azlist.ItemAdapter;
import com.sky.sea.base.BaseFragment;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.request.ListOfAvailableCountriesRequest;
import com.sky.sea.net.response.ListOfAvailableCountriesResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util.prefs.PrefsHelper;
import sdk.base.common.util.helper.NetworkUtil;

public class SelectCountryOrPhoneFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.recycler_list)
    public RecyclerView mRecyclerView;

    /**
     * Stays null until initData runs, so showRealShowList checks it before touching the adapter.
     */
    private ItemAdapter mAdapter;
    @ViewInject(R.id.et_search_country)
    public EditText et_search_country;
    /**
     * 排序前的原始数据，主要用于搜索
     */
    private List<ListOfAvailableCountriesResponse> list = new ArrayList<>();
    /**
     * 真实展示的数据
     */
    private List<ListOfAvailableCountriesResponse> realShowItemList = new ArrayList<>();

    private TitleBarHolder title;
    /**
     * The adapter keeps this exact list instance, so it is always changed in place with clear and
     * addAll and never reassigned.
     */
    private List<KeyedValue<ListOfAvailableCountriesResponse>> dateList = new ArrayList<>();
    /**
     * Stays empty when the activity has no "type" extra; "phone_select" limits the source to
     * mobile-register countries, and both phone modes add the region code to search matching.
     */
    private String selectType = "";
    /**
     * Null until a row is clicked; the confirm button does nothing while it is null.
     */
    private ListOfAvailableCountriesResponse selectCountry;

    /**
     * Fetches the country list. With no network it shows a toast and returns early. Every exit
     * path dismisses the shared progress dialog.
     */
    private void ListOfAvailableCountriesRequest(){
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            ToastUtils.showLongToast(getActivity(), R.string.net_no_networks_found);
            ProgressDialogHelper.dismiss();
            return;
        }
        RequestHelper.sendEncryptedRequest(new ListOfAvailableCountriesRequest(), new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                ProgressDialogHelper.dismiss();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ProgressDialogHelper.dismiss();
                ApiResponse result = ApiResponse.parse(responseInfo.result);
                if (result == null) return;
                // The message is split on "|"; when its first part is "1", the second part is
                // shown as a toast, so a message of "1|text" shows "text".
                String[] s = result.getMessage().split("\\|");
                if ("1".equals(s[0])) {
                    ToastUtils.showLongToastText(getActivity(), s[1] + "");
                }
                if (result.getCode() == 1000) {
                    List<ListOfAvailableCountriesResponse> res = ListOfAvailableCountriesResponse.getclazz2(result.getData());
                    if (res != null && res.size() > 0) {
                        // The raw data string is saved under the same key initData reads, so later
                        // opens can skip the network.
                        PrefsHelper.putString("ListOfAvailableCountriesResponse",result.getData());
                        if (selectType.equals("phone_select")) {
                            list.clear();
                            list = CountryListHelper.filterMobileRegisterCountries(res);
                        } else {
                            list.clear();
                            list.addAll(res);
                        }
                        realShowItemList.clear();
                        realShowItemList.addAll(list);
                        // Appending and then sorting by key groups the countries under their
                        // letter headers. notifyDataSetChanged works because the adapter holds
                        // this same dateList.
                        dateList.addAll(fillData(realShowItemList));
                        Collections.sort(dateList, new KeyedValueComparator());
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Wraps each country in a KeyedValue whose key is the first letter of its name after pinyin
     * conversion, upper-cased; a name whose first converted character is not A to Z gets "#". It
     * takes the first character, so the pinyin string must not be empty. Returns null for a null
     * input.
     */
    private List<KeyedValue<ListOfAvailableCountriesResponse>> fillData(List<ListOfAvailableCountriesResponse> list) {
        if (list == null) return null;
        List<KeyedValue<ListOfAvailableCountriesResponse>> groupList = new ArrayList<>();
        for (ListOfAvailableCountriesResponse countries : list) {
            KeyedValue<ListOfAvailableCountriesResponse> keyedValue = new KeyedValue<>();
            keyedValue.setValue(countries);
            String countryName = countries.getCountryName();
            String pinyin = PinyinConverter.convertToPinyin(countryName);
            String py = pinyin.substring(0, 1);
            py = py.toUpperCase();
            if (py.matches("[A-Z]")) {
                keyedValue.setKey(py.toUpperCase());
            } else {
                keyedValue.setKey("#");
            }
            groupList.add(keyedValue);
        }
        return groupList;
    }

    /**
     * When the chosen source is null or empty, list becomes a new empty list and a request is
     * sent. Searches then return early until the callback fills the data. The adapter is created
     * either way, bound to a dateList that may still be empty.
     */
    private void initData() {
        if (selectType.equals("phone_select")) {
            list = CountryListHelper.getMobileRegisterCountries();
        } else {
            list = ListOfAvailableCountriesResponse.getclazz2(PrefsHelper.getString("ListOfAvailableCountriesResponse",""));
        }
        if (list != null) {
            if (list.size()>0){
                realShowItemList.clear();
                realShowItemList.addAll(list);
                dateList.addAll(fillData(realShowItemList));
                Collections.sort(dateList, new KeyedValueComparator());
            }else{
                list = new ArrayList<>();
                ListOfAvailableCountriesRequest();
            }
        }else{
            list = new ArrayList<>();
            ListOfAvailableCountriesRequest();
        }

        mAdapter = new ItemAdapter(dateList,selectType);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ListOfAvailableCountriesResponse data,int position) {
                // Runs only when the clicked row is not already selected. It selects that row and
                // clears the flag on every other entry of the unfiltered list, so at most one
                // country stays selected even across searches.
                if (!data.isIsselect()){
                    dateList.get(position).getValue().setIsselect(true);
                    for (ListOfAvailableCountriesResponse item : list) {
                        if (item != data){
                            item.setIsselect(false);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    title.rightText.setEnabled(true);
                    title.rightText.setTextColor(ContextCompat.getColor(mActivity, R.color.invite_code));
                }
                // Set on every click, including a click on a row that is already selected.
                selectCountry = data;
            }
        });
    }

    private void initTextWatch(){
        //设置"请搜索国家"提示文字大小
        SpannableString sp = new SpannableString(getString(R.string.please_search_country));
        // The true flag makes the size 14 count in dip, and the span covers the whole hint.
        sp.setSpan(new AbsoluteSizeSpan(14, true), 0, sp.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        et_search_country.setHint(new SpannedString(sp));

        // Every edit reruns filtering with the full current text.
        et_search_country.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                showRealShowList(s.toString());
            }
        });
    }

    /**
     * Back pops the nested back stack of content_frame when it can and finishes the activity
     * otherwise. Confirm starts disabled and gray until a row is clicked.
     */
    private void initTitle() {
        title = new TitleBarHolder(view);
        title.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //nested fragment
                if (!FragmentHelper.popBackStackIfNested(getActivity(), R.id.content_frame)) {
                    mActivity.finish();
                }
            }
        });
        title.leftImage.setImageResource(R.drawable.back);
        title.leftImage.setVisibility(View.VISIBLE);
        title.centerText.setText(R.string.login);
        title.rightText.setText(R.string.finsh_OK_Offer);
        title.rightText.setTextColor(ContextCompat.getColor(mActivity, R.color.article_list_gray));
        title.rightText.setVisibility(View.VISIBLE);
        title.rightText.setEnabled(false);
        title.rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectCountry != null){
                    Intent intent = new Intent();
                    intent.putExtra("SelectCountry",selectCountry);
                    // The pick goes back with result code 13 under the extra "SelectCountry".
                    mActivity.setResult(13,intent);
                    mActivity.finish();
                }
            }
        });
    }

    /**
     * 设置实际展示的list
     *
     * @param searchKey
     */
    private void showRealShowList(String searchKey) {
        if (list.isEmpty()) {
            return;
        }

        realShowItemList.clear();
        if (searchKey.trim().equals("")) {
            realShowItemList.addAll(list);
        } else {
            for (ListOfAvailableCountriesResponse country : list) {
                String item = country.toString();
                if (selectType.equals("phone_select")||selectType.equals("phone_select_all")){
                    item = item + "("+country.getMobileRegionCode()+")";
                }
                // 将搜索的字符、原始字符都转成小写，再进行比较
                if (item == null || !item.toLowerCase().contains(searchKey.toLowerCase())) {
                    continue;
                } else {
                    realShowItemList.add(country);
                }
            }
        }
        // Before the adapter exists, only realShowItemList changes; afterwards dateList is
        // rebuilt, re-sorted and redrawn.
        if (mAdapter != null) {
            dateList.clear();
            dateList.addAll(fillData(realShowItemList));
            Collections.sort(dateList, new KeyedValueComparator());
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Views are injected first because every later step uses them. The type is read before
     * initData, and the layout manager and header decoration are set before the adapter is
     * attached.
     */
    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.select_country_phone_fragment_layout, null);
        ViewUtils.inject(this, view);
        if (getActivity().getIntent().hasExtra("type")){
             selectType = getActivity().getIntent().getStringExtra("type");
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        mRecyclerView.addItemDecoration(new AZTitleDecoration(new AZTitleDecoration.Callback(mActivity)));
        initData();
        initTitle();
        initTextWatch();
        return view;
    }

    @Override
    @OnClick(2131362448)
    public void onClick(View v) {
        // Repeated clicks on the same view id are dropped by ClickThrottle before the switch runs.
        if (ClickThrottle.isRepeat(v.getId())) {
            return;
        }
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Only delegates to the base class, as do onPause and onResume below.
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
