/*
 * Bridges home-page requests to a TaskView. Each of the four loader methods hands its request to
 * the shared Requester. When the reply arrives, it surfaces an optional server message and passes
 * either the parsed payload or null to the matching view method. Success replies always cancel the
 * loading indicator, but only getUserFirstTaskInfo can show one itself. The view and client are
 * set once in the constructor and used by every callback, so the view must still accept calls when
 * a late response arrives.
 */
package app.presenter;

import app.feed.view.HomePageLoader;
import app.feed.view.TaskView;
import app.net.api.ApiResponse;
import app.user.request.Callback;
import app.user.request.Requester;
import app.user.request.RequesterImpl;
import app.util.AppLauncher;

import com.sky.sea.MainApplication;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.request.ArticleTypeListRequest;
import com.sky.sea.net.request.GetHomePageFloatInfoRequest;
import com.sky.sea.net.request.GetUserFirstTaskInfoRequest;
import com.sky.sea.net.request.GetUserIsRewardWaitReceiveRequest;
import com.sky.sea.net.response.ArticleTypeListResponse;
import com.sky.sea.net.response.GetHomePageFloatInfoResponse;
import com.sky.sea.net.response.GetUserFirstTaskInfoResponse;
import com.sky.sea.net.response.GetUserIsRewardWaitReceiveResponse;

public class HomeTaskPresenter implements HomePageLoader {
	/**
	 * Target of every result callback; the callbacks dereference it without a check, so it must be
	 * non-null whenever a response comes back.
	 */
	public TaskView view;
	public Requester client;

	public HomeTaskPresenter(TaskView view) {
		this.view = view;
		// Built once per presenter, so all four request methods go through the same client
		// instance.
		client = new RequesterImpl();
	}

	@Override
	public void getArticleTypeList(ArticleTypeListRequest request) {
		client.load(request, new Callback() {
			@Override
			public void onError(Throwable t) {
				view.cancelLoading();
				// A failure reports null data with an empty raw string, the same shape used for a
				// non-1000 code or a null response, so the view handles every failure kind through
				// one path.
				view.getTypeDataSuccess(null, "");
			}

			@Override
			public void onSuccess(ApiResponse response) {
				view.cancelLoading();
				if (response != null) {
					if (response.getMessage() != null) {
						// The message is split on a literal pipe, escaped because split takes a
						// regex; for example "1|Saved" shows "Saved", while "0|Saved" or a message
						// with no pipe shows nothing.
						String msg[] = response.getMessage().split("\\|");
						if (msg.length > 1 && "1".equals(msg[0])) {
							view.msg("" + msg[1]);
						}
					}
					// Only code 1000 leads to parsed data; the raw data string is passed alongside
					// the parsed result so the view receives both.
					if (response.getCode() == 1000) {
						view.getTypeDataSuccess(
								ArticleTypeListResponse.getclazz2(response
										.getData()), response.getData());
					} else {
						view.getTypeDataSuccess(null, "");
					}
				} else {
					view.getTypeDataSuccess(null, "");
				}
			}
		});
	}

	@Override
	public void getUserIsRewardWaitReceive(
			GetUserIsRewardWaitReceiveRequest request) {
		client.load(request, new Callback() {
			@Override
			public void onError(Throwable t) {
				// This error path reports null without touching the loading indicator, unlike the
				// article-type and first-task error paths.
				view.getUserIsRewardWaitReceiveSuccess(null);
			}

			@Override
			public void onSuccess(ApiResponse response) {
				view.cancelLoading();
				if (response != null) {
					if (response.getMessage() != null) {
						String msg[] = response.getMessage().split("\\|");
						if (msg.length > 1 && "1".equals(msg[0])) {
							view.msg("" + msg[1]);
						}
					}
					if (response.getCode() == 1000) {
						view.getUserIsRewardWaitReceiveSuccess(GetUserIsRewardWaitReceiveResponse
								.getclazz(response
										.getData()));
					} else {
						view.getUserIsRewardWaitReceiveSuccess(null);
					}
				} else {
					view.getUserIsRewardWaitReceiveSuccess(null);
				}
			}
		});
	}

	@Override
	public void getHomePageFloatInfo(GetHomePageFloatInfoRequest request) {
		client.load(request, new Callback() {
			@Override
			public void onError(Throwable t) {
				view.getHomePageFloatInfoSuccess(null);
			}
			@Override
			public void onSuccess(ApiResponse response) {
				view.cancelLoading();
				if (response != null) {
					if (response.getMessage() != null) {
						String msg[] = response.getMessage().split("\\|");
						if (msg.length > 1 && "1".equals(msg[0])) {
							view.msg("" + msg[1]);
						}
					}
					if (response.getCode() == 1000) {
						view.getHomePageFloatInfoSuccess(GetHomePageFloatInfoResponse
								.getclazz(response.getData()));
					} else {
						view.getHomePageFloatInfoSuccess(null);
					}
				} else {
					view.getHomePageFloatInfoSuccess(null);
				}
			}
		});
	}

	@Override
	public void getUserFirstTaskInfo(GetUserFirstTaskInfoRequest request,
			boolean isLoading) {
		// Only this method can show the indicator itself; every outcome below cancels it, so a
		// caller passing false gets no indicator but still triggers cancelLoading.
		if (isLoading) {
			view.showLoading(AppLauncher.getString(
					MainApplication.getInstance(), R.string.loading));
		}
		client.load(request, new Callback() {
			@Override
			public void onError(Throwable t) {
				view.cancelLoading();
				view.getUserFirstTaskInfoSuccess(null);
			}

			@Override
			public void onSuccess(ApiResponse response) {
				view.cancelLoading();
				if (response != null) {
					if (response.getMessage() != null) {
						String msg[] = response.getMessage().split("\\|");
						if (msg.length > 1 && "1".equals(msg[0])) {
							view.msg("" + msg[1]);
						}
					}
					if (response.getCode() == 1000) {
						view.getUserFirstTaskInfoSuccess(GetUserFirstTaskInfoResponse
								.getclazz(response.getData()));
					} else {
						view.getUserFirstTaskInfoSuccess(null);
					}
				} else {
					view.getUserFirstTaskInfoSuccess(null);
				}
			}
		});
	}
}
