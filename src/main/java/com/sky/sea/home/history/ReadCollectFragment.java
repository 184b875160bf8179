/*
 * Shows the user's saved articles in a paged list with pull-to-refresh and load-more, and lets the
 * user select and delete them. Page loads go through the presenter, which calls back into the
 * FavoritesView methods here; those callbacks fill the shared data list, switch the empty view and
 * close refresh or load-more. Edit mode is turned on and off by MessageCode events on EventBus;
 * while it is on, item taps move items in and out of dlist, and the delete button sends the
 * selected article ids. Share info is read from a cached JSON preference or fetched when that is
 * missing, and all three item delegates are given the same list.
 */
package com.sky.sea.home.history;

import app.ui.dialog.ProgressDialogHelper;
import app.topic.adapter.ArticleBigImageAdapter;
import app.topic.adapter.OneImageArticleDelegate;
import app.topic.adapter.ArticleThreeImageItem;
import app.presenter.ArticleFavoritePresenter;
import app.feed.view.FavoritesLoader;
import app.feed.view.FavoritesView;
import app.util.ArticleJumpUtils;
import app.util.ToastUtils;
import app.messages.MessageCode;
import app.user.model.UserPrefs;
import app.util.prefs.PrefsHelper;
import sdk.base.common.util.helper.NetworkUtil;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sky.sea.MainApplication;
import com.sky.sea.adapter.ArticleLookListAdapter;
import com.sky.sea.base.BaseFragment;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.CommentEventBean;
import com.sky.sea.net.request.FavoritesListRequest;
import com.sky.sea.net.request.GetArticleShareInfoRequest;
import com.sky.sea.net.request.UserArticleFavoritesDealItemRequest;
import com.sky.sea.net.response.ArticleNewPageListResponse;
import com.sky.sea.net.response.GetShareInfoResponse;
import com.sky.sea.util.view.EmptyView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class ReadCollectFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, FavoritesView {

	@ViewInject(R.id.refreshLayout)
	public SmartRefreshLayout srl_article_list;
	@ViewInject(R.id.fl_article_list)
	public FrameLayout fl_article_list;
	@ViewInject(R.id.ll_delete)
	public LinearLayout ll_delete;
	@ViewInject(R.id.srv_article_list)
	public SwipeRecyclerView srv_article_list;
	/**
	 * The same list instance is handed to the three delegates in initAllView and later filled in
	 * place by initShareInfo or GetAticleShareInfoSuccess, so it is appended to rather than
	 * replaced.
	 */
	public List<GetShareInfoResponse> shareInfoResponseList = new ArrayList<>();
	/**
	 * Items picked in edit mode; these are the same objects held in data, kept in step with each
	 * item's isselect flag, and cleared after a delete or a cancel.
	 */
	public List<ArticleNewPageListResponse> dlist = new ArrayList<>();
    /**
     * Serves as the page size of each request and also as the divisor that decides in
     * favoritesListSuccess whether more pages may exist.
     */
    public int pageSize = 10;
	/**
	 * 1-based page number: raised before each load-more, reset to 1 on refresh, and stepped back
	 * when a later page fails.
	 */
	public int pageindex = 1;

	/**
	 * Backing list of the adapter; it is changed in place and each change is followed by a notify
	 * call.
	 */
	public List<ArticleNewPageListResponse> data = new ArrayList<ArticleNewPageListResponse>();
	private ArticleLookListAdapter adapter;
	private FavoritesLoader presenter;
	private boolean isedit;
    private OneImageArticleDelegate oneImageDelagate;
	private ArticleThreeImageItem threeImageDelagate;
	private ArticleBigImageAdapter bigImageDelagate;
    private EmptyView emptyView;
    /**
     * Sends the ids with the user's open id as a string; userArticleFavoritesDealItemSuccess then
     * removes the selected rows locally.
     */
    public void Collect(List<String> ids){
		presenter.dealFavoriteItem(new UserArticleFavoritesDealItemRequest(""+ UserPrefs.getOpenId(),ids));
	}
	@Override
	public View initView(LayoutInflater inflater) {
		view = inflater.inflate(R.layout.frg_read_collect_layout, null);
		// Views must be injected before the init methods touch them; the presenter must exist
		// before initData calls getData, and initAllView must run first because initListener sets
		// the click listener on the adapter it creates.
		ViewUtils.inject(this, view);
		EventBus.getDefault().register(this);
		presenter = new ArticleFavoritePresenter(this);
		initAllView();
		initListener();
		initData();
		return view;
	}

	private void initAllView() {
		// Retry reloads using the current pageindex.
		emptyView = new EmptyView(getTopActivity(), v -> {
			getData(pageSize,pageindex);
		});
		// Stays visible until the first favoritesListSuccess hides it or favoritesListError swaps
		// it for the error view.
		emptyView.showLoading();
		fl_article_list.addView(emptyView.getView());
		srl_article_list.setOnRefreshListener(this);
		srl_article_list.setEnableOverScrollBounce(false);
		srl_article_list.setEnableOverScrollDrag(false);
		srv_article_list.setLayoutManager(new LinearLayoutManager(getContext()));
		((SimpleItemAnimator) srv_article_list.getItemAnimator()).setSupportsChangeAnimations(false);
		adapter = new ArticleLookListAdapter(getContext(),data);
		adapter.setHasStableIds(true);
		oneImageDelagate = new OneImageArticleDelegate(getTopActivity(), shareInfoResponseList,false);
		threeImageDelagate = new ArticleThreeImageItem(getTopActivity(), shareInfoResponseList,false);
		bigImageDelagate = new ArticleBigImageAdapter(getTopActivity(), shareInfoResponseList,false);
		adapter.addItemViewDelegate(oneImageDelagate);
		adapter.addItemViewDelegate(threeImageDelagate);
		adapter.addItemViewDelegate(bigImageDelagate);
		srv_article_list.setAdapter(adapter);
		srv_article_list.useDefaultLoadMore();
		// Replacing the animator drops the earlier setting, so change animations are disabled
		// again on the new one.
		srv_article_list.setItemAnimator(new DefaultItemAnimator());
		((SimpleItemAnimator) srv_article_list.getItemAnimator()).setSupportsChangeAnimations(false);

	}

	private void initData() {
		getData(pageSize,pageindex);
		initShareInfo();
	}

	private void initListener() {
		srv_article_list.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
			public void onLoadMore() {
                // With no items loaded, no request is made and load-more is closed as empty.
                if (data != null && data.size() > 0) {
                    pageindex++;
                    getData(pageSize, pageindex);
                } else {
                    srv_article_list.loadMoreFinish(true, true);
                }
            }
        });
		adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
				// In edit mode a tap flips the item's flag and adds it to or removes it from
				// dlist, then redraws only that row.
				if (isedit) {
					if (data.get(position).isIsselect()) {
						dlist.remove(data.get(position));
						data.get(position).setIsselect(false);
						adapter.notifyItemChanged(position);
					} else {
						dlist.add(data.get(position));
						data.get(position).setIsselect(true);
						adapter.notifyItemChanged(position);
					}
				} else {
					// Outside edit mode the tap logs an analytics event and opens the article.
					mAnalytics.logEvent("Action",
							MainApplication.getAnalyticsBundle("savedhistory_saved_article"));
					ArticleJumpUtils.openArticleFromResponse(getTopActivity(), data.get(position));

				}
			}

			@Override
			public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
				return false;
			}
		});
	}

	private void initShareInfo() {

		// The raw JSON cached by GetAticleShareInfoSuccess; the server is asked again when it is
		// empty or parses to no entries.
		String response = PrefsHelper.getString("GetArticleShareInfo", "");
		if(!response.isEmpty()){
			List<GetShareInfoResponse> mlist = GetShareInfoResponse.getclazz2(response);
			if (mlist != null && mlist.size() > 0) {
				shareInfoResponseList.addAll(mlist);
			}else {
				GetAticleShareInfo();
			}
		}else{
			GetAticleShareInfo();
		}

	}


	public void GetAticleShareInfo() {
		presenter.getArticleShareInfo(new GetArticleShareInfoRequest(UserPrefs.getOpenId(),"1"));
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Matches the register call in initView.
		EventBus.getDefault().unregister(this);
	}


	/**
	 * Leaves edit mode on all three delegates, then drops every flagged item through the iterator,
	 * which allows removal while looping.
	 */
	private void deleteSelect() {
		isedit = false;
		if (oneImageDelagate != null) {
			oneImageDelagate.setSelectMode(false);
		}
		if (threeImageDelagate != null) {
			threeImageDelagate.setSelectMode(isedit);
		}
		if (bigImageDelagate != null) {
			bigImageDelagate.setSelectMode(isedit);
		}
		Iterator<ArticleNewPageListResponse> iterator = data.iterator();
		while (iterator.hasNext()) {
			if (iterator.next().isIsselect()) {
				iterator.remove();
			}
		}
		dlist.clear();
		adapter.notifyDataSetChanged();
        // If the delete emptied the list, the save hint takes the place of the list.
        if (data.size() <= 0) {
            emptyView.showSaveHint();
        }
	}

	/**
	 * Only clears flags; the caller is responsible for the notifyDataSetChanged.
	 */
	private void setAllNoSelect() {
		dlist.clear();
		for (ArticleNewPageListResponse itemData : data) {
			itemData.setIsselect(false);
		}
	}

	@OnClick({R.id.ll_delete })
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_delete:
				mAnalytics.logEvent("Action",
						MainApplication.getAnalyticsBundle("savedhistory_saved_delete"));
				// With nothing selected a toast is shown and no request is sent.
				if (dlist != null && dlist.size() > 0) {
					List<String> ids = new ArrayList<>();
					for (ArticleNewPageListResponse itemData : dlist) {
						ids.add(itemData.getArticleid());
					}
					Collect(ids);
				}else{
					ToastUtils.showLongToast(getTopActivity(), R.string.delete_item);
				}

				break;
			default:
				break;
		}
	}


	@Override
	public void showLoading(String message) {
		ProgressDialogHelper.show2(getContext(), message);
	}

	@Override
	public void cancelLoading() {
		// Also ends any pull-to-refresh that is running.
		ProgressDialogHelper.dismiss();
		if (srl_article_list != null) {
			srl_article_list.finishRefresh();
		}
	}

	@Override
	public void msg(String msg) {
		ToastUtils.showLongToastText(getContext(), msg);
	}

	@Override
	public void GetAticleShareInfoSuccess(List<GetShareInfoResponse> response, String rawJson) {
		// Only a non-empty result is appended and cached, so an empty reply leaves the cache
		// unchanged and the next start fetches again.
		if (response != null && response.size() > 0) {
			shareInfoResponseList.addAll(response);
			PrefsHelper.putString("GetArticleShareInfo", rawJson);
		}
	}

	@Override
	public void favoritesListSuccess(List<ArticleNewPageListResponse> response, boolean isMore) {
        // Hidden on every success; an empty first page then brings up the save hint below.
        emptyView.hide();
        if (response != null && response.size() > 0) {
			// A first page or refresh replaces the list; a later page appends to it.
			if (!isMore) {
				data.clear();
			}
			data.addAll(response);
			adapter.notifyDataSetChanged();
			// a partly filled last page means there is nothing more to load
			int reminder = data.size() % pageSize;
			// With pageSize 10, 25 items leave 5, so load-more is closed; 20 items leave 0, so
			// load-more stays open, and if the next page comes back empty it is closed at the else
			// branch below.
			if (reminder > 0) {
				srv_article_list.loadMoreFinish(false, false);
			} else {
                srv_article_list.loadMoreFinish(false, true);
            }
		} else {
			if (!isMore) {
				if (data.size() <= 0) {
                    emptyView.showSaveHint();
				}
			} else {
				srv_article_list.loadMoreFinish(false, false);
			}
		}
	}

	@Override
	public void favoritesListError() {
        // With nothing shown, the error view offers a retry, which reloads with the current
        // pageindex; otherwise load-more is closed and the page index is stepped back.
        if (data.size() <= 0) {
            emptyView.showError();
        } else {
            if (pageindex > 1) {
                pageindex--;
            }
            // Keeps load-more open so scrolling again retries the page that failed.
            srv_article_list.loadMoreFinish(false, true);
        }
	}

	@Override
	public void userArticleFavoritesDealItemSuccess(UserArticleFavoritesDealItemRequest response) {
		// Hides the delete bar, posts the edit message, then removes the selected rows.
		ll_delete.setVisibility(View.GONE);
		EventBus.getDefault().post(MessageCode.MESSAGECTIVITYEDIT);
		deleteSelect();
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMoonEvent(MessageCode event) {
		switch (event) {
			// Clears every selection, leaves edit mode on all delegates, hides the delete bar and
			// posts the edit message.
			case MESSAGECANCELCOOLECT:
				setAllNoSelect();
				isedit = false;
				if (oneImageDelagate != null) {
					oneImageDelagate.setSelectMode(false);
				}
				if (threeImageDelagate != null) {
					threeImageDelagate.setSelectMode(isedit);
				}
				if (bigImageDelagate != null) {
					bigImageDelagate.setSelectMode(isedit);
				}
				adapter.notifyDataSetChanged();
				ll_delete.setVisibility(View.GONE);
				EventBus.getDefault().post(MessageCode.MESSAGECTIVITYEDIT);
				break;
			case MESSAGEDITCOOLECT:
				// Edit mode is entered only when there are items; entering it posts the cancel
				// message and shows the delete bar.
				if (data != null && data.size() > 0) {
					EventBus.getDefault().post(MessageCode.MESSAGECTIVITYCANCEL);
					isedit = true;
					if (oneImageDelagate != null) {
						oneImageDelagate.setSelectMode(true);
					}
					if (threeImageDelagate != null) {
						threeImageDelagate.setSelectMode(isedit);
					}
					if (bigImageDelagate != null) {
						bigImageDelagate.setSelectMode(isedit);
					}
					adapter.notifyDataSetChanged();
					ll_delete.setVisibility(View.VISIBLE);
				} else {
					// With no items, the delegates get the current isedit unchanged and the edit
					// message is posted.
					if (oneImageDelagate != null) {
						oneImageDelagate.setSelectMode(isedit);
					}
					if (threeImageDelagate != null) {
						threeImageDelagate.setSelectMode(isedit);
					}
					if (bigImageDelagate != null) {
						bigImageDelagate.setSelectMode(isedit);
					}
					EventBus.getDefault().post(MessageCode.MESSAGECTIVITYEDIT);
                }
				break;
			default:
				break;
		}
	}

    @Override
	public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
		// Page 1 makes getData pass isMore as false, so the reply replaces data.
		pageindex = 1;
		getData(pageSize, pageindex);

	}

    /**
     * pageCount is the page size. When offline, the dialog and refresh are closed and
     * favoritesListError runs, which steps pageindex back after a failed load-more or shows the
     * error view when nothing is loaded.
     */
    public void getData(int pageCount, int pageIndex) {
		if (!NetworkUtil.isConnected(getTopActivity())) {
			ProgressDialogHelper.dismiss();
			ToastUtils.showLongToast(getTopActivity(), R.string.net_no_networks_found);
			srl_article_list.finishRefresh();
			favoritesListError();
            return;
        }
		// Every value is sent as a string; any page past 1 is flagged as a load-more.
		presenter.loadFavoritesList(new FavoritesListRequest(""+ UserPrefs.getOpenId(),""+pageCount,""+pageIndex),
				pageIndex > 1);
	}

	/**
	 * Finds the first item whose article id matches, moves its comment count up or down by one,
	 * redraws the list and stops looking.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMoonEvent(CommentEventBean event) {
		if (data.size() > 0 && event != null) {
			for (int i = 0; i < data.size(); i++) {
				if (data.get(i).getArticleid().equals(event.getArticleId())) {
					int commentNum = data.get(i).getCommentNum();
					if (event.isAdd()) {
						data.get(i).setCommentNum(commentNum + 1);
					} else {
						data.get(i).setCommentNum(commentNum - 1);
					}

					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
					break;
				}

			}
		}
	}

}
