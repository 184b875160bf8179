/*
 * Fills list rows of article-page responses whose banner type is "wenzhang" with one ad taken from
 * a shared mixed list that can hold Facebook native ads, in-house AdResource entries and MoPub
 * NativeAd wrappers. convert picks the entry, either the index already stored on the response or
 * the next one from a round-robin cursor, and dispatches on the entry's class to a bind method. A
 * bind that completes writes the chosen index back with setAdPosition and sets the loaded flag, so
 * a later rebind of the same response shows the same entry and skips exposure reporting. setAdList
 * has to supply the list before binding; with no list the row is hidden. Each holder also gets an
 * ON_DESTROY observer that tears down its Facebook media views, clears the list and drops the
 * context.
 */
package com.sky.sea.adapter.Delagate;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import app.recycler.adapter.base.delegate.AdapterItemDelegate;
import app.util.AdReporter;
import app.util.AdResourceHandler;
import app.util.ClickThrottle;
import app.util.ImageLoader;
import app.util.MoPubNativeAdManager;
import app.util.prefs.Logger2;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.FacebookNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.PangleAdNative;
import com.sky.sea.callback.INativeAdCloseOnClick;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.response.ArticleNewPageListResponse;
import com.sky.sea.net.response.GetAdResourceResponse;
import com.sky.sea.util.view.ResizableImageView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ArticleLookItemFacebookDelagate<T> implements AdapterItemDelegate<T> {
    /**
     * Used for inflation, Glide and the SDK calls; set to null on ON_DESTROY, so any later bind
     * runs with a null context.
     */
    public Context context;
    /**
     * Receives close-icon taps from in-house ads; when it is null those taps do nothing.
     */
    public INativeAdCloseOnClick closeListener;
    /**
     * Passed only to MoPubNativeAdManager.recycleAd for Pangle-backed ads.
     */
    public String adPlacement;
    /**
     * Only the five-argument constructor sets this; otherwise it is false. When true, nested
     * scrolling is switched off inside the Facebook media view after each valid bind.
     */
    public boolean disableNestedScrolling;

    /**
     * Raw list because entries are of unrelated types; convert tells them apart with instanceof,
     * and a null entry is allowed. ON_DESTROY clears whatever list is held, which is the caller's
     * own list when it came through setAdList.
     */
    public List adList = new ArrayList();
    /**
     * Shared round-robin cursor over adList for rows not yet loaded; it moves on each such bind,
     * so which entry a row gets depends on the order in which rows are bound.
     */
    public int adRotationIndex = 0;
    /**
     * Nulled by the first ON_DESTROY observer to run, which stops new observers from being
     * registered.
     */
    public Lifecycle lifecycle;
    /**
     * Holders that already have an ON_DESTROY observer; add returns false for a holder seen
     * before, so a recycled holder is not observed twice.
     */
    private final Set<ViewHolder> observedHolders = new HashSet<>();
    /**
     * disableNestedScrolling stays false with this constructor.
     */
    public ArticleLookItemFacebookDelagate(Context context, Lifecycle lifecycle, INativeAdCloseOnClick closeListener, String adPlacement) {
        this.context = context;
        this.lifecycle = lifecycle;
        this.closeListener = closeListener;
        this.adPlacement = adPlacement;
    }

    /**
     * Same as the four-argument constructor, and also sets whether nested scrolling is turned off
     * in the Facebook media view.
     */
    public ArticleLookItemFacebookDelagate(Context context, Lifecycle lifecycle, INativeAdCloseOnClick closeListener, String adPlacement, boolean disableNestedScrolling) {
        this.context = context;
        this.lifecycle = lifecycle;
        this.closeListener = closeListener;
        this.adPlacement = adPlacement;
        this.disableNestedScrolling = disableNestedScrolling;
    }

    @Override
    public int getItemViewLayoutId() {
        // One layout serves every ad kind: ll_native_ad takes inflated views while rl_native_ad
        // holds the fixed Facebook views, and convert shows one area or the other.
        return R.layout.item_native_ad_layout;
    }

    @Override
    public boolean isForViewType(T item, int position) {
        if (item instanceof ArticleNewPageListResponse) {
            // Claims the row only when typeBanner is non-null and equals "wenzhang"; any other
            // item type or banner type falls through to false.
            if (((ArticleNewPageListResponse) item).getTypeBanner() != null && ((ArticleNewPageListResponse) item).getTypeBanner().equals("wenzhang")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void convert(ViewHolder holder, T t, int position) {
        // The cast matches the only type isForViewType accepts. It sits outside the try, so any other item
        // type throws ClassCastException here instead of being swallowed.
        ArticleNewPageListResponse response = (ArticleNewPageListResponse) t;
        // A recycled holder may still show the previous row's ad, so the three containers are
        // reset on every bind: outer row visible, inflated-view area visible, Facebook area gone.
        // The bind methods then re-show what they need.
        LinearLayout allNativeAdField = holder.getView(R.id.ll_native_ad_all);
        allNativeAdField.setVisibility(View.VISIBLE);

        //一条信息的情况
        LinearLayout nativeAdField = holder.getView(R.id.ll_native_ad);
        nativeAdField.setVisibility(View.VISIBLE);

        RelativeLayout adLayoutView = holder.getView(R.id.rl_native_ad);
        adLayoutView.setVisibility(View.GONE);

        // Any exception during selection or binding is caught and dropped, leaving the row in
        // whatever state it had reached.
        try {
            // A null or empty list hides the whole row.
            if (adList != null && adList.size() > 0) {
                // A response that was bound before reuses its stored index, so scrolling back
                // shows the same ad instead of pulling the next one from the rotation.
                if (response.isLoadAd()) {
                    // The stored index is checked against the current size; for example a stored
                    // index 4 against a list of size 3 hides the row instead of reading out of
                    // range.
                    if (response.getAdPosition() < adList.size()) {
                        Object adObj = adList.get(response.getAdPosition());
                        // A null entry at the stored index hides the row.
                        if (adObj == null) {
                            allNativeAdField.setVisibility(View.GONE);
                        } else {
                            // Both SDKs have a class named NativeAd: the Facebook type is spelled
                            // out here, while the plain NativeAd further down is the imported
                            // MoPub type.
                            if (adObj instanceof com.facebook.ads.NativeAd) {

                                //facebook广告展示
                                com.facebook.ads.NativeAd nativeAd = (com.facebook.ads.NativeAd) adObj;
                                bindFacebookAd(holder, nativeAd, nativeAdField, response, response.getAdPosition(), adLayoutView);
                            } else if (adObj instanceof GetAdResourceResponse.AdResource) {


                                GetAdResourceResponse.AdResource adResource = (GetAdResourceResponse.AdResource) adObj;
                                // An AdResource with an empty material type has no layout to use,
                                // so the row is hidden.
                                if (!TextUtils.isEmpty(adResource.getMaterialType())) {
                                    // Material types "4", "5" and "6" select the one-image,
                                    // big-image and three-image layouts; any other value hides the
                                    // row.
                                    switch (adResource.getMaterialType()) {
                                        case "4":
                                            bindOneImageAd(holder, adResource, nativeAdField, response, response.getAdPosition(), position);
                                            break;
                                        case "5":
                                            bindBigImageAd(holder, adResource, nativeAdField, response, response.getAdPosition(), position);
                                            break;
                                        case "6":
                                            bindThreeImageAd(holder, adResource, nativeAdField, response, response.getAdPosition(), position);
                                            break;
                                        default:
                                            allNativeAdField.setVisibility(View.GONE);
                                            break;
                                    }
                                } else {
                                    allNativeAdField.setVisibility(View.GONE);
                                }

                            } else if (adObj instanceof NativeAd) {
                                // bindMoPubAd may still hand this ad to bindFacebookAd when it
                                // wraps a Facebook ad.
                                NativeAd nativeAd = (NativeAd) adObj;
                                bindMoPubAd(holder, nativeAd, nativeAdField, response, response.getAdPosition(), adLayoutView);
                            }
                        }
                    } else {
                        allNativeAdField.setVisibility(View.GONE);
                    }
                } else {
                    // Rotation branch, wrapping to 0 at the end. With three ads and
                    // adRotationIndex 3, the entry at 0 is used, currentIndex becomes 0 and the
                    // cursor 1; the next new row gets index 1 and leaves the cursor at 2.
                    Object adObj = null;
                    int currentIndex = 0;
                    if (adRotationIndex < adList.size()) {
                        adObj = adList.get(adRotationIndex);
                        // Post-increment: currentIndex keeps the index in use, which the bind
                        // methods store on the response, while the cursor already points at the
                        // next entry.
                        currentIndex = adRotationIndex++;
                    } else {
                        adRotationIndex = 0;
                        adObj = adList.get(adRotationIndex);
                        currentIndex = adRotationIndex++;
                    }
                    // A null entry matches none of these branches, so nothing is bound and the row
                    // keeps the reset state from above.
                    if (adObj instanceof com.facebook.ads.NativeAd) {
                        //facebook广告展示
                        com.facebook.ads.NativeAd nativeAd = (com.facebook.ads.NativeAd) adObj;
                        bindFacebookAd(holder, nativeAd, nativeAdField, response, currentIndex, adLayoutView);
                    } else if (adObj instanceof GetAdResourceResponse.AdResource) {

                        GetAdResourceResponse.AdResource adResource = (GetAdResourceResponse.AdResource) adObj;

                        // Same material-type dispatch as the stored-index branch, but passing the
                        // rotation index.
                        if (!TextUtils.isEmpty(adResource.getMaterialType())) {
                            switch (adResource.getMaterialType()) {
                                case "4":
                                    bindOneImageAd(holder, adResource, nativeAdField, response, currentIndex, position);
                                    break;
                                case "5":
                                    bindBigImageAd(holder, adResource, nativeAdField, response, currentIndex, position);
                                    break;
                                case "6":
                                    bindThreeImageAd(holder, adResource, nativeAdField, response, currentIndex, position);
                                    break;
                                default:
                                    allNativeAdField.setVisibility(View.GONE);
                                    break;
                            }
                        } else {
                            allNativeAdField.setVisibility(View.GONE);
                        }

                    } else if (adObj instanceof NativeAd) {
                        NativeAd nativeAd = (NativeAd) adObj;
                        bindMoPubAd(holder, nativeAd, nativeAdField, response, currentIndex, adLayoutView);
                    }
                }
            } else {
                allNativeAdField.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Replaces the inflated area's content with the big-image layout and fills it from the
     * resource. It records the index and loaded flag on the response and reports an exposure only
     * on the first bind of that response. Taps on the container open the resource through
     * AdResourceHandler, and the close icon hands the row to closeListener.
     */
    public final void bindBigImageAd(ViewHolder holder, final GetAdResourceResponse.AdResource adResource, LinearLayout nativeAdField, final ArticleNewPageListResponse response, final int adPosition, final int position) {
        // Inflated with attachToRoot false and added only after removeAllViews, so views left by a
        // previous bind of this holder are replaced rather than stacked.
        View zhiNengViewOne = LayoutInflater.from(context).inflate(R.layout.item_native_ad_big_image, nativeAdField, false);
        nativeAdField.removeAllViews();
        nativeAdField.addView(zhiNengViewOne);
        ConstraintLayout flatAdView = zhiNengViewOne.findViewById(R.id.item_container_big);
        TextView itemTitleOne = (TextView) zhiNengViewOne.findViewById(R.id.tv_ad_title_big);
        ResizableImageView itemSubTitleOne = (ResizableImageView) zhiNengViewOne.findViewById(R.id.iv_ad_icon_big);
        TextView itemContentOne = (TextView) zhiNengViewOne.findViewById(R.id.tv_ad_content_big);
        TextView itemCallOne = (TextView) zhiNengViewOne.findViewById(R.id.ad_call_big);
        ImageView closeIconOne = (ImageView) zhiNengViewOne.findViewById(R.id.iv_ad_close_big);

        // convert reaches this only after an instanceof check, which is false for null, so the
        // else branch is taken only on direct calls.
        if (adResource != null) {
            nativeAdField.setTag(adResource);
            // Restores full width and wrap-content height, undoing the zero height that a null
            // bind may have left on this recycled field.
            nativeAdField.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout
                    .LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            nativeAdField.setVisibility(View.VISIBLE);

            // Empty or null text becomes "", which clears text from the previous bind.
            itemTitleOne.setText(TextUtils.isEmpty(adResource.getAdTitle()) ? "" : adResource.getAdTitle());
            itemContentOne.setText(!TextUtils.isEmpty(adResource.getCopywriting()) ? adResource.getCopywriting() : "");

            // With no photo URL the image view is not touched and keeps whatever it last showed.
            if (!TextUtils.isEmpty(adResource.getPhotoUrl1())) {
                try {
                    // If building or starting the Glide request throws, the catch loads the same
                    // URL through ImageLoader with the same placeholder images.
                    RequestBuilder imageRequestBuilder = Glide.with(context).load(adResource.getPhotoUrl1());
                    imageRequestBuilder.dontAnimate();
                    imageRequestBuilder.error(R.drawable.icon_empty_big);
                    imageRequestBuilder.placeholder(R.drawable.icon_empty_big);
                    imageRequestBuilder.into(itemSubTitleOne);
                } catch (Exception e) {
                    ImageLoader.setDefaultImages(R.drawable.icon_empty_big, R.drawable.icon_empty_big, R.drawable.icon_empty_big);
                    ImageLoader.displayImage(context, adResource.getPhotoUrl1(), itemSubTitleOne);
                }
            }

            // The lambdas capture this bind's resource, response and position; a later rebind
            // replaces the listeners.
            flatAdView.setOnClickListener((view) -> onBigImageAdClick(adResource, view));
            // position is the adapter position at bind time and is not read again when the icon is
            // tapped.
            closeIconOne.setOnClickListener((view) -> closeBigImageAd(position, response, view));

            // Storing the index makes the next convert take the stored-index branch for this
            // response.
            response.setAdPosition(adPosition);
            // Worked case: on the first bind isLoadAd is false, so one exposure is reported and
            // the flag set; on a rebind convert sees the flag, reuses the index, and this check
            // skips a second report.
            if (!response.isLoadAd()) {
                AdReporter.reportAdExposure(adResource.getPlanId(), adResource.getAdId(), adResource.getAdMaterialId());
            }
            response.setLoadAd(true);
        } else {
            // A height of zero plus GONE collapses the area.
            nativeAdField.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout
                    .LayoutParams.MATCH_PARENT, 0));
            nativeAdField.setVisibility(View.GONE);
        }
    }

    /**
     * Same flow as bindBigImageAd, using the one-image layout and empty_icon placeholders.
     */
    public final void bindOneImageAd(ViewHolder holder, final GetAdResourceResponse.AdResource adResource, LinearLayout nativeAdField, final ArticleNewPageListResponse response, final int adPosition, final int position) {
        View zhiNengViewOne = LayoutInflater.from(context).inflate(R.layout.item_native_ad_one_image, nativeAdField, false);
        nativeAdField.removeAllViews();
        nativeAdField.addView(zhiNengViewOne);
        ConstraintLayout flatAdView = zhiNengViewOne.findViewById(R.id.item_one_container);
        TextView itemTitleOne = (TextView) zhiNengViewOne.findViewById(R.id.tv_ad_title_one);
        ImageView itemSubTitleOne = (ImageView) zhiNengViewOne.findViewById(R.id.iv_ad_icon);
        TextView itemContentOne = (TextView) zhiNengViewOne.findViewById(R.id.tv_ad_content_one);
        TextView itemCallOne = (TextView) zhiNengViewOne.findViewById(R.id.ad_call_one);
        ImageView closeIconOne = (ImageView) zhiNengViewOne.findViewById(R.id.iv_ad_close_one);

        if (adResource != null) {
            nativeAdField.setTag(adResource);
            nativeAdField.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout
                    .LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            nativeAdField.setVisibility(View.VISIBLE);

            itemTitleOne.setText(TextUtils.isEmpty(adResource.getAdTitle()) ? "" : adResource.getAdTitle());
            itemContentOne.setText(!TextUtils.isEmpty(adResource.getCopywriting()) ? adResource.getCopywriting() : "");

            // This layout shows only the first photo URL.
            if (!TextUtils.isEmpty(adResource.getPhotoUrl1())) {
                try {
                    RequestBuilder imageRequestBuilder = Glide.with(context).load(adResource.getPhotoUrl1());
                    imageRequestBuilder.dontAnimate();
                    imageRequestBuilder.error(R.drawable.empty_icon);
                    imageRequestBuilder.placeholder(R.drawable.empty_icon);
                    imageRequestBuilder.into(itemSubTitleOne);
                } catch (Exception e) {
                    ImageLoader.setDefaultImages(R.drawable.empty_icon, R.drawable.empty_icon, R.drawable.empty_icon);
                    ImageLoader.displayImage(context, adResource.getPhotoUrl1(), itemSubTitleOne);
                }
            }

            flatAdView.setOnClickListener((view) -> onOneImageAdClick(adResource, view));
            closeIconOne.setOnClickListener((view) -> closeOneImageAd(position, response, view));

            // Same index and once-only exposure bookkeeping as in bindBigImageAd.
            response.setAdPosition(adPosition);
            if (!response.isLoadAd()) {
                AdReporter.reportAdExposure(adResource.getPlanId(), adResource.getAdId(), adResource.getAdMaterialId());
            }
            response.setLoadAd(true);
        } else {
            nativeAdField.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout
                    .LayoutParams.MATCH_PARENT, 0));
            nativeAdField.setVisibility(View.GONE);
        }
    }

    /**
     * Same flow as the other in-house binds, but with three image slots filled from photo URLs 1
     * to 3.
     */
    public final void bindThreeImageAd(ViewHolder holder, final GetAdResourceResponse.AdResource adResource, LinearLayout nativeAdField, final ArticleNewPageListResponse response, final int adPosition, final int position) {
        View zhiNengViewOne = LayoutInflater.from(context).inflate(R.layout.item_native_ad_three_image, nativeAdField, false);
        nativeAdField.removeAllViews();
        nativeAdField.addView(zhiNengViewOne);
        ConstraintLayout flatAdView = zhiNengViewOne.findViewById(R.id.item_container_three);
        TextView itemTitleOne = (TextView) zhiNengViewOne.findViewById(R.id.tv_ad_title_three);
        ImageView itemSubTitleOne1 = (ImageView) zhiNengViewOne.findViewById(R.id.iv_ad_icon1);
        ImageView itemSubTitleOne2 = (ImageView) zhiNengViewOne.findViewById(R.id.iv_ad_icon2);
        ImageView itemSubTitleOne3 = (ImageView) zhiNengViewOne.findViewById(R.id.iv_ad_icon3);
        TextView itemContentOne = (TextView) zhiNengViewOne.findViewById(R.id.tv_ad_content_three);
        TextView itemCallOne = (TextView) zhiNengViewOne.findViewById(R.id.ad_call_three);
        ImageView closeIconOne = (ImageView) zhiNengViewOne.findViewById(R.id.iv_ad_close_three);

        if (adResource != null) {
            nativeAdField.setTag(adResource);
            nativeAdField.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout
                    .LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            nativeAdField.setVisibility(View.VISIBLE);

            itemTitleOne.setText(TextUtils.isEmpty(adResource.getAdTitle()) ? "" : adResource.getAdTitle());
            itemContentOne.setText(!TextUtils.isEmpty(adResource.getCopywriting()) ? adResource.getCopywriting() : "");

            // Each URL is loaded on its own with its own fallback, so a missing or failing photo
            // does not stop the other two slots.
            if (!TextUtils.isEmpty(adResource.getPhotoUrl1())) {
                try {
                    RequestBuilder imageRequestBuilder = Glide.with(context).load(adResource.getPhotoUrl1());
                    imageRequestBuilder.dontAnimate();
                    imageRequestBuilder.error(R.drawable.empty_icon);
                    imageRequestBuilder.placeholder(R.drawable.empty_icon);
                    imageRequestBuilder.into(itemSubTitleOne1);
                } catch (Exception e) {
                    ImageLoader.setDefaultImages(R.drawable.empty_icon, R.drawable.empty_icon, R.drawable.empty_icon);
                    ImageLoader.displayImage(context, adResource.getPhotoUrl1(), itemSubTitleOne1);
                }
            }

            if (!TextUtils.isEmpty(adResource.getPhotoUrl2())) {
                try {
                    RequestBuilder imageRequestBuilder = Glide.with(context).load(adResource.getPhotoUrl2());
                    imageRequestBuilder.dontAnimate();
                    imageRequestBuilder.error(R.drawable.empty_icon);
                    imageRequestBuilder.placeholder(R.drawable.empty_icon);
                    imageRequestBuilder.into(itemSubTitleOne2);
                } catch (Exception e) {
                    ImageLoader.setDefaultImages(R.drawable.empty_icon, R.drawable.empty_icon, R.drawable.empty_icon);
                    ImageLoader.displayImage(context, adResource.getPhotoUrl2(), itemSubTitleOne2);
                }
            }

            if (!TextUtils.isEmpty(adResource.getPhotoUrl3())) {
                try {
                    RequestBuilder imageRequestBuilder = Glide.with(context).load(adResource.getPhotoUrl3());
                    imageRequestBuilder.dontAnimate();
                    imageRequestBuilder.error(R.drawable.empty_icon);
                    imageRequestBuilder.placeholder(R.drawable.empty_icon);
                    imageRequestBuilder.into(itemSubTitleOne3);
                } catch (Exception e) {
                    ImageLoader.setDefaultImages(R.drawable.empty_icon, R.drawable.empty_icon, R.drawable.empty_icon);
                    ImageLoader.displayImage(context, adResource.getPhotoUrl3(), itemSubTitleOne3);
                }
            }

            flatAdView.setOnClickListener((view) -> onThreeImageAdClick(adResource, view));
            closeIconOne.setOnClickListener((view) -> closeThreeImageAd(position, response, view));

            response.setAdPosition(adPosition);
            if (!response.isLoadAd()) {
                AdReporter.reportAdExposure(adResource.getPlanId(), adResource.getAdId(), adResource.getAdMaterialId());
            }
            response.setLoadAd(true);

        } else {
            nativeAdField.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout
                    .LayoutParams.MATCH_PARENT, 0));
            nativeAdField.setVisibility(View.GONE);
        }
    }

    /**
     * Taps that ClickThrottle flags as repeats for this view id, with a window argument of 500,
     * are ignored; other taps send the bound resource to AdResourceHandler.
     */
    private void onThreeImageAdClick(GetAdResourceResponse.AdResource adResource, View view) {
        if (ClickThrottle.isRepeatWithin(view.getId(), 500L)) {
            return;
        }
        AdResourceHandler.handleAdResource(context, adResource);
    }

    /**
     * ClickThrottle.isRepeat, called without an explicit window, filters repeat taps; the listener
     * then gets the tapped view, the bind-time position and the response.
     */
    private void closeThreeImageAd(int position, ArticleNewPageListResponse response, View view) {
        if (ClickThrottle.isRepeat(view.getId())) {
            return;
        }
        if (closeListener != null) {
            closeListener.onItemNativeAdCloseListener(view, position, response);
        }
    }

    /**
     * Same throttled click handling as the three-image handler.
     */
    private void onOneImageAdClick(GetAdResourceResponse.AdResource adResource, View view) {
        if (ClickThrottle.isRepeatWithin(view.getId(), 500L)) {
            return;
        }
        AdResourceHandler.handleAdResource(context, adResource);
    }

    /**
     * Same close forwarding as the three-image handler.
     */
    private void closeOneImageAd(int position, ArticleNewPageListResponse response, View view) {
        if (ClickThrottle.isRepeat(view.getId())) {
            return;
        }
        if (closeListener != null) {
            closeListener.onItemNativeAdCloseListener(view, position, response);
        }
    }

    /**
     * Same throttled click handling as the three-image handler.
     */
    private void onBigImageAdClick(GetAdResourceResponse.AdResource adResource, View view) {
        if (ClickThrottle.isRepeatWithin(view.getId(), 500L)) {
            return;
        }
        AdResourceHandler.handleAdResource(context, adResource);
    }

    /**
     * Same close forwarding as the three-image handler.
     */
    private void closeBigImageAd(int position, ArticleNewPageListResponse response, View view) {
        if (ClickThrottle.isRepeat(view.getId())) {
            return;
        }
        if (closeListener != null) {
            closeListener.onItemNativeAdCloseListener(view, position, response);
        }
    }

    /**
     * If the MoPub ad wraps a Facebook native ad, the inner ad goes through bindFacebookAd and the
     * fixed Facebook views. Ads from any other network are rendered by AdapterHelper into the
     * inflated-view area. Exceptions are logged under the "MoPub" tag and do not reach convert.
     */
    public final void bindMoPubAd(final ViewHolder viewHolder, final NativeAd nativeAd, final LinearLayout nativeAdField, final ArticleNewPageListResponse response, final int adPosition, final RelativeLayout adLayoutView) {
        try {
            if (nativeAd != null) {
                // Unwrapping puts Facebook ads on the same views, AdOptionsView and lifecycle
                // cleanup as ads that came straight from the Facebook SDK.
                if (nativeAd.getBaseNativeAd() != null && nativeAd.getBaseNativeAd() instanceof FacebookNative.FacebookNativeAd) {
                    if (((FacebookNative.FacebookNativeAd) nativeAd.getBaseNativeAd()).getFacebookNativeAd() != null && ((FacebookNative.FacebookNativeAd) nativeAd.getBaseNativeAd()).getFacebookNativeAd() instanceof com.facebook.ads.NativeAd) {

                        com.facebook.ads.NativeAd facebookNativeAd = ((FacebookNative.FacebookNativeAd) nativeAd.getBaseNativeAd()).getFacebookNativeAd();
                        // If the wrapped Facebook ad is missing, nothing is bound. The row keeps
                        // the reset state from convert.
                        if (facebookNativeAd != null) {
                            bindFacebookAd(viewHolder, facebookNativeAd, nativeAdField, response, adPosition, adLayoutView);
                        }
                    }
                } else {
                    // AdapterHelper produces the view for this NativeAd; a null view leaves the
                    // area as convert reset it and does not mark the response loaded.
                    AdapterHelper helper = new AdapterHelper(context, 0, 2);
                    final View adView = helper.getAdView(null, nativeAdField, nativeAd);
                    if (nativeAdField != null && adView != null) {
                        nativeAdField.removeAllViews();
                        nativeAdField.addView(adView);
                        // For a Pangle-backed ad, recycleAd is called only on the first bind of
                        // the response; later binds see the loaded flag and skip it.
                        if (!response.isLoadAd() && nativeAd.getBaseNativeAd() != null && nativeAd.getBaseNativeAd() instanceof PangleAdNative.PangleNativeAd) {
                            MoPubNativeAdManager.getInstance().recycleAd(nativeAd, context, adPlacement);
                        }
                        // Only a rendered view records the index and loaded flag, so after a
                        // failed render the next bind of this row goes back to the rotation.
                        response.setAdPosition(adPosition);
                        response.setLoadAd(true);
                    }
                }
            } else {
                // A null MoPub ad empties the inflated area, and the Facebook area is hidden, as
                // convert already left it.
                nativeAdField.removeAllViews();
                adLayoutView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger2.error("MoPub", e.getMessage());
        }
    }

    /**
     * Fills the fixed Facebook views in the holder's layout rather than inflated ones, so the
     * inflated area is emptied first. A null or invalidated ad hides the Facebook area. The first
     * time a holder reaches the observer step, an ON_DESTROY observer is added for its media
     * views.
     */
    public final void bindFacebookAd(final ViewHolder viewHolder, final com.facebook.ads.NativeAd fbAd, final LinearLayout nativeAdField, final ArticleNewPageListResponse response, final int adPosition, final RelativeLayout adLayoutView) {
        try {
            adLayoutView.setVisibility(View.VISIBLE);
            nativeAdField.removeAllViews();
            NativeAdLayout adUnit = viewHolder.getView(R.id.ad_unit);
            TextView nativeAdTitle = viewHolder.getView(R.id.native_ad_title);
            TextView nativeAdBody = viewHolder.getView(R.id.native_ad_body);
            TextView nativeAdSocialContext = viewHolder.getView(R.id.native_ad_social_context);
            TextView sponsoredLabel = viewHolder.getView(R.id.native_ad_sponsored_label);
            TextView nativeAdCallToAction = viewHolder.getView(R.id.native_ad_call_to_action);

            MediaView nativeAdIcon = viewHolder.getView(R.id.native_ad_icon);
            RelativeLayout adChoicesContainer = viewHolder.getView(R.id.ad_choices_container);
            MediaView nativeAdMedia = viewHolder.getView(R.id.native_ad_media);

            // Emptied on every call so a recycled holder does not collect one AdOptionsView per
            // bind.
            adChoicesContainer.removeAllViews();
            // A null or invalidated ad hides the area and leaves the response unmarked, so a later
            // bind of this row goes back to the rotation.
            if (fbAd == null || fbAd.isAdInvalidated()) {
                adLayoutView.setVisibility(View.GONE);
            } else {
                // Tags the inflated area with the ad, as the in-house binds tag it with their
                // resource.
                nativeAdField.setTag(fbAd);
                // Set the Text.
                adLayoutView.setVisibility(View.VISIBLE);
                nativeAdTitle.setText(fbAd.getAdvertiserName());
                nativeAdBody.setText(fbAd.getAdBodyText());
                nativeAdSocialContext.setText(fbAd.getAdSocialContext());
                sponsoredLabel.setText(fbAd.getSponsoredTranslation());
                nativeAdCallToAction.setText(fbAd.getAdCallToAction());
                // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                // shift when there is no call to action.
                nativeAdCallToAction.setVisibility(
                        fbAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

                // Add adChoices icon
                AdOptionsView adOptionsView = new AdOptionsView(context, fbAd, adUnit);
                // Index 0 puts the options view first in its container.
                adChoicesContainer.addView(adOptionsView, 0);

                // The icon and the social-context text are not in this list, so they are not
                // registered as click targets.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdCallToAction);
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdBody);
                clickableViews.add(sponsoredLabel);
                clickableViews.add(nativeAdMedia);

                // Register the clickable views for interaction.
                fbAd.registerViewForInteraction(nativeAdCallToAction, nativeAdMedia, nativeAdIcon,
                        clickableViews);

                // The index and loaded flag are recorded only on this valid path.
                response.setAdPosition(adPosition);
                response.setLoadAd(true);
                // Applied to the media view after registration, walking down from it.
                if (disableNestedScrolling) {
                    setNestedScrollingRecursive(nativeAdMedia, 10);
                }
            }

            // One observer is added per holder, on the first bind of that holder that gets this
            // far, including binds that hid an invalidated ad. Once ON_DESTROY has run, lifecycle
            // is null and no further observers are added.
            if (lifecycle != null && observedHolders.add(viewHolder)) {
                // Captures this holder's media and icon views, so each observer destroys only its
                // own holder's views, and every observer that runs clears adList. The first to run
                // removes itself and nulls lifecycle and context; later ones see lifecycle as null
                // and skip the removal call.
                lifecycle.addObserver(new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            if (nativeAdMedia != null) {
                                nativeAdMedia.destroy();
                            }
                            if (nativeAdIcon != null) {
                                nativeAdIcon.destroy();
                            }
                            if (adList != null) {
                                adList.clear();
                            }
                            if (lifecycle != null) {
                                lifecycle.removeObserver(this);
                            }
                            lifecycle = null;
                            context = null;
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Disables nested scrolling on the view and all of its descendants.
     */
    public final void setNestedScrollingRecursive(View viewGroup, int depth) {
        // ViewGroup.setNestedScrollingEnabled exists from API 21 (LOLLIPOP), so older devices skip
        // the whole walk.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (viewGroup == null) return;
            // Views that are not ViewGroups are left unchanged; only groups get the flag and have
            // their children visited.
            if (viewGroup instanceof ViewGroup) {
                ((ViewGroup) viewGroup).setNestedScrollingEnabled(false);
                if (((ViewGroup) viewGroup).getChildCount() > 0) {
                    // Visits every child, so the flag reaches each ViewGroup in the subtree; depth
                    // is passed on one lower at each level.
                    for (int i = 0; i < ((ViewGroup) viewGroup).getChildCount(); i++) {
                        setNestedScrollingRecursive(((ViewGroup) viewGroup).getChildAt(i), depth - 1);
                    }
                }
            }
        }
    }

    /**
     * Stores the given reference as is and leaves adRotationIndex unchanged; indexes already
     * stored on responses stay the same and convert checks them against the new size.
     */
    public void setAdList(List adList) {
        this.adList = adList;
    }
}
