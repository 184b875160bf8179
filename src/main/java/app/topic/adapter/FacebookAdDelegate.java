/*
 * Fills a Facebook Audience Network native ad row for items whose type is 2, taking ads from a
 * pool handed in through setNativeAds. New rows take ads in turn through a shared cursor, adIndex,
 * which wraps back to the first ad when the pool runs out. Each row records which ad it got, so a
 * later rebind shows the same one. Binding registers the title, body, label, media and
 * call-to-action views with the ad, so taps on them are handled by the ad.
 */
package app.topic.adapter;

import app.recycler.adapter.base.delegate.AdapterItemDelegate;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.response.GetVideoListResponse;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FacebookAdDelegate implements AdapterItemDelegate<GetVideoListResponse> {

    public Context mActivity;

    /**
     * Replaced as a whole by setNativeAds; while it is null or empty, convert leaves ad rows
     * unbound.
     */
    public List<NativeAd> nativeAds = new ArrayList<>();
    /**
     * Index of the next ad to hand out, shared by all rows, so which row gets which ad depends on
     * the order in which rows are first bound.
     */
    public int adIndex = 0;


    public FacebookAdDelegate(Context activity, Lifecycle lifecycle) {
        this.mActivity = activity;
    }

    @Override
    public boolean isForViewType(GetVideoListResponse item, int position) {
        return item.getmType() == 2;
    }

    @Override
    public void convert(ViewHolder holder, GetVideoListResponse getVideoListResponse, int position) {
        // 对应item_native_ad_facebook布局
        NativeAdLayout nativeAdLayout = (NativeAdLayout) holder.getView(R.id.ad_unit);
        TextView nativeAdTitle = (TextView) holder.getView(R.id.native_ad_title);
        TextView nativeAdBody = (TextView) holder.getView(R.id.native_ad_body);
        TextView nativeAdSocialContext = (TextView) holder.getView(R.id.native_ad_social_context);
        TextView sponsoredLabel = (TextView) holder.getView(R.id.native_ad_sponsored_label);
        TextView nativeAdCallToAction = (TextView) holder.getView(R.id.native_ad_call_to_action);
        MediaView nativeAdIcon = (MediaView) holder.getView(R.id.native_ad_icon);
        LinearLayout adChoicesContainer = (LinearLayout) holder.getView(R.id.ad_choices_container);
        MediaView nativeAdMedia = (MediaView) holder.getView(R.id.native_ad_media);


        // Any exception thrown while binding is caught and ignored, and the row then keeps
        // whatever its views showed before.
        try {
            if (nativeAds != null && nativeAds.size() > 0) {
                // A row already marked isLoadAd is bound again with the ad it was given, so
                // rebinding it while scrolling does not take another ad from the pool.
                {
                    NativeAd ad = null;
                    if (getVideoListResponse.isLoadAd()) {
                        // Stored positions are one-based. With three ads, the first three new rows
                        // take ads 0, 1 and 2 and store 1, 2 and 3. The fourth finds adIndex at 3,
                        // resets it to 1 and takes ad 0. A rebind of the row that stored 2 reads
                        // get(1).
                        ad = nativeAds.get(getVideoListResponse.getAdPosition() - 1);
                    } else if (adIndex < nativeAds.size()) {
                        ad = nativeAds.get(adIndex);
                        adIndex++;
                    } else {
                        adIndex = 1;
                        ad = nativeAds.get(0);
                    }

                    // Removes the AdOptionsView a recycled row still holds before adding one for
                    // this ad.
                    adChoicesContainer.removeAllViews();

                    if (ad != null) {
                        nativeAdTitle.setText(ad.getAdvertiserName());
                        nativeAdBody.setText(ad.getAdBodyText());
                        nativeAdSocialContext.setText(ad.getAdSocialContext());
                        sponsoredLabel.setText(ad.getSponsoredTranslation());
                        nativeAdCallToAction.setText(ad.getAdCallToAction());
                        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);


                        AdOptionsView adOptionsView = new AdOptionsView(mActivity, ad, nativeAdLayout);
                        adChoicesContainer.addView(adOptionsView, 0);

                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(nativeAdCallToAction);
                        clickableViews.add(nativeAdTitle);
                        clickableViews.add(nativeAdBody);
                        clickableViews.add(sponsoredLabel);
                        clickableViews.add(nativeAdMedia);
                        // Hands the row's views to the ad; taps on any view in clickableViews are
                        // treated as clicks on the ad.
                        ad.registerViewForInteraction(nativeAdCallToAction, nativeAdMedia, nativeAdIcon, clickableViews);

                        // Stores the index after advancing, so taking ad 0 records 1, also on a
                        // wrap-around.
                        if (!getVideoListResponse.isLoadAd()) {
                            getVideoListResponse.setAdPosition(adIndex);
                            getVideoListResponse.setLoadAd(true);
                        }
                    }


                }
            }


        } catch (Exception e) {

        }

    }

    /**
     * Does not reset adIndex, so the cursor stays where it was. If the cursor is past the new
     * pool's size, the next new row wraps to ad 0.
     */
    public void setNativeAds(List<NativeAd> nativeAds) {
        this.nativeAds = nativeAds;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_native_ad_facebook;
    }
}
