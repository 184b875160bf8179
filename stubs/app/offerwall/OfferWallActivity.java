// Stand-in for the Fyber offerwall SDK, whose API this app calls under the renamed package app.offerwall; no registry serves it: only what this app calls.
package app.offerwall;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The offerwall screen. The stand-in has no offers: it says so and returns RESULT_OK when the user
 * taps it or goes back. Needs an activity entry in the app's manifest.
 */
public class OfferWallActivity extends Activity {
    public static final String EXTRA_USER_ID = "offerwall_user_id";
    public static final String EXTRA_PARAMS = "offerwall_params";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("No offers right now. Tap to go back.");
        text.setGravity(Gravity.CENTER);
        text.setOnClickListener(v -> finish());
        setContentView(text);
        setResult(RESULT_OK);
    }
}
