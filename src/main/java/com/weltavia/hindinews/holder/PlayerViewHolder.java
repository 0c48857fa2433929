/*
 * Shows a video row and can play that video inline with ExoPlayer inside the row's frame. bind
 * fills in the title, duration and thumbnail, makes the top layout open the item, and makes the
 * mute layout toggle sound. playVideo reveals the player views. startPlayback then releases this
 * holder's earlier player, sets up the manager through initPlayer, prepares it, seeks, plays
 * muted, and publishes the manager as the application-wide videoPlayer. releasePlayer hides the
 * views and releases whichever manager the application holds. The event listener logs state
 * changes, checks the network on buffering and errors, and when a video ends asks a
 * VideoListFragmentNew host to scroll on.
 */
package com.weltavia.hindinews.holder;

import android.app.Activity;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.zee24taas.news.R;
import com.weltavia.hindinews.Glide.ImageLoader;
import com.weltavia.hindinews.activity.ActivityFav;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.fragment.BaseFragment;
import com.weltavia.hindinews.fragment.VideoListFragmentNew;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.player.ExoPlayerManager;
import com.weltavia.hindinews.player.PlayerEventListener;
import com.weltavia.hindinews.utillity.AppUtils;
import com.weltavia.hindinews.utillity.WeltaViaUtils;
import com.weltavia.hindinews.view.WeltaViaTextView;

import java.util.ArrayList;

public class PlayerViewHolder extends RecyclerView.ViewHolder {
    private ImageView thumbnailImage;
    private WeltaViaTextView titleText;
    private WeltaViaTextView timeText;
    private WeltaViaTextView durationText;
    private LinearLayout topLayout;
    PlayerView playerView;
    public FrameLayout playerFrame;
    private RecyclerView recyclerView;
    /**
     * This field is private and nothing in this class assigns it, so it stays 0 and every playback
     * seeks to the start.
     */
    private long playbackPosition;
    /**
     * Stored by playVideo and read by the ended-state callback to decide whether to advance the
     * list.
     */
    Fragment fragment;
    String tag = PlayerViewHolder.class.getName();
    /**
     * Created lazily by initPlayer and kept after release. The mute listener does nothing while it
     * is null.
     */
    public ExoPlayerManager playerManager;
/**
 * Shown when playback starts and hidden again by releasePlayer.
 */
LinearLayout muteLayout;
TextView muteText;
    ImageView muteIcon;

    public PlayerViewHolder(View v) {
        super(v);
        thumbnailImage = (ImageView) v.findViewById(R.id.newsImage);
        titleText = (WeltaViaTextView) v.findViewById(R.id.videoText);
        timeText = (WeltaViaTextView) v.findViewById(R.id.timeText);
        durationText = (WeltaViaTextView) v.findViewById(R.id.videoDuration);
        topLayout = v.findViewById(R.id.videoTopLayout);
        playerView = v.findViewById(R.id.player_view);
        playerFrame = (FrameLayout) v.findViewById(R.id.playerFrameLayout);
        muteLayout = v.findViewById(R.id.muteUnmuteLV);
        muteText = v.findViewById(R.id.muteUnMuteTV);
        muteIcon = v.findViewById(R.id.muteUnmuteImg);



    }


    /**
     * Steps run in this order: release, configure, prepare, seek, play, register globally, force
     * mute. Registering lets releasePlayer on any holder stop this player.
     */
    private void startPlayback(String videoUrl, Activity mActivity, boolean msoundOn) {
        String userAgent = AppUtils.getUserAgent();

        // release does not clear the field, so initPlayer reuses this same instance instead of
        // creating a new one.
        if (playerManager != null) {
            playerManager.release();
        }

        initPlayer(mActivity);

        if (playerManager != null) {
            playerManager.preparePlayer(mActivity, null, videoUrl, userAgent, playerFrame, playerView, null, msoundOn, false, false, null);
            // Seeks to playbackPosition, which stays 0 in this class.
            playerManager.getPlayer().seekTo(playbackPosition);
            playerManager.setPlayWhenReady(true);
            // Only one manager is tracked across the application; this assignment replaces the
            // earlier reference.
            if (WeltaViaApplication.getInstance() != null)
                WeltaViaApplication.getInstance().videoPlayer = playerManager;
            // Playback starts muted
            playerManager.setMuted(true);
            // The mute toggle appears only once a player exists for it to act on.
            muteLayout.setVisibility(View.VISIBLE);

        }
    }

    /**
     * A manager is created only on first use. Every call forces non-fullscreen mode and installs a
     * new event listener that captures mActivity for network checks.
     */
    private void initPlayer(final Activity mActivity) {
        Log.i(tag, "setExoPlayerManagerInstance: ");
        if (playerManager == null) {
            playerManager = new ExoPlayerManager(mActivity);
        }
        playerManager.setFullScreen(false);
        playerManager.setPlayerEventListener(new PlayerEventListener() {
            @Override
            public void onLoadingChanged(boolean isLoading) {
                Log.i(tag, "onLoadingChanged: isLoading :: " + isLoading);
                if (playerManager != null) {
                    // The network is checked only when the player is buffering and loading at the
                    // same time.
                    if (playerManager.getPlaybackState() == Player.STATE_BUFFERING && isLoading) {
                        WeltaViaUtils.isNetworkAvailable(mActivity.getApplicationContext());
                    }
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                Log.e(tag, "onPlayerError: ", error);
                WeltaViaUtils.isNetworkAvailable(mActivity.getApplicationContext());
            }

            @Override
            public void onError(Exception exception) {
                Log.e(tag, "onError: ", exception);

            }

            @Override
            public void onPortrait() {

                Log.i(tag, "onPortrait: ");

            }

            @Override
            public void onLandScape() {
                Log.i(tag, "onLandScape: ");


            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // STATE_ENDED is the only state that changes the app: when the host fragment is a
                // VideoListFragmentNew, it scrolls to the next item so playback moves on down the
                // list.
                switch (playbackState) {
                    case Player.STATE_IDLE:
                        Log.i(tag, "onPlayerStateChanged: Player.STATE_IDLE :: " + Player.STATE_IDLE);
                        break;
                    case Player.STATE_BUFFERING:
                        boolean internetConnection = WeltaViaUtils.isNetworkAvailable(mActivity.getApplicationContext());
                        if (!internetConnection) {
                            Log.i(tag, "onPlayerStateChanged: Player.STATE_BUFFERING :: " + Player.STATE_BUFFERING);
                        }
                        break;
                    case Player.STATE_READY:
                        Log.i(tag, "onPlayerStateChanged: Player.STATE_READY :: " + Player.STATE_READY);
                        break;
                    case Player.STATE_ENDED:
                        Log.i(tag, "onPlayerStateChanged: Player.STATE_ENDED :: " + Player.STATE_ENDED);
                        if (fragment instanceof VideoListFragmentNew) {
                            ((VideoListFragmentNew) fragment).scrollToNextItem();
                        }
                        break;
                }

            }
        });

    }


    /**
     * Stores the recycler view and fragment for later callbacks. Playback starts only when the
     * model has a video URL and the layout has a player frame.
     */
    public void playVideo(final PlayerViewHolder holder, CommonNewsModel model, Activity activity, Fragment fragment, int i, RecyclerView playerRecyclerView) {
        recyclerView = playerRecyclerView;

        this.fragment = fragment;
        if (model.getVideourl() != null) {
            if (playerFrame != null) {
                Uri videoUri = Uri.parse(model.getVideourl());
                playerFrame.setVisibility(View.VISIBLE);
                playerView.setVisibility(View.VISIBLE);
                startPlayback(model.getVideourl(), activity, true);
            }
        }
    }

    /**
     * The released player is the application-wide one, which may belong to a different holder.
     * This holder's playerManager field is left set.
     */
    public void releasePlayer() {
        playerFrame.setVisibility(View.GONE);
        playerView.setVisibility(View.GONE);
        muteLayout.setVisibility(View.GONE);
        if (WeltaViaApplication.getInstance() != null && WeltaViaApplication.getInstance().videoPlayer != null) {
            WeltaViaApplication.getInstance().videoPlayer.release();
            WeltaViaApplication.getInstance().videoPlayer = null;
        }

    }

    /**
     * Mute-toggle state: true means the next tap unmutes. It starts true to match the muted start
     * in startPlayback.
     */
    boolean soundOn =true;

    /**
     * Text and the open-item click go on the holder argument, while the mute listener goes on this
     * instance's own views and playerManager.
     */
    public void bind(PlayerViewHolder holder, ArrayList<CommonNewsModel> newsList, BaseActivity activity, BaseFragment fragment, int i) {
        try {
            CommonNewsModel model = newsList.get(i);
            holder.titleText.setText(Html.fromHtml(WeltaViaUtils.nullToEmpty(model.getTitle())));
            // A null or empty play time hides the duration, so a recycled row does not keep an old
            // value.
            if (model.getPlayTime() != null && !model.getPlayTime().equals("")) {
                holder.durationText.setText(WeltaViaUtils.formatDuration(model.getPlayTime()));
                holder.durationText.setVisibility(View.VISIBLE);
            } else {
                holder.durationText.setVisibility(View.GONE);
            }
            ImageLoader.loadImageSafely(activity, model.getThumbnail_url(), holder.thumbnailImage);
            holder.topLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The filtered list is built when the row is tapped, from newsList as it is
                    // then.
                    ArrayList<CommonNewsModel> newsByType = activity.filterByNewsType(WeltaViaUtils.nullToEmpty(model.getNews_type()), newsList, i);

                    // Favourites gets its own source label; every other activity is reported as
                    // the menu-setting source.
                    if (activity instanceof ActivityFav) {
                        activity.openNewsItem(activity, model, "VideoGallery", newsByType, i, "My Favourite", "Video Listing", i, newsByType);
                    } else {
                        activity.openNewsItem(activity, model, "VideoGallery", newsByType, i, "Menu Setting", "Video Listing", i, newsByType);
                    }
                }
            });


            muteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps made before playback has created a manager are ignored.
                    if (playerManager!=null){
                        // Each tap flips both the audio and the label and icon. For example, the
                        // first tap unmutes, shows "Mute" and sets soundOn to false.
                        if (soundOn) {
                            playerManager.setMuted(false);
                            muteText.setText("Mute");
                            muteIcon.setImageDrawable(activity.getDrawable(R.drawable.ic_baseline_volume_unmute_24));
                            soundOn=false;
                        } else {
                            playerManager.setMuted(true);
                            muteText.setText("UnMute");
                            muteIcon.setImageDrawable(activity.getDrawable(R.drawable.ic_baseline_volume_mute_24));
                            soundOn=true;
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
