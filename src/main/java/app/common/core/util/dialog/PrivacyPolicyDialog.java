/*
 * Shows a privacy-agreement dialog whose title and HTML body come from two stored preference
 * strings, and does nothing when either is empty. Both the close icon and the agree button dismiss
 * the dialog and then run the caller's DismissCallback; only agree also stores the
 * agree_user_privacy flag. A consent sentence below has its terms and privacy-policy words turned
 * into clickable spans that open pages in an in-app activity. The spans read the outer activity
 * field for their colour, and show sets that field first.
 */
package app.common.core.util.dialog;

import app.ui.message.MessageDialog;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.TaskContreActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util.prefs.PrefsHelper;

public class PrivacyPolicyDialog {

    private MessageDialog dialog;
    private Activity activity;

    public void show(final Activity activity, final DismissCallback callback) {

        this.activity = activity;
        String title = PrefsHelper.getString("pop-up_protocol_content_title", "");
        String content = PrefsHelper.getString("pop-up_protocol_content", "");
        // On this early return the dialog is never built and the callback is not run, so callers
        // get no dismissal signal.
        if (title.isEmpty() || content.isEmpty()) {
            return;
        }

        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_user_privacy_layout, null);
        ImageView close_iv = (ImageView) contentView.findViewById(R.id.iv_protpcpl_close);
        LinearLayout agree_ll = (LinearLayout) contentView.findViewById(R.id.ll_agree);
        TextView policy_tx = (TextView) contentView.findViewById(R.id.tv_user_protocol);

        TextView protocol_title_tx = (TextView) contentView.findViewById(R.id.tv_protocol_title);
        protocol_title_tx.setText(title);
        TextView protocol_Content_tx = (TextView) contentView.findViewById(R.id.tv_protocol_content);
        // The stored content is rendered as HTML, so markup in the preference shows as formatting.
        protocol_Content_tx.setText(Html.fromHtml(content));

        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss2();
                callback.onDismiss();
            }
        });
        agree_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before dismissal and only on this path; closing leaves any
                // earlier value unchanged.
                PrefsHelper.putBoolean("agree_user_privacy", true);
                dialog.dismiss2();
                callback.onDismiss();
            }
        });
        // The sentence is formatted with the terms and privacy_policy strings as arguments, and
        // the same two strings are then passed as link texts, so they find their own occurrences
        // in it.
        setClickableLinks(policy_tx

            ,
            activity.getString(R.string.by_continuing_you_agree, activity.getString(R.string.terms), activity.getString(R.string.privacy_policy))
            , activity.getString(R.string.terms)

            , activity.getString(R.string.privacy_policy)
            , new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(TaskContreActivity.getIntent(activity
                    , "https://www.newsportal.example/policy/serviceNews.html?"
                ));
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(TaskContreActivity.getIntent(activity, "https://www.newsportal.example/policy/privacyNews.html?"));
            }
        });

        dialog = new MessageDialog(activity);
        dialog.setWrapContentView(contentView);
        dialog.setCancelable2(false);
        dialog.show3();
    }

    /**
     * Each link text is compiled as a regular expression, and every match in text gets a
     * PolicyLinkSpan that calls its listener. For a text such as "By continuing you agree to
     * Terms", link1 "Terms" matches 27..32. LinkMovementMethod routes clicks to the spans, and the
     * transparent highlight hides the press colour.
     */
    public void setClickableLinks(TextView tv, String text, String link1, String link2,
                                  View.OnClickListener listener1, View.OnClickListener listener2) {
        tv.setClickable(true);
        tv.setHighlightColor(Color.TRANSPARENT);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString spannableString = new SpannableString(text);
        Pattern pattern1 = Pattern.compile(link1);
        Pattern pattern2 = Pattern.compile(link2);
        Matcher matcher1 = pattern1.matcher(spannableString);
        Matcher matcher2 = pattern2.matcher(spannableString);
        // The two loops are independent, so a range matched by both patterns carries both spans.
        while (matcher1.find()) {
            int startIndex = matcher1.start();
            int endIndex = matcher1.end();
            spannableString.setSpan(new PolicyLinkSpan(listener1), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        while (matcher2.find()) {
            int startIndex = matcher2.start();
            int endIndex = matcher2.end();
            spannableString.setSpan(new PolicyLinkSpan(listener2), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(spannableString);
    }

    /**
     * Forwards a click to its listener when there is one, and draws the linked text in the red
     * colour resource with an underline.
     */
    private class PolicyLinkSpan extends ClickableSpan {
        private View.OnClickListener listener;
        private boolean underline = true;
        private Activity activity;

        public PolicyLinkSpan(View.OnClickListener listener) {
            this.listener = listener;
            this.activity = activity;
        }

        @Override
        public void onClick(View widget) {
            if (listener != null) {
                listener.onClick(widget);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(PrivacyPolicyDialog.this.activity.getResources().getColor(R.color.color_red_ea3b55));
            ds.setUnderlineText(underline);
        }
    }

    /**
     * Run once, after the dialog is dismissed by either close or agree.
     */
    public interface DismissCallback {
        void onDismiss();
    }
}
