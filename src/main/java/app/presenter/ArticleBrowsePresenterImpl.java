/*
 * Connects a BrowseRecordView to the network for three browse-history actions: clearing the
 * history, loading a page of it, and fetching article share info. Each method hands its request to
 * the Requester made in the constructor. The Callback it supplies first dismisses the view's
 * loading state, then shows any server message flagged "1", then branches on result code 1000. The
 * callbacks reach the view through getView only when they run, so they report to whatever the view
 * field holds at that moment.
 */
package app.presenter;

import app.feed.view.BrowseRecordLoader;
import app.feed.view.BrowseRecordView;
import app.net.api.ApiResponse;
import app.user.request.Callback;
import app.user.request.Requester;
import app.user.request.RequesterImpl;

import com.sky.sea.net.request.EmptyArticleBrowesRecordRequest;
import com.sky.sea.net.request.GetArticleShareInfoRequest;
import com.sky.sea.net.request.GetUserArticleBrowesRecordRequest;
import com.sky.sea.net.response.ArticleNewPageListResponse;
import com.sky.sea.net.response.GetShareInfoResponse;

/**
 * 浏览记录
 */
public class ArticleBrowsePresenterImpl implements BrowseRecordLoader {
    public BrowseRecordView view;
    /**
     * Set to a RequesterImpl in the constructor; every request in this class goes through it.
     */
    public Requester service;//请求接口

    /**
     * 初始化请求器、绑定view
     *
     * @param view
     */
    public ArticleBrowsePresenterImpl(BrowseRecordView view) {
        this.view = view;
        service = new RequesterImpl();
    }

    public BrowseRecordView getView() {
        return view;
    }

    @Override
    public void emptyBrowseRecord(EmptyArticleBrowesRecordRequest emptyArticleBrowesRecordRequest) {
        service.load(emptyArticleBrowesRecordRequest, new Callback() {
            @Override
            public void onError(Throwable t) {
                getView().cancelLoading();
            }

            @Override
            public void onSuccess(ApiResponse response) {
                getView().cancelLoading();
                if (response.getMessage() != null) {
                    // The message is read as "flag|text" and split on a literal pipe, which the
                    // backslashes escape because a bare pipe is regex alternation. The text is
                    // shown only when there are at least two parts and the flag is "1":
                    // "1|Cleared" shows "Cleared", while "0|Cleared" or "1" alone shows nothing.
                    String [] msg = response.getMessage().split("\\|");
                    if (msg.length>1) {
                        if ("1".equals(msg[0])) {
                            getView().msg(msg[1]+"");
                        }
                    }
                }
                // 1000 is the success code; any other code ends here with nothing further
                // reported, and a network error only dismisses the loading state.
                if (response.getCode() == 1000) {
                    getView().emptyArticleBrowesRecordSuccess();
                }
            }
        });
    }

    @Override
    public void loadBrowseRecord(GetUserArticleBrowesRecordRequest getArticleBrowesRecordRequest, final boolean isRefresh) {
        service.load(getArticleBrowesRecordRequest, new Callback() {
            @Override
            public void onError(Throwable t) {
                getView().cancelLoading();
                // Network errors and non-1000 codes both end in getUserArticleBrowesRecordError,
                // so the view has one failure path.
                getView().getUserArticleBrowesRecordError();
            }
            @Override
            public void onSuccess(ApiResponse response) {
                getView().cancelLoading();
                if (response.getMessage() != null) {
                    String [] msg = response.getMessage().split("\\|");
                    if (msg.length>1) {
                        if ("1".equals(msg[0])) {
                            getView().msg(msg[1]+"");
                        }
                    }
                }
                if (response.getCode() == 1000) {
                    getView().getUserArticleBrowesRecordSuccess(ArticleNewPageListResponse.getclazz2(response.getData()), isRefresh);
                } else {
                    getView().getUserArticleBrowesRecordError();
                }
            }
        });
    }

    @Override
    public void getArticleShareInfo(GetArticleShareInfoRequest request) {
        
        service.load(request, new Callback() {
            
            @Override
            public void onError(Throwable t) {
                getView().cancelLoading();
                // Failure is reported through the success method with null and an empty string, as
                // in the non-1000 branch below, so the view must treat null as no share info.
                getView().GetAticleShareInfoSuccess(null,"");
            }
            
            @Override
            public void onSuccess(ApiResponse response) {
                getView().cancelLoading();
                if (response.getMessage() != null) {
                    String [] msg = response.getMessage().split("\\|");
                    if (msg.length>1) {
                        if ("1".equals(msg[0])) {
                            getView().msg(msg[1]+"");
                        }
                    }
                }
                
                if (response.getCode() == 1000) {
    
    
                    // The view gets both the object built from the data and the raw data string.
                    getView().GetAticleShareInfoSuccess(GetShareInfoResponse.getclazz2(response.getData()),
                            response.getData());
                } else  {
                    getView().GetAticleShareInfoSuccess(null,"");
                }
            }
        });
        
    }
}
