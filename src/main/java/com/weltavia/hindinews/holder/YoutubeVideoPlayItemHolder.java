/*
 * Binds one news video row in a list: title, thumbnail, favourite, share and comment controls, and
 * an embedded YouTube player that replaces the thumbnail on demand. A tap on the play icon,
 * thumbnail or title runs one shared path. That path hides the thumbnail and calls startVideo,
 * which records stats on the hosting ActivityVideoDetail2 and calls initPlayer to initialise the
 * player view. Once the player is ready, it is stored both in this holder and in the
 * application-wide activeYouTubePlayer slot, so one player at a time is tracked there.
 * releasePlayer undoes startVideo: it releases whichever player occupies that shared slot and uses
 * the activity that startVideo stored.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.zee24taas.news.R;
import com.weltavia.hindinews.Glide.ImageLoader;
import com.weltavia.hindinews.activity.ActivityVideoDetail2;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.realm.RealmController;
import com.weltavia.hindinews.utillity.AppLogger;
import com.weltavia.hindinews.utillity.WeltaViaUtils;
import com.weltavia.hindinews.view.CustomGridLayoutManager;
import com.weltavia.hindinews.view.WeltaViaTextView;
import com.weltavia.hindinews.youtube.ThumbnailLoadAdapter;

import java.util.ArrayList;

public class YoutubeVideoPlayItemHolder extends RecyclerView.ViewHolder {

    public WeltaViaTextView titleText;
    /**
     * Stays hidden until a tap starts playback, and releasePlayer hides it again.
     */
    public YouTubePlayerView videoPlayerView;
    RecyclerView recyclerView;
    public LinearLayout favLayout;
    public LinearLayout shareLayout;
    public LinearLayout commentLayout;
    public ImageView playIcon;
    public ImageView thumbnailView;
    public ImageView favIcon;
    public ImageView transparentImage;
    public ImageView shareImage;
    public ImageView commentImage;
    WeltaViaTextView favText;
    WeltaViaTextView shareText;
    WeltaViaTextView commentText;
    View parentView;
    /**
     * Set only when the player finishes initialising without a restored state; the same player is
     * also published on the application.
     */
    public YouTubePlayer youTubePlayer;
    CustomGridLayoutManager layoutManager;
    /**
     * Set by startVideo and read by releasePlayer to look up the dimmed title colour, so
     * startVideo must have run on this holder before releasePlayer is called while the title view
     * exists.
     */
    Activity activity;

    /**
     * parentView, layoutManager and recyclerView are only stored here; the play click later hands
     * parentView and layoutManager to startVideo, which stores them again.
     */
    public YoutubeVideoPlayItemHolder(View itemView, View parentView, CustomGridLayoutManager layoutManager,RecyclerView recyclerView) {
        super(itemView);
        this.parentView = parentView;
        this.recyclerView=recyclerView;
        this.layoutManager = layoutManager;
        titleText = (WeltaViaTextView) itemView.findViewById(R.id.newsTitle);
        videoPlayerView = (YouTubePlayerView) itemView.findViewById(R.id.youTubePlayerView);
        favLayout = (LinearLayout) itemView.findViewById(R.id.favLayout);
        shareLayout = (LinearLayout) itemView.findViewById(R.id.sharelayout);
        commentLayout = (LinearLayout) itemView.findViewById(R.id.commentLayout);
        playIcon = (ImageView) itemView.findViewById(R.id.playIcon);
        thumbnailView = (ImageView) itemView.findViewById(R.id.youTubeThumbnailView);
        favIcon = (ImageView) itemView.findViewById(R.id.favIcon);
        transparentImage = (ImageView) itemView.findViewById(R.id.transprentImage);
        shareImage = (ImageView) itemView.findViewById(R.id.shareImageView);
        commentImage = (ImageView) itemView.findViewById(R.id.commentsImageView);
        favText = (WeltaViaTextView) itemView.findViewById(R.id.favTextView);
        shareText = (WeltaViaTextView) itemView.findViewById(R.id.shareTextView);
        commentText = (WeltaViaTextView) itemView.findViewById(R.id.commentTextView);
    }


    /**
     * Looks up the model at position, so position must be a valid index into modelArrayList or get
     * throws; the binding is applied to the passed holder rather than to this.
     */
    public void bindItem(Activity activity, ArrayList<CommonNewsModel> modelArrayList, final YoutubeVideoPlayItemHolder holder, int position) {
        final CommonNewsModel commonNewsModel = modelArrayList.get(position);
        populateItem(holder, commonNewsModel, activity);
    }

    /**
     * Fills the row from the model and then wires every listener; all listeners capture this model
     * and activity, so rebinding the holder to another row replaces them.
     */
    private void populateItem(final YoutubeVideoPlayItemHolder holder, final CommonNewsModel model, final Activity activity) {
        // Every control is made visible on each bind, because a recycled holder may still carry
        // visibility from an earlier row.
        holder.favLayout.setVisibility(View.VISIBLE);
        holder.shareLayout.setVisibility(View.VISIBLE);
        holder.commentLayout.setVisibility(View.VISIBLE);
        holder.titleText.setVisibility(View.VISIBLE);
        // The favourite icon is derived from the stored preference for the model id, not from any
        // field of the model.
        updateFavIcon(holder, model, activity);
        // Html.fromHtml turns any markup in the title into styled text; nullToEmpty is applied
        // before parsing.
        holder.titleText.setText(Html.fromHtml(WeltaViaUtils.nullToEmpty(model.getTitle())));
        ImageLoader.loadImageSafely(activity, model.getThumbnail_url(), holder.thumbnailView);
        // The play icon is the single entry point for playback; the cast requires the host to be
        // ActivityVideoDetail2, and when the video url is null only the logging and holder
        // registration happen.
        holder.playIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ((ActivityVideoDetail2) activity).logVideoEvent("Play", null);
                ((ActivityVideoDetail2) activity).setPlayingHolder(holder);
                if (model.getVideourl() != null) {
                    holder.thumbnailView.setVisibility(View.GONE);
                    // Position 0 is always passed here, so startVideo sets the activity's
                    // selectedIndex to 0 for any row started by a tap.
                    holder.startVideo(holder, model, activity, 0, parentView, layoutManager);
                }
            }
        });

        // Thumbnail and title taps forward to the play icon so all three share one playback path.
        holder.thumbnailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.playIcon.performClick();
            }
        });
        holder.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.playIcon.performClick();
            }
        });
        bindTouchListeners(holder, activity, model);
    }

    /**
     * Each listener returns true and so consumes the whole gesture. These layouts therefore never
     * receive click events. Each action runs on up only; scroll and cancel just restore the colours.
     */
    private void bindTouchListeners(final YoutubeVideoPlayItemHolder holder, final Activity activity, final CommonNewsModel model) {
        holder.favLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                try {
                    // Down highlights the text. Release restores the dimmed colour, and only up
                    // toggles the favourite.
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        holder.favText.setTextColor(activity.getResources().getColor(R.color.white));
                    } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_SCROLL || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                        holder.favText.setTextColor(activity.getResources().getColor(R.color.white_60_optical));
                        if (motionEvent.getAction() != MotionEvent.ACTION_UP) { return true; }
                        // The favourite state lives under a preference keyed by the news id. It is
                        // written before updateFavIcon runs, because that method reads it to pick
                        // the drawable. Adding also saves the news to the database, and removing
                        // deletes it from Realm by id.
                        if (!PreferenceStore.getBoolean(model.getId(), activity)) {
                            PreferenceStore.setBoolean(model.getId(), true, activity);
                            WeltaViaUtils.saveNewsToDb(model);
                            holder.updateFavIcon(holder, model, activity);
                            WeltaViaUtils.showFavouriteAddedToast(activity);

                        } else {
                            WeltaViaUtils.showFavouriteRemovedToast(activity);
                            RealmController.getInstance().removeFavoriteByNewsId(model.getId());
                            PreferenceStore.setBoolean(model.getId(), false, activity);
                            holder.updateFavIcon(holder, model, activity);
                        }
                    }
                } catch (NullPointerException npe) {
                    // NullPointerException is caught separately only to label the log entry; in
                    // both cases the event is still consumed.
                    AppLogger.logException("YoutubeVideoPlayItemHolder", "onTouch: NullPointerException :: ", npe);
                } catch (Exception e) {
                    AppLogger.logException("YoutubeVideoPlayItemHolder", "onTouch: Exception :: ", e);
                }
                return true;
            }
        });

        holder.shareLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    holder.shareText.setTextColor(activity.getResources().getColor(R.color.white));
                    holder.shareImage.setImageResource(R.drawable.share_gray);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_SCROLL || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    holder.shareText.setTextColor(activity.getResources().getColor(R.color.white_60_optical));
                    holder.shareImage.setImageResource(R.drawable.share_gray_icon);
                    if (motionEvent.getAction() != MotionEvent.ACTION_UP) { return true; }
                    // Sharing is skipped when the website url is null or empty, but the share
                    // analytics event is still logged with the id and content type Video.
                    if (!TextUtils.isEmpty(model.getWebsiteurl())) {
                        WeltaViaUtils.shareNews(activity,model.getWebsiteurl(),model.getTitle());
                    }
                    Bundle bundle=new Bundle();
                    bundle.putString("content",model.getId());
                    bundle.putString("content_type","Video");
                    WeltaViaApplication.getInstance().getAnalytics().logEvent("share",bundle);
                }
                return true;
            }
        });

        holder.commentLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    holder.commentText.setTextColor(activity.getResources().getColor(R.color.white));
                    holder.commentImage.setImageResource(R.drawable.comment);

                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_SCROLL || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    holder.commentText.setTextColor(activity.getResources().getColor(R.color.white_60_optical));
                    holder.commentImage.setImageResource(R.drawable.comment_gray_icon);
                    if (motionEvent.getAction() != MotionEvent.ACTION_UP) { return true; }
                    // This runs only on up, and passes the website url
                    // even when it is empty.
                    new BaseActivity().openFacebookComments(activity, model.getWebsiteurl(), "Video Detail");
                }
                return true;
            }
        });
    }

    /**
     * Shows the fav_fill drawable when the preference stored under model.getId() is true, and the
     * other drawable otherwise, including when nothing has been stored yet and PreferenceStore
     * returns its default.
     */
    private void updateFavIcon(final YoutubeVideoPlayItemHolder holder, final CommonNewsModel model, Context context) {
        if (PreferenceStore.getBoolean(model.getId(), context)) {
            holder.favIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.fav_fill));
        } else {
            holder.favIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.favourite));
        }
    }


    public void initPlayer(final String videodid, final Activity activity, final int position) {
        String DEVELOPER_KEY = activity.getResources().getString(R.string.youtubeapikeypart1) + activity.getResources().getString(R.string.youtubeapikeypart2) + activity.getResources().getString(R.string.youtubeapikeypart3) + activity.getResources().getString(R.string.youtubeapikeypart4);

        // ThumbnailLoadAdapter receives the row position, which comes back as the position
        // argument of handleLoaded and handleError.
        videoPlayerView.initialize(DEVELOPER_KEY, new ThumbnailLoadAdapter(position) {
            @Override
            public void handleLoaded(int position, YouTubePlayer.Provider provider, final YouTubePlayer player, boolean wasRestored) {

                // A restored player is ignored entirely, leaving youTubePlayer and the application
                // slot unchanged.
                if (!wasRestored) {
                    youTubePlayer = player;
                    // Publishing the player on the application lets releasePlayer free it later,
                    // even from a different holder.
                    WeltaViaApplication.getInstance().activeYouTubePlayer = youTubePlayer;

                    videoPlayerView.setVisibility(View.VISIBLE);
                    Log.i("DATA", "position " + position);
                    Log.i("DATA", "provider " + provider);
                    Log.i("DATA", "youTubePlayer " + player);
                    // cueVideo prepares the video without starting it; playback begins when
                    // onLoaded fires and calls play.
                    player.cueVideo(videodid);
                    player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
                    player.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {

                                  @Override
                                  public void onLoading() {
                                  }

                                  @Override
                                  public void onLoaded(String s) {
                                      player.play();
                                  }


                                  @Override
                                  public void onAdStarted() {

                                  }

                                  @Override
                                  public void onVideoStarted() {

                                  }

                                  @Override
                                  public void onVideoEnded() {
                                  }

                                  @Override
                                  public void onError(YouTubePlayer.ErrorReason errorReason) {

                                  }
                              }

                    );
                }
            }

            // Initialisation failures are only logged; the player view stays visible and no player
            // is stored.
            @Override
            public void handleError(int i, YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
                Log.i("DATA", "Error YouTubePlayerView");
                Log.i("DATA", "InitializationFailure " + result);
            }
        });
    }

    /**
     * The activity must be an ActivityVideoDetail2. Any exception, including a failed cast or an
     * error from the stats calls, is caught and printed rather than reaching the click handler.
     */
    public void startVideo(YoutubeVideoPlayItemHolder holder, final CommonNewsModel model, final Activity activity, final int position, final View parentView, final CustomGridLayoutManager layoutManager) {
        try {
            ((ActivityVideoDetail2) activity).checkInternetConnection();
            this.parentView = parentView;
            this.layoutManager = layoutManager;
            this.activity = activity;
            ((ActivityVideoDetail2) activity).trackPiStats(model.getId());
            ((ActivityVideoDetail2) activity).logScreenEvent(model.getId(), model.getSection());
            // Highlights the title in white while this row plays; releasePlayer restores
            // gray_dark.
            if (titleText != null) {
                titleText.setTextColor(Color.WHITE);
            }
            // The player is initialised only when there is a video url and the player view exists;
            // otherwise only the stats and the title colour change.
            if (model.getVideourl() != null && videoPlayerView != null) {
                ((ActivityVideoDetail2) activity).selectedIndex = position;
                Uri.parse(model.getVideourl());
                videoPlayerView.setVisibility(View.VISIBLE);
                // The model's video url value is the argument that initPlayer later hands to
                // cueVideo.
                initPlayer(model.getVideourl(), activity, position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores the thumbnail and play icon and frees the application-wide active player, which may
     * belong to another holder. Afterwards activeYouTubePlayer is null, while this holder's
     * youTubePlayer field still refers to the released player.
     */
    public void releasePlayer() {
        if (videoPlayerView != null) {
            videoPlayerView.setVisibility(View.GONE);
        }
        if (thumbnailView != null) {
            thumbnailView.setVisibility(View.VISIBLE);
        }
        if (playIcon != null) {
            playIcon.setVisibility(View.VISIBLE);
        }
        if (WeltaViaApplication.getInstance().activeYouTubePlayer != null) {
            WeltaViaApplication.getInstance().activeYouTubePlayer.release();
            WeltaViaApplication.getInstance().activeYouTubePlayer = null;
        }
        if (titleText != null) {
            titleText.setTextColor(activity.getResources().getColor(R.color.gray_dark));
        }

    }

}
