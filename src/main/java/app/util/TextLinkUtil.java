/*
 * Turns parts of a TextView's text into clickable spans. Each method makes the view clickable,
 * hides the tap highlight, installs LinkMovementMethod, builds a SpannableString, attaches spans
 * and then sets the text; they differ in the span type and the listener it receives. Patterns are
 * compiled on every call, so an invalid regex throws PatternSyntaxException.
 */
package app.util;

import app.text.span.ActivityLinkSpan;
import app.text.span.BlueLinkSpan;
import app.text.span.ContextLinkSpan;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextLinkUtil {

    /**
     * Links every match of regex to listener and every match of regex2 to listener2, both through
     * ActivityLinkSpan with the activity. Both patterns run over the same original text, so a
     * stretch matched by both gets two spans.
     */
    public static void setTwoLinkText(

            Activity activity,

            TextView textView,

            String content,

            String regex,

            String regex2,
            View.OnClickListener listener, View.OnClickListener listener2) {

        textView.setClickable(true);

        // A transparent highlight keeps a pressed link from showing a colored selection
        // background.
        textView.setHighlightColor(Color.TRANSPARENT);

        textView.setMovementMethod(LinkMovementMethod.getInstance()); // 这句必须要写,否则超链接不生效

        SpannableString spannableString = new SpannableString(content);

        Pattern pattern = Pattern.compile(regex);

        Pattern pattern2 = Pattern.compile(regex2);

        Matcher matcher = pattern.matcher(spannableString);

        Matcher matcher2 = pattern2.matcher(spannableString);

        // Each find continues after the previous match, so every non-overlapping match gets its
        // own span; SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at a span's edges out of it.
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();

            ActivityLinkSpan clickableSpan = new ActivityLinkSpan(listener, activity, true);

            spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        while (matcher2.find()) {
            int start = matcher2.start();

            int end = matcher2.end();

            ActivityLinkSpan clickableSpan = new ActivityLinkSpan(listener2, activity, true);

            spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setText(spannableString);
    }

    /**
     * Links each regex match with a ContextLinkSpan built with no listener, so click handling
     * rests entirely with that span.
     */
    public static void setLinkText(Context context, TextView textView, String content, String regex) {

        textView.setClickable(true);

        textView.setHighlightColor(Color.TRANSPARENT);

        //这句必须要写,否则超链接不生效

        textView.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableString spannableString = new SpannableString(content);

        Pattern pattern = Pattern.compile(regex);

        Matcher matcher = pattern.matcher(spannableString);

        while (matcher.find()) {
            int start = matcher.start();

            int end = matcher.end();

            ContextLinkSpan clickableSpan = new ContextLinkSpan(null, context, false);

            spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setText(spannableString);
    }

    /**
     * Like setLinkText, but each match gets a BlueLinkSpan carrying the given listener.
     */
    public static void setClickLinkText(Context context, TextView textView, String content, String regex, View.OnClickListener listener) {

        textView.setClickable(true);

        textView.setHighlightColor(Color.TRANSPARENT);

        //这句必须要写,否则超链接不生效

        textView.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableString spannableString = new SpannableString(content);

        Pattern pattern = Pattern.compile(regex);

        Matcher matcher = pattern.matcher(spannableString);

        while (matcher.find()) {
            int start = matcher.start();

            int end = matcher.end();

            BlueLinkSpan clickableSpan = new BlueLinkSpan(listener, context, false);

            spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setText(spannableString);
    }

    /**
     * Only the first highlightText.length() characters are linked, wherever highlightText occurs
     * in content: content "Terms apply" with highlightText "Terms" links characters 0 to 5. A
     * highlightText longer than content makes setSpan throw IndexOutOfBoundsException.
     */
    public static void setWholeClickText(Context context, TextView textView, String content,
                                         String highlightText, View.OnClickListener listener) {

        textView.setClickable(true);

        textView.setHighlightColor(Color.TRANSPARENT);

        textView.setMovementMethod(LinkMovementMethod.getInstance()); // 这句必须要写,否则超链接不生效

        SpannableString spannableString = new SpannableString(content);

        BlueLinkSpan clickableSpan = new BlueLinkSpan(listener, context, false);

        spannableString.setSpan(clickableSpan, 0, highlightText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spannableString);
    }


    /**
     * Same as setClickLinkText, but each BlueLinkSpan gets a null listener.
     */
    public static void setRegexLinkText(Context context, TextView textView, String content, String regex) {

        textView.setClickable(true);

        textView.setHighlightColor(Color.TRANSPARENT);

        //这句必须要写,否则超链接不生效

        textView.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableString spannableString = new SpannableString(content);

        Pattern pattern = Pattern.compile(regex);

        Matcher matcher = pattern.matcher(spannableString);

        while (matcher.find()) {
            int start = matcher.start();

            int end = matcher.end();

            BlueLinkSpan clickableSpan = new BlueLinkSpan(null, context, false);

            spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setText(spannableString);
    }
}
