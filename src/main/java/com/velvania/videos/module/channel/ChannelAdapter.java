/*
 * Binds ChannelModel entries into item_channel rows, showing each channel's title and medium
 * thumbnail loaded with Glide. A tap on a row reports its position to the
 * RecyclerItemClickListener, so the listener must look the channel up in the same list the adapter
 * holds.
 */
package com.velvania.videos.module.channel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvania.videos.R;
import com.velvania.videos.common.entity.ChannelModel;
import com.velvania.videos.module.base.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; ChannelFragment passes an unmodifiable view of its own list.
     */
    private List<ChannelModel> channels;
    private final RecyclerItemClickListener itemClickListener;
    private Context mContext;

    public ChannelAdapter(Context context, List<ChannelModel> channels, RecyclerItemClickListener itemClickListener) {
        // A null list becomes empty, so getItemCount returns zero instead of throwing.
        if (channels != null) {
            this.channels = channels;
        } else {
            this.channels = new ArrayList<>();
        }
        this.itemClickListener = itemClickListener;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ChannelModel channel = channels.get(position);
        // A null entry leaves a recycled row showing its previous channel. The thumbnail chain
        // below assumes snippet, thumbnails and medium are all non-null.
        if (channel == null) return;

        //название канала
        String title = channel.getSnippet().getTitle();
        // A null title also keeps the recycled row's old text.
        if (title != null) {
            holder.tvChannelName.setText(title);
        }
        //картинка канала
        Glide.with(mContext).load(channel.getSnippet().getThumbnails().getMedium().getUrl()).fitCenter().into(holder.thumbnailImage);
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected ImageView thumbnailImage;
        protected TextView tvChannelName;

        ViewHolder(View itemView) {
            super(itemView);
            // The whole row is the click target.
            itemView.setOnClickListener(this);

            tvChannelName = (TextView) itemView.findViewById(R.id.item_channel_name);
            thumbnailImage = (ImageView) itemView.findViewById(R.id.icChannelItem_imageview);
        }

        @Override
        public void onClick(View view) {
            // With no listener, taps are ignored.
            if (itemClickListener != null) itemClickListener.onItemClickListener(view, getPosition());
        }
    }
}
