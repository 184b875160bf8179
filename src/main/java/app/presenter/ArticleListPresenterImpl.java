/*
 * Connects an ArticleListView to the network for two actions: loading the hot article list and
 * fetching article share info. Both methods pass their request to the Requester made in the
 * constructor. Their callbacks dismiss the view's loading state, show any message of the form
 * "1|text", and report through the view's success method even on failure, using null to signal
 * that nothing was parsed.
 */
package app.presenter;

import app.feed.view.ArticleListView;
import app.feed.view.ArticleShareLoader;
import app.net.api.ApiResponse;
import app.user.request.Callback;
import app.user.request.Requester;
import app.user.request.RequesterImpl;

import com.sky.sea.net.request.ArticleListHotRequest;
import com.sky.sea.net.request.GetArticleShareInfoRequest;
import com.sky.sea.net.response.ArticleListResponse;
import com.sky.sea.net.response.GetShareInfoResponse;

/**
 * 资讯列表
 */
public class ArticleListPresenterImpl implements  ArticleShareLoader {
    
    public ArticleListView view;//用户view
    /**
     * Set to a RequesterImpl in the constructor and used by both requests.
     */
    public Requester service; //请求接口
    
    /**
     * 初始化请求器、绑定view
     *
     * @param view
     */
    public ArticleListPresenterImpl(ArticleListView view) {
        this.view = view;
        service = new RequesterImpl();
    }
    
    public ArticleListView getView() {
        return view;
    }
    
    /**
     * isRefresh is final so the callback can capture it; it returns to the view unchanged.
     */
    @Override
    public void getArticleListHot(ArticleListHotRequest articleListHotRequest, final boolean isRefresh) {
        service.load(articleListHotRequest, new Callback() {
            
            @Override
            public void onError(Throwable t) {
                getView().cancelLoading();
                // A network error goes to getArticleListError, but a non-1000 code goes to the
                // success method with null.
                getView().getArticleListError();
            }
            
            @Override
            public void onSuccess(ApiResponse response) {
                // Returns before any view call when the view is null; a null response returns
                // after cancelLoading, leaving the list unreported.
                if (null == getView()){
                    return;
                }
                getView().cancelLoading();
                if (null == response){
                    return;
                }
                if (response.getMessage() != null) {
                    // "1|Done" shows "Done"; any other flag, or a message without a pipe, shows
                    // nothing.
                    String[] msg = response.getMessage().split("\\|");
                    if (msg.length > 1) {
                        if ("1".equals(msg[0])) {
                            getView().msg(msg[1] + "");
                        }
                    }
                }
                if (response.getCode() == 1000) {
                    getView().getArticleListSuccess(ArticleListResponse.getclazz(response.getData()),
                            isRefresh);
                } else {
                    // A null list with the same isRefresh tells the view the load produced no
                    // articles.
                    getView().getArticleListSuccess(null, isRefresh);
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
                // Failure is reported through the success method with null and an empty string, so
                // the view must treat null as no share info.
                getView().GetAticleShareInfoSuccess(null,"");
            }
            
            @Override
            public void onSuccess(ApiResponse response) {
                getView().cancelLoading();
                if (response.getMessage() != null) {
                    String[] msg = response.getMessage().split("\\|");
                    if (msg.length > 1) {
                        if ("1".equals(msg[0])) {
                            getView().msg(msg[1] + "");
                        }
                    }
                }
                
                if (response.getCode() == 1000) {
                    
                    
                    // Passes the parsed share info together with the raw data string.
                    getView().GetAticleShareInfoSuccess(GetShareInfoResponse.getclazz2(response.getData()),
                            response.getData());
                } else {
                    getView().GetAticleShareInfoSuccess(null,"");
                }
            }
        });
        
    }
}
