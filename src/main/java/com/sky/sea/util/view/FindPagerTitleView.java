/*
 * Pager tab title for MagicIndicator's common navigator: centered single-line text with 20dp
 * horizontal padding and an ellipsis at the end. Its color switches only on select and deselect.
 * The content bounds it reports let an indicator fit the text rather than the whole tab.
 */
package com.sky.sea.util.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

@SuppressLint("AppCompatCustomView")
public class FindPagerTitleView extends TextView implements IMeasurablePagerTitleView {
    /**
     * Both colors are 0 until set, and onSelected and onDeselected apply them as they stand.
     */
    public int normalColor;
    public int selectedColor;

    public FindPagerTitleView(Context context) {
        super(context, null);
        initView(context);
    }

    public final void initView(Context context) {
        setGravity(Gravity.CENTER);
        int padding = UIUtil.dip2px(context, 20.0);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
    }

    @Override
    public int getContentLeft() {
        Rect bound = new Rect();
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), bound);
        // Text width is centered in the view, e.g. left 100, width 200 and text width 60 give 100
        // + 100 − 30 = 170.
        return getLeft() + getWidth() / 2 - bound.width() / 2;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics ;
        metrics = getPaint().getFontMetrics();
        // Uses font metrics rather than glyph bounds, so the height is the same for any text in
        // this font.
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight()/2 - contentHeight/2);
    }

    @Override
    public int getContentRight() {
        Rect bound = new Rect();
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), bound);
        // The mirror of getContentLeft: with the same numbers this gives 230.
        return getLeft() + getWidth() / 2 +  bound.width() / 2;
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight()/2 + contentHeight/2);
    }

    public int getNormalColor() {
        return normalColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }
}
