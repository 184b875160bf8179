// Stand-in for the luckchoudog widget library (com.luckchoudog), which no registry serves: only what this app calls.
package com.luckchoudog.supertextview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A settings row: left icon, left text, then right-aligned text and a right icon. */
public class SuperTextView extends LinearLayout {
    private final ImageView leftIcon;
    private final TextView leftText;
    private final TextView rightText;
    private final ImageView rightIcon;

    public SuperTextView(Context context) {
        this(context, null);
    }

    /**
     * attrs is only passed on to LinearLayout: this stub reads none of the row's own XML
     * attributes, such as texts, icons or colours, which the library's SuperTextView sets up from
     * the layout. Callers here have to fill the row through the getters and setters.
     */
    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int gap = (int) (10 * context.getResources().getDisplayMetrics().density);
        int icon = (int) (22 * context.getResources().getDisplayMetrics().density);
        leftIcon = new ImageView(context);
        leftIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LayoutParams iconParams = new LayoutParams(icon, icon);
        iconParams.setMarginEnd(gap);
        addView(leftIcon, iconParams);
        leftText = new TextView(context);
        leftText.setGravity(Gravity.CENTER_VERTICAL);
        addView(leftText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        rightText = new TextView(context);
        rightText.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        addView(rightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        rightIcon = new ImageView(context);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.setMarginStart(gap / 2);
        addView(rightIcon, rightParams);
    }

    public TextView getLeftTextView() {
        return leftText;
    }

    public TextView getRightTextView() {
        return rightText;
    }

    public ImageView getLeftIconIV() {
        return leftIcon;
    }

    /** A drawable at the end of the left text (for example a red dot). */
    public SuperTextView setLeftTvDrawableRight(Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        leftText.setCompoundDrawablesRelative(null, null, drawable, null);
        return this;
    }

    public SuperTextView setRightTextColor(int color) {
        rightText.setTextColor(color);
        return this;
    }

    public SuperTextView setRightIcon(int resId) {
        rightIcon.setImageResource(resId);
        return this;
    }
}
