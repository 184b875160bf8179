package app.ui.titlebar;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.ninegrid.R;

/**
 * Looks up the title bar's child views either in an activity's content or under a given view. A
 * field stays null when that id is not found.
 */
public class TitleBarHolder {
    public Activity activity;
    public View view;

    //标题栏控件
    public TextView leftText;
    public ImageView leftImage;
    public ImageView rightImage;
    public TextView rightText;
    public TextView titleText;

    /**
     * Kept as a plain View, so any widget type under bottom_line is accepted.
     */
    public View bottomLine;

    /**
     * The same views under the names some screens use: centerText and title are titleText,
     * backButton is leftImage, rightIcon is rightImage.
     */
    public TextView centerText;
    public TextView title;
    public ImageView backButton;
    public ImageView rightIcon;

    /**
     * Activity-based lookup. The view field stays null in this case.
     */
    public TitleBarHolder(Activity activity) {
        this.activity = activity;
        initFromActivity(activity);
        linkAliases();
    }

    /**
     * View-based lookup. The activity field stays null in this case.
     */
    public TitleBarHolder(View view) {
        this.view = view;
        initFromView(view);
        linkAliases();
    }

    /**
     * Declared final because the constructor calls it, so a subclass override cannot run before
     * that subclass's own fields are initialised.
     */
    public final void initFromActivity(Activity activity){
        // findViewById returns null for a missing id. A view of a different widget type under the
        // same id throws ClassCastException at the cast.
        leftImage = (ImageView) activity.findViewById(R.id.title_iv_left_image);
        // 标题栏左侧小红点
        ImageView ivLeftRedPoint = (ImageView) activity.findViewById(com.sky.sea.cashzineForVietnam.R.id.iv_title_left_red_point);
        rightImage = (ImageView) activity.findViewById(com.sky.sea.cashzineForVietnam.R.id.title_iv_right_image);

        // 标题栏icon
        ImageView ivTitle = (ImageView) activity.findViewById(com.sky.sea.cashzineForVietnam.R.id.title_iv_title);
        // 标题栏左侧文案
        leftText = (TextView) activity.findViewById(com.sky.sea.cashzineForVietnam.R.id.title_tv_left_text);

        // 标题栏右侧文案
        rightText = (TextView) activity.findViewById(com.sky.sea.cashzineForVietnam.R.id.title_tv_right_text);

        // 标题栏中间文案
        titleText = (TextView) activity.findViewById(com.sky.sea.cashzineForVietnam.R.id.title_tv_title);

        // 白色背景标题栏
        LinearLayout mainRelative = (LinearLayout) activity.findViewById(com.sky.sea.cashzineForVietnam.R.id.uiComp_title_bar_white_bg_Relative_Layout);
        //私信
        ImageView mainMessage = (ImageView) activity.findViewById(com.sky.sea.cashzineForVietnam.R.id.uiComp_title_bar_white_bg_iv_message);
        //评级文案
        TextView mainRating = (TextView) activity.findViewById(com.sky.sea.cashzineForVietnam.R.id.uiComp_title_bar_white_bg_tv_review);

        //标题栏容器
        RelativeLayout relativeLayout = (RelativeLayout) activity.findViewById(com.sky.sea.cashzineForVietnam.R.id.title_rl_container);

        // 底部分割线
        bottomLine = activity.findViewById(com.sky.sea.cashzineForVietnam.R.id.bottom_line);
    }

    /**
     * Same lookups as initFromActivity, but they only search this view's subtree, so the title bar
     * must be inside it.
     */
    public final void initFromView(View view) {
        leftImage = (ImageView) view.findViewById(R.id.title_iv_left_image);
        // 标题栏左侧小红点
        ImageView ivLeftRedPoint = (ImageView) view.findViewById(com.sky.sea.cashzineForVietnam.R.id.iv_title_left_red_point);
        // 标题栏icon
        ImageView ivTitle = (ImageView) view.findViewById(com.sky.sea.cashzineForVietnam.R.id.title_iv_title);
        rightImage = (ImageView) view.findViewById(com.sky.sea.cashzineForVietnam.R.id.title_iv_right_image);
        // 标题栏左侧文案
        leftText = (TextView) view.findViewById(com.sky.sea.cashzineForVietnam.R.id.title_tv_left_text);
        // 标题栏右侧文案
        rightText = (TextView) view.findViewById(com.sky.sea.cashzineForVietnam.R.id.title_tv_right_text);
        // 标题栏中间文案
        titleText = (TextView) view.findViewById(com.sky.sea.cashzineForVietnam.R.id.title_tv_title);
        //标题栏容器
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(com.sky.sea.cashzineForVietnam.R.id.title_rl_container);

        // 底部分割线
        bottomLine = view.findViewById(com.sky.sea.cashzineForVietnam.R.id.bottom_line);
    }

    private void linkAliases() {
        centerText = titleText;
        title = titleText;
        backButton = leftImage;
        rightIcon = rightImage;
    }
}
