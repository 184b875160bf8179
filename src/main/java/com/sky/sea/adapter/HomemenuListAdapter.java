/*
 * Renders a profile-style menu from server-supplied items and turns each item's numeric style into
 * one of four row layouts, or a hidden empty view for any other style. Items arrive through
 * addDataCommentListResponse. setCheckVersionResponse and setUserInfo store state that
 * onBindViewHolder reads for badges and right-hand text, and each of the three calls rebinds every
 * row. Clicking a style 1 row logs an analytics event, then dispatches on the menu code to start a
 * screen, open a link, start an update download, clear caches or pass the item to the listener.
 * Cache size measuring and clearing run on an RxJava io thread and deliver results on the main
 * thread, where the formatted size is kept in a field.
 */
package com.sky.sea.adapter;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;

import app.user.model.UserPrefs;
import app.util.AppLauncher;
import app.util.FileSizeUtil;
import app.util.ImageLoader;
import app.util.ToastUtils;
import app.util.prefs.files.AppConfig;
import app.util.prefs.files.FileUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.luckchoudog.badgeview.Badge;
import com.luckchoudog.badgeview.DisplayUtil;
import com.luckchoudog.badgeview.QBadgeView;
import com.luckchoudog.supertextview.SuperTextView;
import com.sky.sea.MainApplication;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.HomeMoreActivity;
import com.sky.sea.home.SettingFeedbackFragment;
import com.sky.sea.home.TaskContreActivity;
import com.sky.sea.home.comment.MyCommentActivity;
import com.sky.sea.home.history.SaveHistoryActivity;
import com.sky.sea.home.main.MainActivity;
import com.sky.sea.home.setting.InterestLabelActivity;
import com.sky.sea.home.setting.SettingActivity;
import com.sky.sea.home.topic.TopicListActivity;
import com.sky.sea.home.work.LanguageChooseActivity;
import com.sky.sea.home.work.MyArticleFragment;
import com.sky.sea.net.response.CheckVersionResponse;
import com.sky.sea.net.response.GetMyPageMenuItemBean;
import com.sky.sea.service.UpdateService;
import com.sky.sea.usermanager.UserInfo;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HomemenuListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Context for starting screens, showing toasts, reading resources, loading icons with Glide
     * and locating the cache directory; inflation uses the parent's context instead.
     */
    private Activity mActivity;
    /**
     * Public and read by index in bind and in click listeners, so any outside change to it must be
     * followed by a RecyclerView notify call.
     */
    public List<GetMyPageMenuItemBean> menuList = new ArrayList<>();
    /**
     * Last formatted size produced by getCacheSize; clearCache appends it to its toast, so the
     * toast shows the size measured before the clear, not after it.
     */
    private String cache = "";
    /**
     * Taken from the application singleton once; every row click logs through it.
     */
    private FirebaseAnalytics mAnalytics;
    /**
     * Null means no newer version is known: the version row then shows the installed version name
     * with no badge, and clicking it does nothing.
     */
    private CheckVersionResponse mCheckVersionResponse;
    /**
     * Receives the whole item when a row with code app_h5_interinvitationcode is clicked.
     */
    private InterInvitationCodeListener appInterInvitationCode;
    /**
     * Nullable source of the comment and article badge flags; opening the comment screen sets it
     * back to null.
     */
    private UserInfo userInfo;

    public HomemenuListAdapter(Activity mActivity, InterInvitationCodeListener appInterInvitationCode) {
        this.mActivity = mActivity;
        // Analytics is fetched here, so the application instance must already exist when the
        // adapter is built.
        mAnalytics = MainApplication.getInstance().getDefaultFirebaseAnalytics();
        this.appInterInvitationCode = appInterInvitationCode;
    }

    /**
     * Replaces the contents instead of appending, and keeps the same list instance, so references
     * to menuList held elsewhere stay valid.
     */
    public void addDataCommentListResponse(List<GetMyPageMenuItemBean> getMyPageMenuItemBeen) {
        this.menuList.clear();
        this.menuList.addAll(getMyPageMenuItemBeen);
        this.notifyDataSetChanged();
    }

    /**
     * Implemented by the owner of the adapter to handle the invitation-code row, which the adapter
     * does not open itself.
     */
    public interface InterInvitationCodeListener {
        void handleMenuItem(GetMyPageMenuItemBean menuItemBean);
    }

    /**
     * 清除缓存
     *
     * @param stv_wdyqm
     */
    public void clearCache(final SuperTextView stv_wdyqm) {
        // On the io thread, removes all WebView cookies, deletes the two WebView databases, then
        // deletes the app cache directory and the three AppConfig directories. Success and any
        // exception both emit 0 and complete, so the toast and the re-measure always follow on the
        // main thread.
        Observable.create(new Observable.OnSubscribe<Long>() {
            @Override
            public void call(Subscriber<? super Long> subscriber) {
                try {
                    Thread.currentThread().getName();
                    // CookieSyncManager.getInstance throws IllegalStateException unless
                    // createInstance has run first, so this line must stay ahead of the sync call.
                    CookieSyncManager.createInstance(mActivity);
                    CookieManager.getInstance().removeAllCookie(); //清除cookie
                    CookieSyncManager.getInstance().sync();
                    // deleteDatabase returns false rather than throwing when the database does not
                    // exist, so a missing file does not reach the catch block.
                    mActivity.deleteDatabase("webview.db");
                    mActivity.deleteDatabase("webviewCache.db");
                    String cacheDir = mActivity.getApplicationContext().getCacheDir().getAbsolutePath();
                    String imageDir = AppConfig.BASE_DIR + AppConfig.IMAGE_DIR;
                    String dataDir = AppConfig.BASE_DIR + AppConfig.DATA_DIR;
                    String tempDir = AppConfig.BASE_DIR + AppConfig.TEMP_DIR;
                    // These are the same four paths that getCacheSize adds up, so the re-measure
                    // after clearing covers exactly what was deleted.
                    FileUtils.deleteFile(cacheDir);
                    FileUtils.deleteFile(imageDir);
                    FileUtils.deleteFile(dataDir);
                    FileUtils.deleteFile(tempDir);
                    subscriber.onNext(0L);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    // The failure path emits the same value as the success path, so the subscriber
                    // cannot tell a partial clear from a full one.
                    subscriber.onNext(0L);
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long size) {
                        // The emitted value is ignored. The toast text is the clear_cache string
                        // followed by the previous measurement in cache, and getCacheSize then
                        // refreshes the row's right text asynchronously.
                        ToastUtils.showLongToastText(mActivity, mActivity.getString(R.string.clear_cache) + cache);
                        //清理完缓存,重新获取缓存大小
                        getCacheSize(stv_wdyqm);
                    }
                });
    }

    /**
     * 获取缓存大小
     *
     * @param stv_wdyqm
     */
    public void getCacheSize(final SuperTextView stv_wdyqm) {
        //data/data包下的cache缓存
        final String cacheDir = mActivity.getApplicationContext().getCacheDir().getAbsolutePath();
        //自定义缓存路径
        final String imageDir = AppConfig.BASE_DIR + AppConfig.IMAGE_DIR;
        // The paths are built on the calling thread and captured as final locals so that the
        // background subscriber can read them.
        final String dataDir = AppConfig.BASE_DIR + AppConfig.DATA_DIR;
        final String tempDir = AppConfig.BASE_DIR + AppConfig.TEMP_DIR;
        // Called on every bind of the clear-cache row and after each clear, so several
        // measurements can be in flight at once, and each one writes the row's right text when it
        // finishes.
        Observable.create(new Observable.OnSubscribe<Long>() {
            @Override
            public void call(Subscriber<? super Long> subscriber) {
                try {
                    // Adds the four directory sizes. If any of them throws, the whole sum is
                    // dropped and 0 is emitted, so the row shows the formatted form of zero rather
                    // than a partial total.
                    long size = FileSizeUtil.getDirSize(cacheDir) + FileSizeUtil.getDirSize(imageDir) +
                            FileSizeUtil.getDirSize(dataDir) + FileSizeUtil.getDirSize(tempDir);
                    subscriber.onNext(size);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onNext(0L);
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long size) {
                        // Runs on the main thread because of observeOn, which allows the view
                        // update that follows. Storing the string here is what clearCache later
                        // appends to its toast.
                        cache = FileSizeUtil.formatSize(size);
                        stv_wdyqm.getRightTextView().setText("" + cache);
                    }
                });

    }


    @Override
    public int getItemCount() {
        // Every item produces exactly one row; there are no header or footer positions.
        return menuList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is menustyle parsed as an int, for example "3" gives 3, the split layout.
        // The value must be a decimal integer string, because Integer.parseInt throws
        // NumberFormatException otherwise.
        return Integer.parseInt(menuList.get(position).getMenustyle());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The span lookup is installed only for a GridLayoutManager; for other managers, and for
        // none, the layout keeps its own spans.
        if (manager != null && manager instanceof GridLayoutManager) {
            GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridSpanSizeLookup(gridManager, this));
        }
    }

    /**
     * Gives every position the same span size. The stored manager and adapter are kept but never
     * read by getSpanSize.
     */
    public class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

        private GridLayoutManager gridManager;
        private RecyclerView.Adapter baseAdpater;

        public GridSpanSizeLookup(GridLayoutManager gridManager, RecyclerView.Adapter baseAdpater) {
            this.gridManager = gridManager;
            this.baseAdpater = baseAdpater;
        }

        @Override
        public int getSpanSize(int position) {
            // Every item asks for 4 spans whatever its position or type, so in a four-column grid
            // each menu item fills a whole row.
            return 4;
        }
    }

    /**
     * Always false, so the full-span handling in onViewAttachedToWindow never runs.
     */
    public boolean hasHeaderView() {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Maps the style to a layout: 1 is the menu row with icon, badge and right text, 2 the
        // about text, 3 the split, and 4 the tip with an open action.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_my_supertextview, parent, false);
            return new ViewHolder1(view, mActivity);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_my_aboutapp, parent, false);
            return new ViewHolder2(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_my_split, parent, false);
            return new ViewHolder3(view);
        } else if (viewType == 4) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_my_tip, parent, false);
            return new ViewHolder4(view);
        }
        // Any other style gets a plain View set to GONE, so such an item takes no space, and
        // onBindViewHolder does nothing for it.
        View temp = new View(mActivity);
        temp.setVisibility(View.GONE);
        return new ViewHolder(temp);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Only when headers are reported would the first and last items span the whole width of a
        // staggered grid.
        if (hasHeaderView()) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            if (params != null && params instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) params;
                p.setFullSpan(holder.getLayoutPosition() == 0 || holder.getLayoutPosition() == getItemCount() - 1);
            }
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The type is recomputed from menuList here, so the cast below matches only if the item at
        // this position has not changed style since its holder was created.
        int itemViewType = getItemViewType(position);
        if (itemViewType == 1) {
            // The divider is shown only when a next item exists and its style is neither 2 nor 3.
            // For example, a style 1 next item gives VISIBLE, a split next gives GONE, and the
            // last row gives GONE.
            if (menuList.size() > position + 1) {
                if (!menuList.get(position + 1).getMenustyle().equals("2") && !menuList.get(position + 1).getMenustyle().equals("3")) {
                    ((ViewHolder1) holder).view_home_line.setVisibility(View.VISIBLE);
                } else {
                    ((ViewHolder1) holder).view_home_line.setVisibility(View.GONE);
                }
            } else {
                ((ViewHolder1) holder).view_home_line.setVisibility(View.GONE);
            }

            // An isnewmenu of "1" puts the red point beside the name; any other value sets
            // white_bg, which replaces a point left by an earlier item when a holder is recycled.
            if ("1".equals(menuList.get(position).getIsnewmenu())) {
                ((ViewHolder1) holder).stv_wdyqm.setLeftTvDrawableRight(mActivity.getResources().getDrawable(R.drawable.red_point));
            } else {
                ((ViewHolder1) holder).stv_wdyqm.setLeftTvDrawableRight(mActivity.getResources().getDrawable(R.drawable.white_bg));
            }
            ViewHolder1 viewHolder1 = (ViewHolder1) holder;
            viewHolder1.stv_wdyqm.getLeftTextView().setText(menuList.get(position).getMenuname() + "  ");//加空格，显示红点的时候不会挡住字
            viewHolder1.stv_wdyqm.getRightTextView().setText("" + menuList.get(position).getMenuintro());
            // fontstyle is hex without the leading '#', for example "FF0000" becomes "#FF0000". A
            // value parseColor rejects is ignored, so the text keeps whatever color the view
            // already had, which may come from a recycled row.
            if (menuList.get(position).getFontstyle() != null) {
                try {
                    ((ViewHolder1) holder).stv_wdyqm.setRightTextColor(Color.parseColor("#" + menuList.get(position).getFontstyle()));
                } catch (Exception e) {
                    // 颜色格式不对时保持默认颜色
                }

            }
            // Glide loads the icon with icon_default_menu as placeholder and error image. If
            // building the request throws, ImageLoader displays the same URL with that same
            // drawable set as its defaults.
            try {
                RequestBuilder requestBuilder = Glide.with(mActivity)
                        .load(menuList.get(position).getMenuicon());
                requestBuilder.dontAnimate();
                requestBuilder.error(R.drawable.icon_default_menu);
                requestBuilder.placeholder(R.drawable.icon_default_menu);
                requestBuilder.into(((ViewHolder1) holder).stv_wdyqm.getLeftIconIV());
            } catch (Exception e) {
                ImageLoader.setDefaultImages(R.drawable.icon_default_menu, R.drawable.icon_default_menu, R.drawable.icon_default_menu);
                ImageLoader.displayImage(mActivity, menuList.get(position).getMenuicon(), viewHolder1.stv_wdyqm.getLeftIconIV());
            }
            // Hides the divider for the last row in addition to the check above, so the last menu
            // row never shows a line.
            if (menuList.size() >= 1 && position == (menuList.size() - 1)) {
                viewHolder1.view_home_line.setVisibility(View.GONE);
            }
            // The five listed codes get no arrow call here because the next switch sets their
            // badge. Every other code gets the arrow icon and a cleared badge.
            switch (menuList.get(position).getMenucode()) {
                case "app_comment":
                case "app_freind":
                case "app_appversion":
                case "app_myarticle":
                case "app_clearcache":
                    break;
                default:
                    viewHolder1.stv_wdyqm.setRightIcon(R.drawable.home_slidingmenu_item_arrow);
                    viewHolder1.badge.setBadgeNumber(0);
            }
            // Badges per code: -1 is set where a flag is on and 0 where it is off; app_freind
            // shows the shared counter itself.
            switch (menuList.get(position).getMenucode()) {
                case "app_appversion":
                    // A newer version response changes the right text to the new_version string
                    // followed by "V" and the response code, for example code 12 gives "...V12".
                    if (mCheckVersionResponse == null) {
                        viewHolder1.stv_wdyqm.getRightTextView().setText("" + AppLauncher.getAppVersionName(mActivity));
                        viewHolder1.badge.setBadgeNumber(0);
                    } else {
                        viewHolder1.stv_wdyqm.getRightTextView().setText(mActivity.getResources().getString(R.string.new_version) + "V" + mCheckVersionResponse.code);
                        viewHolder1.badge.setBadgeNumber(-1);
                    }
                    break;
                case "app_clearcache":
                    // Each bind starts a fresh background measurement, so any notifyDataSetChanged
                    // also re-measures the caches.
                    getCacheSize(viewHolder1.stv_wdyqm);
                    break;
                case "app_freind":
                    // Reads the static counter kept on MainActivity; clicking this row sets it
                    // back to 0.
                    viewHolder1.badge.setBadgeNumber(MainActivity.apprenticeNum);
                    break;
                case "app_comment":
                    if (userInfo != null) {
                        // Either comment flag being "1" is enough for the badge; a null userInfo
                        // counts as both flags being off.
                        if ("1".equals(userInfo.getIsShowRedHotCommcnd()) || "1".equals(userInfo.getIsShowRedHotReplyCommcnd())) {
                            viewHolder1.badge.setBadgeNumber(-1);
                        } else {
                            viewHolder1.badge.setBadgeNumber(0);
                        }
                    } else {
                        viewHolder1.badge.setBadgeNumber(0);
                    }
                    break;
                case "app_myarticle":
                    if (userInfo != null && "1".equals(userInfo.getIsShowRedMyArticle())) {
                        viewHolder1.badge.setBadgeNumber(-1);
                    } else {
                        viewHolder1.badge.setBadgeNumber(0);
                    }
                    break;

            }
            ((ViewHolder1) holder).stv_wdyqm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View paramView) {
                    // Logged for every click before dispatch, including clicks that end at the
                    // login toast. The event value is "me_" plus the code, for example
                    // "me_app_setting".
                    mAnalytics.logEvent("Me", MainApplication.getAnalyticsBundle("me_" + menuList.get(position).getMenucode()));
                    switch (menuList.get(position).getMenucode()) {
                        case "app_reportabug":
                            // An empty openId is treated as not logged in; most branches show the
                            // please_login toast instead of opening a screen.
                            if (UserPrefs.getOpenId().isEmpty()) {
                                ToastUtils.showLongToast(mActivity, R.string.please_login);
                            } else {
                                Intent report_a_bug = HomeMoreActivity.getIntent(mActivity, SettingFeedbackFragment.class.getName(), "report_a_bug");
                                mActivity.startActivity(report_a_bug);
                            }
                            break;
                        case "app_language":
                            mActivity.startActivity(LanguageChooseActivity.getIntent(mActivity));
                            break;

                        case "app_comment":
                            if (UserPrefs.getOpenId().isEmpty()) {
                                ToastUtils.showLongToast(mActivity, R.string.please_login);
                            } else {
                                if (userInfo != null) {
                                    // Null flags are passed as "0". userInfo is then set to null
                                    // and the row rebound, so both the comment and article badges
                                    // stay cleared until setUserInfo supplies a new object.
                                    mActivity.startActivity(MyCommentActivity.getIntent(mActivity, userInfo.getIsShowRedHotCommcnd() == null ? "0" : userInfo.getIsShowRedHotCommcnd(), userInfo.getIsShowRedHotReplyCommcnd() == null ? "0" : userInfo.getIsShowRedHotReplyCommcnd()));
                                    userInfo = null;
                                    notifyItemChanged(position);
                                } else {
                                    mActivity.startActivity(MyCommentActivity.getIntent(mActivity, "0", "0"));
                                }
                            }
                            break;
                        case "app_myfollowing":
                            if (UserPrefs.getOpenId().isEmpty()) {
                                ToastUtils.showLongToast(mActivity, R.string.please_login);
                            } else {
                                mActivity.startActivity(TopicListActivity.getIntent(mActivity));
                            }
                            break;
                        case "app_savedhistory":
                            mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("save_history"));
                            if (UserPrefs.getOpenId().isEmpty()) {
                                ToastUtils.showLongToast(mActivity, R.string.please_login);
                            } else {
                                mActivity.startActivity(SaveHistoryActivity.getIntent(mActivity));
                            }
                            break;
                        case "app_contactus":
                            // A menutype of "0" opens the in-app contact_us feedback screen; any
                            // other menutype opens the item's linkurl. Both require login.
                            if (menuList.get(position).getMenutype().equals("0")) {
                                if (UserPrefs.getOpenId().isEmpty()) {
                                    ToastUtils.showLongToast(mActivity, R.string.please_login);
                                } else {
                                    Intent aboutIntent = HomeMoreActivity.getIntent(mActivity, SettingFeedbackFragment.class.getName(), "contact_us");
                                    mActivity.startActivity(aboutIntent);
                                }
                            } else {
                                if (UserPrefs.getOpenId().isEmpty()) {
                                    ToastUtils.showLongToast(mActivity, R.string.please_login);
                                } else {
                                    Intent aboutIntent = TaskContreActivity.getIntent(mActivity, menuList.get(position).getLinkurl(), menuList.get(position).getMenucode());
                                    mActivity.startActivity(aboutIntent);
                                }
                            }
                            break;
                        case "app_setting":
                            // Settings and language selection open without a login check.
                            mActivity.startActivity(SettingActivity.getIntent(mActivity));
                            break;
                        case "app_interest_label": //兴趣标签
                            if (UserPrefs.getOpenId().isEmpty()) {
                                ToastUtils.showLongToast(mActivity, R.string.please_login);
                            } else {
                                mActivity.startActivity(InterestLabelActivity.getIntent(mActivity, 1));
                            }
                            break;
                        case "app_facebookpage":
                            // The Facebook page link opens without a login check, using the item's
                            // linkurl.
                            AppLauncher.openLink(menuList.get(position).getLinkurl(), mActivity);
                            break;
                        case "app_aboutsharemoney":
                            mActivity.startActivity(TaskContreActivity.getIntent(mActivity, menuList.get(position).getLinkurl(), "app_aboutsharemoney"));
                            break;
                        case "app_myarticle":
                            if (UserPrefs.getOpenId().isEmpty()) {
                                ToastUtils.showLongToast(mActivity, R.string.please_login);
                            } else {
                                if (userInfo != null) {
                                    // Only the article flag is cleared, locally, and only that row
                                    // is rebound before the article screen opens; the comment
                                    // flags are left as they were.
                                    userInfo.setIsShowRedMyArticle("0");
                                    notifyItemChanged(position);
                                }
                                Intent aboutIntent = HomeMoreActivity.getIntent(mActivity,
                                        MyArticleFragment.class.getName());
                                mActivity.startActivity(aboutIntent);
                            }
                            break;
                        case "app_clearcache":
                            // Passes this row's own SuperTextView so the toast and the re-measure
                            // update the row that was clicked.
                            clearCache(((ViewHolder1) holder).stv_wdyqm);
                            break;
                        case "app_appversion":
                            // With no response the click is ignored. An updatetype of "2" starts
                            // the download service with apkurl; any other value, including null,
                            // opens url instead.
                            if (mCheckVersionResponse != null) {
                                if (mCheckVersionResponse.updatetype != null && "2".equals(mCheckVersionResponse.updatetype)) {
                                    Intent intent = UpdateService.getDownloadIntent(mActivity, mCheckVersionResponse.apkurl);
                                    mActivity.startService(intent);
                                } else {
                                    AppLauncher.openUrl(mCheckVersionResponse.url, mActivity);
                                }
                            }
                            break;

                        case "app_h5_interinvitationcode":
                            // The adapter does no login check or navigation for this code; the
                            // listener decides everything.
                            appInterInvitationCode.handleMenuItem(menuList.get(position));
                            break;
                        default:
                            // app_freind falls into default; its counter and badge are reset
                            // before the login check, so they clear even when the user is not
                            // logged in.
                            if ("app_freind".equals(menuList.get(position).getMenucode())) {
                                MainActivity.apprenticeNum = 0;
                                ((ViewHolder1) holder).badge.setBadgeNumber(0);
                            }
                            if (UserPrefs.getOpenId().isEmpty()) {
                                ToastUtils.showLongToast(mActivity, R.string.please_login);
                            } else {
                                // Any other code, app_freind included, opens the item's linkurl
                                // with its menucode after a login check.
                                mActivity.startActivity(TaskContreActivity.getIntent(mActivity, menuList.get(position).getLinkurl(), menuList.get(position).getMenucode()));
                            }
                    }
                }
            });
        } else if (itemViewType == 2) {
            ((ViewHolder2) holder).tv_about_this_app.setText(menuList.get(position).getMenuname());
        } else if (itemViewType == 4) {
            // delete_remind is set as ImageLoader's default images for the tip icon load that
            // follows.
            ImageLoader.setDefaultImages(R.drawable.delete_remind, R.drawable.delete_remind, R.drawable.delete_remind);
            ImageLoader.displayImage(mActivity, menuList.get(position).getMenuicon(), ((ViewHolder4) holder).iv_left_tip);
            ((ViewHolder4) holder).tv_item_tip.setText(menuList.get(position).getMenuname());
            // The intro replaces the button text only when it is non-empty; otherwise the text
            // already on the view stays.
            if (menuList.get(position).getMenuintro() != null && !menuList.get(position).getMenuintro().isEmpty()) {
                ((ViewHolder4) holder).tv_open.setText(menuList.get(position).getMenuintro());
            }
            ((ViewHolder4) holder).tv_open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the style 1 default branch, the tip's open action starts the link
                    // screen without checking login.
                    mActivity.startActivity(TaskContreActivity.getIntent(mActivity, menuList.get(position).getLinkurl(), menuList.get(position).getMenucode()));
                }
            });
        }

    }

    /**
     * Stores the response and rebinds every row, which refreshes the version row's text, badge and
     * click behavior and also restarts the cache measurement.
     */
    public void setCheckVersionResponse(CheckVersionResponse mCheckVersionResponse) {
        this.mCheckVersionResponse = mCheckVersionResponse;
        notifyDataSetChanged();
    }

    /**
     * Stores the user flags and rebinds every row so that the comment and article badges reflect
     * them. Passing null clears both badges.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        notifyDataSetChanged();
    }

    /**
     * Holder for the hidden fallback view used by unknown styles; it exposes no child views.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for the style 1 menu row; its badge is created once per holder and reused across
     * binds.
     */
    public static class ViewHolder1 extends RecyclerView.ViewHolder {
        public SuperTextView stv_wdyqm;
        public View view_home_line;
        public Badge badge;//未读消息数使用

        public ViewHolder1(View itemView, Context mActivity) {
            super(itemView);
            stv_wdyqm = (SuperTextView) itemView.findViewById(R.id.stv_wdyqm);
            // A 10dp right padding on the name leaves room for the badge that is bound to the same
            // text view.
            stv_wdyqm.getLeftTextView().setPadding(0, 0, DisplayUtil.dp2px(mActivity, 10.0F), 0);
            view_home_line = itemView.findViewById(R.id.view_home_line);
            // The badge starts at 0, and bind always sets it again, either in the arrow switch or
            // in the per-code switch.
            badge = new QBadgeView(mActivity).bindTarget(stv_wdyqm.getLeftTextView())
                    .setBadgeNumber(0)
                    .setBadgeGravity(Gravity.END | Gravity.CENTER_VERTICAL);//BadgeView默认在左上角，这里把他移到右侧垂直居中
        }
    }

    /**
     * Holder for style 2; its text is filled from menuname on each bind.
     */
    public static class ViewHolder2 extends RecyclerView.ViewHolder {

        public TextView tv_about_this_app;

        public ViewHolder2(View itemView) {
            super(itemView);
            tv_about_this_app = (TextView) itemView.findViewById(R.id.tv_about_this_app);
        }
    }

    public static class ViewHolder3 extends RecyclerView.ViewHolder {//分割线

        /**
         * Nothing is bound for a split row, so the holder only wraps the inflated view.
         */
        public ViewHolder3(View itemView) {
            super(itemView);
        }
    }

    public static class ViewHolder4 extends RecyclerView.ViewHolder {//tip（提示）

        public ImageView iv_left_tip;
        public TextView tv_item_tip;
        public TextView tv_open;

        /**
         * All three views are looked up once here and then filled by onBindViewHolder on each
         * bind.
         */
        public ViewHolder4(View itemView) {
            super(itemView);
            iv_left_tip = (ImageView) itemView.findViewById(R.id.iv_left_tip);
            tv_item_tip = (TextView) itemView.findViewById(R.id.tv_item_tip);
            tv_open = (TextView) itemView.findViewById(R.id.tv_open);
        }
    }
}
