/*
 * Drives a topic screen: committing and cancelling votes, loading topic detail and vote info, the
 * article update, saving attention to a topic, and listing hot discussions, all sent through one
 * shared Requester. Every callback cancels the loading indicator and, on success, shows a server
 * message when it has the form "1|text". Most methods notify the view only on code 1000 and stay
 * silent on failure, other codes or a null response. Only the hot-discussion list has an error
 * callback.
 */
package app.presenter;

import app.feed.view.TopicView;
import app.net.api.ApiResponse;
import app.user.request.Callback;
import app.user.request.Requester;
import app.user.request.RequesterImpl;
import app.util.prefs.Logger2;

import com.sky.sea.net.request.CancelHuatiVoteRequest;
import com.sky.sea.net.request.CommitHuatiVoteRequest;
import com.sky.sea.net.request.GetArticleTopicDetailRequest;
import com.sky.sea.net.request.GetHuatiVoteInfoRequest;
import com.sky.sea.net.request.GetTopicHotDiscussListlRequest;
import com.sky.sea.net.request.SaveAttentionTopicRequest;
import com.sky.sea.net.request.UpdateArticleZanRequest;
import com.sky.sea.net.response.GetArticleTopicDetailResponse;
import com.sky.sea.net.response.GetHuatiVoteInfoResponse;
import com.sky.sea.net.response.GetTopicHotDiscussListResponse;

public class TopicPresenter2 {
	public TopicView view;
	public Requester client;

	public TopicPresenter2(TopicView view) {
		super();
		this.view = view;
		client = new RequesterImpl();
	}

	/**
	 * option is final so the anonymous callback can capture it; it is handed back unchanged on
	 * success so the view can match the result to the option it sent.
	 */
	public void commitHuatiVote(CommitHuatiVoteRequest request, final int option) {
		client.load(request, new Callback() {
			@Override
			public void onError(Throwable t) {
				// A failed request only hides the indicator; the view gets no result or error
				// callback, so it must not wait for one.
				view.cancelLoading();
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
						view.commitHuatiVoteSuccess(option);
					}
				}
			}
		});
	}

	public void cancelHuatiVote(CancelHuatiVoteRequest request, final int option) {
		client.load(request, new Callback() {
			@Override
			public void onError(Throwable t) {
				view.cancelLoading();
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
						view.cancelHuatiVoteSuccess(option);
					}
				}
			}
		});
	}

	public void getTopicDetail(GetArticleTopicDetailRequest request) {
		client.load(request, new Callback() {
			@Override
			public void onError(Throwable t) {
				view.cancelLoading();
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
					// A non-1000 code leaves the view without any detail callback; only the
					// indicator and the optional message reach it.
					if (response.getCode() == 1000) {
						view.getTopicDetailSuccess(GetArticleTopicDetailResponse.getclazz(response.getData()));
					}
				}
			}
		});
	}

	public void getHuatiVoteInfo(GetHuatiVoteInfoRequest request) {
		client.load(request, new Callback() {
			@Override
			public void onError(Throwable t) {
				view.cancelLoading();
				// String concatenation turns the throwable into text and also yields "null"
				// instead of throwing if it is null.
				Logger2.log("" + t);
			}
			@Override
			public void onSuccess(ApiResponse response) {
				// The response is logged before the null check; concatenation makes a null
				// response log as "null" rather than failing.
				Logger2.log("" + response);
				view.cancelLoading();
				if (response != null) {
					if (response.getMessage() != null) {
						String msg[] = response.getMessage().split("\\|");
						if (msg.length > 1 && "1".equals(msg[0])) {
							view.msg("" + msg[1]);
						}
					}
					if (response.getCode() == 1000) {
						view.getHuatiVoteInfoSuccess(GetHuatiVoteInfoResponse.getclazz(response.getData()));
					}
				}
			}
		});
	}

	public void updateArticleZan(UpdateArticleZanRequest request) {
		client.load(request, new Callback() {
			@Override
			public void onError(Throwable t) {
				view.cancelLoading();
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
						
					}
				}
			}
		});
	}
	
	/**
	 * request is final because the callback reads its option after the response arrives, instead
	 * of the option being passed as a separate parameter.
	 */
	public void saveAttentionTopic(final SaveAttentionTopicRequest request) {
		client.load(request, new Callback() {
			@Override
			public void onError(Throwable t) {
				view.cancelLoading();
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
						view.saveAttentionTopicSuccess(request.getOption());
					}
				}
			}
		});
	}
	
	/**
	 * isFirst is captured and passed through unchanged to the success callback alongside the
	 * parsed list.
	 */
	public void getTopicHotDiscussList(GetTopicHotDiscussListlRequest request, final boolean isFirst) {
		client.load(request, new Callback() {
			@Override
			public void onError(Throwable t) {
				view.cancelLoading();
				view.getTopicHotDiscussListError();
			}
			@Override
			public void onSuccess(ApiResponse response) {
				view.cancelLoading();
				// A null response returns early with neither the success nor the error callback,
				// so the view only sees the indicator cancelled.
				if(response == null) {
					return;
				}
				if (response != null && response.getMessage() != null) {
					String msg[] = response.getMessage().split("\\|");
					if (msg.length > 1 && "1".equals(msg[0])) {
						view.msg("" + msg[1]);
					}
				}
				
				if (response.getCode() == 1000) {
					view.getTopicHotDiscussListSuccess(GetTopicHotDiscussListResponse.getclazz(response.getData()), isFirst);
				} else {
					// Non-1000 codes share the error callback with transport failures, so the view
					// cannot tell them apart.
					view.getTopicHotDiscussListError();
				}
			}
		});
	}
}
