/*
 * A clickable text span that passes taps to an optional listener and draws its text in the
 * color_red_f14c52 resource, underlined only when requested.
 */
package app.text.span;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.View.OnClickListener;

import com.sky.sea.cashzineForVietnam.R;

/**
 * Description : 可点击部分的设置
 */
public class ActivityLinkSpan extends ClickableSpan {

    public Activity activity;
    public OnClickListener clickListener;
    public boolean underlined = false;

    /**
     * 构造文本点击监听
     *
     * @param listener       监听
     * @param activity       上下文
     * @param underlineStyle 是否设置下划线
     */
    public ActivityLinkSpan(OnClickListener listener, Activity activity, boolean underlineStyle) {
        this.clickListener = listener;
        this.activity = activity;
        this.underlined = underlineStyle;
    }

    @Override
    public void onClick(View widget) {
        // A null listener makes taps do nothing.
        if (clickListener != null) {
            clickListener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The color is read from the activity's resources on every draw, so activity must be set
        // whenever the text is rendered.
        ds.setColor(activity.getResources().getColor(R.color.color_red_f14c52));
        ds.setUnderlineText(underlined);
    }
}
