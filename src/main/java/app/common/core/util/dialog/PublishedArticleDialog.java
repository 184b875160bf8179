/*
 * Shows a two-choice dialog and logs each choice as an analytics event. Declining only closes it.
 * Accepting opens HomeMoreActivity hosting MyArticleFragment and then closes it. Each call to show
 * creates a new MessageDialog and stores it in the dialog field, which the listeners read when
 * tapped.
 */
package app.common.core.util.dialog;

import app.ui.message.MessageDialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sky.sea.MainApplication;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.HomeMoreActivity;
import com.sky.sea.home.work.MyArticleFragment;

public class PublishedArticleDialog {

    public MessageDialog dialog;

    /**
     * Static accessor for the dialog field, which is null until show has run.
     */
    public static MessageDialog getDialog(PublishedArticleDialog publishedArticleDialog) {
        return publishedArticleDialog.dialog;
    }

    public void show(final Activity activity) {
        FirebaseAnalytics firebaseAnalytics = MainApplication.getInstance().getDefaultFirebaseAnalytics();

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_published_article_layout, null);
        TextView refuseText = (TextView) view.findViewById(R.id.tv_refuse);
        TextView allowText = (TextView) view.findViewById(R.id.tv_allow);

        refuseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firebaseAnalytics.logEvent("Action",
                        MainApplication.getAnalyticsBundle("create_publish_create"));
                dialog.dismiss();
            }
        });

        allowText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firebaseAnalytics.logEvent("Action",
                        MainApplication.getAnalyticsBundle("create_publish_check"));
                // The activity is started before dismissal, using the activity passed to show,
                // since this class keeps no activity reference of its own.
                activity.startActivity(HomeMoreActivity.getIntent(activity, MyArticleFragment.class.getName()));
                dialog.dismiss();
            }
        });

        // The listeners read this field when tapped, so assigning it after they are attached
        // works: no tap can happen before display.
        dialog = new MessageDialog(activity);
        dialog.setWrapContentView(view);
        dialog.setCancelableOutside(true);
        dialog.display();
    }
}
