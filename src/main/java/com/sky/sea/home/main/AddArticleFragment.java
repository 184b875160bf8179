/*
 * Builds the article-composing screen: a title field, a rich-text body, a picture grid and a
 * visibility switch, with a publish button in the title bar. Pictures arrive through TakePhoto on
 * two paths, chosen by mFlag: grid picks fill mPicList for the article, while the picture button's
 * single pick is base64-encoded and uploaded so the returned URL can be inserted into the body. On
 * publish, commit() checks the title, body length, picture count and network. It then encodes
 * mPicList on an io thread and hands the request to the presenter on the main thread. The
 * presenter was built with this fragment as its ArticleUploadView, and the callbacks at the end
 * show progress and messages and reset the form.
 */
package com.sky.sea.home.main;

import rx.Observable;
import rx.Subscriber;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import app.messages.navigator.ImageGridAdapter;
import app.feed.view.ArticleUploader;
import app.feed.view.ArticleUploadView;
import app.presenter.ArticleUploadPresenter;
import app.ui.dialog.ProgressDialogHelper;
import app.ui.titlebar.TitleBarHolder;
import app.user.model.UserPrefs;
import app.common.lib.util.AssetPackManager;
import app.util.ClickThrottle;
import app.util.FragmentHelper;
import app.util.ToastUtils;
import app.common.core.util.dialog.PublishedArticleDialog;
import app.util.prefs.PrefsHelper;
import sdk.base.common.util.helper.NetworkUtil;
import richtext.editor.helper.EditorHelper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ch.ielse.view.SwitchView;

import cn.qzb.richeditor.RichEditor;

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
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.luckchoudog.badgeview.DisplayUtil;
import com.sky.sea.MainApplication;
import com.sky.sea.base.BaseFragment;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.PlusImageActivity;
import com.sky.sea.net.request.AppUserUploadArticleRequest;
import com.sky.sea.net.request.AppUserUploadImgRequest;
import com.sky.sea.net.response.AppUserUploadImgResponse;
import com.sky.sea.util.view.EditTextWithScrollView;
import com.sky.sea.util.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

public class AddArticleFragment extends BaseFragment implements View.OnClickListener, TakePhoto.TakeResultListener, InvokeListener, ArticleUploadView {
    /**
     * Set by selectPic just before a pick and read later in takeSuccess. 0 sends the picked images
     * into the grid list; any other value encodes and uploads them for insertion into the body.
     */
    private int mFlag;
    /**
     * Kept only when the permission check answers WAIT, so handlePermissionsResult can resume the
     * pending TakePhoto call once the user replies.
     */
    private InvokeParam invokeParam;
    private TakePhoto takePhoto;
    /**
     * The adapter is given this same list object, so every change here is followed by
     * notifyDataSetChanged. It is also sent to the preview screen and replaced by that screen's
     * result.
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    private ArticleUploader presenter;
    private ImageGridAdapter mGridViewAddImgAdapter;
    @ViewInject(R.id.editor)
    public RichEditor editor;
    @ViewInject(R.id.tv_count)
    public TextView tv_count;
    @ViewInject(R.id.tv_image_count)
    public TextView tv_image_count;
    @ViewInject(R.id.tv_title_count)
    public TextView tv_title_count;
    @ViewInject(R.id.switchview_see)
    public SwitchView switchview_see;
    @ViewInject(R.id.et_title)
    public EditTextWithScrollView et_title;
    private EditorHelper editorHelper;
    @ViewInject(R.id.gridView)
    public NoScrollGridView gridView;
    /**
     * Minimum body length, read from prefs as a string and parsed in initView; it defaults to 50.
     */
    private int minlens;
    /**
     * Maximum title length, used both for the input filter and the hint text.
     */
    private int maxTitleLlens;

    /**
     * 选择图片
     */
    private void initGridView() {
        // 10 is the same cap the click handler below compares against mPicList.size().
        mGridViewAddImgAdapter = new ImageGridAdapter(getActivity(), mPicList, 10);
        gridView.setAdapter(mGridViewAddImgAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> view, View convertView, int position, long id) {
                // A tap on the last child opens the picker for the remaining slots. With 4
                // pictures it calls selectPic(6, 0); once the list already holds 10, that tap
                // opens the preview instead.
                if (position == view.getChildCount() - 1) {
                    if (mPicList.size() == 10) {
                        //大于了
                        viewPluImg(position);
                    } else {
                        selectPic(10 - mPicList.size(), 0);
                    }
                } else {
                    viewPluImg(position);
                }
            }
        });
        mGridViewAddImgAdapter.setOnDeleteListener(new ImageGridAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                // Removes by adapter position, so positions must match mPicList order.
                mPicList.remove(position);
                mGridViewAddImgAdapter.notifyDataSetChanged();
                tv_image_count.setText(mPicList.size() + "/3");
            }
        });

    }

    /**
     * 初始化takePhoto
     */
    private void initTakePhoto() {
        // Goes through getTakePhoto so the proxied instance is created only once.
        takePhoto = getTakePhoto();
    }

    //设置数据
    private void initDate() {

    }

    /**
     * 设置界面
     */
    @Override
    public View initView(LayoutInflater inflater) {
        // Assigns the inherited view field, which initTitle later hands to TitleBarHolder.
        // Injection must finish before any @ViewInject field is touched, so it comes first.
        ViewUtils.inject(this, view = inflater.inflate(R.layout.add_article_layout, null));
        presenter = new ArticleUploadPresenter(this);
        // Both lengths are stored as strings. A value that fails to parse falls back to 50 in the
        // catch blocks below.
        String article_content_length = PrefsHelper.getString("article_content_length", "50");
        String article_title_length = PrefsHelper.getString("article_title_length", "50");

        try {
            minlens = Integer.valueOf(article_content_length);
        } catch (Exception e) {
            minlens = 50;
        }
        try {
            maxTitleLlens = Integer.valueOf(article_title_length);
        } catch (Exception e) {
            maxTitleLlens = 50;
        }
        // The init calls run after parsing because initAllView builds the placeholder, filter and
        // hint from minlens and maxTitleLlens.
        initAllView();
        initTitle();
        initGridView();
        initTakePhoto();
        setListener();
        initDate();
        return view;
    }

    private void initAllView() {

        editor.setMinimumHeight(DisplayUtil.dp2px(getActivity(), 300));
        editorHelper = EditorHelper.Factory.create(editor);
        String placeholder = getString(R.string.share_your_mind, minlens + "");
        editor.setPlaceholder(placeholder);
        editorHelper.setMaxLength(-1);
        // LengthFilter stops input at maxTitleLlens characters; with the default of 50, a 51st
        // character is dropped.
        InputFilter[] number_limit = {new InputFilter.LengthFilter(maxTitleLlens)};
        et_title.setFilters(number_limit);
        et_title.setHint(getString(R.string.please_enter_article_title, maxTitleLlens + ""));
    }

    private void setListener() {
        // Each toggle sets the state explicitly and logs an event. commit() reads isOpened() to
        // decide visibility.
        switchview_see.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                switchview_see.setOpened(true);
                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("create_open"));
            }

            @Override
            public void toggleToOff(SwitchView view) {
                switchview_see.setOpened(false);
                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("create_close"));
            }
        });
        et_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any reset to "0" here is overwritten right after by onTextChanged, which shows
                // the full current length.
                if (count <= 0) {
                    tv_title_count.setText("0");
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    tv_title_count.setText(s.length() + "");
                } else {
                    tv_title_count.setText("0");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                // The callback text is only tested for emptiness; the shown count comes from
                // editor.getText(), the same value commit() measures.
                if (text.length() > 0) {
                    tv_count.setText(editor.getText().toString().length() + "");
                } else {
                    tv_count.setText("0");
                }
            }
        });
    }


    /**
     * mFlag must be stored before the pick starts, because takeSuccess reads it when the result
     * arrives later.
     */
    private void selectPic(int needImage, int flag) {
        mFlag = flag;
        takePhoto.onPickMultiple(needImage);
    }

    /**
     * 初始化title
     */
    private void initTitle() {
        TitleBarHolder titleBar = new TitleBarHolder(view);
        titleBar.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("create_back"));

                // Pops a nested back stack entry when there is one; otherwise closes the whole
                // activity.
                if (!FragmentHelper.popBackStackIfNested(mActivity, R.id.content_frame)) {
                    mActivity.finish();
                }
            }
        });
        titleBar.leftImage.setImageResource(R.drawable.back);
        titleBar.leftImage.setVisibility(View.VISIBLE);
        titleBar.titleText.setText(R.string.creat_article);
        titleBar.rightText.setText(R.string.publish);
        titleBar.rightText.setTextColor(ContextCompat.getColor(mActivity, com.mopub.mobileads.vungle.R.color.white));
        titleBar.rightText.setBackgroundResource(R.drawable.title_right_bg);
        titleBar.rightText.setVisibility(View.VISIBLE);
        titleBar.rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交资料
                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("create_publish"));

                // The event is logged before the throttle check, so every tap is logged but commit
                // runs only when isRepeat returns false.
                if (ClickThrottle.isRepeat(v.getId())) return;
                commit();
            }
        });

    }

    /**
     * Lazily wraps TakePhotoImpl in a proxy bound to this fragment as InvokeListener, so its calls
     * pass through invoke() for the permission check.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission outcome is mapped to a type, then the saved invokeParam is resumed or
        // dropped accordingly.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(getActivity(), type, invokeParam, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto handles its own request codes first; the preview result is checked afterwards.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 comes from viewPluImg, and result code 11 is the only one accepted from
        // it. The returned list replaces mPicList wholesale, so deletions made in the preview
        // carry over.
        if (requestCode == 10 && resultCode == 11) {
            ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("img_list");
            mPicList.clear();
            mPicList.addAll(stringArrayListExtra);
            mGridViewAddImgAdapter.notifyDataSetChanged();
            tv_image_count.setText(mPicList.size() + "/10");
        }
    }


    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Any answer other than WAIT is returned without storing the parameters.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void takeSuccess(final TResult result) {
        final ArrayList<TImage> images = result.getImages();
        // Each picked image is loaded as a bitmap by Glide and kept only if it is at least 642
        // wide and 350 high. An 800x600 picture is added, while a 640x1000 one only shows a toast.
        // Because loads finish asynchronously, the list order follows completion rather than
        // selection.
        if (mFlag == 0) {
            for (TImage mImages :
                    images) {
                final String mPicPath = mImages.getOriginalPath();
                com.bumptech.glide.Glide.with(mActivity).asBitmap().load(mPicPath).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap mBitmap, Transition<? super Bitmap> animation) {
                        int width = mBitmap.getWidth();
                        int height = mBitmap.getHeight();
                        if (width >= 642 && height >= 350) {
                            mPicList.add(mPicPath);
                            //图片还是显示出来吧,
                            mGridViewAddImgAdapter.notifyDataSetChanged();
                            tv_image_count.setText(mPicList.size() + "/3");
                        } else {
                            ToastUtils.showLongToast(mActivity, R.string.my_image_show);
                        }
                    }
                });
            }
        } else {
            // Filled on the io thread and read on the main thread only after onNext, so the
            // subscriber sees the complete list.
            final List<String> dataUrls = new ArrayList<>();

            Observable.create(new Observable.OnSubscribe<List<String>>() {
                @Override
                public void call(final Subscriber<? super List<String>> emitter) {
                    // Same encoding as commit(). If one image fails, nothing is uploaded and the
                    // error is shown.
                    try {
                        if (images != null && images.size() > 0) {
                            for (final TImage mImages : images) {
                                String picBase64 = "data:image/jpg;base64," + AssetPackManager.encodeBase64(getContext(), mImages.getOriginalPath());
                                dataUrls.add(picBase64);
                            }
                        }

                        emitter.onNext(dataUrls);
                        emitter.onCompleted();
                    } catch (Exception e) {
                        emitter.onError(e);
                    }
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.functions.Action1<List<String>>() {
                        @Override
                        public void call(List<String> list) {
                            // The returned URL comes back through appUserUploadImgSuccess, which
                            // inserts it into the body.
                            presenter.uploadImage(new AppUserUploadImgRequest(dataUrls), getContext());
                        }
                    }, new rx.functions.Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            ToastUtils.showLongToastText(mActivity, throwable.toString());
                        }
                    });

        }

    }

    /**
     * Shows the failure message supplied by TakePhoto as is.
     */
    @Override
    public void takeFail(TResult result, String msg) {
        ToastUtils.showLongToastText(mActivity, msg);
    }

    @Override
    public void takeCancel() {
        ToastUtils.showLongToast(mActivity, R.string.cancel);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // TakePhoto saves its pending state before the fragment's own state is written.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    @OnClick({R.id.iv_add_article_picture})
    public void onClick(View v) {
        if (v.getId() == R.id.iv_add_article_picture) {
            // The body picture button always picks exactly one image with flag 1, so that image is
            // uploaded rather than added to the grid.
            selectPic(1, 1);
        }

    }

    private void viewPluImg(int position) {
        // Sends the current list and the tapped index; the edited list comes back in
        // onActivityResult under request code 10.
        Intent intent = new Intent(getActivity(), PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putExtra("position", position);
        startActivityForResult(intent, 10);
    }

    public void commit() {
        // An empty title blocks publishing and shows the same share_your_mind message used for the
        // body.
        if (et_title.getText().toString().isEmpty() || et_title.getText().toString().length() < 0) {
            ToastUtils.showLongToastText(getActivity(), getString(R.string.share_your_mind, minlens + ""));
            return;
        }

        // The body is measured by editor.getText() length; with minlens 50, a 49-character body is
        // rejected.
        if (editor.getText().toString().isEmpty() || editor.getText().toString().length() < minlens) {
            ToastUtils.showLongToastText(getActivity(), getString(R.string.share_your_mind, minlens + ""));
            return;
        }

        // Only exactly 1 or 3 pictures pass. Counts of 0, 2 or 4 and above show the
        // add_on_pictures message instead.
        if (mPicList != null
                && (mPicList.size() == 3
                || mPicList.size() == 1)) {

            // The network is checked before the progress dialog appears, so this early return
            // leaves no dialog open.
            if (!NetworkUtil.isNetworkConnected(mActivity)) {
                ToastUtils.showLongToast(mActivity, R.string.net_no_networks_found);
                return;
            }
            // The switch on gives "0", and off gives "1".
            String is_show = "0";
            if (switchview_see.isOpened()) {
                is_show = "0";
            } else {
                is_show = "1";
            }
            // Title and content are read on the main thread before the background work and
            // captured as finals for the subscriber.
            final String title = et_title.getText().toString();
            final String content = editorHelper.getContent();
            // The error handler below dismisses this dialog if encoding fails.
            ProgressDialogHelper.showMessage(getActivity(), getString(R.string.please_wait_a_moment), false);
            final List<String> dataUrls = new ArrayList<>();

            final String visibilityValue = is_show;
            // Each picture path is turned into a "data:image/jpg;base64," URL before upload. If
            // encoding throws, nothing is sent, the dialog is dismissed and the error is shown.
            Observable.create(new Observable.OnSubscribe<List<String>>() {
                @Override
                public void call(final Subscriber<? super List<String>> emitter) {
                    try {
                        if (mPicList != null && mPicList.size() > 0) {
                            for (final String mImages : mPicList) {
                                String picBase64 = "data:image/jpg;base64," + AssetPackManager.encodeBase64(getContext(), mImages);
                                dataUrls.add(picBase64);
                            }
                        }

                        emitter.onNext(dataUrls);
                        emitter.onCompleted();
                    } catch (Exception e) {
                        emitter.onError(e);
                    }
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.functions.Action1<List<String>>() {
                        @Override
                        public void call(List<String> list) {
                            // Sent on the main thread once every picture has been encoded,
                            // carrying the open id, visibility flag, title, HTML content and data
                            // URLs.
                            presenter.uploadArticle(new AppUserUploadArticleRequest(UserPrefs.getOpenId(), visibilityValue, title, content, dataUrls));
                        }
                    }, new rx.functions.Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            ProgressDialogHelper.dismiss();
                            ToastUtils.showLongToastText(mActivity, throwable.toString());
                        }
                    });
        } else {
            ToastUtils.showLongToast(getActivity(), R.string.add_on_pictures);
        }
    }

    @Override
    public void showLoading(String msg) {
        // Called by the presenter through the ArticleUploadView interface; this shows the shared
        // progress dialog with its message.
        ProgressDialogHelper.showLoading(getContext(), msg);
    }

    @Override
    public void cancelLoading() {
        // Dismisses the same shared dialog that commit() and showLoading open.
        ProgressDialogHelper.dismiss();
    }

    @Override
    public void msg(String msg) {
        ToastUtils.showLongToastText(getContext(), msg);
    }

    @Override
    public void appUserUploadArticleSuccess() {
        // After a successful publish, the form is emptied so another article can start. That means
        // the grid, title, counters, body and placeholder are all reset.
        new PublishedArticleDialog().show(mActivity);
        mPicList.clear();
        mGridViewAddImgAdapter.notifyDataSetChanged();
        et_title.setText("");
        tv_image_count.setText(mPicList.size() + "/3");
        editorHelper.setContent("");
        tv_count.setText("0");
        // The editor is forced to 300dp and then back to wrap-content with a 300dp minimum,
        // leaving it at its starting height after the content is cleared.
        editor.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DisplayUtil.dp2px(getActivity(), 300)));
        editor.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        editor.setMinimumHeight(DisplayUtil.dp2px(getActivity(), 300));
        editorHelper.setPlaceholder(getString(R.string.share_your_mind, minlens + ""));
        editor.clearFocusEditor();
    }




    @Override
    public void appUserUploadImgSuccess(AppUserUploadImgResponse appUserUploadImgResponse) {
        // Only a non-empty URL is inserted, and focus then returns to the editor so typing
        // continues after the image.
        if (appUserUploadImgResponse != null && appUserUploadImgResponse.getImgUrl() != null && !TextUtils.isEmpty(appUserUploadImgResponse.getImgUrl())) {
            editorHelper.insertImage(appUserUploadImgResponse.getImgUrl(), "image", 100);
            editorHelper.focusEditor();
        }
    }
}
