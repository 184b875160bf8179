/*
 * Fills list rows that are FacebookNativeBannerAdBean markers with one ad taken from a shared ads
 * list holding NativeBannerAd and AdResource objects. An unbound row takes the next ad in turn
 * from nextIndex. After any NativeBannerAd has been shown, later rows skip NativeBannerAd entries
 * and take only AdResource ones. After a successful bind the bean stores the ad's index and a
 * loaded flag, so rebinding that row reuses the same ad. Rows with no usable ad collapse to zero
 * height and GONE.
 */
package app.topic.adapter;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import app.recycler.adapter.base.delegate.AdapterItemDelegate;
import app.util.AdReporter;
import app.util.AdResourceHandler;
import app.util.ClickThrottle;
import app.util.ImageLoader;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.luckchoudog.supertextview.CircleImageView;
import com.sky.sea.callback.INativeBannerAdCloseOnClick;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.FacebookNativeBannerAdBean;
import com.sky.sea.net.response.GetAdResourceResponse.AdResource;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Facebook 原生横幅广告与自有广告的列表项
 */
public class NativeBannerAdDelegate<T> implements AdapterItemDelegate<T> {
    /**
     * Cursor into ads for the next unbound row; it wraps to 0 once it passes the end.
     */
    public int nextIndex = 0;

    /**
     * Raw list mixing NativeBannerAd and AdResource entries; setAds swaps it without resetting
     * nextIndex, and convert wraps any out-of-range cursor.
     */
    public List ads = new ArrayList();

    public Context context;

    /**
     * Set when a NativeBannerAd is first bound through the unbound path; no shown code clears it.
     */
    public boolean nativeAdShown;

    public INativeBannerAdCloseOnClick adCloseListener;

    public NativeBannerAdDelegate(Context context, Lifecycle lifecycle,
                                  INativeBannerAdCloseOnClick adCloseListener) {
        this.context = context;
        this.adCloseListener = adCloseListener;
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_native_banner_facebook_layout;
    }

    @Override
    public boolean isForViewType(T item, int position) {

        // Any other item type is left to other delegates.
        return item instanceof FacebookNativeBannerAdBean;

    }


    @Override
    public void
    convert(ViewHolder holder, T item, int position) {
        FacebookNativeBannerAdBean fbAdBean = (FacebookNativeBannerAdBean) item;

        LinearLayout llAdParentLayout = holder.getView(R.id.ll_native_ad);

        NativeAdLayout nativeBannerAdContainerLayout = holder.getView(R.id.native_banner_ad_container);
        FrameLayout nativeBannerAdContainerLayoutMy = holder.getView(R.id.native_banner_ad_container_my);
        try {
            // With no ads the row is collapsed; both zero height and GONE are set so it takes no
            // space.
            if (ads == null || ads.size() <= 0) {
                llAdParentLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                llAdParentLayout.setVisibility(View.GONE);
                return;
            }

            // A bean not yet marked loaded has no ad assigned, so a new one is picked.
            if (!fbAdBean.isLoadAd()) {
                Object ad = null;
                int index = 0;
                if (!nativeAdShown) {
                    // 尚未展示过 Facebook 广告，按顺序取下一个
                    if (nextIndex < ads.size()) {
                        ad = ads.get(nextIndex);
                        index = nextIndex;
                        nextIndex++;
                    } else {
                        // Example: 3 ads and nextIndex 3 wrap to index 0, and nextIndex becomes 1.
                        nextIndex = 0;
                        ad = ads.get(nextIndex);
                        index = nextIndex;
                        nextIndex++;
                    }
                } else {
                    // Once a NativeBannerAd has shown, a list of one or fewer ads always hides the
                    // row, whatever that ad's type.
                    if (ads.size() <= 1) {
                        llAdParentLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                        llAdParentLayout.setVisibility(View.GONE);
                        return;
                    } else {
                        if (nextIndex >= ads.size()) {
                            nextIndex = 0;
                        }

                        // 已展示过 Facebook 广告，跳过它们只取自有广告
                        int checked = 0;
                        // Steps past NativeBannerAd entries with wraparound. For example, ads [N,
                        // A, N] with nextIndex 2 visits index 2, then 0, then stops at 1; it binds
                        // index 1 and leaves nextIndex at 2. If every entry is a NativeBannerAd,
                        // checked reaches ads.size() and the row hides.
                        while (ads.get(nextIndex) instanceof NativeBannerAd) {
                            nextIndex++;
                            if (nextIndex >= ads.size()) {
                                nextIndex = 0;
                            }
                            if (++checked >= ads.size()) {
                                llAdParentLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                                llAdParentLayout.setVisibility(View.GONE);
                                return;
                            }
                        }
                        ad = ads.get(nextIndex);
                        index = nextIndex;
                        nextIndex++;
                    }
                }

                // An entry of neither type leaves the container visibility as it was.
                if (ad instanceof NativeBannerAd) {
                    nativeAdShown = true;
                    nativeBannerAdContainerLayout.setVisibility(View.VISIBLE);
                    nativeBannerAdContainerLayoutMy.setVisibility(View.GONE);
                    bindFacebookAd(holder, (NativeBannerAd) ad, llAdParentLayout, fbAdBean, index);
                } else if (ad instanceof AdResource) {
                    nativeBannerAdContainerLayout.setVisibility(View.GONE);
                    nativeBannerAdContainerLayoutMy.setVisibility(View.VISIBLE);
                    AdResource ar = (AdResource) ad;
                    // An AdResource without a material type is treated as unusable and collapses
                    // the row.
                    if (!TextUtils.isEmpty(ar.getMaterialType())) {
                        bindAdResource(holder, ar, llAdParentLayout, fbAdBean, index, position);
                    } else {
                        llAdParentLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                        llAdParentLayout.setVisibility(View.GONE);
                    }
                }

            } else {
                // 已绑定过的项沿用原来的广告位置
                if (fbAdBean.getAdPosition() < ads.size()) {
                    // The index was saved by bindFacebookAd or bindAdResource; if ads was replaced
                    // by a shorter list, the bounds check above hides the row instead.
                    Object ad = ads.get(fbAdBean.getAdPosition());

                    if (ad != null) {
                        if (ad instanceof NativeBannerAd) {
                            nativeBannerAdContainerLayout.setVisibility(View.VISIBLE);
                            nativeBannerAdContainerLayoutMy.setVisibility(View.GONE);
                            // Rebinding a NativeBannerAd here does not touch nativeAdShown or the
                            // cursor.
                            bindFacebookAd(holder, (NativeBannerAd) ad, llAdParentLayout, fbAdBean, fbAdBean.getAdPosition());
                        } else if (ad instanceof AdResource) {
                            nativeBannerAdContainerLayout.setVisibility(View.GONE);
                            nativeBannerAdContainerLayoutMy.setVisibility(View.VISIBLE);
                            AdResource ar = (AdResource) ad;
                            if (!TextUtils.isEmpty(ar.getMaterialType())) {
                                bindAdResource(holder, ar, llAdParentLayout, fbAdBean, fbAdBean.getAdPosition(), position);
                            } else {
                                llAdParentLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                                llAdParentLayout.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        llAdParentLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                        llAdParentLayout.setVisibility(View.GONE);
                    }

                } else {
                    llAdParentLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                    llAdParentLayout.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            // Any exception during selection or binding collapses the row rather than leaving it
            // half-filled.
            llAdParentLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            llAdParentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Binds a NativeBannerAd into the holder's ad views. The bean is marked loaded only after
     * every step succeeds; exceptions are swallowed, so a failed bind leaves the bean unloaded and
     * the row visible.
     */
    public final void bindFacebookAd(ViewHolder holder, NativeBannerAd nativeBannerAd, LinearLayout llAdParentLayout,
                                FacebookNativeBannerAdBean adBean, int position) {
        NativeAdLayout nativeAdLayout = holder.getView(R.id.native_banner_ad_container);

        RelativeLayout rlIconMediaViewAll = holder.getView(R.id.rl_comment);

        MediaView nativeAdIcon = holder.getView(R.id.native_icon_view);
        LinearLayout llCommentTop = holder.getView(R.id.ll_comment_top);

        TextView nativeAdTitle = holder.getView(R.id.native_ad_title);
        FrameLayout adChoicesContainer = holder.getView(R.id.ad_choices_container);
        TextView nativeAdSocialContext = holder.getView(R.id.native_ad_social_context);
        TextView tvCommentTime = holder.getView(R.id.tv_comment_time);
        TextView nativeAdSponsoredLabel = holder.getView(R.id.native_ad_sponsored_label);
        TextView nativeAdCallToAction = holder.getView(R.id.native_ad_call_to_action);

        try {
            // An invalidated ad can no longer be shown, so the row hides.
            if (nativeBannerAd == null || nativeBannerAd.isAdInvalidated()) {
                llAdParentLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                llAdParentLayout.setVisibility(View.GONE);
                return;
            }

            llAdParentLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            llAdParentLayout.setVisibility(View.VISIBLE);

            // Detaches the ad from views it was registered with earlier before registering it with
            // this holder's views.
            nativeBannerAd.unregisterView();

            AdOptionsView adOptionsView = new AdOptionsView(context, nativeBannerAd, nativeAdLayout, AdOptionsView.Orientation.HORIZONTAL, 20);
            // Cleared first so rebinding a recycled holder does not pile up option views.
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView);

            // A null call-to-action shows as empty text; INVISIBLE rather than GONE keeps its
            // space in the layout.
            nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction() == null ? "" : nativeBannerAd.getAdCallToAction());
            nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
            nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdCallToAction);
            nativeAdIcon.setVisibility(View.VISIBLE);
            // Besides the ad layout and icon, only the call-to-action button is registered as
            // clickable.
            nativeBannerAd.registerViewForInteraction(nativeAdLayout, nativeAdIcon, clickableViews);
            nativeAdSponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
            // Records which ads index this row uses, so later binds take the reuse path.
            adBean.setAdPosition(position);
            adBean.setLoadAd(true);
        } catch (Exception e) {
        }

    }

    /**
     * position is the index into ads that is stored on the bean; pos is the adapter position
     * passed to the close listener.
     */
    public final void bindAdResource(ViewHolder holder, AdResource ad, LinearLayout llAdParentLayout,
                                FacebookNativeBannerAdBean adBean, int position, int pos) {
        FrameLayout fllMyLayout = holder.getView(R.id.native_banner_ad_container_my);

        RelativeLayout rlMyIconMediaViewAll = holder.getView(R.id.rl_comment_my);

        CircleImageView mNativeAdIcon = holder.getView(R.id.iv_native_icon_view);
        LinearLayout llSponsoredMedia = holder.getView(R.id.ll_comment_top_my);

        TextView mNativeAdTitle = holder.getView(R.id.native_ad_title_my);
        ImageView ivAdClose = holder.getView(R.id.iv_ad_close);
        TextView nativeAdSocialContext = holder.getView(R.id.native_ad_social_context_my);
        TextView tvCommentTime = holder.getView(R.id.tv_comment_time_my);
        TextView nativeAdSponsoredLabel = holder.getView(R.id.native_ad_sponsored_label_my);
        TextView nativeAdCallToAction = holder.getView(R.id.native_ad_call_to_action_my);
        if (ad != null) {
            llAdParentLayout.setTag(ad);
            llAdParentLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            llAdParentLayout.setVisibility(View.VISIBLE);

            String sponsorName = TextUtils.isEmpty(ad.getSponsorName()) ? "" : ad.getSponsorName();
            mNativeAdTitle.setText(sponsorName);
            nativeAdSocialContext.setText(!TextUtils.isEmpty(ad.getCopywriting()) ? ad.getCopywriting() : "");

            if (!TextUtils.isEmpty(ad.getSponsorPhoto())) {
                try {
                    // Loads the sponsor photo with a placeholder and error image; if the load call
                    // throws, ImageLoader is tried with the same default image.
                    RequestBuilder request = Glide.with(context).load(ad.getSponsorPhoto());// 加载对象
                    request.centerCrop();
                    request.placeholder(R.drawable.default_photo);
                    request.error(R.drawable.default_photo);
                    request.into(mNativeAdIcon);// 加载目标View
                } catch (Exception e) {
                    ImageLoader.setDefaultImages(R.drawable.default_photo, R.drawable.default_photo, R.drawable.default_photo);
                    ImageLoader.displayImage(context, ad.getSponsorPhoto(), mNativeAdIcon);
                }

            }

            // The listener captures this ad, so a click on a recycled holder acts on whichever ad
            // was bound last.
            fllMyLayout.setOnClickListener(v -> openAdResource(ad, v));
            // pos is captured at bind time and reaches the close listener unchanged even if rows
            // move later.
            ivAdClose.setOnClickListener(v -> onAdCloseClick(pos, adBean, v));
            adBean.setAdPosition(position);

            // Exposure is reported only while the bean is still unloaded, so rebinding the same
            // row does not report it again.
            if (!adBean.isLoadAd()) {
                AdReporter.reportAdExposure(ad.getPlanId(), ad.getAdId(), ad.getAdMaterialId());
            }
            adBean.setLoadAd(true);
        } else {
            llAdParentLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            llAdParentLayout.setVisibility(View.GONE);
        }
    }

    private void openAdResource(AdResource item, View v) {
        // Clicks on the same view id within 500 ms are ignored.
        if (ClickThrottle.isRepeatWithin(v.getId(), 500L)) return;
        AdResourceHandler.handleAdResource(context, item);
    }

    private void onAdCloseClick(int position, FacebookNativeBannerAdBean facebookNativeBannerAdBean, View v) {
        // Close taps use the throttle's default repeat window.
        if (ClickThrottle.isRepeat(v.getId())) return;
        if (adCloseListener != null) {
            adCloseListener.onItemNativeBannerAdCloseListener(v, position, facebookNativeBannerAdBean);
        }
    }

    /**
     * Replaces the list reference only; existing beans keep their stored indices, which then point
     * into the new list.
     */
    public void setAds(List ads) {
        this.ads = ads;
    }
}
