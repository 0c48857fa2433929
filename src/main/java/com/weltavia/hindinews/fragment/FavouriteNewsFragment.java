/*
 * Builds a vertical list of TopNewsHolder rows over one favourites list, which ActivityFav
 * supplies for the tab's ui type. The ui type travels in the fragment arguments, so newInstance is
 * how the fragment must be created. Row taps come back here through TopNewsCallback. There the
 * list is narrowed to the tapped item's news type and handed to the host's openNewsItem, with a
 * screen name and listing label chosen by the ui type.
 */
package com.weltavia.hindinews.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zee24taas.news.R;
import com.weltavia.hindinews.activity.ActivityFav;
import com.weltavia.hindinews.holder.TopNewsHolder;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.utillity.WeltaViaUtils;

import java.util.ArrayList;

/**
 * One tab of My Favourites: the stored stories, photos or videos of ActivityFav as news rows. The
 * list is read from the activity each time the view is made, so the pages show the list
 * ActivityFav reloads in onResume.
 */
public class FavouriteNewsFragment extends BaseFragment implements TopNewsHolder.TopNewsCallback {

    private String uiType;
    private ArrayList<CommonNewsModel> newsList;

    /**
     * Only this factory sets the arguments; onViewCreated reads them and would fail on a fragment
     * built without them.
     */
    public static Fragment newInstance(String uiType) {
        Bundle bundle = new Bundle();
        // The fragment manager keeps the arguments, so a page rebuilt after a configuration change
        // still has its ui type.
        bundle.putString("uiType", uiType);
        Fragment fragment = new FavouriteNewsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fav_news_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        uiType = getArguments().getString("uiType");
        ActivityFav activityFav = (ActivityFav) activity;
        // Videos come from their own store, while photos and stories are filtered from the
        // favourites by type. Any other or missing ui type falls back to stories.
        if ("FAV_VIDEOS".equals(uiType)) {
            newsList = activityFav.getVideoNews();
        } else if ("FAV_PHOTOS".equals(uiType)) {
            newsList = activityFav.filterByType("photogallery");
        } else {
            newsList = activityFav.filterByType("news");
        }
        RecyclerView recyclerView = view.findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // The adapter reads the newsList field on every call, so it always sees the list picked by
        // the latest onViewCreated.
        recyclerView.setAdapter(new RecyclerView.Adapter<TopNewsHolder>() {
            @Override
            public TopNewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new TopNewsHolder(LayoutInflater.from(activity).inflate(R.layout.section_more_new_view_new, parent, false));
            }

            @Override
            public void onBindViewHolder(TopNewsHolder holder, int position) {
                CommonNewsModel model = newsList.get(position);
                // Each row gets the whole list and this fragment as its callback, so a tap comes
                // back to onSectionNewsClick.
                holder.bind(model.getNews_type(), activity, holder, position, model, FavouriteNewsFragment.this, newsList);
            }

            @Override
            public int getItemCount() {
                return newsList.size();
            }
        });
    }

    /**
     * Opens the tapped favourite with the favourites of its type, from the tapped one on, as the
     * swipe list.
     */
    @Override
    public void onSectionNewsClick(String newsType, TopNewsHolder holder, CommonNewsModel model, int position, ArrayList<CommonNewsModel> newsList) {
        // The newsList parameter is the list handed back by the row and shadows the field. A null
        // news type is passed on as an empty string.
        ArrayList<CommonNewsModel> newsByType = activity.filterByNewsType(WeltaViaUtils.nullToEmpty(model.getNews_type()), newsList, position);
        if ("FAV_VIDEOS".equals(uiType)) {
            // The narrowed list and the position are each passed twice. The second label names the
            // listing, which is fixed text for videos and photos.
            activity.openNewsItem(activity, model, "VideoGallery", newsByType, position, "My Favourite", "Video Listing", position, newsByType);
        } else if ("FAV_PHOTOS".equals(uiType)) {
            activity.openNewsItem(activity, model, "PhotoGallery", newsByType, position, "My Favourite", "Photos Listing", position, newsByType);
        } else {
            // Stories use their own section as the listing label instead of fixed text.
            activity.openNewsItem(activity, model, "SectionNews", newsByType, position, "My Favourite", model.getSection(), position, newsByType);
        }
    }
}
