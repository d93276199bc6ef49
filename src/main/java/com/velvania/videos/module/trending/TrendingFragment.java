/*
 * Parses the host activity's JSON list of VideoModel with Gson. It shows that list through
 * SuggestAdapter after converting it with WatchingActivity.toSearchModels. A tap indexes the
 * parsed list by adapter position, so it relies on the converted list keeping the same order.
 */
package com.velvania.videos.module.trending;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvania.videos.R;
import com.velvania.videos.common.constant.IntentExtra;
import com.velvania.videos.common.entity.VideoModel;
import com.velvania.videos.module.base.BaseFragment;
import com.velvania.videos.module.base.RecyclerItemClickListener;
import com.velvania.videos.module.watch.SuggestAdapter;
import com.velvania.videos.module.watch.WatchingActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The videos that LoadActivity gathered, as the host's "videos" extra holds them.
 */
public class TrendingFragment extends BaseFragment implements RecyclerItemClickListener {

    /**
     * Stays empty when the host intent lacks the extra.
     */
    private List<VideoModel> videos = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_videos, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Read from the activity's intent rather than from fragment arguments, so any host must
        // carry this extra.
        String json = getActivity().getIntent().getStringExtra(IntentExtra.PUT_TAG_LIST_VIDEOS);
        if (json != null) {
            // The TypeToken keeps the element type that erasure would drop, so Gson builds
            // VideoModel objects rather than maps.
            videos = new Gson().fromJson(json, new TypeToken<ArrayList<VideoModel>>() {
            }.getType());
        }
        recyclerView.setAdapter(new SuggestAdapter(getActivity(), WatchingActivity.toSearchModels(videos), this));
        return recyclerView;
    }

    @Override
    public void onItemClickListener(View view, int position) {
        // The adapter position maps straight to the same index in videos.
        itemClicked(videos.get(position));
    }
}
