/*
 * Shows text collapsed to a line limit, ending in an ellipsis and an expand suffix, or in full
 * with a collapse suffix. setOriginalText lays out the text with StaticLayout at the width given
 * to initWidth and checks it against mMaxLines. It then prebuilds the open and closed spannables
 * and the closed height. switchOpenClose swaps between those two strings, either at once or
 * through a HeightAnimation that changes the layout height. Suffix text, colors and the new-line
 * option are stored as spans that setOriginalText appends, so set them before calling it.
 */
package com.sky.sea.util.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.lang.reflect.Field;

public class ExpandableTextView
extends AppCompatTextView {
    private static final int DEFAULT_MAX_LINE = 3;
    private static final String DEFAULT_OPEN_SUFFIX = " \u5c55\u5f00";
    private static final String DEFAULT_CLOSE_SUFFIX = " \u6536\u8d77";

    /**
     * Appended after the ellipsis on the collapsed text; an empty value drops the suffix entirely.
     */
    private String mOpenSuffixStr = " \u5c55\u5f00";
    /**
     * Appended to the full text once it is known to overflow mMaxLines.
     */
    private String mCloseSuffixStr = " \u6536\u8d77";

    private boolean mCloseInNewLine;

    /**
     * Collapsed line limit used for both measuring and closing; -1 skips measuring, so the text is
     * never treated as expandable.
     */
    private int mMaxLines = 3;
    private int mOpenSuffixColor;
    private int mCloseSuffixColor;
    @Nullable
    private SpannableString mOpenSuffixSpan;
    @Nullable
    private SpannableString mCloseSuffixSpan;

    private Animation mOpenAnim;
    private Animation mCloseAnim;

    private SpannableStringBuilder mOpenSpannableStr;
    private SpannableStringBuilder mCloseSpannableStr;
    /**
     * Set when a height animation starts and cleared when it ends, so a toggle during an animation
     * does not restart it.
     */
    public volatile boolean animating = false;
    public boolean isClosed = false;
    private boolean mExpandable;

    private int mOpenHeight;
    private int mCLoseHeight;
    /**
     * Width used for every StaticLayout measurement instead of the view's measured width, so it
     * must be set before setOriginalText.
     */
    private int initWidth = 0;

    private CharSequenceToSpannableHandler mCharSequenceToSpannableHandler;

    private boolean hasAnimation = false;

    public static final String ELLIPSIS_STRING = new String(new char[]{'\u2026'});
    private CharSequence originalText;

    private static final String TAG = ExpandableTextView.class.getSimpleName();

    public ExpandableTextView(Context context) {
        super(context);
        initialize();
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public void initWidth(int initWidth) {
        this.initWidth = initWidth;
    }

    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }

    private void initialize() {
        // Both suffix colors start from the same color parsed from a hex string.
        mOpenSuffixColor = mCloseSuffixColor = Color.parseColor("#F23030");
        // createStaticLayout reads getIncludeFontPadding, so this keeps measured heights
        // consistent with what is drawn.
        setIncludeFontPadding(false);
        updateOpenSuffixSpan();
        updateCloseSuffixSpan();
    }

    private void updateOpenSuffixSpan() {
        if (TextUtils.isEmpty(mOpenSuffixStr)) {
            mOpenSuffixSpan = null;
        } else {
            mOpenSuffixSpan = new SpannableString(mOpenSuffixStr);
            // Both spans cover the whole suffix; the color span is inclusive at its end so text
            // typed after it would take the color.
            mOpenSuffixSpan.setSpan(new StyleSpan(Typeface.NORMAL), 0, mOpenSuffixStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mOpenSuffixSpan.setSpan(new ForegroundColorSpan(mOpenSuffixColor), 0, mOpenSuffixStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }

    private void updateCloseSuffixSpan() {
        if (TextUtils.isEmpty(mCloseSuffixStr)) {
            mCloseSuffixSpan = null;
        } else {
            mCloseSuffixSpan = new SpannableString(mCloseSuffixStr);
            mCloseSuffixSpan.setSpan(new StyleSpan(Typeface.NORMAL), 0, mCloseSuffixStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (mCloseInNewLine) {
                // Only the first character gets opposite alignment; together with the newline that
                // setOriginalText inserts before the suffix, this moves the suffix to its own
                // aligned line.
                AlignmentSpan.Standard span = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE);
                mCloseSuffixSpan.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The color starts at index 1, so the first character (a space in the default suffix)
            // keeps the normal text color.
            mCloseSuffixSpan.setSpan(new ForegroundColorSpan(mCloseSuffixColor), 1, mCloseSuffixStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public void setOpenAndCloseCallback(OpenCloseCallback openCloseCallback) {
        mOpenCloseCallback = openCloseCallback;
    }

    public void setCharSequenceToSpannableHandler(CharSequenceToSpannableHandler handler) {
        mCharSequenceToSpannableHandler = handler;
    }

    public void setOriginalText(CharSequence originalText) {
        this.originalText = originalText;
        this.mExpandable = false;
        mOpenAnim = null;
        mCloseAnim = null;
        mCloseSpannableStr = new SpannableStringBuilder();
        // Snapshot of the limit for this measurement; later setMaxLines calls do not change the
        // strings built here.
        int currentLineCount = mMaxLines;
        // Two separate conversions are made because mOpenSpannableStr is appended to below while
        // builder must stay unchanged for measuring.
        SpannableStringBuilder builder = charSequenceToSpannable(originalText);
        mOpenSpannableStr = charSequenceToSpannable(originalText);
        if (currentLineCount != -1) {
            Layout layout = createStaticLayout(builder);
            // Expandable only when the unmodified text needs more lines than the limit; otherwise
            // both suffixes are left out.
            this.mExpandable = layout.getLineCount() > currentLineCount;
            if (this.mExpandable) {
                if (mCloseInNewLine) {
                    mOpenSpannableStr.append("\n");
                }
                if (mCloseSuffixSpan != null) {
                    mOpenSpannableStr.append(mCloseSuffixSpan);
                }
                CharSequence subText = null;
                // Character offset where the last permitted line ends, e.g. with a limit of 3 this
                // is the end of line index 2.
                int endIndex = layout.getLineEnd(currentLineCount - 1);
                if (originalText.length() <= endIndex) {
                    subText = originalText;
                } else {
                    subText = originalText.subSequence(0, endIndex);
                }
                mCloseSpannableStr = charSequenceToSpannable(subText);
                // The candidate collapsed text is measured with the ellipsis and expand suffix
                // attached, since they can push it onto an extra line.
                SpannableStringBuilder buffer = charSequenceToSpannable(mCloseSpannableStr).append(ELLIPSIS_STRING);
                if (mOpenSuffixSpan != null) {
                    buffer.append(mOpenSuffixSpan);
                }
                // If the candidate still overflows, the loop below trims one character from its
                // end and measures again, e.g. a 4-line result trims repeatedly until it fits in 3
                // lines or the text is empty.
                layout = createStaticLayout(buffer);
                // shorten the closed text one character at a time until it fits into mMaxLines
                while (layout.getLineCount() > currentLineCount && (endIndex = mCloseSpannableStr.length() - 1) != -1) {
                    if (originalText.length() <= endIndex) {
                        subText = originalText;
                    } else {
                        subText = originalText.subSequence(0, endIndex);
                    }
                    mCloseSpannableStr = charSequenceToSpannable(subText);
                    buffer = charSequenceToSpannable(mCloseSpannableStr).append(ELLIPSIS_STRING);
                    if (mOpenSuffixSpan != null) {
                        buffer.append(mOpenSuffixSpan);
                    }
                    layout = createStaticLayout(buffer);
                }
                // Taken from the last layout, the one that fit, so it is the collapsed height
                // including vertical padding used by the animations.
                mCLoseHeight = layout.getHeight() + getPaddingTop() + getPaddingBottom();
                // Added only after the loop, because mCloseSpannableStr held just the trimmed text
                // during measuring.
                mCloseSpannableStr.append(ELLIPSIS_STRING);
                if (mOpenSuffixSpan != null) {
                    mCloseSpannableStr.append(mOpenSuffixSpan);
                }
            }
        }
        // New text always starts collapsed when it overflows.
        isClosed = this.mExpandable;
        if (isClosed) {
            setText(mCloseSpannableStr);
        } else {
            setText(mOpenSpannableStr);
        }
    }

    public void setHasAnimation(boolean hasAnimation) {
        this.hasAnimation = hasAnimation;
    }

    public void setCloseInNewLine(boolean closeInNewLine) {
        mCloseInNewLine = closeInNewLine;
        updateCloseSuffixSpan();
    }

    public void setOpenSuffix(String openSuffix) {
        mOpenSuffixStr = openSuffix;
        updateOpenSuffixSpan();
    }

    public void setCloseSuffix(String closeSuffix) {
        mCloseSuffixStr = closeSuffix;
        updateCloseSuffixSpan();
    }

    public void setOpenSuffixColor(@ColorInt int color) {
        mOpenSuffixColor = color;
        updateOpenSuffixSpan();
    }

    public void setCloseSuffixColor(@ColorInt int color) {
        mCloseSuffixColor = color;
        updateCloseSuffixSpan();
    }

    @Override
    public void setMaxLines(int maxLines) {
        mMaxLines = maxLines;
        // Keeps its own copy so the collapsed limit survives open(), which calls the superclass
        // directly to lift the limit.
        super.setMaxLines(maxLines);
    }

    private void switchOpenClose() {
        if (mExpandable) {
            // Non-expandable text ignores toggles entirely.
            isClosed = !isClosed;
            if (isClosed) {
                close();
            } else {
                open();
            }
        }
    }

    private void open() {
        if (hasAnimation) {
            Layout layout = createStaticLayout(mOpenSpannableStr);
            // Computed on each open because it depends on the current padding and the open text.
            mOpenHeight = layout.getHeight()  + getPaddingTop() + getPaddingBottom();
            executeOpenAnim();
        } else {
            // Calls the superclass so mMaxLines keeps the collapsed limit for a later close().
            super.setMaxLines(Integer.MAX_VALUE);
            setText(mOpenSpannableStr);
            if (mOpenCloseCallback != null) {
                mOpenCloseCallback.onOpen();
            }
        }
    }

    private void close() {
        if (hasAnimation) {
            executeCloseAnim();
        } else {
            super.setMaxLines(mMaxLines);
            setText(mCloseSpannableStr);
            if (mOpenCloseCallback != null) {
                mOpenCloseCallback.onClose();
            }
        }
    }

    private void executeOpenAnim() {
        if (mOpenAnim == null) {
            // The animation keeps the heights it was built with; setOriginalText clears it so new
            // text gets fresh heights.
            mOpenAnim = new HeightAnimation(this, mCLoseHeight, mOpenHeight);
            mOpenAnim.setFillAfter(true);
            mOpenAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The full text is shown as soon as growth begins, so content appears while
                    // the height increases.
                    ExpandableTextView.super.setMaxLines(Integer.MAX_VALUE);
                    setText(mOpenSpannableStr);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Pins the final height in the layout params so the view keeps it after the
                    // animation.
                    getLayoutParams().height = mOpenHeight;
                    requestLayout();
                    animating = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        // The animation object is created first, but a second start is skipped while one is
        // running.
        if (animating) {
            return;
        }
        animating = true;
        clearAnimation();
        startAnimation(mOpenAnim);
    }

    private void executeCloseAnim() {
        if (mCloseAnim == null) {
            // Uses mOpenHeight as it was when this animation was first built.
            mCloseAnim = new HeightAnimation(this, mOpenHeight, mCLoseHeight);
            mCloseAnim.setFillAfter(true);
            mCloseAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animating = false;
                    ExpandableTextView.super.setMaxLines(mMaxLines);
                    // The text is swapped only at the end, so the full text stays visible while
                    // the height shrinks.
                    setText(mCloseSpannableStr);
                    getLayoutParams().height = mCLoseHeight;
                    requestLayout();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        if (animating) {
            return;
        }
        animating = true;
        clearAnimation();
        startAnimation(mCloseAnim);
    }

    /**
     * Counts characters in the printable ASCII range 32 to 126; for example "Hi!\n" gives 3
     * because the newline is code 10.
     */
    private int hasEnCharCount(CharSequence text) {
        int count = 0;
        if (!TextUtils.isEmpty(text)) {
            for (int i = 0; i < text.length(); i++) {
                char char2Check = text.charAt(i);
                if (char2Check >= 32 && char2Check <= 126) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Uses the handler's result when it returns one; a null result or no handler falls back to a
     * plain SpannableStringBuilder of the input.
     */
    private SpannableStringBuilder charSequenceToSpannable(@NonNull CharSequence original) {
        SpannableStringBuilder ssb = null;
        if (mCharSequenceToSpannableHandler != null) {
            ssb = mCharSequenceToSpannableHandler.convert(original);
        }
        if (ssb == null) {
            ssb = new SpannableStringBuilder(original);
        }
        return ssb;
    }

    private Layout createStaticLayout(SpannableStringBuilder input) {
        // Horizontal padding is subtracted so lines wrap at the same width as the view's text
        // area.
        int availableTextViewWidth = this.initWidth - this.getPaddingLeft() - this.getPaddingRight();
        Layout result = null;
        // API 23 and up use StaticLayout.Builder; API 16 and up use the constructor with the
        // TextView spacing getters that appeared in that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout.Builder builder = StaticLayout.Builder.obtain(input, 0, input.length(), this.getPaint(), availableTextViewWidth);
            builder.setAlignment(Layout.Alignment.ALIGN_NORMAL);
            builder.setIncludePad(this.getIncludeFontPadding());
            builder.setLineSpacing(this.getLineSpacingExtra(), this.getLineSpacingMultiplier());
            result = builder.build();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            StaticLayout staticLayout = new StaticLayout(input, this.getPaint(), availableTextViewWidth, Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
            result = staticLayout;
        } else {
            // Below API 16 the spacing values come from getFloatField, falling back to 1 and 0
            // when no field is found.
            float lineSpacingMultiplier = getFloatField("mSpacingMult", 1f);
            float lineSpacingExtra = getFloatField("mSpacingAdd", 0f);
            result = new StaticLayout(input, this.getPaint(), availableTextViewWidth, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, getIncludeFontPadding());
        }
        return result;
    }

    /**
     * Returns defaultValue for an empty name, when no declared field of the runtime class has that
     * name, or when reading it throws IllegalAccessException.
     */
    private float getFloatField(String fieldName, float defaultValue) {
        if (TextUtils.isEmpty(fieldName)) {
            return defaultValue;
        }
        try {
            for (Field item : getClass().getDeclaredFields()) {
                if (TextUtils.equals(fieldName, item.getName())) {
                    return item.getFloat(this);
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Notified only by the non-animated open and close paths.
     */
    public OpenCloseCallback mOpenCloseCallback;

    public interface OpenCloseCallback {
        void onClose();
        void onOpen();
    }

    public interface CharSequenceToSpannableHandler {
        /**
         * The result becomes the displayed text and is appended to, so a new builder should be
         * returned on each call.
         */
        @NonNull
        SpannableStringBuilder convert(CharSequence original);
    }

    /**
     * Animates a view's layout height linearly between two fixed values over 400 ms.
     */
    public class HeightAnimation extends Animation {
        public final View targetView;
        public final int startHeight;
        public final int endHeight;

        public HeightAnimation(View view, int startHeight, int endHeight) {
            targetView = view;
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            setDuration(400);
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            targetView.setScrollY(0);
            // Height at each frame, e.g. start 120, end 300 and time 0.5 give 120 + 180 × 0.5 =
            // 210.
            targetView.getLayoutParams().height = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
            targetView.requestLayout();
        }
    }
}
