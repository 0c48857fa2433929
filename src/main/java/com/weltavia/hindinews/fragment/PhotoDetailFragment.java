/*
 * Shows one photo gallery page inside the pager of ActivityMultiplePhotoDetail. onViewCreated
 * requests the gallery JSON, and onJsonResult hands it to handlePhotoDetailResponse, which parses
 * it with gson. It then fills the title, the action icons and the caption, and starts a
 * StoriesProgressView slideshow that shows each image for 5 seconds. The progress callbacks onNext
 * and onPrev move currentPosition and swap the thumbnail, caption and description; onComplete
 * moves the activity's pager to the next page. Touching the main views pauses the slideshow until
 * release, and the description's show/hide state is kept in PreferenceStore, so every page shares
 * it.
 */
package com.weltavia.hindinews.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zee24taas.news.R;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.rating.RatingHelper;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.model.config.Channels;
import com.weltavia.hindinews.model.home.HomeBannerAdsModel;
import com.weltavia.hindinews.model.newsdetailmodel.GalleryImages;
import com.weltavia.hindinews.model.newsdetailmodel.PhotoDetailModel;
import com.weltavia.hindinews.photodetail.ActivityMultiplePhotoDetail;
import com.weltavia.hindinews.photodetail.ActivitySinglePhotoDetail;
import com.weltavia.hindinews.piStats.PiStatsTracker;
import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.realm.RealmController;
import com.weltavia.hindinews.utillity.AppConfig;
import com.weltavia.hindinews.utillity.AppLogger;
import com.weltavia.hindinews.utillity.WeltaViaUtils;
import com.weltavia.hindinews.view.CustomImageView;
import com.weltavia.hindinews.view.StoriesProgressView;
import com.weltavia.hindinews.view.WeltaViaTextView;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * This fragment displays an image and the details about the images
 */

public class PhotoDetailFragment extends BaseFragment implements StoriesProgressView.StoriesProgressListener {
    /**
     * imageNumberText and the action icons are looked up in the included header view by
     * initActionViews, not in the fragment's own layout.
     */
    WeltaViaTextView imageNumberText, imageContentText, newsTitleText;
    private StoriesProgressView storiesProgressView;
    private WeltaViaTextView imageNewsContentText;
    private CustomImageView photoImageView;
    ImageView commentIcon, shareIcon, favIcon;
    private LinearLayout mainLayout, stickyAdsView;
    private LinearLayout errorLayout;
    ViewPager imageDetailPager;
    LinearLayout parentShowHideLayout, showHideLayout, tabLayout, playPauseLayout;
    HorizontalScrollView horizontalScrollView;
    /**
     * Set from the parsed response in showGalleryImages and read by startStories, onNext, onPrev
     * and both single-photo launches; it stays null until a response arrives.
     */
    ArrayList<GalleryImages> galleryImages;
    ImageView playPauseImage;
    TextView showHideTextView, playPauseTextView;
    private Channels channelConfig;
    /**
     * Index into galleryImages of the image on screen; onNext and onPrev move it by one, and
     * onResume restarts the slideshow only while it is 0.
     */
    private int currentPosition = 0;
    View includedView;
    /**
     * This page's position in the activity's pager, read from the "index" argument; onComplete
     * uses it to pick the next page.
     */
    int currentIndex;


    long lastTouchTime = 0;
    /**
     * Threshold in milliseconds: a press from down at t=1000 to up at t=1600 lasts 600 ms, exceeds
     * 500, and the release is consumed; a 300 ms press is not consumed, so click listeners such as
     * skip and reverse still fire.
     */
    long longPressMillis = 500;
    /**
     * True between onResume and onPause; showGalleryImages checks it so the slideshow is not
     * started on a fragment that is not resumed.
     */
    boolean isResumed;
    /**
     * Tracks only the play/pause button; the touch listener pauses and resumes without reading or
     * changing this flag.
     */
    boolean isPaused = false;
    /* Pauses the slideshow while touched and resumes it on release;
     * consumes the event only after a long press
     * */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean isScreenTouchable = false;
            // Down returns false, so the view's own handling (clicks, the image view's gesture
            // detector) still receives the gesture.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchTime = System.currentTimeMillis();
                    pauseSlideshow();
                    break;

                case MotionEvent.ACTION_UP:
                    long currentTime = System.currentTimeMillis();
                    resumeSlideshow();
                    // Up and cancel both resume the slideshow before deciding, so a hold always
                    // pauses only for as long as the finger is down.
                    if (longPressMillis < (currentTime - lastTouchTime)) {
                        isScreenTouchable = true;
                    } else {
                        isScreenTouchable = false;
                    }
                    break;

                case MotionEvent.ACTION_CANCEL:
                    long currentTime1 = System.currentTimeMillis();
                    resumeSlideshow();
                    if (longPressMillis < (currentTime1 - lastTouchTime)) {
                        isScreenTouchable = true;
                    } else {
                        isScreenTouchable = false;
                    }
                    break;
            }


            return isScreenTouchable;
        }

    };

    /*To pause story slide*/
    private void pauseSlideshow() {
        // The play icon and text show the action that is now available, which is resuming;
        // resumeSlideshow sets the opposite pair.
        storiesProgressView.pause();
        playPauseImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_arrow));
        playPauseTextView.setText(R.string.photo_play_slide_txt);
        ((ActivityMultiplePhotoDetail) activity).setKeepScreenOn(false);
    }

    /*To resume story slide*/
    private void resumeSlideshow() {
        storiesProgressView.resume();
        playPauseImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause_arrow));
        playPauseTextView.setText(R.string.photo_pause_slide_txt);
        ((ActivityMultiplePhotoDetail) activity).setKeepScreenOn(true);
    }

    /**
     * SetUp all the actions buttons
     * Like comment , share , favorite
     *
     * @param newsModel
     */

    private void setupActionButtons(final CommonNewsModel newsModel) {
        // Each action icon shows a pressed drawable on ACTION_DOWN and performs its action on up;
        // scroll or cancel only restore the icon.
        favIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true on down keeps this icon receiving the rest of the gesture, so the
                // up branch below runs.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    favIcon.setImageResource(R.drawable.fav_black_border);

                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP ||
                        event.getAction() == MotionEvent.ACTION_SCROLL ||
                        event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Scroll and cancel only restore the icon from the stored favourite state,
                    // without toggling it.
                    if (event.getAction() != MotionEvent.ACTION_UP) {
                        updateFavIcon(newsModel);
                        return true;
                    }
                    // The favourite flag is a boolean preference keyed by the news id; adding also
                    // saves the model to the database, and removing deletes it there by id.
                    if (!PreferenceStore.getBoolean(newsModel.getId(), activity)) {

                        PreferenceStore.setBoolean(newsModel.getId(), true, activity);
                        WeltaViaUtils.saveNewsToDb(newsModel);
                        updateFavIcon(newsModel);
                        WeltaViaUtils.showFavouriteAddedToast(activity);
                        // rating
                        RatingHelper.checkAndSetActivityRate(activity, 5);
                    } else {
                        WeltaViaUtils.showFavouriteRemovedToast(activity);
                        RealmController.getInstance().removeFavoriteByNewsId(newsModel.getId());
                        PreferenceStore.setBoolean(newsModel.getId(), false, activity);
                        updateFavIcon(newsModel);
                    }
                }
                return true;
            }
        });

        shareIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    shareIcon.setImageResource(R.drawable.share_black_icon);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP ||
                        event.getAction() == MotionEvent.ACTION_SCROLL ||
                        event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Sharing and its analytics event happen only on up and when the model has a
                    // website URL; the icon is reset either way.
                    if (!TextUtils.isEmpty(newsModel.getWebsiteurl()) && event.getAction() == MotionEvent.ACTION_UP) {
                        // rating
                        RatingHelper.checkAndSetActivityRate(activity, 5);
                        WeltaViaUtils.shareNews(getActivity(), newsModel.getWebsiteurl(), newsModel.getTitle());

                        // The analytics "share" event carries the news id as content and a fixed
                        // "Photo Gallery" content type.
                        Bundle bundle = new Bundle();
                        bundle.putString("content", newsModel.getId());
                        bundle.putString("content_type", "Photo Gallery");
                        WeltaViaApplication.getInstance().getAnalytics().logEvent("share", bundle);
                    }
                    shareIcon.setImageResource(R.drawable.share_black_icon);
                }
                return true;
            }
        });

        commentIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    commentIcon.setImageResource(R.drawable.comments_icon);
                    return true;

                } else if (event.getAction() == MotionEvent.ACTION_UP ||
                        event.getAction() == MotionEvent.ACTION_SCROLL ||
                        event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Comments open on up, even when the website URL is empty.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        activity.openFacebookComments(activity, newsModel.getWebsiteurl(), "Photo Gallery List");
                    }
                    commentIcon.setImageResource(R.drawable.comment_gray_icon);
                }
                return true;
            }
        });

    }
    /**
     * Update fav icon
     *
     * @param newsModel
     */

    private void updateFavIcon(CommonNewsModel newsModel) {
        // Any exception while reading the preference or setting the image is printed and leaves
        // the icon unchanged.
        try {
            if (PreferenceStore.getBoolean(newsModel.getId(), activity)) {
                favIcon.setImageResource(R.drawable.fav_blue_fill);
            } else {
                favIcon.setImageResource(R.drawable.fav_black_border);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * InitActionViews
     * to initialize the action button and the share option
     */

    private void initActionViews() {
        // When detached, the header fields stay unset, and later calls that touch favIcon or
        // imageNumberText would meet null fields.
        if (isDetached()) {
            return;
        }
        imageNumberText = includedView.findViewById(R.id.imageNumberText);
        ImageView backIcon = includedView.findViewById(R.id.leftHeaderIcon);
        commentIcon = includedView.findViewById(R.id.commentIcon);
        shareIcon = includedView.findViewById(R.id.shareIcon);
        favIcon = includedView.findViewById(R.id.favIcon);
        backIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_back_24dp));
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        // The header starts hidden in the layout state and is made visible here with all three
        // icons in their unpressed images.
        includedView.setVisibility(View.VISIBLE);
        resetActionIcons();
    }

    /**
     * Set the image caption and the counter according to swiped
     *
     * @param sizes    The gallery images
     * @param position Position of the shown image
     */
    private void updateCaption(final ArrayList<GalleryImages> sizes, int position) {
        // Expects a non-empty list and a position within it; sizes.get throws otherwise.
        final GalleryImages imageDescription = sizes.get(position);

        String title;

        // A trailing ad item is left out of the count: with 6 items whose last is an ad, position
        // 2 shows "3/5"; with no ad it shows "3/6".
        if (sizes.get(sizes.size() - 1).isAdView()) {
            title = WeltaViaUtils.nullToEmpty((position + 1) + "/" + (sizes.size() - 1));
        } else {
            title = WeltaViaUtils.nullToEmpty((position + 1) + "/" + (sizes.size()));
        }

        Spannable spanRange = new SpannableString(title);
        // The span covers only the digits of the current number, so for "10/12" the first two
        // characters are drawn at 1.5 times size and bold.
        spanRange.setSpan(new RelativeSizeSpan(1.5f), 0, String.valueOf((position + 1)).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanRange.setSpan(new StyleSpan(Typeface.BOLD), 0, String.valueOf((position + 1)).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        imageNumberText.setText(spanRange);
        imageContentText.setText(Html.fromHtml(WeltaViaUtils.nullToEmpty(imageDescription.getContent())));
    }

    private void resetActionIcons() {
        favIcon.setImageResource(R.drawable.fav_black_border);
        commentIcon.setImageResource(R.drawable.comments_icon);
        shareIcon.setImageResource(R.drawable.share_black_icon);
    }

    private void showActionButtons() {
        favIcon.setVisibility(View.VISIBLE);
        shareIcon.setVisibility(View.VISIBLE);
        // The comment icon's visibility follows the app-wide comment setting, while favourite and
        // share are always shown.
        if (AppConfig.isCommentEnabled()) {
            commentIcon.setVisibility(View.VISIBLE);
        } else {
            commentIcon.setVisibility(View.GONE);
        }
    }
    /**
     * ToggleImageDescription
     * @param isStatusChanged Whether to flip the stored show/hide state
     * */
    private void toggleImageDescription(boolean isStatusChanged) {

        // First applies the stored preference to the label and the description view.
        if (PreferenceStore.getBoolean("SHOW_TEXT_IMG_DESC", activity)) {
            showHideTextView.setText(R.string.hide_img_desc_txt);
            imageNewsContentText.setVisibility(View.VISIBLE);
        } else {
            showHideTextView.setText(R.string.view_img_desc_txt);
            imageNewsContentText.setVisibility(View.GONE);
        }

        // When flipping, the view is set to the opposite of the stored value and then the stored
        // value is inverted; for example, stored true ends with the description hidden and false
        // stored.
        if (isStatusChanged) {
            if (PreferenceStore.getBoolean("SHOW_TEXT_IMG_DESC", activity)) {
                showHideTextView.setText(R.string.view_img_desc_txt);
                imageNewsContentText.setVisibility(View.GONE);
            } else {
                showHideTextView.setText(R.string.hide_img_desc_txt);
                imageNewsContentText.setVisibility(View.VISIBLE);
            }

            PreferenceStore.setBoolean("SHOW_TEXT_IMG_DESC", !(PreferenceStore.getBoolean("SHOW_TEXT_IMG_DESC", activity)), activity);
        }

    }

    private void startStories() {

        // Does nothing until a response has filled galleryImages, which lets onResume call it
        // before the request returns.
        if (galleryImages != null) {

            playPauseLayout.setVisibility(View.VISIBLE);
            storiesProgressView.setStoriesCount(galleryImages.size()); // <- set stories
            // Each image gets 5000 ms, and the progress view calls onNext after each one and
            // onComplete after the last.
            storiesProgressView.setStoryDuration(5000L); // <- set a story duration
            storiesProgressView.setStoriesListener(this); // <- set listener
            currentPosition = 0;
            storiesProgressView.startStories(0); // <- start progress

            // The first image and its description are shown directly because onNext only fires
            // when the progress view advances.
            loadThumbnail(galleryImages.get(currentPosition).getThumbnail_url(), photoImageView);
            toggleImageDescription(false);
            imageNewsContentText.setText(galleryImages.get(currentPosition).getContent());
        }

    }

    /**
     * showLoder is passed on as the flag for the loading indicator; onViewCreated sets it false
     * only for page 0.
     */
    private void requestPhotoDetail(String url, int requestCode, boolean showLoder) {
        executeRequestWithFlag(url, requestCode, showLoder);
    }

    /**
     * Bind the events on the views. Like click event , swipe and screen taps
     *
     * @param rootView
     */
    private void bindViews(View rootView) {

        parentShowHideLayout = rootView.findViewById(R.id.parentShowHideLayout);
        imageDetailPager = rootView.findViewById(R.id.imageDetailPager);
        newsTitleText = rootView.findViewById(R.id.newsTitleTxt);
        showHideLayout = rootView.findViewById(R.id.showHideLayout);
        showHideTextView = rootView.findViewById(R.id.showHideTextView);
        tabLayout = rootView.findViewById(R.id.tab_layout);
        horizontalScrollView = rootView.findViewById(R.id.horizontalScrollView);
        imageContentText = rootView.findViewById(R.id.imageContent);
        playPauseLayout = rootView.findViewById(R.id.playPauseLayout);
        playPauseImage = rootView.findViewById(R.id.playPauseImg);
        playPauseTextView = rootView.findViewById(R.id.playPauseTxt);
        storiesProgressView = rootView.findViewById(R.id.stories);
        imageNewsContentText = rootView.findViewById(R.id.imageNewsContent);


        // The shared touch listener is attached to the scroll view, image frame, image, reverse,
        // skip and main layout, so a press on any of them pauses the slideshow.
        ScrollView scollView = rootView.findViewById(R.id.scollView);
        scollView.setOnTouchListener(touchListener);
        FrameLayout imageFrame = rootView.findViewById(R.id.imageFrame);
        imageFrame.setOnTouchListener(touchListener);

        photoImageView = rootView.findViewById(R.id.image);
        photoImageView.setOnTouchListener(touchListener);

        // A double tap opens the single-photo screen at the current image with a fade, without the
        // referrer extras that the full-screen button adds.
        photoImageView.tapDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The position extra tells the single-photo screen which image of the shared
                // gallery to open.
                Intent detailIntent = new Intent(activity, ActivitySinglePhotoDetail.class);
                detailIntent.putExtra("position", currentPosition);
                WeltaViaApplication.getInstance().photoGalleryImages = galleryImages;
                activity.startActivityFade(detailIntent);
                AppLogger.debug("TAG", "onDoubleTap");
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }
        });

        // The button toggles on isPaused, so it reflects button presses only, not holds.
        playPauseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isPaused) {
                    resumeSlideshow();
                    isPaused = false;
                } else {
                    pauseSlideshow();
                    isPaused = true;
                }
            }
        });


        showHideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleImageDescription(true);
            }
        });
        // bind the skip and reverse button
        View reverse = rootView.findViewById(R.id.reverse);
        // Reverse and skip step the progress view, which in turn calls onPrev or onNext to update
        // the image.
        reverse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                storiesProgressView.reverse();
            }
        });
        // The touch listener also runs on these buttons, so a long hold on skip or reverse
        // consumes the release and the click does not fire.
        reverse.setOnTouchListener(touchListener);


        View skip = rootView.findViewById(R.id.skip);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                storiesProgressView.skip();
            }
        });
        skip.setOnTouchListener(touchListener);

        errorLayout = rootView.findViewById(R.id.errorLayout);
        mainLayout = rootView.findViewById(R.id.mainLL);

        // An empty click listener makes the layout clickable, so it receives the whole touch
        // sequence and the shared touch listener sees the release.
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mainLayout.setOnTouchListener(touchListener);

        ImageView fullScreenImage = rootView.findViewById(R.id.fullScreenImg);
        fullScreenImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent detailIntent = new Intent(activity, ActivitySinglePhotoDetail.class);
                PiStatsTracker.putReferrerExtras(detailIntent, "Photo Gallery Detail", "Photo Detail", "Gallery Image");
                detailIntent.putExtra("position", currentPosition);
                // Both paths to the single-photo screen share the gallery through
                // WeltaViaApplication; it must be set before the activity starts.
                WeltaViaApplication.getInstance().photoGalleryImages = galleryImages;
                activity.startActivity(detailIntent);

            }
        });
        // The error layout is hidden and the main layout shown at bind time, before any response
        // has arrived.
        errorLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);

        stickyAdsView = rootView.findViewById(R.id.stickyAdsView);

        initActionViews();
        loadStoryPageAds();

    }

    /**
     * Prepare the story page banner ad configuration
     */


    private void loadStoryPageAds() {


        // Reads the channel settings from the application singleton; channelConfig keeps its
        // previous value when the instance is null.
        if (WeltaViaApplication.getInstance() != null) {
            channelConfig = WeltaViaApplication.getInstance().settings;
        }
        HomeBannerAdsModel homeBannersAdsResponse = new HomeBannerAdsModel();
        // Copies the story page banner entry identified by "ATF_50" into a fresh banner model.
        WeltaViaUtils.copyBannerAd((channelConfig.getStoryPageAds()), "ATF_50", homeBannersAdsResponse);


    }

    /**
     * Load a thumbnail into the given image view with a cross-fade
     *
     * @param thumbnailUrl Thumbnail Url
     * @param imageView    Imageview
     */
    private void loadThumbnail(String thumbnailUrl, ImageView imageView) {

        // Glide.with(this) ties the load to this fragment's lifecycle; img_bg shows until the
        // image arrives.
        RequestBuilder imageRequest = (RequestBuilder) Glide.with(this).load(thumbnailUrl)
                .placeholder(R.drawable.img_bg);
        // Each swap from onNext or onPrev fades the new image in over 1000 ms.
        imageRequest.transition(DrawableTransitionOptions.withCrossFade(1000));
        imageRequest.into(imageView);


    }

    /**
     * The arguments carry url under "newsUrl" and pNo under both "pos" and "index", which
     * onViewCreated reads back.
     */
    public static Fragment newInstance(Context pContext, String url, int pNo, String pURL, String pTitle, int adapterPosition, String screenName) {
        Bundle arguments = new Bundle();
        arguments.putInt("pos", pNo);
        arguments.putString("newsUrl", url);
        arguments.putInt("index", pNo);
        Fragment photoDetailFragment = new PhotoDetailFragment();
        photoDetailFragment.setArguments(arguments);
        return photoDetailFragment;
    }

    @Override
    public void onAttach(Context pContext) {
        super.onAttach(pContext);
        // The cast means this fragment can only attach to ActivityMultiplePhotoDetail; any other
        // host throws ClassCastException.
        this.activity = (ActivityMultiplePhotoDetail) pContext;

    }

    public void showGalleryImages(PhotoDetailModel photo_detail_response) {
        galleryImages = photo_detail_response.getGallery_images();
        // galleryImages is stored before this check, so if the response arrives while the fragment
        // is not resumed, the next onResume starts the slideshow from it.
        if (!isResumed) {
            return;
        }


        // A response without gallery images leaves the slideshow unstarted.
        if (galleryImages == null) {
            return;
        }

        playPauseLayout.setVisibility(View.VISIBLE);
        storiesProgressView.setStoriesCount(galleryImages.size()); // <- set stories
        storiesProgressView.setStoryDuration(5000L); // <- set a story duration
        storiesProgressView.setStoriesListener(this); // <- set listener
        // Every new response restarts from the first image, matching the progress view that starts
        // at story 0.
        currentPosition = 0;
        storiesProgressView.startStories(0); // <- start progress

        loadThumbnail(galleryImages.get(currentPosition).getThumbnail_url(), photoImageView);
        imageNewsContentText.setText(galleryImages.get(currentPosition).getContent());
        toggleImageDescription(false);
    }

    public void showPhotoDetail(PhotoDetailModel photo_detail_response) {

        showActionButtons();
        // photoDetail is dereferenced for its title without a check, so the response must contain
        // a photodetail object.
        CommonNewsModel photoDetail = photo_detail_response.getPhotodetail();
        ArrayList<GalleryImages> galleryImagesList = photo_detail_response.getGallery_images();


        newsTitleText.setText(WeltaViaUtils.nullToEmpty(photoDetail.getTitle()));

        updateFavIcon(photoDetail);
        setupActionButtons(photoDetail);


        // getContext() is checked for type here, unlike the casts elsewhere in this class.
        if (getContext() != null && getContext() instanceof ActivityMultiplePhotoDetail) {

            // In brief mode, a preference keyed by the story's S3 URL is set to true.
            if ("brief".equalsIgnoreCase(((ActivityMultiplePhotoDetail) getContext()).brief) && photoDetail.getStory_s3_url() != null) {
                PreferenceStore.setBoolean(photoDetail.getStory_s3_url(), true, getContext());
            }
        }

        GalleryImages adModel = new GalleryImages();
        adModel.setAdView(true);


        // Without gallery images the title and icons stay set but the caption is not filled.
        if (galleryImagesList == null) {
            return;
        }

        // The caption starts at the first image, matching currentPosition 0.
        updateCaption(galleryImagesList, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // includedView must be found before bindViews, because bindViews calls initActionViews,
        // which reads the header through it.
        View view = inflater.inflate(R.layout.fragment_photo_detail_new, container, false);
        includedView = view.findViewById(R.id.included);
        bindViews(view);
        return view;


    }

    @Override
    public void onDestroy() {
        // Cleared first so a late response does not start stories on a fragment being destroyed.
        isResumed = false;
        // Stops the progress view before the fragment is torn down.
        storiesProgressView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        // Only a page still at its first image restarts; a page that was advanced keeps its
        // position, and the description state is refreshed either way.
        if (currentPosition == 0) {
            startStories();
            resumeSlideshow();
        }
        // Reapplies the stored show/hide preference, which another page may have changed while
        // this one was off screen.
        toggleImageDescription(false);

        showHideLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onJsonResult(int pRequestCode, String response, JSONObject jsonObject) {
        // The progress indicator is hidden for every result, including ones that are not the photo
        // detail request.
        hideProgress();
        // 35 is the photo detail request code
        if (pRequestCode == 35 && jsonObject != null) {
            handlePhotoDetailResponse(jsonObject.toString());
        }

        return true;
    }

    @Override
    public void onComplete() {
        Log.d("PhotoDetailFragment-->>", "inside onComplete");
        // Advances the activity's pager only when a later page exists: with 3 models, indexes 0
        // and 1 move on and index 2 stays.
        if (currentIndex < (((ActivityMultiplePhotoDetail) activity).models.size() - 1)) {
            ((ActivityMultiplePhotoDetail) activity).pager.setCurrentItem(currentIndex + 1);
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getArguments().getInt("pos");
        String pUrl = getArguments().getString("newsUrl");
        currentIndex = getArguments().getInt("index");
        // Without a network the request is never made, so the page keeps its empty state and only
        // a toast is shown.
        if (WeltaViaUtils.isNetworkAvailable(activity)) {
            // Request code 35 is matched in onJsonResult; the loader is shown for every page
            // except index 0.
            requestPhotoDetail(pUrl, 35, (currentIndex != 0));
        } else {
            activity.showToast("Internet connection not available");
        }

        // Each time a page's view is created, the activity is asked whether to show an
        // interstitial.
        if (activity != null) {
            activity.maybeShowInterstitial();
        }
        currentPosition = 0;
    }

    @Override
    public void onNext() {
        Log.d("MainActivity", "inside onNext:");
        // With 4 images and currentPosition 3, 4 >= 4 stops here, so the index never passes the
        // last image.
        if ((this.currentPosition + 1) >= galleryImages.size()) {
            return;
        }
        // The caption is set for the next position before currentPosition is incremented in the
        // line after.
        updateCaption(galleryImages, (this.currentPosition + 1));
        Log.d("MainActivity", "onNext: counter- " + (this.currentPosition + 1));
        // The pre-increment moves currentPosition before the image is fetched, so the description
        // below uses the same new index.
        loadThumbnail(galleryImages.get(++currentPosition).getThumbnail_url(), photoImageView);
        imageNewsContentText.setText(galleryImages.get(currentPosition).getContent());
    }


    @Override
    public void onPrev() {
        Log.d("MainActivity", "inside onPrevt: counter- " + (this.currentPosition + 1));
        // At the first image a reverse leaves everything unchanged.
        if ((this.currentPosition - 1) < 0) {
            return;
        }
        updateCaption(galleryImages, (this.currentPosition - 1));
        // Pre-decrement keeps the thumbnail and description on the same new index, as in onNext.
        loadThumbnail(galleryImages.get(--currentPosition).getThumbnail_url(), photoImageView);
        imageNewsContentText.setText(galleryImages.get(currentPosition).getContent());
    }

    /**
     * Parse photo detail json
     *
     * @param plainJson photo Detail Json
     */
    public void handlePhotoDetailResponse(String plainJson) {
        // gson is inherited from BaseFragment; a null result skips all UI updates.
        PhotoDetailModel photoDetailResponse = gson.fromJson(plainJson, PhotoDetailModel.class);
        if (photoDetailResponse != null) {
            // Only OutOfMemoryError is caught and logged; other exceptions from the UI updates
            // propagate.
            try {
                // Order matters: showPhotoDetail fills the title, icons and caption before
                // showGalleryImages starts the slideshow.
                showPhotoDetail(photoDetailResponse);
                showGalleryImages(photoDetailResponse);
            } catch (OutOfMemoryError e) {
                AppLogger.error("PhotoDetailFragment-->>", "gsonParsing: ", e);
            }
        }
    }
}
