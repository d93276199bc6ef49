/*
 * Keeps the videos list that it shares with its adapter. getVideos requests one page of a
 * channel's search results, and showPage appends that page. onLastItem appends a null progress row
 * and requests the following page; it takes and clears nextPageToken first, so repeated binds
 * cannot send the same request twice. Taps turn the SearchModel into a VideoModel for itemClicked.
 * All network callbacks arrive on the main thread, so they change the list and the adapter
 * directly.
 */
package com.velvania.videos.module.channel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvania.videos.R;
import com.velvania.videos.common.constant.IntentExtra;
import com.velvania.videos.common.entity.SearchModel;
import com.velvania.videos.common.entity.VideoModel;
import com.velvania.videos.module.base.BaseFragment;
import com.velvania.videos.module.base.RecyclerItemClickListener;
import com.velvania.videos.module.base.RecyclerLastItemListener;
import com.velvania.videos.network.NetworkManager;
import com.velvania.videos.network.YoutubeConfigs;
import com.velvania.videos.network.g_search_video.SearchVideoResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One channel's videos, newest first, a page at a time: binding the last row loads the next page
 * behind a progress row.
 */
public class VideosInChannelFragment extends BaseFragment implements RecyclerItemClickListener, RecyclerLastItemListener {

    /**
     * The maxResults value sent with every search request.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Held by reference by the adapter, so every change here must be followed by a notify call. A
     * null entry marks the progress row.
     */
    private final List<SearchModel> videos = new ArrayList<>();
    private RecyclerView recyclerView;
    private VideosChannelAdapter adapter;
    private String channelId;
    /**
     * Null while a page loads and after the last one, so nothing more is requested then.
     */
    private String nextPageToken;

    public static VideosInChannelFragment newInstance(String channelId) {
        VideosInChannelFragment fragment = new VideosInChannelFragment();
        Bundle arguments = new Bundle();
        arguments.putString(IntentExtra.PUT_TAG_CHANNEL_ID, channelId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_videos, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives this fragment twice: once as the row click listener and once as the
        // last-item listener.
        adapter = new VideosChannelAdapter(getActivity(), videos, this, this);
        recyclerView.setAdapter(adapter);
        // Set only when the fragment is created through newInstance; otherwise getArguments()
        // returns null. It must be read before the first request, which sends channelId.
        channelId = getArguments().getString(IntentExtra.PUT_TAG_CHANNEL_ID);
        showProgressBody(true);
        // The empty token stands for the first page. nextPageToken stays null until that page
        // answers, so onLastItem ignores binds meanwhile.
        getVideos("");
        return recyclerView;
    }

    private void getVideos(String pageToken) {
        NetworkManager.getVideosInChannelById(new Callback<SearchVideoResponse>() {
            @Override
            public void onResponse(Call<SearchVideoResponse> call, Response<SearchVideoResponse> response) {
                SearchVideoResponse searchVideoResponse = response.body();
                // Retrofit gives a null body for an error status. That case is treated as an empty
                // last page.
                if (searchVideoResponse != null) {
                    showPage(searchVideoResponse.getData(), searchVideoResponse.getNextPageToken());
                } else {
                    showPage(Collections.<SearchModel>emptyList(), null);
                }
            }

            @Override
            public void onFailure(Call<SearchVideoResponse> call, Throwable t) {
                // A network or parse failure also counts as an empty last page. That removes the
                // progress row and stops paging, with no retry.
                showPage(Collections.<SearchModel>emptyList(), null);
            }
        }, "snippet", channelId, pageToken, "video", "date", PAGE_SIZE, YoutubeConfigs.DEVELOPER_KEY);
    }

    private void showPage(List<SearchModel> page, String pageToken) {
        showProgressBody(false);
        // The page takes the progress row's place.
        videos.remove(null);
        videos.addAll(page);
        // A null token, from the last page or a failure, ends paging.
        nextPageToken = pageToken;
        // The whole list is refreshed because the removal and the appended rows both shift
        // positions.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLastItem() {
        if (nextPageToken == null) return;
        // The token is copied and cleared at once, so binds that repeat before the posted work
        // runs find null and return.
        final String pageToken = nextPageToken;
        nextPageToken = null;
        // The last row is bound during layout, when the list may not change.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                videos.add(null);
                // Only the new last position is announced, so the existing rows keep their views.
                adapter.notifyItemInserted(videos.size() - 1);
                getVideos(pageToken);
            }
        });
    }

    @Override
    public void onItemClickListener(View view, int position) {
        SearchModel model = videos.get(position);
        VideoModel videoModel = new VideoModel();
        // A search item nests its id in an object while VideoModel keeps a plain string, so the id
        // is unwrapped here. The snippet object is shared, not copied.
        videoModel.setId(model.getId().getVideoId());
        videoModel.setSnippet(model.getSnippet());
        itemClicked(videoModel);
    }
}
