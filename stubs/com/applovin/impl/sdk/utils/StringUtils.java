// Stand-in for the AppLovin SDK's string helpers (com.applovin.impl.sdk.utils), which no registry serves: only what this app calls.
package com.applovin.impl.sdk.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/** String checks and the styled texts of the mediation debugger's lists. */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isValidString(String s) {
        return s != null && s.length() > 0;
    }

    public static String emptyIfNull(String s) {
        return s == null ? "" : s;
    }

    public static SpannedString createSpannedString(String text, int color, int textSizeSp, int typefaceStyle) {
        SpannableString s = new SpannableString(emptyIfNull(text));
        s.setSpan(new ForegroundColorSpan(color), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new AbsoluteSizeSpan(textSizeSp, true), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new StyleSpan(typefaceStyle), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return new SpannedString(s);
    }

    /** A detail line's value: 16sp, normal. */
    public static SpannedString createListItemDetailSpannedString(String text, int color) {
        return createSpannedString(text, color, 16, android.graphics.Typeface.NORMAL);
    }

    /** A detail line's label: 12sp, bold. */
    public static SpannedString createListItemDetailSubSpannedString(String text, int color) {
        return createSpannedString(text, color, 12, android.graphics.Typeface.BOLD);
    }
}
