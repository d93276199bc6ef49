/*
 * Shows channels in a two-column grid and opens a channel's videos on tap. Loading is a chain of
 * requests through NetworkManager: getListChannels returns a string of channel ids, and
 * getInfoChannelsById fetches those channels. A null, empty or unreadable result falls back to
 * getLocalChannel. The progress overlay goes up at the start, and each end of the chain takes it
 * down. When SHOW_ADS is on, a banner is loaded, and its pause, resume and destroy follow the
 * fragment's lifecycle.
 */
package com.velvania.videos.module.channel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.velvania.videos.R;
import com.velvania.videos.common.constant.ConstantValue;
import com.velvania.videos.common.entity.ChannelModel;
import com.velvania.videos.module.base.BaseFragment;
import com.velvania.videos.module.base.RecyclerItemClickListener;
import com.velvania.videos.network.NetworkManager;
import com.velvania.videos.network.YoutubeConfigs;
import com.velvania.videos.network.g_channels_info.ChannelInfoResponse;
import com.velvania.videos.network.g_github_data.GitDataResponse;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChannelFragment extends BaseFragment implements RecyclerItemClickListener {

    /**
     * Set only when SHOW_ADS is on; the lifecycle methods check it for null.
     */
    private AdView mAdView;
    private RecyclerView recyclerView;
    private ChannelAdapter adapter;
    /**
     * Filled by the network callbacks; tap positions index into it, matching what the adapter
     * shows.
     */
    private List<ChannelModel> channels;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channel, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.channel_recyclerView);
        //для улучшения производительности, изменений в контенте не будет влиять на изменения размера RecyclerView.
        recyclerView.setHasFixedSize(true);
        // Two spans, so channels sit two per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);

        // Runs on every onCreateView, so a re-created view fetches the channels again.
        getDataFromGit();

        //ads
        if (ConstantValue.SHOW_ADS) {
            mAdView = view.findViewById(R.id.admob_banner_channel_fragment);
            mAdView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(ConstantValue.TEST_DEVICE).build();
            mAdView.loadAd(adRequest);
        }
    }

    /**
     * First step of the chain; the data string in its response body holds the channel ids passed
     * to getData.
     */
    private void getDataFromGit() {
        showProgressBody(true);
        NetworkManager.getListChannels(new Callback<GitDataResponse>() {
            @Override
            public void onResponse(Call<GitDataResponse> call, Response<GitDataResponse> response) {
                try {
                    // A response without a body throws here; no further request is made and the
                    // overlay is hidden, as on failure.
                    getData(response.body().getData());
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    showProgressBody(false);
                }
            }

            @Override
            public void onFailure(Call<GitDataResponse> call, Throwable t) {
                showProgressBody(false);

            }
        });
    }

    /**
     * Second step: passes the given ids, the part list and the developer key to NetworkManager.
     */
    private void getData(String channelIds) {
        NetworkManager.getInfoChannelsById(new Callback<ChannelInfoResponse>() {
            @Override
            public void onResponse(Call<ChannelInfoResponse> call, Response<ChannelInfoResponse> response) {
                try {

                    // A missing body throws here and, like any exception in this block, sends the
                    // load to the local fallback.
                    channels = response.body().getData();

                    // On fallback the overlay stays up until getLocalChannel answers.
                    if (channels == null || channels.isEmpty()) {
                        getLocalChannel();
                    } else {
                        showProgressBody(false);
                        // The adapter gets a read-only view of the same list that
                        // onItemClickListener reads.
                        adapter = new ChannelAdapter(getActivity(), Collections.unmodifiableList(channels), ChannelFragment.this);
                        recyclerView.setAdapter(adapter);
                    }

                } catch (Exception e) {
                    getLocalChannel();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ChannelInfoResponse> call, Throwable t) {
                // A failed request hides the overlay without trying the local fallback, leaving
                // the grid as it was.
                showProgressBody(false);

            }
        }, "statistics,snippet,contentDetails", channelIds, YoutubeConfigs.DEVELOPER_KEY);
    }

    /**
     * Last step: the overlay is hidden on any response. A missing body or a null list throws and
     * is only logged, so the grid keeps what it had.
     */
    private void getLocalChannel() {
        NetworkManager.getLocalChannel(new Callback<ChannelInfoResponse>() {
            @Override
            public void onResponse(Call<ChannelInfoResponse> call, Response<ChannelInfoResponse> response) {
                showProgressBody(false);
                try {
                    channels = response.body().getData();
                    adapter = new ChannelAdapter(getActivity(), Collections.unmodifiableList(channels), ChannelFragment.this);
                    recyclerView.setAdapter(adapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ChannelInfoResponse> call, Throwable t) {
                showProgressBody(false);
            }
        });
    }

    @Override
    public void onItemClickListener(View view, int position) {
        // The position comes from the adapter, which shows this same channels list.
        gotoVideosInChannelFragment(channels.get(position).getId());
    }

    @Override
    public void onPause() {
        // The banner is paused before the fragment pauses and resumed after it resumes, so it runs
        // only while the fragment is active.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
