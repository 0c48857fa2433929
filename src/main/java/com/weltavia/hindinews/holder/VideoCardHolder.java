/*
 * Shows one video item on the video detail screen: its title, thumbnail, and favourite, share and
 * comment actions, plus inline playback through an ExoPlayerManager. bindItem stores the activity
 * and calls bindVideo. A tap on the play icon, thumbnail or title calls playVideo, which releases
 * any earlier manager, attaches a listener and prepares playback on this row's PlayerView. The
 * started manager is also stored on the application singleton so resetPlayer can release it later.
 * Orientation callbacks from the player toggle a fullscreen mode that hides the row's chrome,
 * stops list scrolling and sets the window fullscreen flag. The activity is cast to
 * ActivityVideoDetail2 throughout, so the holder requires that screen.
 */
package com.weltavia.hindinews.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.zee24taas.news.R;
import com.weltavia.hindinews.Glide.ImageLoader;
import com.weltavia.hindinews.activity.ActivityVideoDetail2;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.player.ExoPlayerManager;
import com.weltavia.hindinews.player.PlayerEventListener;
import com.weltavia.hindinews.realm.RealmController;
import com.weltavia.hindinews.utillity.AppUtils;
import com.weltavia.hindinews.utillity.WeltaViaUtils;
import com.weltavia.hindinews.view.CustomGridLayoutManager;
import com.weltavia.hindinews.view.WeltaViaTextView;

import java.util.ArrayList;

/**
 * The dividers, layout manager and RecyclerView come from the constructor and may be replaced by
 * playVideo. Fullscreen mode uses them to hide separators and pin the list on this row.
 */
public class VideoCardHolder extends RecyclerView.ViewHolder {
    String TAG = VideoCardHolder.class.getName();

    private View topDivider;
    private View bottomDivider;
    private CustomGridLayoutManager gridLayoutManager;
    private RecyclerView recyclerView;

    public ExoPlayerManager exoPlayerManager;
    /**
     * Private and never assigned here, so it stays 0 and every start seeks to the beginning.
     */
    private long playbackPosition;


    public WeltaViaTextView newsTitle;
    public FrameLayout playerFrame;
    PlayerView playerView;
    /**
     * Set by bindItem. onFullscreenEnter calls getWindow on it, so bindItem must run before the
     * player's landscape callback can fire.
     */
    private Activity activity;

    public LinearLayout favLayout, shareLayout, commentLayout;
    public ImageView playIcon, thumbIcon, favIcon, transparentImage, shareIcon, commentIcon;
    private WeltaViaTextView favText, shareText, commentText;

    public VideoCardHolder(View itemView,
                           View topDivider,
                           View bottomDivider,
                           CustomGridLayoutManager gridLayoutManager,
                           RecyclerView recyclerView) {
        super(itemView);
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.gridLayoutManager = gridLayoutManager;
        this.recyclerView = recyclerView;

        newsTitle = (WeltaViaTextView) itemView.findViewById(R.id.newsTitle);
        playerFrame = itemView.findViewById(R.id.playerFrameLayout);
        playerView = itemView.findViewById(R.id.player_view);
        favLayout = itemView.findViewById(R.id.favLayout);
        shareLayout = itemView.findViewById(R.id.sharelayout);
        commentLayout = itemView.findViewById(R.id.commentLayout);

        playIcon = itemView.findViewById(R.id.playIcon);
        thumbIcon = itemView.findViewById(R.id.thumbIcon);
        favIcon = itemView.findViewById(R.id.favIcon);
        transparentImage = itemView.findViewById(R.id.transprentImage);
        shareIcon = itemView.findViewById(R.id.shareImageView);
        commentIcon = itemView.findViewById(R.id.commentsImageView);

        favText = itemView.findViewById(R.id.favTextView);
        shareText = itemView.findViewById(R.id.shareTextView);
        commentText = itemView.findViewById(R.id.commentTextView);


    }

    /**
     * release is called, but the field stays set, so initPlayer keeps the same manager object and
     * re-attaches a listener before preparePlayer sets it up again with this row's frame and
     * PlayerView.
     */
    private void startPlayback(String url, final Activity activity, boolean isLivePlaying) {
        String mUserAgent = AppUtils.getUserAgent();
        if (exoPlayerManager != null) {
            exoPlayerManager.release();
        }

        initPlayer(activity);

        if (exoPlayerManager != null) {
            // isLivePlaying is forwarded from the caller, and playVideo always passes true.
            exoPlayerManager.preparePlayer(activity,
                    null,
                    url,
                    mUserAgent,
                    playerFrame,
                    playerView,
                    null,
                    isLivePlaying,
                    true,
                    true, null);

            // The seek comes before play-when-ready is enabled, so playback begins at the stored
            // position instead of jumping after it has started.
            exoPlayerManager.getPlayer().seekTo(playbackPosition);
            exoPlayerManager.setPlayWhenReady(true);
            if (WeltaViaApplication.getInstance() != null) {
                // Publishing the manager app-wide lets resetPlayer, called on any holder, release
                // the one currently playing and clear the reference.
                WeltaViaApplication.getInstance().videoPlayer = exoPlayerManager;
            }
        }

    }

    /**
     * Creates the manager only on first use, then unmutes it and sets a fresh event listener on
     * every call.
     */
    private void initPlayer(final Activity activity) {
        Log.i(TAG, "setExoPlayerManagerInstance: ");
        if (exoPlayerManager == null) {
            exoPlayerManager = new ExoPlayerManager(activity);
        }
        exoPlayerManager.setMuted(false);
        exoPlayerManager.setPlayerEventListener(
                new PlayerEventListener() {
                    @Override
                    public void onLoadingChanged(boolean isLoading) {
                        Log.i(TAG, "onLoadingChanged: isLoading :: " + isLoading);
                        // The connectivity check runs only when the player is both in the
                        // buffering state and reporting that it is loading.
                        if (exoPlayerManager != null && exoPlayerManager.getPlaybackState() == Player.STATE_BUFFERING && isLoading) {
                            WeltaViaUtils.isNetworkAvailable(activity.getApplicationContext());
                        }
                    }

                    @Override
                    public void onPlayerError(ExoPlaybackException error) {
                        Log.e(TAG, "onPlayerError: ", error);

                        WeltaViaUtils.isNetworkAvailable(activity.getApplicationContext());
                    }

                    @Override
                    public void onError(Exception error) {
                        Log.e(TAG, "onError: ", error);
                    }

                    @Override
                    public void onPortrait() {
                        Log.i(TAG, "onPortrait: ");
                        // Orientation callbacks drive fullscreen: portrait exits it here, and
                        // landscape enters it below.
                        onFullscreenExit();
                    }

                    @Override
                    public void onLandScape() {
                        Log.i(TAG, "onLandScape: ");
                        onFullscreenEnter();
                    }

                    @Override
                    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                        switch (playbackState) {
                            case Player.STATE_IDLE:
                                Log.i(TAG, "onPlayerStateChanged: Player.STATE_IDLE :: " + Player.STATE_IDLE);

                                break;
                            case Player.STATE_BUFFERING:
                                if (!WeltaViaUtils.isNetworkAvailable(activity.getApplicationContext())) {
                                    Log.i(TAG, "onPlayerStateChanged: Player.STATE_BUFFERING :: " + Player.STATE_BUFFERING);
                                }
                                break;
                            case Player.STATE_READY:

                                Log.i(TAG, "onPlayerStateChanged: Player.STATE_READY :: " + Player.STATE_READY);
                                break;
                            // When a video finishes, the activity is told to play the next item.
                            case Player.STATE_ENDED:
                                Log.i(TAG, "onPlayerStateChanged: Player.STATE_ENDED :: " + Player.STATE_ENDED);

                                ((ActivityVideoDetail2) activity).playNextItem();

                                break;
                            default:
                                break;
                        }
                    }

                });
    }

    /**
     * All three action rows follow one touch pattern. ACTION_DOWN highlights the row, and UP,
     * SCROLL or CANCEL restore the dim colour, but the action itself runs only on UP. Every
     * handler returns true, so each event is consumed by the layout.
     */
    private void setActionListeners(final VideoCardHolder holder, final Activity activity, final CommonNewsModel commonNewsModel) {
        holder.favLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    holder.favText.setTextColor(activity.getResources().getColor(R.color.white));
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_SCROLL || event.getAction() == MotionEvent.ACTION_CANCEL) {

                    holder.favText.setTextColor(activity.getResources().getColor(R.color.white_60_optical));
                    if (event.getAction() != MotionEvent.ACTION_UP) {
                        return true;
                    }
                    // Favourite state is a boolean preference keyed by the news id. Adding sets it
                    // and saves the news to the database, while removing deletes the Realm
                    // favourite and clears the flag. The icon refresh comes after the flag is
                    // written because updateFavIcon reads the preference.
                    if (!PreferenceStore.getBoolean(commonNewsModel.getId(), activity)) {
                        PreferenceStore.setBoolean(commonNewsModel.getId(), true, activity);
                        WeltaViaUtils.saveNewsToDb(commonNewsModel);
                        updateFavIcon(holder, commonNewsModel, activity);
                        WeltaViaUtils.showFavouriteAddedToast(activity);

                    } else {
                        WeltaViaUtils.showFavouriteRemovedToast(activity);
                        RealmController.getInstance().removeFavoriteByNewsId(commonNewsModel.getId());
                        PreferenceStore.setBoolean(commonNewsModel.getId(), false, activity);
                        updateFavIcon(holder, commonNewsModel, activity);

                    }
                }
                // A cancelled touch only restores the colour; the favourite toggles on ACTION_UP
                // alone.
                return true;
            }
        });

        holder.shareLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    holder.shareText.setTextColor(activity.getResources().getColor(R.color.white));
                    holder.shareIcon.setImageResource(R.drawable.share_gray);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_SCROLL || event.getAction() == MotionEvent.ACTION_CANCEL) {

                    holder.shareText.setTextColor(activity.getResources().getColor(R.color.white_60_optical));
                    holder.shareIcon.setImageResource(R.drawable.share_gray_icon);
                    if (event.getAction() != MotionEvent.ACTION_UP) {
                        return true;
                    }
                    // Sharing happens only when a website URL is present, but the share analytics
                    // event is logged on every UP with the news id and content type Video.
                    if (!TextUtils.isEmpty(commonNewsModel.getWebsiteurl())) {
                        WeltaViaUtils.shareNews(activity, commonNewsModel.getWebsiteurl(), commonNewsModel.getTitle());
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("content", commonNewsModel.getId());
                    bundle.putString("content_type", "Video");
                    WeltaViaApplication.getInstance().getAnalytics().logEvent("share", bundle);

                }
                return true;
            }
        });

        holder.commentLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    holder.commentText.setTextColor(activity.getResources().getColor(R.color.white));
                    holder.commentIcon.setImageResource(R.drawable.comment);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_SCROLL || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    holder.commentText.setTextColor(activity.getResources().getColor(R.color.white_60_optical));
                    holder.commentIcon.setImageResource(R.drawable.comment_gray_icon);
                    if (event.getAction() != MotionEvent.ACTION_UP) {
                        return true;
                    }
                    BaseActivity baseActivity = new BaseActivity();
                    // The comments screen is opened with the real activity as context, the item's
                    // website URL and a "Video Detail" label.
                    baseActivity.openFacebookComments(activity, commonNewsModel.getWebsiteurl(), "Video Detail");
                }
                return true;
            }
        });

    }

    /**
     * Shows fav_fill when the stored flag for this news id is true, and the outline favourite
     * drawable otherwise.
     */
    private void updateFavIcon(final VideoCardHolder holder, final CommonNewsModel commonNewsModel, Context context) {
        if (PreferenceStore.getBoolean(commonNewsModel.getId(), context)) {
            holder.favIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.fav_fill));
        } else {
            holder.favIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.favourite));
        }
    }

    /**
     * Puts the row into its idle look first: action rows and title visible, the thumbnail reset to
     * the default image and then loaded from the item's thumbnail URL.
     */
    private void bindVideo(final VideoCardHolder holder, final CommonNewsModel commonNewsModel, final Activity activity) {
        holder.favLayout.setVisibility(View.VISIBLE);
        holder.shareLayout.setVisibility(View.VISIBLE);
        holder.commentLayout.setVisibility(View.VISIBLE);
        holder.newsTitle.setVisibility(View.VISIBLE);

        // The default image is set first, so a recycled row drops the previous item's thumbnail
        // before the new one is requested.
        WeltaViaUtils.setDefaultImage(holder.thumbIcon, false);

        updateFavIcon(holder, commonNewsModel, activity);

        // The title may carry HTML markup, which Html.fromHtml renders; a null title becomes empty
        // first.
        holder.newsTitle.setText(Html.fromHtml(WeltaViaUtils.nullToEmpty(commonNewsModel.getTitle())));
        ImageLoader.loadImageSafely(activity, commonNewsModel.getThumbnail_url(), holder.thumbIcon);


        holder.playIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ActivityVideoDetail2) activity).logVideoEvent("Play", null);
                ((ActivityVideoDetail2) activity).setPlayingHolder(holder);
                // Logging Play and registering this holder with the activity happen before the URL
                // check, so tapping an item with no video is still recorded but shows no player.
                // The index passed is always 0.
                if (commonNewsModel.getVideourl() != null) {
                    holder.thumbIcon.setVisibility(View.GONE);
                    holder.playerView.setVisibility(View.VISIBLE);
                    holder.playVideo(holder, commonNewsModel, activity, 0, topDivider, gridLayoutManager, recyclerView);
                }
            }
        });

        holder.thumbIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Thumbnail and title taps forward to the play icon, so all three start playback
                // through one handler.
                holder.playIcon.performClick();
            }
        });

        holder.newsTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.playIcon.performClick();
            }
        });

        setActionListeners(holder, activity, commonNewsModel);

    }

    public void onFullscreenEnter() {
        ((ActivityVideoDetail2) shareLayout.getContext()).logVideoEvent("Video_Fullscreen", null);
        // Hides the action rows, title and both dividers, disables grid scrolling and scrolls the
        // list to this row's adapter position, so the playing row stays in place while fullscreen.
        shareLayout.setVisibility(View.GONE);
        commentLayout.setVisibility(View.GONE);
        favLayout.setVisibility(View.GONE);
        newsTitle.setVisibility(View.GONE);
        topDivider.setVisibility(View.GONE);
        bottomDivider.setVisibility(View.GONE);
        gridLayoutManager.setScrollEnabled(false);
        int currentPosition = getAdapterPosition();
        recyclerView.scrollToPosition(currentPosition);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void onFullscreenExit() {
        // Clears the window flag and makes visible again the views hidden on entry.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        shareLayout.setVisibility(View.VISIBLE);
        commentLayout.setVisibility(View.VISIBLE);
        favLayout.setVisibility(View.VISIBLE);
        newsTitle.setVisibility(View.VISIBLE);
        topDivider.setVisibility(View.VISIBLE);
        bottomDivider.setVisibility(View.VISIBLE);
    }

    public void playVideo(final VideoCardHolder holder, final CommonNewsModel commonNewsModel, Activity activity, int index, View topDivider, CustomGridLayoutManager gridLayoutManager, RecyclerView recyclerView) {
        ((ActivityVideoDetail2) activity).checkInternetConnection();

        // The passed-in divider, layout manager and list replace the stored ones, so later
        // fullscreen toggles act on them. bottomDivider keeps its constructor value.
        this.topDivider = topDivider;
        this.gridLayoutManager = gridLayoutManager;
        this.recyclerView = recyclerView;

        ((ActivityVideoDetail2) activity).trackPiStats(commonNewsModel.getId());
        ((ActivityVideoDetail2) activity).logScreenEvent(commonNewsModel.getId(), commonNewsModel.getSection());
        if (newsTitle != null) {
            newsTitle.setTextColor(Color.WHITE);
        }
        // Playback needs both a video URL and the player frame. Without them, only the tracking
        // calls and the white title colour take effect, and selectedIndex is left unchanged.
        if (commonNewsModel.getVideourl() != null && playerFrame != null) {
            ((ActivityVideoDetail2) activity).selectedIndex = index;

            Uri.parse(commonNewsModel.getVideourl());
            playerFrame.setVisibility(View.VISIBLE);
            playerView.setVisibility(View.VISIBLE);
            startPlayback(commonNewsModel.getVideourl(), activity, true);


        }
    }

    /**
     * Returns the row to thumbnail mode and releases whichever player the singleton holds, which
     * may belong to another row. The title is greyed only if bindItem has already stored the
     * activity.
     */
    public void resetPlayer() {
        if (playerFrame != null) {
            playerFrame.setVisibility(View.GONE);
            playerView.setVisibility(View.GONE);
        }
        if (thumbIcon != null) {
            thumbIcon.setVisibility(View.VISIBLE);
        }
        if (playIcon != null) {
            playIcon.setVisibility(View.VISIBLE);
        }
        if (WeltaViaApplication.getInstance() != null) {
            if (WeltaViaApplication.getInstance().videoPlayer != null) {
                WeltaViaApplication.getInstance().videoPlayer.release();
                WeltaViaApplication.getInstance().videoPlayer = null;
            }
        }
        if (newsTitle != null) {
            if (activity != null) {
                newsTitle.setTextColor(activity.getResources().getColor(R.color.gray_dark));
            }
        }
    }

    /**
     * The activity is stored before binding because fullscreen toggling and resetPlayer read it.
     * position must be a valid index into the list.
     */
    public void bindItem(Activity activity, ArrayList<CommonNewsModel> commonNewsModelArrayList, VideoCardHolder holder, int position) {
        this.activity = activity;
        bindVideo(holder, commonNewsModelArrayList.get(position), activity);


    }
}
