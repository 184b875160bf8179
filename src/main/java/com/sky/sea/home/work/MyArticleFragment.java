/*
 * Shows a paged article list fetched with QueryMyArticleRequest, with pull-to-refresh, load-more
 * and a swipe-to-delete menu on each row. initView runs the setup steps in a fixed order, then
 * loads the first page. getMyArticleList picks the page, getData sends the request, and
 * resultHanlder merges rows into the shared data list that the adapter renders. Deleting goes
 * through Collect and removes rows only after the server confirms. Comment events from EventBus
 * adjust the comment counts of rows already shown.
 */
package com.sky.sea.home.work;

import app.ui.titlebar.TitleBarHolder;
import app.ui.dialog.ProgressDialogHelper;
import app.topic.adapter.ArticleBigImageAdapter;
import app.topic.adapter.BigImageArticleDelegate;
import app.topic.adapter.OneImageArticleDelegate;
import app.topic.adapter.ArticleThreeImageAdapter;
import app.topic.adapter.ArticleThreeImageItem;
import app.net.api.ApiResponse;
import app.net.api.RequestHelper;
import app.user.model.UserPrefs;
import app.util.ArticleJumpUtils;
import app.util.ToastUtils;
import app.common.core.util.dialog.LoginLauncher;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeMenu;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.luckchoudog.badgeview.DisplayUtil;
import com.sky.sea.adapter.BaseRecyclerAdapter;
import com.sky.sea.base.BaseFragment;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.HomeMoreActivity;
import com.sky.sea.home.main.AddArticleFragment;
import com.sky.sea.home.topic.TopicUserOpinionChatActivity;
import com.sky.sea.net.CommentEventBean;
import com.sky.sea.net.request.DeleteArticleListRequest;
import com.sky.sea.net.request.GetArticleShareInfoRequest;
import com.sky.sea.net.request.QueryMyArticleRequest;
import com.sky.sea.net.response.ArticleListResponse;
import com.sky.sea.net.response.ArticleNewPageListResponse;
import com.sky.sea.net.response.GetShareInfoResponse;
import com.sky.sea.util.view.EmptyView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.util.prefs.Logger2;
import app.util.prefs.PrefsHelper;
import sdk.base.common.util.helper.NetworkUtil;

public class MyArticleFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener
{

	@ViewInject(R.id.fl_content)
	public FrameLayout               fl_content;
	@ViewInject(R.id.srl_myarticle_list)
	public SwipeRefreshLayout        srl_myarticle_list;
	@ViewInject(R.id.srv_myarticle_list)
	public SwipeRecyclerView srv_myarticle_list;
	public EmptyView emptyView;
	private BaseRecyclerAdapter adapter;

	public TitleBarHolder title;
	/**
	 * Sent unchanged as the catalog id in every list query.
	 */
	private String catalogid="-10";

	/**
	 * The five delegates receive this list by reference. After the adapter is built, only in-place
	 * changes (clear/addAll) reach them; reassigning the field would not.
	 */
	public List<GetShareInfoResponse> shareInfoResponseList=new ArrayList<>();
	public int     pageSize=10;
	/**
	 * One-based page number. Load-more increments it before sending, and getData rolls it back if
	 * that request cannot complete.
	 */
	public int     pageindex=1;
	/**
	 * Backing list handed to the adapter. It is always mutated in place and followed by a notify
	 * call, never replaced.
	 */
	public List<ArticleNewPageListResponse> data=new ArrayList<>();
	/**
	 * hash, recommended and timestamp are sent with every query. They are overwritten from a
	 * page-1 response that carries a non-null hash, so later pages reuse the values from the first
	 * page.
	 */
	private String  hash = "";
	private int     recommended = -1;
	private long    timestamp = 0l;
	/**
	 * When false, load-more calls return without changing pageindex or sending a request.
	 */
	private boolean canLoadMore=true;

	@Override
	public View initView(LayoutInflater layoutInflater) {
		view = layoutInflater.inflate(R.layout.my_article_activity, null);
		ViewUtils.inject(this, view);
		// Paired with the unregister call in onDestroy. This lets onMoonEvent receive comment
		// events while the view exists.
		EventBus.getDefault().register(this);
		// Order matters: initShareInfo may reassign shareInfoResponseList, so it must run before
		// initAllView passes that list to the delegates. initAllView must also run before
		// initListener, which calls methods on the adapter it creates.
		initShareInfo();
		initTitle();
		initAllView();
		initListener();
		initData();
		return view;
	}

	private void initData()
	{
		getMyArticleList(false);
	}

	private void initListener()
	{
		srv_myarticle_list.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener(){
			@Override
			public void onLoadMore() {
				// With no rows there is nothing to page from, so the footer is closed without
				// sending a request.
				if (data.size()>0){
					getMyArticleList(true);
				}else {
					srv_myarticle_list.loadMoreFinish(true, true);
				}
				// 加载更多。
			}
		});
		adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
				// Guards against a stale position after a delete or refresh has shrunk data.
				if (data.size()>position){
					// Rows of type "30" open the chat screen with their topic and article ids. If
					// the row's red flag is "1", it is first cleared to "0" and only that row is
					// redrawn. Every other type opens the article detail page.
					if (!TextUtils.isEmpty(data.get(position).getType())&&"30".equals(data.get(position).getType())){
						if ("1".equals(data.get(position).getIsShowRed())){
							data.get(position).setIsShowRed("0");
							adapter.notifyItemChanged(position);
						}
						startActivity(TopicUserOpinionChatActivity.getIntent(getTopActivity(), data.get(position).getTopicId(),data.get(position).getArticleid()));
					}else {
						ArticleJumpUtils.openArticleWithDetails(getTopActivity(), data.get(position));
						// 跳转文章详情
					}
				}
			}

			@Override
			public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
				// Returning false leaves long presses unconsumed.
				return false;
			}
		});
	}

	private void initAllView()
	{
		emptyView = new EmptyView(getTopActivity(),new View.OnClickListener(){
		@Override
		public void onClick(View v){
				// Retry reuses the current pageindex; only onRefresh resets it to 1.
				getMyArticleList(false);
			}
		});
		emptyView.showLoading();
		fl_content.addView(emptyView.getView());
		// The empty view is attached in its loading state but hidden until a response decides what
		// to show.
		emptyView.setVisible(false);
		srl_myarticle_list.setColorSchemeResources(R.color.invite_code, R.color.price_b, R.color.exchange_text, R.color.red_f3);
		srl_myarticle_list.setOnRefreshListener(this);
		// Each row gets one right-side item, full height and 100dp wide, that triggers deletion.
		srv_myarticle_list.setSwipeMenuCreator(new SwipeMenuCreator(){
		@Override
		public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
				SwipeMenuItem closeItem = new SwipeMenuItem(getContext());
				closeItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
				closeItem.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.color_red_e51937));
				closeItem.setText(R.string.delete);
				closeItem.setTextColor(ContextCompat.getColor(getContext(),R.color.color_white_ffffff));
				closeItem.setWidth(DisplayUtil.dp2px(getTopActivity(),100f));
				rightMenu.addMenuItem(closeItem);
			}
		});
		srv_myarticle_list.setOnItemMenuClickListener( new OnItemMenuClickListener(){
			@Override
			public void onItemClick(SwipeMenuBridge closeable,int position) {
				// The menu closes first. The row's id is then sent as a one-element list, and the
				// row stays in data until Collect's response succeeds.
				closeable.closeMenu();
				List<String> aric=new ArrayList<>();
				aric.add(data.get(position).getArticleid());
				Collect(position,aric);
				// 菜单点击监听。
			}
		});
		srv_myarticle_list.setLayoutManager(new LinearLayoutManager(getContext()));
		adapter = new BaseRecyclerAdapter(getContext(), data );
		adapter.addItemViewDelegate(new OneImageArticleDelegate(getTopActivity(),shareInfoResponseList,false,true));
		adapter.addItemViewDelegate(new ArticleThreeImageItem(getTopActivity(),shareInfoResponseList,false,true));
		adapter.addItemViewDelegate(new ArticleBigImageAdapter(getTopActivity(),shareInfoResponseList,false,true));
		adapter.addItemViewDelegate(new ArticleThreeImageAdapter(getTopActivity(),shareInfoResponseList,false,true));
		adapter.addItemViewDelegate(new BigImageArticleDelegate(getTopActivity(),shareInfoResponseList,false,true));
		srv_myarticle_list.setAdapter(adapter);
		srv_myarticle_list.useDefaultLoadMore();
	}

	/**
	 * Shows a progress dialog, then stops with a toast if offline. A server message of the form
	 * "flag|text" is toasted only when the flag is "1": "1|Deleted" shows "Deleted", while
	 * "0|Deleted" or a message without "|" shows nothing.
	 */
	public void Collect(final int position, final List<String> articleList){
		ProgressDialogHelper.showById(getTopActivity(), R.string.loading);
		if(!NetworkUtil.isConnected(getTopActivity())){
			ToastUtils.showLongToast(getTopActivity(),R.string.net_no_networks_found);
			ProgressDialogHelper.dismiss();
			return;
		}
		DeleteArticleListRequest request=new DeleteArticleListRequest(articleList);
		RequestHelper.sendEncryptedRequest(request, new RequestCallBack<String>(){
			@Override
			public void onFailure(HttpException e, String s){
				ProgressDialogHelper.dismiss();
				Logger2.error(e.getMessage());
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo){
				ProgressDialogHelper.dismiss();
				ApiResponse apiResponse=ApiResponse.parse(responseInfo.result);
				if (apiResponse==null){
					return;
				}
				if (apiResponse.getMessage()!=null){
					String[] message= apiResponse.getMessage().split("\\|");
					if (message.length>1){
						if ("1".equals(message[0])){
							ToastUtils.showLongToastText(getTopActivity(), ""+message[1]);
						}
					}

				}
				// Code 1000 is the only success case; the rows whose ids were sent are removed.
				if (apiResponse.getCode()==1000) {
					// Walking backwards keeps the indices still to be visited stable. With three
					// rows and a match at index 1, removing it shifts only index 2, which was
					// already checked.
					for (int i=data.size()-1;i>=0;i--){
						if (articleList.contains(data.get(i).getArticleid())){
							data.remove(i);
						}
					}
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	/**
	 * Fetches share settings without a progress dialog. On code 1000 with a non-empty list, the
	 * contents of shareInfoResponseList are replaced in place so the delegates holding it see the
	 * new entries. A null or empty list keeps the old entries.
	 */
	public void GetAticleShareInfo(){
		if(!NetworkUtil.isConnected(getTopActivity())){
			ToastUtils.showLongToast(getTopActivity(),R.string.net_no_networks_found);
			return;
		}
		GetArticleShareInfoRequest request=new GetArticleShareInfoRequest(UserPrefs.getOpenId(),"1");
		RequestHelper.sendEncryptedRequest(request, new RequestCallBack<String>(){
			@Override
			public void onFailure(HttpException e, String s){
				LogUtils.e(e.getMessage());
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo){
				ApiResponse apiResponse=ApiResponse.parse(responseInfo.result);
				if (apiResponse==null){
					return;
				}
				if (apiResponse.getMessage()!=null){
					String[] message= apiResponse.getMessage().split("\\|");
					if (message.length>1){
						if ("1".equals(message[0])){
							ToastUtils.showLongToastText(getTopActivity(), ""+message[1]);
						}
					}

				}
				if (apiResponse.getCode()==1000) {
					List<GetShareInfoResponse> list = GetShareInfoResponse.getclazz2(apiResponse.getData());
					if (list==null||list.size()<=0) {
						return;
					}
					shareInfoResponseList.clear();
					shareInfoResponseList.addAll(list);
					// The response may arrive before initAllView has created the adapter when this
					// runs from initShareInfo, so the null check is required.
					if (adapter!=null){
						adapter.notifyDataSetChanged();
					}
				}
			}
		});
	}

	private void initShareInfo()
	{
		// Uses the cached JSON stored under "GetArticleShareInfo" when it is non-empty and parses
		// to at least one entry. Otherwise it falls back to the network request.
		String shareInfo= PrefsHelper.getString("GetArticleShareInfo","");
		if (!shareInfo.isEmpty()){
			List<GetShareInfoResponse> list=GetShareInfoResponse.getclazz2(shareInfo);
			if (list==null||list.size()<=0) {
				GetAticleShareInfo();
				return;
			}
			shareInfoResponseList = list;
		}else{
			GetAticleShareInfo();
		}
	}

	private void initTitle()
	{
		// Depends on view having been assigned in initView before this runs.
		title = new TitleBarHolder(view);
		title.leftImage.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if (getTopActivity()!=null){
					getTopActivity().finish();
				}
			}
		});
		title.leftImage.setImageResource(R.drawable.back);
		title.leftImage.setVisibility(View.VISIBLE);
		title.titleText.setText(R.string.my_article);
		title.rightText.setText(R.string.publish);
		title.rightText.setTextColor(ContextCompat.getColor(getTopActivity(),R.color.invite_code));
		// The publish action is hidden but still wired. Without an open id it launches login;
		// otherwise it opens AddArticleFragment inside HomeMoreActivity.
		title.rightText.setVisibility(View.GONE);
		title.rightText.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(UserPrefs.getOpenId().isEmpty()){
					new LoginLauncher().launchLoginFromActivity(getTopActivity());
				}else {
					startActivity(HomeMoreActivity.getIntent(getContext(), AddArticleFragment.class.getName()));
				}
			}
		});
	}

	@Override
	@OnClick({})
	public void onClick(View v)
	{
		switch (v.getId()){

		}
	}

	private void getMyArticleList(boolean loadMore)
	{
		// Only load-more advances the page, for example from 2 to 3. A non-load-more call
		// re-requests whatever pageindex currently holds.
		if (loadMore){
			if (!canLoadMore) return;
			pageindex++;
		}
		getData(pageSize,pageindex);
	}

	/**
	 * The pageindex parameter shadows the field; the request uses the parameter together with the
	 * pageSize field. The rollback steps back only when page > 1 and the field still equals the
	 * page sent. If load-more sent page 3 and fails, the field returns to 2. If onRefresh has
	 * meanwhile set it to 1, it is left at 1.
	 */
	public void  getData(final int pagesize, final int pageindex)
	{
		// The dialog is shown before the network check, so every exit path below must dismiss it.
		ProgressDialogHelper.showById(getTopActivity(), R.string.loading);
		if (!NetworkUtil.isConnected(getTopActivity())){
			ProgressDialogHelper.dismiss();
			if (pageindex>1&&this.pageindex==pageindex){
				this.pageindex--;
			}
			ToastUtils.showLongToast(getTopActivity(), R.string.net_no_networks_found);
			if (srl_myarticle_list!=null){
				srl_myarticle_list.setRefreshing(false);
			}
			return;
		}
		QueryMyArticleRequest request=new QueryMyArticleRequest(catalogid,""+pageSize,""+pageindex,"android",hash,recommended,timestamp);
		RequestHelper.sendEncryptedRequest(request, new RequestCallBack<String>()
		{
			@Override
			public void onFailure(HttpException e, String s) {
				ProgressDialogHelper.dismiss();
				if (pageindex>1&&MyArticleFragment.this.pageindex==pageindex){
					MyArticleFragment.this.pageindex--;
				}
				ToastUtils.showLongToast(getTopActivity(), R.string.net_request_failure);
				if (srl_myarticle_list!=null){
					srl_myarticle_list.setRefreshing(false);
				}
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo)
			{
				ProgressDialogHelper.dismiss();
				// The refresh spinner is stopped on every response, even one that fails to parse.
				if (srl_myarticle_list!=null){
					srl_myarticle_list.setRefreshing(false);
				}
				ApiResponse apiResponse=ApiResponse.parse(responseInfo.result);
				if (apiResponse==null){
					return;
				}
				if (apiResponse.getMessage()!=null){
					String[] message= apiResponse.getMessage().split("\\|");
					if (message.length>1){
						if ("1".equals(message[0])){
							ToastUtils.showLongToastText(getTopActivity(), ""+message[1]);
						}
					}

				}
				if (apiResponse.getCode()==1000) {
					ArticleListResponse listResponse = ArticleListResponse.getclazz(apiResponse.getData());
					// Only a page-1 response may replace the query tokens, so all later pages are
					// requested with the same set.
					if (pageindex == 1 && null != listResponse && listResponse.getHash() != null) {
						hash = listResponse.getHash();
						recommended = listResponse.getRecommended();
						timestamp = listResponse.getTimestamp();
					}
					if (null != listResponse) {
						final List<ArticleNewPageListResponse> mainList = listResponse.getArticleList();
						resultHanlder(mainList, pagesize, pageindex);
					} else {
						emptyView.showNoData();
					}
				}else {
					// A non-1000 code shows the no-data state only when nothing is listed, so
					// existing rows stay visible.
					if (data.size()<=0){
						emptyView.showNoData();
					}
				}
			}
		});
	}

	/**
	 * An empty or null result on a later page just closes load-more and leaves data untouched. On
	 * page 1 it shows the no-data view and still continues, so data is cleared. A page shorter
	 * than pagesize ends paging: with pagesize 10, seven rows report no more, while ten rows allow
	 * another load.
	 */
	public void  resultHanlder(List<ArticleNewPageListResponse> mainList, final int pagesize, int pageindex){

		if (null != mainList && mainList.size()> 0){
			emptyView.hide();
		}else{
			if(1 != pageindex){
				srv_myarticle_list.loadMoreFinish(false,false);
				return;
			}
			emptyView.showNoData();
			if (null == mainList) mainList = new ArrayList<>();
		}
		if (mainList.size()< pagesize){
			srv_myarticle_list.loadMoreFinish(false,false);
		}else{
			srv_myarticle_list.loadMoreFinish(false,true);
		}
		// Page 1 replaces the list and later pages append, which keeps refresh from duplicating
		// rows.
		if (1 == pageindex){
			data.clear();
		}
		data.addAll(mainList);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onRefresh() {
		// Resetting to 1 makes the response replace data and lets the page-1 tokens be captured
		// again.
		pageindex=1;
		getMyArticleList(false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	@Override
	public void onResume() {
		super.onResume();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMoonEvent(CommentEventBean commentEventBean){
		if (data.size()<=0||null==commentEventBean){
			return;
		}
		int size=data.size();
		for (int i =0;i<size;i++){
			if (data.get(i).getArticleid().equals(commentEventBean.getArticleId())){
				int commentNum=data.get(i).getCommentNum();
				if (commentEventBean.isAdd()) {
					data.get(i).setCommentNum(commentNum + 1);
				}else {
					data.get(i).setCommentNum(commentNum - 1);
				}
				if (null!=adapter){
					adapter.notifyDataSetChanged();
				}
				break;
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
