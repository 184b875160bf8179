/*
 * A clickable text span that passes taps to an optional listener and draws its text in the
 * color_red_e61937 resource, underlined only when the constructor flag is true.
 */
package app.text.span;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.View.OnClickListener;

import androidx.core.content.ContextCompat;

import com.sky.sea.cashzineForVietnam.R;

/**
 * Description : 可点击部分的设置
 */
public class ContextLinkSpan extends ClickableSpan {

    public OnClickListener clickListener;
    public boolean underlined = false;
    public Context context;

    /**
     * 构造文本点击监听
     *
     * @param listener       监听
     * @param context        上下文
     * @param underlineStyle 是否设置下划线
     */
    public ContextLinkSpan(OnClickListener listener, Context context, boolean underlineStyle) {
        this.clickListener = listener;
        this.context = context;
        this.underlined = underlineStyle;
    }

    @Override
    public void onClick(View widget) {
        // With a null listener the tap is ignored.
        if (clickListener != null) {
            clickListener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // ContextCompat resolves the color from the stored context on each draw, replacing the
        // link color and default underline that ClickableSpan would apply.
        ds.setColor(ContextCompat.getColor(context, R.color.color_red_e61937));
        ds.setUnderlineText(underlined);
    }
}
