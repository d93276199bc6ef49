/*
 * Shows suggested videos as rows with a title and a thumbnail, and puts a native ad slot into
 * every seventh row when ads are enabled. Row taps go to the listener given to the constructor,
 * along with the row position. Rows and ad slots share one AdRequest that is built in the
 * constructor. Each ad load inflates a fresh ad view, and populateUnifiedNativeAdView fills it
 * before it is attached to the row's slot.
 */
package com.velvania.videos.module.watch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.velvania.videos.R;
import com.velvania.videos.common.constant.ConstantValue;
import com.velvania.videos.common.entity.SearchModel;
import com.velvania.videos.common.entity.SnippetVideo;
import com.velvania.videos.module.base.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SuggestAdapter extends RecyclerView.Adapter<SuggestAdapter.ViewHolder> {
    /**
     * The list passed in is kept as the adapter's data, so getItemCount and the positions reported
     * to the listener both index this list.
     */
    private List<SearchModel> videos;
    private final RecyclerItemClickListener itemClickListener;
    private Context mContext;
    /**
     * Stays null when ads are off, which is why onBindViewHolder checks it before loading an ad.
     */
    private AdRequest request;

    public SuggestAdapter(Context context, List<SearchModel> arrayList, RecyclerItemClickListener recyclerItemClickListener) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
        if (arrayList != null) {
            videos = arrayList;
        } else {
            videos = new ArrayList<>();
        }
        itemClickListener = recyclerItemClickListener;
        mContext = context;
        if (ConstantValue.SHOW_ADS) {
            request = new AdRequest.Builder().addTestDevice(ConstantValue.TEST_DEVICE).build();
        }
    }

    @Override
    public SuggestAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_suggestion, parent, false);
        return new SuggestAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final SuggestAdapter.ViewHolder holder, int position) {
        SearchModel info = videos.get(position);
        // A null entry sets nothing, so the row keeps whatever it showed when it was last bound.
        if (info != null) {
            SnippetVideo snippetVideo = info.getSnippet();
            if (snippetVideo != null) {
                String title = snippetVideo.getTitle();
                // An empty title is written explicitly so a recycled row does not keep the
                // previous video's title.
                if (title != null && !title.isEmpty()) {
                    holder.tvTitle.setText(title);
                } else {
                    holder.tvTitle.setText("");
                }
                // Uses the medium thumbnail, falling back to the default one; if neither exists,
                // the image is cleared. getThumbnails() must not return null here.
                String url = null;
                if (snippetVideo.getThumbnails().getMedium() != null) {
                    url = snippetVideo.getThumbnails().getMedium().getUrl();
                } else if (snippetVideo.getThumbnails().getmDefault() != null) {
                    url = snippetVideo.getThumbnails().getmDefault().getUrl();
                }
                if (url != null && !url.isEmpty())
                    Glide.with(mContext).load(url)
                            .placeholder(R.drawable.loading_thumbnail)
                            .error(R.drawable.no_thumbnail)
                            .fitCenter()
                            .into(holder.thumbnailImage);
                else
                    Glide.with(mContext).clear(holder.thumbnailImage);
                snippetVideo.getPublishedAt();
            }
            if (holder.adView != null) {
                // Ad slots fall on positions 0, 7, 14 and so on. With 10 rows, only positions 0
                // and 7 get ads, and each bind of those rows starts a new load.
                if (ConstantValue.SHOW_ADS && request != null && position % 7 == 0) {
                    holder.adView.setVisibility(View.VISIBLE);
                    AdLoader.Builder builder = new AdLoader.Builder(mContext, ConstantValue.ADMOB_NATIVE_UNIT_ID);
                    builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            // The ad view is inflated without a parent because it is attached to
                            // the slot right after. removeAllViews first leaves only one ad in the
                            // slot; the ad it held is destroyed.
                            UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(mContext).inflate(R.layout.admob_native_medium, null);
                            populateUnifiedNativeAdView(unifiedNativeAd, adView);
                            // The previous ad in this holder is destroyed before it is replaced,
                            // so each holder keeps one live ad.
                            if (holder.nativeAd != null) holder.nativeAd.destroy();
                            holder.nativeAd = unifiedNativeAd;
                            holder.adView.removeAllViews();
                            holder.adView.addView(adView);
                        }
                    });
                    // Video ads start muted so they do not play sound over the YouTube player.
                    VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

                    NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

                    builder.withNativeAdOptions(adOptions);

                    AdLoader adLoader = builder.build();
                    adLoader.loadAd(request);
                } else {
                    // Hiding the slot on other positions stops a recycled row from showing an ad
                    // that was loaded for an earlier position.
                    holder.adView.setVisibility(View.GONE);
                }
            }
        }
    }


    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * The class is an inner class, so it can read the adapter's itemClickListener directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected TextView tvTitle;
        protected ImageView thumbnailImage;
        protected FrameLayout adView;
        /**
         * Keeps the current ad so the next load can destroy it.
         */
        protected UnifiedNativeAd nativeAd;

        ViewHolder(View itemView) {
            super(itemView);
            // The whole row is the click target, not just the title or the thumbnail.
            itemView.setOnClickListener(this);
            tvTitle = (TextView) itemView.findViewById(R.id.titleItemSuggest_textview);
            thumbnailImage = (ImageView) itemView.findViewById(R.id.thumbnail_suggest);
            adView = (FrameLayout) itemView.findViewById(R.id.admob_native_itemSuggest);
        }

        @Override
        public void onClick(View v) {
            // The position passed here is used as an index into the caller's own list of videos.
            if (itemClickListener != null)
                itemClickListener.onItemClickListener(v, getPosition());
        }
    }


    /**
     * Requires the inflated layout to contain every ad view ID looked up below, because the casts
     * and setVisibility calls would fail on a missing view. setNativeAd is called last, after
     * every asset view has been registered and filled.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // Some assets are guaranteed to be in every UnifiedNativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Links the filled views to the ad so the SDK can track clicks and impressions on them.
        adView.setNativeAd(nativeAd);

    }

}
