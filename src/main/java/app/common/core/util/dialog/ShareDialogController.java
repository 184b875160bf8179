/*
 * Shows a full-screen share sheet as a four-column grid of share targets. For articles it can add
 * recommend, save and report entries and a text-size slider. The flags and the starting size come
 * from the four-argument constructor. showShareDialog copies the given targets into shareItems,
 * appends the extra entries, builds the dialog and passes it to the adapter. Text-size changes are
 * not returned to the caller; they are posted on the default EventBus as TextSize events.
 */
package app.common.core.util.dialog;

import app.ui.message.MessageDialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sky.sea.MainApplication;
import com.sky.sea.adapter.ShareDialogListAdapter;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.TextSize;
import com.sky.sea.net.response.GetShareInfoResponse;
import com.warkiz.tickseekbar.OnSeekChangeListener;
import com.warkiz.tickseekbar.SeekParams;
import com.warkiz.tickseekbar.TickSeekBar;

import java.util.ArrayList;
import java.util.List;

public class ShareDialogController {
    public MessageDialog dialog;
    /**
     * Starting text size, from "1" to "4"; it is read only when showTextSize is true.
     */
    public String shareId;
    /**
     * Zero-based slider position, always one less than the size value that gets posted.
     */
    public int textSizeIndex;
    public boolean showTextSize;
    /**
     * The same list is kept across calls; each showShareDialog clears it and fills it again.
     */
    public List<GetShareInfoResponse> shareItems=new ArrayList<>();
    public boolean collected;
    public boolean recommended;
    public static MessageDialog getDialog(ShareDialogController controller) {
        return controller.dialog;
    }

    public ShareDialogController() {
        textSizeIndex = 0;
    }

    public void showShareDialog(final Activity activity,List<GetShareInfoResponse> shareItems, final String articleId, final String articleTitle) {
        // Returns without building anything when there is no activity or it is already destroyed.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        final FirebaseAnalytics mFirebaseAnalytics = MainApplication.getInstance().getDefaultFirebaseAnalytics();
        if (this.shareItems==null)return;
        // Clearing first keeps repeated calls from piling up earlier targets and the extra entries
        // appended below.
        this.shareItems.clear();
        this.shareItems.addAll(shareItems);
        View layoutView = LayoutInflater.from(activity).inflate(R.layout.sharedialog, null);
        //加入字体选择、收藏和举报图标
        if(showTextSize){
            layoutView.findViewById(R.id.ll_textsize_set).setVisibility(View.VISIBLE);
            // The recommend entry's key depends on the recommended flag; its label is the same in
            // both cases.
            this.shareItems.add(new GetShareInfoResponse(recommended?"articlereisrecommendyes":"articlereisrecommendno",activity.getString(R.string.recommend)));
            if(collected){
                this.shareItems.add(new GetShareInfoResponse("articleCollectyes",activity.getString(R.string.saved)));
            }else{
                this.shareItems.add(new GetShareInfoResponse("articleCollectno",activity.getString(R.string.saved)));
            }
            this.shareItems.add(new GetShareInfoResponse("articleReport",activity.getString(R.string.article_complain)));
            TickSeekBar tickSeekBar=layoutView.findViewById(R.id.tsb_text_seting);

            // Maps shareId to one of four evenly spaced slider positions. For example, with a max
            // of 90, "3" sets progress 60 and index 2. Any other value leaves both the slider and
            // textSizeIndex unchanged.
            switch (shareId){
                case "1":tickSeekBar.setProgress(0);textSizeIndex=0;break;
                case "2":tickSeekBar.setProgress((tickSeekBar.getMax()/(float)3));textSizeIndex=1;break;
                case "3":tickSeekBar.setProgress((tickSeekBar.getMax()/(float)3)*(float)2);textSizeIndex=2;break;
                case "4":tickSeekBar.setProgress(tickSeekBar.getMax());textSizeIndex=3;break;
            }
            tickSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
                @Override
                public void onSeeking(SeekParams seekParams) {
                    int index=seekParams.thumbPosition;
                    // The seek callback fires repeatedly while dragging; returning at the current
                    // position means an event is posted only when the position actually changes.
                    if (textSizeIndex==index)return;
                    textSizeIndex=index;
                    // Posts the one-based size as a string, so position 2 posts "3", in the same
                    // form as the shareId values.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new TextSize(textSizeIndex+1+""));
                }

                @Override
                public void onStartTrackingTouch(TickSeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(TickSeekBar seekBar) {

                }
            });
        }else{
            layoutView.findViewById(R.id.ll_textsize_set).setVisibility(View.GONE);
        }
        RecyclerView shareRec = layoutView.findViewById(R.id.rec_share_dialog);
        shareRec.setLayoutManager(new GridLayoutManager(activity, 4));

        // The adapter receives the list itself, including the appended entries.
        ShareDialogListAdapter adapter = new ShareDialogListAdapter(activity, this.shareItems, articleId);
        shareRec.setAdapter(adapter);

        layoutView.findViewById(R.id.ll_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog(ShareDialogController.this).dismiss();
            }
        });

        layoutView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A negative article id is logged as an invite share cancel and any other id
                    // as an article share cancel. A non-numeric id throws and skips logging, but
                    // the dialog still closes.
                    if (Integer.valueOf(articleId) < 0) {
                        mFirebaseAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("invite_share_cancel"));
                    } else {
                        mFirebaseAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("article_share_cancel"));
                    }
                } catch (Exception e) {

                }
                getDialog(ShareDialogController.this).dismiss();
            }
        });
        dialog = new MessageDialog(activity);
        dialog.setFullScreenContent(layoutView);
        dialog.setCancelable(true);
        dialog.show();
        // The adapter is given the dialog only after it has been created and shown.
        adapter.setDialog(dialog);
    }
    /**
     * The third argument sets recommended. The no-argument constructor instead leaves every flag
     * false and shareId null.
     */
    public ShareDialogController(boolean showTextSize,boolean collected,boolean textSize,String shareId){
        this.showTextSize=showTextSize;
        this.collected=collected;
        this.recommended=textSize;
        this.shareId=shareId;
    }
}
