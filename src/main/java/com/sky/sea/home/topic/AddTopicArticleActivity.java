/*
 * Lets a user compose a post for a topic from up to 500 characters of text plus up to nine photos
 * picked through the TakePhoto library, and then uploads it. Picked file paths accumulate in
 * mPicList, which the grid adapter displays. A grid tap either opens the picker for the remaining
 * slots or opens PlusImageActivity, whose result replaces the list. Publishing requires a
 * non-empty open id and goes through commit, which base64-encodes every image on an IO thread and
 * hands the request to UploadArticlePresenter. The TopicUploadView callbacks finish the screen on
 * success or show a ban dialog for a comment-forbidden error.
 */
package com.sky.sea.home.topic;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import app.ui.titlebar.TitleBarHolder;
import app.messages.navigator.ImageGridAdapter;
import app.presenter.UploadArticlePresenter;
import app.feed.view.TopicArticleUploader;
import app.feed.view.TopicUploadView;
import app.user.model.UserPrefs;
import app.common.lib.util.AssetPackManager;
import app.util.ClickThrottle;
import app.util.AppLauncher;
import app.util.PageMenuUtil;
import app.util.TextLinkUtil;
import app.util.ToastUtils;
import app.common.core.util.dialog.LoginLauncher;
import app.jump.JumpAction;
import app.ui.dialog.ProgressDialogHelper;
import app.event.TodoEvents;
import com.lxj.xpopup.XPopup;
import sdk.base.common.util.helper.NetworkUtil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lxj.xpopup.core.BasePopupView;
import com.sky.sea.base.BaseActivity;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.PlusImageActivity;
import com.sky.sea.home.TaskContreActivity;
import com.sky.sea.net.request.AppUserUploadTopicArticleRequest;
import com.sky.sea.net.response.AppUserUploadTopicArticleResponse;
import com.sky.sea.util.KeyboardUtils;
import com.sky.sea.util.dialog.BeingBannedDialog;
import com.sky.sea.util.view.EditTextWithScrollView;
import com.sky.sea.util.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

public class AddTopicArticleActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener, TopicUploadView {

    /**
     * Intent extra keys written by getIntent and read back in onCreate.
     */
    public static final String TOPICID = "topicId";
    public static final String TOPICTITLE = "topicTitle";

    @ViewInject(R.id.et_title)
    public EditTextWithScrollView et_title;

    @ViewInject(R.id.tv_comment_policy)
    public TextView tv_comment_policy;

    /**
     * Stays null when the launching intent lacks the extra, and is passed unchanged into the
     * upload request.
     */
    private String topicID;

    @ViewInject(R.id.tv_title_count)
    public TextView tv_title_count;


    @ViewInject(R.id.gridView)
    public NoScrollGridView gridView;

    /**
     * Upper bound on pictures; the adapter receives it, and the picker request uses the same nine
     * as a literal.
     */
    private final int MAX_SELECT_PIC_NUM = 9;
    /**
     * Local file paths of the chosen pictures in grid order, changed in place by picking, deleting
     * and the preview result.
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    private ImageGridAdapter mGridViewAddImgAdapter;


    private TakePhoto takePhoto;
    /**
     * Holds a TakePhoto call that is waiting on a permission check, so onRequestPermissionsResult
     * can hand it back to TakePhoto.
     */
    private InvokeParam invokeParam;
    private int mFlag = 0;


    /**
     * Sends the upload; it is constructed with this activity as its TopicUploadView.
     */
    private TopicArticleUploader presenter;

    private String topicTitle;


    public static Intent getIntent(Context context, String topicID, String topicTitle) {
        Intent intent = new Intent(context, AddTopicArticleActivity.class);
        intent.putExtra(TOPICID, topicID);
        intent.putExtra(TOPICTITLE, topicTitle);
        return intent;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_topic_article_layout);
        ViewUtils.inject(this);

        if (getIntent().hasExtra(TOPICID)) {
            topicID = getIntent().getStringExtra(TOPICID);
        }

        if (getIntent().hasExtra(TOPICTITLE)) {
            topicTitle = getIntent().getStringExtra(TOPICTITLE);
        }


        presenter = new UploadArticlePresenter(this);

        initAllView();

        initTitle();

        initGridView();

        // Must run before any picker use, because selectPic calls takePhoto without a null check.
        initTakePhoto();

        setListener();

        initDate();

    }

    private void initDate() {

    }

    private void initAllView() {

        InputFilter[] filters = new InputFilter[1];
        // Caps input at 500 characters, which matches the n/500 counter kept in setListener.
        filters[0] = new InputFilter.LengthFilter(500);
        et_title.setFilters(filters);

        TextLinkUtil.setClickLinkText(this, tv_comment_policy, AppLauncher.getString(this, R.string.post_comment_follow_policy_click_view), AppLauncher.getString(this, R.string.click_view), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(AddTopicArticleActivity.this);
                // Hides the keyboard, then opens TaskContreActivity at the link URL of the menu
                // entry with key app_h5_article_comment_forbidden.
                Intent intent = TaskContreActivity.getIntent(AddTopicArticleActivity.this, PageMenuUtil.getMenuByKey("app_h5_article_comment_forbidden").getLinkurl());
                startActivity(intent);
            }
        });


        et_title.requestFocus();
    }

    private void initTitle() {
        TitleBarHolder titleBarHolder = new TitleBarHolder(this);
        titleBarHolder.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleBarHolder.leftImage.setImageResource(R.drawable.back);
        titleBarHolder.leftImage.setVisibility(View.VISIBLE);
        titleBarHolder.titleText.setText(R.string.post_comment);

        titleBarHolder.rightText.setText(R.string.publish);
        titleBarHolder.rightText.setTextColor(ContextCompat.getColor(this, R.color.color_red_e50134));
        titleBarHolder.rightText.setVisibility(View.VISIBLE);
        titleBarHolder.rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickThrottle.isRepeat on the view id filters out repeated taps before the login
                // check or the upload.
                if (ClickThrottle.isRepeat(v.getId())) {
                    return;
                }
                // With an empty open id the login flow is launched instead of commit, and the
                // draft is left as it is.
                if (UserPrefs.getOpenId().isEmpty()) {
                    new LoginLauncher().launchLoginFromActivity(AddTopicArticleActivity.this);
                } else {
                    commit();
                }
            }
        });

    }

    private void initGridView() {
        mGridViewAddImgAdapter = new ImageGridAdapter(this, mPicList, MAX_SELECT_PIC_NUM);
        gridView.setAdapter(mGridViewAddImgAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last child is the add tile only while fewer than nine pictures exist; at
                // nine it is a picture and opens the preview. Example: with 3 pictures the add
                // tile asks the picker for up to 9 - 3 = 6 more.
                if (position == parent.getChildCount() - 1) {
                    if (mPicList.size() == MAX_SELECT_PIC_NUM) {
                        viewPluImg(position);
                    } else {
                        selectPic(9 - mPicList.size(), 0);
                    }
                } else {
                    viewPluImg(position);
                }
            }
        });

        mGridViewAddImgAdapter.setOnDeleteListener(new ImageGridAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                // The adapter's position is used directly as the index into mPicList, and the grid
                // is then refreshed.
                mPicList.remove(position);
                mGridViewAddImgAdapter.notifyDataSetChanged();
            }
        });
    }

    //打开相册
    private void selectPic(int count, int flag) {
        mFlag = flag;
        // Asks TakePhoto for at most count images; the outcome arrives in takeSuccess, takeFail or
        // takeCancel.
        takePhoto.onPickMultiple(count);
    }

    private void initTakePhoto() {
        takePhoto = getTakePhoto();
    }


    private void setListener() {
        et_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (count <= 0) {
                    tv_title_count.setText("0/500");
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length out of 500, so 42 characters display as
                // 42/500 and empty text shows 0/500.
                if (s.length() > 0) {
                    tv_title_count.setText(s.length() + "/500");
                } else {
                    tv_title_count.setText("0/500");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    //image view clicked
    private void viewPluImg(int posotion) {
        Intent intenttemp = new Intent(this, PlusImageActivity.class);
        intenttemp.putStringArrayListExtra("img_list", mPicList);
        intenttemp.putExtra("position", posotion);
        // Request code 10 is matched in onActivityResult, where result code 11 brings the edited
        // list back.
        startActivityForResult(intenttemp, 10);
    }


    //提交
    public void commit() {
        final String title = et_title.getText().toString();
        // Returns silently when both the text and the picture list are empty; either one alone is
        // enough to publish.
        if (TextUtils.isEmpty(title) && (mPicList.size() <= 0)) {
            return;
        }

        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtils.show(AddTopicArticleActivity.this, R.string.net_no_networks_found);
            return;
        }

        // The dialog stays up while encoding runs; if encoding fails, cancelLoading dismisses it.
        ProgressDialogHelper.showMessage(this, getString(R.string.please_wait_a_moment), false);

        // Filled by the IO-thread work; this same object is emitted and is also passed into the
        // request by the success action.
        final List<String> iamges = new ArrayList<>();

        Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> lParentEmitter) {
                try {
                    if (null != mPicList && mPicList.size() > 0) {
                        //图片转成base64
                        for (String url : mPicList) {

                            // Each path becomes a data URI string: the prefix
                            // data:image/jpg;base64, followed by the encoded file contents.
                            String temp = "data:image/jpg;base64," + AssetPackManager.toBase64(url);

                            iamges.add(temp);

                        }
                    }

                    // Emits once and then completes; an exception from encoding goes to the error
                    // action instead.
                    lParentEmitter.onNext(iamges);

                    lParentEmitter.onCompleted();

                } catch (Exception e) {
                    lParentEmitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()) // 操作IO线程
                .observeOn(AndroidSchedulers.mainThread()) // 主线程响应
                .subscribe(new Action1<List<String>>() {
                    @Override
                    public void call(List<String> s) {
                            // Runs on the main thread after encoding, and from here the presenter
                            // sends the request.
                            presenter.uploadTopicArticle(new AppUserUploadTopicArticleRequest(topicID, title, iamges));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        cancelLoading();
                        String m = throwable.getMessage();
                        // Falls back to toString when the exception has no message, so the toast
                        // always has text.
                        msg(m != null ? m : throwable.toString());
                    }
                });


    }


    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permission for the intercepted TakePhoto method; on WAIT the call is stored
        // in invokeParam for later.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void msg(String msg) {
        ToastUtils.showMessage(AddTopicArticleActivity.this, msg);
    }

    @Override
    public void showLoading(String msg) {
        ProgressDialogHelper.show2(AddTopicArticleActivity.this, msg);
    }

    @Override
    public void cancelLoading() {
        ProgressDialogHelper.dismiss();
    }

    @Override
    public void appUserUploadArticleSuccess() {
        TodoEvents.get().with(JumpAction.AppUserUploadArticleSuccess)
                .postValue(null);

        finish();
    }

    @Override
    public void appUserUploadArticleError(AppUserUploadTopicArticleResponse response) {
        if (null != response) {
            if (!TextUtils.isEmpty(response.getCommentForbidden())) {
                String string = response.getCommentForbidden();
                // Values 1 and 2 share one branch because case 1 falls through to case 2; any
                // other value shows nothing.
                switch (string) {
                    case "1":

                    case "2":
                        XPopup.Builder popupBuilder = new XPopup.Builder(this);
                        // The forbidden time is multiplied by 1000L, so the product is computed as
                        // a long rather than an int.
                        BasePopupView basePopupView = new BeingBannedDialog(this, response.getCommentForbidden(), response.getCommentForbiddenTime() * 1000L);
                        popupBuilder.asCustom(basePopupView);
                        basePopupView.show();
                        break;
                }
            }
        }
    }


    //获取TakePhoto实例
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Created once and wrapped by TakePhotoInvocationHandler with this activity as
            // listener, so TakePhoto calls pass through invoke for a permission check.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        for (TImage image : result.getImages()) {
            // The original path of each picked image is appended after the existing entries.
            String videouri = image.getOriginalPath();
            mPicList.add(videouri);
        }
        mGridViewAddImgAdapter.notifyDataSetChanged();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        ToastUtils.showMessage(this, msg);
    }

    @Override
    public void takeCancel() {
        ToastUtils.showHint(this, R.string.cancel);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto sees every result first so its own picker requests complete, and the preview
        // result is checked afterwards.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 11 from the preview replaces the list contents with clear and addAll, which
        // keeps the same list object that was given to the adapter.
        if (requestCode == 10 && resultCode == 11) {
            ArrayList<String> img_list = data.getStringArrayListExtra("img_list");
            mPicList.clear();
            mPicList.addAll(img_list);
            mGridViewAddImgAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the stored invokeParam so a call held back in invoke is given to TakePhoto
        // together with the permission outcome.
        PermissionManager.handlePermissionsResult(this, PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults), invokeParam, this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves TakePhoto's state into the same bundle before the activity saves its own.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

}
