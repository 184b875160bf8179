/*
 * Presents an interaction ad in a dialog. render records the load callback, tracks the render,
 * builds an extra ad view for interaction type 4, and creates the dialog. When the dialog's layout
 * is ready, the image views are captured, click handling is bound, and the ad image is downloaded;
 * the result goes to the render callback. showInteractionAd then shows the dialog on the main
 * thread. The show listener tracks the impression, and a dislike or certain clicks dismiss the
 * dialog. render must run before showInteractionAd, and a class-wide shown flag allows one visible
 * dialog at a time.
 */
package app.ad.interaction;

import renbezo.ui.widget.ad.interaction.view.AdViewFactory;
import renbezo.ui.widget.ad.interaction.view.InteractionAdView;
import sdk.component.net.http.kit.base.DownloadResponse;
import app.sdk.core.base.net.image.loader.BitmapCallback;
import app.ad.banner.BitmapResult;
import app.util.support.AdLogger;
import app.news.loader.AdEventTracker;
import renbezo.core.sdk.ads.video.AdData;
import adsdk.internal.impl.ads.core.ClickHandlers.AdClickHandler;
import adsdk.internal.impl.ads.core.ClickHandlers.AdClickHandlerImpl;
import renbezo.core.sdk.ads.video.InteractionDialog;
import renbezo.core.sdk.ads.video.InteractionLoadCallback;
import app.sdk.core.open.util.AdIdUtil;
import app.sdk.core.open.download.DownloadManager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTInteractionAd;

import java.util.Map;

public class InteractionAdImpl implements TTInteractionAd {
    public final AdData adData;
    public final Context context;
    /**
     * Set by render. The image download in loadImage reports success or failure here.
     */
    public InteractionLoadCallback loadCallback;
    public InteractionAdView adView;
    public ImageView adImage;
    public ImageView logoImage;
    public AdInteractionListener listener;
    public Dialog dialog;
    /**
     * Static, so it is shared by every instance. While it is true, showInteractionAd on any
     * instance does nothing until dismissDialog clears it.
     */
    public static boolean shown = false;

    public InteractionAdImpl(Context context, AdData data) {
        this.context = context;
        this.adData = data;
    }

    /**
     * Builds the dialog only once. Repeated calls keep the first dialog and its listeners.
     */
    public final void createDialog() {
        if (dialog == null) {
            dialog = new InteractionDialog(context);
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // The impression is tracked and onAdShow fires only if the dialog is still
                    // showing when the show event is delivered.
                    if (InteractionAdImpl.this.dialog.isShowing()) {
                        AdEventTracker.trackShow(context, adData , "interaction", null);
                        if (listener != null) {
                            listener.onAdShow();
                        }
                        if (adData.shouldReportAdId()) {
                            // adImage was assigned in onLayoutReady, which supplies the view used
                            // for the ad id report.
                            AdIdUtil.reportAdId(adData, adImage);
                        }
                    }
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });
            ((InteractionDialog) dialog).init(false, new InteractionDialog.Callback() {
                @Override
                public void onLayoutReady(ImageView adImage, ImageView logoImage, FrameLayout adView) {
                    // The image views exist only once the layout is ready. The fields are assigned
                    // first because bindClickHandlers and loadImage both read them.
                    InteractionAdImpl.this.adImage = adImage;
                    InteractionAdImpl.this.logoImage = logoImage;
                    bindClickHandlers();
                    loadImage();
                }

                @Override
                public void onDislike(View view) {
                    // A dislike clears the shown flag through dismissDialog, then records the
                    // close and reports onAdDismiss.
                    dismissDialog();
                    AdEventTracker.trackClose(context, adData, "interaction");
                    if (listener != null) {
                        listener.onAdDismiss();
                    }
                    AdLogger.log("TTInteractionAdImpl", "dislike event is emitted");
                }
            });
        }
    }

    /**
     * Clears the class-wide flag so a later showInteractionAd can show a dialog again. It relies
     * on createDialog having set the dialog.
     */
    public final void dismissDialog() {
        shown = false;
        dialog.dismiss();
    }

    public void render(@NonNull final InteractionLoadCallback callback) {
        this.loadCallback = callback;
        AdEventTracker.trackRender(adData);
        // adView is created before createDialog so bindClickHandlers can bind it. For other
        // interaction types it keeps its existing value.
        if (getInteractionType() == 4) {
            adView = AdViewFactory.create(context, adData, "interaction");
        }
        createDialog();
    }

    public final void loadImage() {
        // The first material's size is passed as both width and height of the bitmap request; for
        // example, a size of 600 requests a 600 by 600 bitmap.
        int mSize = adData.getMaterials().get(0).getSize();
        DownloadManager.getInstance().getLoader().loadBitmap(adData.getMaterials().get(0).getImageUrl(), new BitmapCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public boolean onBytes(byte[] data) {
                return false;
            }

            @Override
            public void onResult(BitmapResult result, boolean isProxyModel) {
                if (result != null && result.getBitmap() != null) {
                    // Safe to use because loadImage is only started from onLayoutReady, after
                    // adImage was assigned.
                    adImage.setImageBitmap(result.getBitmap());
                    if (loadCallback != null) {
                        loadCallback.onSuccess();
                    }
                } else {
                    if (loadCallback != null) {
                        loadCallback.onFailure();
                    }
                }
            }

            @Override
            public void onFailure(DownloadResponse<Bitmap> response) {
                if (loadCallback != null) {
                    loadCallback.onFailure();
                }
            }

            @Override
            public void onCancel(DownloadResponse<Bitmap> response) {

            }

            @Override
            public void onFinish() {

            }
        }, mSize, mSize);
    }

    @Override
    public int getInteractionType() {
        // Returns -1 when there is no ad data. render then skips the extra view, since -1 never
        // equals 4.
        return adData == null ? -1 : adData.getInteractionType();
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return adData != null ? adData.getExtraInfo() : null;
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void bindClickHandlers() {
        AdClickHandler clickHandler = new AdClickHandlerImpl(context, adData, "interaction", 3);
        clickHandler.bindAdImage(adImage);
        clickHandler.bindLogoImage(logoImage);
        clickHandler.bindAdView(adView);
        clickHandler.setClickListener(new AdClickHandler.ClickListener() {
            @Override
            public void onClick(View view, int clickArea) {
                // onAdClicked fires for every click area. Areas 2, 3 and 5 also close the dialog
                // and report onAdDismiss, while other areas leave it open.
                if (listener != null) {
                    listener.onAdClicked();
                }
                switch (clickArea) {
                    case 2:
                    case 3:
                    case 5:
                        dismissDialog();
                        if (listener != null) {
                            listener.onAdDismiss();
                        }
                        break;
                }
            }
        });
        // The same handler receives both clicks and raw touches on the ad image.
        adImage.setOnClickListener(clickHandler);
        adImage.setOnTouchListener(clickHandler);
    }

    @Override
    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    @MainThread
    @Override
    public void showInteractionAd(Activity activity) {
        // A finishing activity returns silently, before the thread check. A call off the main
        // thread then throws IllegalStateException.
        if (activity.isFinishing()) {
            return;
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("can't not running in child thread >>> TTInteractionAd.showInteractionAd");
        }
        // The flag is set before show(), so a second call cannot show the dialog again until
        // dismissDialog resets it.
        if (!shown) {
            shown = true;
            dialog.show();
        }
    }
}
