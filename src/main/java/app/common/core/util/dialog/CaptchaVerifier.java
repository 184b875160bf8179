package app.common.core.util.dialog;

import app.ui.message.MessageDialog;
import core.json.factory.JsonSerializerFactory;
import app.net.api.ApiResponse;
import app.net.api.RequestHelper;
import app.user.model.UserPrefs;
import app.util.ToastUtils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.luozm.captcha.Captcha;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.request.ManMachineVerificationRequest;
import com.sky.sea.net.request.RecordCaptchaInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import sdk.base.common.util.helper.NetworkUtil;

/**
 * Slider captcha dialog.
 *
 * <p>A successful slide dismisses the dialog.  While the dialog is shown,
 * every vertical drag longer than {@code minDistance} is recorded; once
 * {@code requiredCount} drags have been collected their start and end
 * positions are submitted to the server for man-machine verification.</p>
 *
 * @see CaptchaVerifier.TouchListener
 */
public class CaptchaVerifier {

    /**
     * Anchor of the current drag. It is set on ACTION_DOWN and moved after each recorded drag, so
     * one long move can yield several records.
     */
    private float startY;
    private float endY;
    private MessageDialog dialog;

    // Drag thresholds; drags are only recorded when both are positive
    private int requiredCount = 0; // how many completed drags needed to submit
    private int minDistance  = 0;  // minimum drag length in pixels

    /**
     * Records added since the last submission. It is reset only when submitRecords gets past the
     * network check.
     */
    private int count = 0;
    /**
     * Shared with TouchListener and handed to submitRecords, which clears it after serializing.
     */
    private List<RecordCaptchaInfo> records = new ArrayList<>();

    /**
     * Shows the captcha dialog.
     *
     * @param activity             host activity
     * @param captchaText          prompt text; null keeps the default
     * @param captchaCountStr      required drag count as string; unparseable → 0
     * @param captchaMinDistanceStr minimum drag pixels as string; unparseable → 0
     */
    public void show(final Activity activity, String captchaText,
                     String captchaCountStr, String captchaMinDistanceStr) {
        // Thresholds are only updated when both values are given.
        if (captchaCountStr != null && captchaMinDistanceStr != null) {
            // Integer.valueOf throws on non-numeric input. For example, count "5" and distance "x"
            // would leave requiredCount at 5, so both are zeroed together. If either string is
            // null, the previous thresholds stay in effect.
            try {
                requiredCount = Integer.valueOf(captchaCountStr);
                minDistance   = Integer.valueOf(captchaMinDistanceStr);
            } catch (Exception e) {
                requiredCount = 0;
                minDistance   = 0;
            }
        }

        int[] resIDs = {R.drawable.captcha_tree, R.drawable.captcha_ball, R.drawable.captcha_house};

        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_captcha_article_layout, null);
        TextView captchaTextView = (TextView) contentView.findViewById(R.id.tv_captcha);
        if (captchaText != null) {
            captchaTextView.setText(captchaText);
        }
        final Captcha captcha = (Captcha) contentView.findViewById(R.id.captCha);
        // nextInt(3) yields 0..2, matching the three entries of resIDs; adding a drawable needs
        // this bound changed.
        int resID = resIDs[new Random().nextInt(3)];
        captcha.setBitmap(resID);
        captcha.setMode(1);
        captcha.setCaptchaListener(new Captcha.CaptchaListener() {
            @Override
            public String onAccess(long time) {
                // Reads the dialog field when the callback runs. The field is assigned below
                // before the dialog is shown.
                dialog.dismiss2();
                return "验证通过";
            }

            @Override
            public String onFailed(int failCount) {
                // Resets the slider so the user can retry after every failure.
                captcha.reset(true);
                ToastUtils.showLongToast(activity, R.string.verification_failed);
                return activity.getString(R.string.verification_failed);
            }

            @Override
            public String onMaxFailed() {
                return activity.getString(R.string.verification_failed);
            }
        });

        dialog = new MessageDialog(activity);
        dialog.setWrapContentView(contentView);
        dialog.setCancelable2(false);
        // Only attach the touch listener when both thresholds are positive.
        if (requiredCount > 0 && minDistance > 0) {
            // With either threshold zero, no drags are recorded and nothing is ever submitted.
            dialog.setDialogListener(new TouchListener(this, activity));
        }
        dialog.show3();
    }

    /**
     * Submits all collected drag records to the server for verification.
     * The records list is cleared once it has been serialized.
     */
    private void submitRecords(final Activity activity, List<RecordCaptchaInfo> recordCaptchaInfoList) {
        // Without a network, records and count are kept. The next recorded drag therefore tries
        // again with the accumulated list.
        if (!NetworkUtil.isConnected(activity)) {
            ToastUtils.showLongToast(activity, R.string.net_no_networks_found);
            return;
        }

        count = 0; // reset counter before next round of drags

        JsonSerializerFactory factory = new JsonSerializerFactory();
        factory.init();
        String json = factory.getSerializer().serialize(recordCaptchaInfoList);
        // Cleared only after serializing, since clearing first would send an empty list. This is
        // the same list as records.
        recordCaptchaInfoList.clear();

        ManMachineVerificationRequest iCommRequest = new ManMachineVerificationRequest(UserPrefs.getOpenId(), json);

        RequestCallBack requestCallback = new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ApiResponse response = ApiResponse.parse(responseInfo.result);
                // An unparseable response is dropped silently.
                if (response == null) {
                    return;
                }
                String result = response.getMessage();
                // The result is read as "flag|message". For example, "1|text" shows "text", and
                // any other flag shows nothing.
                String[] resultArr = result.split("\\|");
                if ("1".equals(resultArr[0])) {
                    ToastUtils.showLongToastText(activity,"" + resultArr[1]);
                }
            }

            // Failures are ignored. The records were already cleared, so those drags are not
            // resent.
            @Override
            public void onFailure(HttpException error, String msg) {
            }
        };

        RequestHelper.sendEncryptedRequest(iCommRequest, requestCallback);
    }

    /**
     * Records vertical drags on the dialog and submits them once enough
     * have been collected.
     */
    private static class TouchListener implements TouchDialog.TouchListener {

        private final CaptchaVerifier verifier;
        private final Activity activity;

        TouchListener(CaptchaVerifier verifier, Activity activity) {
            this.verifier = verifier;
            this.activity = activity;
        }

        @Override
        public void onTouch(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                verifier.startY = event.getY();
            }

            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                verifier.endY = event.getY();
                // Strict comparison: with minDistance 50, a 50 px drag is not recorded but 51 px
                // is.
                if (Math.abs(verifier.endY - verifier.startY) > verifier.minDistance) {
                    RecordCaptchaInfo recordCaptchaInfo = new RecordCaptchaInfo();
                    recordCaptchaInfo.setStartY("" + verifier.startY);
                    recordCaptchaInfo.setEndY("" + verifier.endY);
                    verifier.records.add(recordCaptchaInfo);
                    verifier.count++;

                    // Reaching requiredCount triggers a submission, which resets count to 0.
                    if (verifier.count >= verifier.requiredCount) {
                        // No submission is posted once the activity is finishing.
                        if (activity != null && !activity.isFinishing()) {
                            activity.runOnUiThread(new VerifyRunnable(this));
                        }
                    }

                    // Re-anchoring splits a continuous drag. With minDistance 50, moves from 0 to
                    // 60, 120 and 180 give three records: 0→60, 60→120 and 120→180.
                    verifier.startY = event.getY();
                }
            }
        }
    }

    /** Posts the verification submission to the UI thread. */
    private static class VerifyRunnable implements Runnable {
        private final TouchListener touchListener;

        VerifyRunnable(TouchListener touchListener) {
            this.touchListener = touchListener;
        }

        @Override
        public void run() {
            touchListener.verifier.submitRecords(
                touchListener.activity,
                touchListener.verifier.records
            );
        }
    }

}
