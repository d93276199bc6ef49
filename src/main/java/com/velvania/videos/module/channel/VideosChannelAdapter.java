/*
 * Binds a channel's video list into rows: a null entry becomes a small progress row, and any other
 * entry becomes an item_videos_channel row with title, thumbnail and formatted publish time. When
 * SHOW_ADS is on, every seventh row starting at position 1 loads a native ad into its ad slot each
 * time it is bound. Binding the last position calls lastItemListener, and taps report their
 * position to itemClickListener.
 */
package com.velvania.videos.module.channel;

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
import com.velvania.videos.common.utils.Formatter;
import com.velvania.videos.module.base.RecyclerItemClickListener;
import com.velvania.videos.module.base.RecyclerLastItemListener;

import java.util.ArrayList;
import java.util.List;

public class VideosChannelAdapter extends RecyclerView.Adapter {

    /**
     * View types chosen by getItemViewType: VIEW_PROG for a null entry, VIEW_ITEM otherwise.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;

    private List<SearchModel> videos;
    private final RecyclerItemClickListener itemClickListener;
    private final RecyclerLastItemListener lastItemListener;
    private Context mContext;
    /**
     * Built once when ads are on and reused for every native ad load; null otherwise, which
     * onBindViewHolder checks before loading.
     */
    private AdRequest request;

    public VideosChannelAdapter(Context context, List<SearchModel> videos, RecyclerItemClickListener itemClickListener, RecyclerLastItemListener lastItemListener) {
        // A null list becomes empty. A given list is held by reference, so its later changes
        // appear once the adapter is notified.
        if (videos != null) {
            this.videos = videos;
        } else {
            this.videos = new ArrayList<>();
        }
        this.itemClickListener = itemClickListener;
        this.lastItemListener = lastItemListener;
        this.mContext = context;

        if (ConstantValue.SHOW_ADS) {
            request = new AdRequest.Builder().addTestDevice(ConstantValue.TEST_DEVICE).build();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than VIEW_ITEM gets the progress row.
        if (viewType == VIEW_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_videos_channel, parent, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_small, parent, false);
            return new ProgressViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SearchModel video = videos.get(position);
        // Progress rows stop here, so they never reach the cast below or trigger lastItemListener,
        // even at the last position.
        if (video == null) return;

        // The cast holds because every non-null entry is typed VIEW_ITEM.
        final ViewHolder holder = (ViewHolder) viewHolder;
        SnippetVideo snippet = video.getSnippet();
        // With no snippet, the recycled row keeps its previous title, thumbnail and time.
        if (snippet != null) {
            //заголовок в ролике
            String title = snippet.getTitle();
            if (title != null && !title.isEmpty()) {
                holder.tvTitle.setText(title);
            } else {
                // Cleared so a recycled row does not keep another video's title.
                holder.tvTitle.setText("");
            }
            //снимок ролика
            String thumbnailUrl = null;
            // The medium thumbnail is tried first, then the default one. With neither, the image
            // is cleared.
            if (snippet.getThumbnails().getMedium() != null) {
                // getThumbnails() is assumed to be non-null here.
                thumbnailUrl = snippet.getThumbnails().getMedium().getUrl();
            } else if (snippet.getThumbnails().getmDefault() != null) {
                thumbnailUrl = snippet.getThumbnails().getmDefault().getUrl();
            }
            if (thumbnailUrl != null && !thumbnailUrl.isEmpty()) {
                // The placeholder shows while loading, and no_thumbnail shows on failure.
                Glide.with(mContext).load(thumbnailUrl)
                        .placeholder(R.drawable.loading_thumbnail)
                        .error(R.drawable.no_thumbnail)
                        .fitCenter()
                        .into(holder.thumbnailImage);
            } else {
                // Clearing cancels any load still pending for this view, so a recycled row cannot
                // later show another video's image.
                Glide.with(mContext).clear(holder.thumbnailImage);
            }

            setViewsTime(holder, snippet.getPublishedAt());
        }

        // показ рекламы
        if (holder.adView != null) {
            // For example, positions 1, 8 and 15 get an ad, while 0, 2 and 7 hide the slot. A new
            // load starts on every bind of such a row, including when it scrolls back into view.
            if (ConstantValue.SHOW_ADS && request != null && (position % 7 == 1)) {
                holder.adView.setVisibility(View.VISIBLE);
                AdLoader.Builder builder = new AdLoader.Builder(mContext, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                // The listener keeps the holder it was created for. If several loads for one
                // holder are in flight, the last to arrive is shown and the earlier ones are
                // destroyed.
                builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // Each loaded ad gets a fresh layout that replaces whatever the slot held
                        // before; the ad it held is destroyed.
                        UnifiedNativeAdView admobMediumLayout = (UnifiedNativeAdView) LayoutInflater.from(mContext).inflate(R.layout.admob_native_medium, null);
                        populateUnifiedNativeAdView(unifiedNativeAd, admobMediumLayout);
                        if (holder.nativeAd != null) holder.nativeAd.destroy();
                        holder.nativeAd = unifiedNativeAd;

                        holder.adView.removeAllViews();
                        holder.adView.addView(admobMediumLayout);
                    }
                });
                VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
                NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

                builder.withNativeAdOptions(adOptions);
                AdLoader adLoader = builder.build();
                adLoader.loadAd(request);
            } else {
                // Hidden for positions without an ad or when ads are off, so the row shows no
                // leftover space from an earlier ad.
                holder.adView.setVisibility(View.GONE);
            }
        }

        //конец списка
        if (position == videos.size() - 1) {
            // Fires on every bind of the last position, so returning to it calls the listener
            // again. There is no null check, so a listener is required.
            lastItemListener.onLastItem();
        }
    }

    private void setViewsTime(ViewHolder holder, String date) {
        if (date == null) date = "";
        String result = Formatter.formatPublishAt(mContext, date);
        holder.tvViewTime.setText(result);
    }

    @Override
    public int getItemViewType(int position) {
        // Decides the row type by whether the entry is null, so a caller appending null gets a
        // progress row at the end.
        SearchModel video = videos.get(position);
        if (video == null) {
            return VIEW_PROG;
        } else {
            return VIEW_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Holds the progress layout; onBindViewHolder returns before touching it.
     */
    class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressViewHolder(View v) {
            super(v);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected ImageView thumbnailImage;
        protected TextView tvTitle, tvViewTime;
        protected FrameLayout adView;
        /**
         * The ad currently shown in this row, kept so the next loaded ad can destroy it.
         */
        protected UnifiedNativeAd nativeAd;

        ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            tvTitle = (TextView) itemView.findViewById(R.id.titleItemVideosChannel_textview);
            tvViewTime = (TextView) itemView.findViewById(R.id.viewsTimeItemVideosChannel_textview);
            thumbnailImage = (ImageView) itemView.findViewById(R.id.thumbnail_item_videos_channel);
            // May be absent from the layout; onBindViewHolder skips all ad work when it is null.
            adView = (FrameLayout) itemView.findViewById(R.id.admob_native_itemVideoChannel);

        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null)
                itemClickListener.onItemClickListener(view, getPosition());
        }
    }

    /**
     * Registers each asset view with the ad view, fills them from the ad, and only then attaches
     * the ad. Headline, body and call to action are always set; icon, star rating and advertiser
     * are hidden when the ad lacks them.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // привязка элементов макета к представлению объявления
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // Установка значений рекламы в просмотры
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // Эти методы возвращают null когда нативное объявление неимеет представления.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Called after the views are filled, so the ad is attached to a complete view.
        adView.setNativeAd(nativeAd);
    }
}
