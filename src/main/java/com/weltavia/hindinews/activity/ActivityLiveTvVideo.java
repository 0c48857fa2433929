/*
 * Shows a portrait live TV screen whose list of videos is loaded in two network steps. Each resume
 * requests a token URL from the application settings with request code 106, and once that request
 * finishes, with a result or an error, the live TV URL is requested with code 17. The code 17
 * response is parsed with gson into a LiveTvModel and shown in a ViewPager of video cards; the
 * adapter is built once and only refreshed on later responses. A single-thread executor runs a
 * cache-clearing task on create and restart, and an audio focus listener drives the shared
 * MediaPlayer.
 */
package com.weltavia.hindinews.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.android.volley.VolleyError;

import com.zee24taas.news.R;
import com.weltavia.hindinews.adapter.LiveTvPagerAdapter;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.model.LiveTvModel;
import com.weltavia.hindinews.utillity.AppLogger;
import com.weltavia.hindinews.utillity.WeltaViaUtils;
import com.weltavia.hindinews.view.CirclePageIndicator;
import com.weltavia.hindinews.view.WeltaViaTextView;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class ActivityLiveTvVideo extends BaseActivity{
	
	/**
	 * One cookie manager shared by every instance of the activity; the static block below sets its
	 * policy once, when the class loads.
	 */
	private static final CookieManager cookieManager = new CookieManager();
	/**
	 * Created in onCreate and reused by onRestart, so the cache-clearing tasks run one after
	 * another on the same thread.
	 */
	private ExecutorService executor;
	FrameLayout playerFrameLayout;
	private LinearLayout firstLayout ;
	View videoPagerLayout,includedView;
	/**
	 * Only read in the log line of requestLiveTvUrl.
	 */
	boolean comeForHome = true;
	
	MediaPlayer mediaPlayer = new MediaPlayer();
	/**
	 * Only checked for null in checkLayoutOrientation.
	 */
	private RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	
	/**
	 * Gain restores full volume and starts playback, so a gain after ducking to 0.2 returns the
	 * volume to 1.0. Permanent loss stops, transient loss pauses, and any other focus code is
	 * ignored.
	 */
	private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
		public void onAudioFocusChange(int focusChange) {
			switch (focusChange) {
			case AudioManager.AUDIOFOCUS_GAIN:
				mediaPlayer.setVolume(1.0f, 1.0f);
				mediaPlayer.start();
				break;

			case AudioManager.AUDIOFOCUS_LOSS:
				mediaPlayer.stop();
				break;

			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
				mediaPlayer.pause();
				break;

			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
				mediaPlayer.setVolume(0.2f, 0.2f);
				break;
			}
		}
	};

	static {
		cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
	}

	

	@SuppressLint("SourceLockedOrientationActivity")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_tv);
		
		
		// The executor must exist before the first task is queued here and before onRestart queues
		// another.
		executor = Executors.newFixedThreadPool(1);
		executor.execute(new AppInitTask());
		
		// Other music playback is stopped before this activity requests audio focus for itself.
		WeltaViaUtils.stopMusicPlayback(getApplicationContext());
		requestAudioFocus();
		// The layout fields stay null until findViews runs, so it must come before the visibility
		// calls at the end of onCreate; findViews hides both layouts and those calls show them
		// again.
		findViews();
		
		// Hide ActionBar
		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			actionBar.hide();
		}
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		setupHeader("LIVE TV",false);
		
		firstLayout.setVisibility(View.VISIBLE);
		videoPagerLayout.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppLogger.debug("ActivityLiveTvVideo-->>", "onDestroy: ");
		// Passing null removes every pending callback and message on the inherited handler once
		// the activity is destroyed.
		handler.removeCallbacksAndMessages(null);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		AppLogger.debug("ActivityLiveTvVideo-->>", "onPause: ");
		stopPlayback();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		AppLogger.debug("ActivityLiveTvVideo-->>", "onRestart: ");
		// Each return from the stopped state clears the cache again, queued on the same single
		// thread.
		executor.execute(new AppInitTask());
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppLogger.debug("ActivityLiveTvVideo-->>", "onResume: ");
		// Each time the activity comes to the foreground a new token request starts the request
		// chain, which ends in paintUi.
		requestLiveTvToken(false);
		trackScreenView(WeltaViaUtils.buildKey("Live Tv","",""));
		
	}

	@Override
	protected void onStop() {
		super.onStop();
		AppLogger.debug("ActivityLiveTvVideo-->>", "onStop: ");
		stopPlayback();
	}
	
	private void stopPlayback() {
	}
	private void findViews() {
		AppLogger.debug("ActivityLiveTvVideo-->>", "findViews: ");
		videoPagerLayout = findViewById(R.id.videoPagerLayout);
		// Hidden here and shown again at the end of onCreate.
		videoPagerLayout.setVisibility(View.GONE);
		
		// firstLL is looked up inside videoPagerLayout, not in the activity root.
		firstLayout = (LinearLayout)videoPagerLayout.findViewById(R.id.firstLL);
		firstLayout.setVisibility(View.GONE);
		
		playerFrameLayout = (FrameLayout) findViewById(R.id.playerFrameLayout);
		includedView = findViewById(R.id.included);
	}
	/**
	 * A response with no adapter yet and a null or empty video list changes nothing, so a later
	 * response can still build the pager.
	 */
	private void paintUi(LiveTvModel model) {
		AppLogger.debug("ActivityLiveTvVideo-->>", "paintUi: ");
		// Once an adapter exists, later responses only call notifyDataSetChanged() on it instead of building a new
		// pager, so the ViewPager keeps its adapter and listener.
		if (pagerAdapter != null) {
			pagerAdapter.notifyDataSetChanged();
		} else if (model.getVideos() != null && model.getVideos().size() > 0) {
			populateVideos(model,videoPagerLayout);
		}
	}

	LiveTvPagerAdapter pagerAdapter;
	
	public void populateVideos(LiveTvModel model,View view) {
		final ArrayList<CommonNewsModel> videos = model.getVideos();
		CirclePageIndicator pagerIndicator;
		WeltaViaTextView headerText;
		ImageView headerLine;

		final ViewPager pager = (ViewPager) view
				.findViewById(R.id.videoScrollpager);
		pagerIndicator = (CirclePageIndicator) view
				.findViewById(R.id.pagerIndicater);
		pagerIndicator.setVisibility(View.GONE);
		headerText = (WeltaViaTextView) view.findViewById(R.id.headerText);
		headerLine = (ImageView) view.findViewById(R.id.headerLine);

		headerText.setText("MORE VIDEOS");
		headerText.setVisibility(View.VISIBLE);
		headerLine.setVisibility(View.GONE);
		// The header is set even when there are no videos; returning before the adapter is built
		// leaves pagerAdapter null.
		if (videos == null) {
			return;
		}
		
		pagerAdapter = new LiveTvPagerAdapter(this, model);
		pager.setAdapter(pagerAdapter);
		
		// The offscreen limit equals the video count, so with 5 videos the pager keeps pages up to
		// 5 positions away from the current one instead of dropping them.
		pager.setOffscreenPageLimit(videos.size());
		configurePager(pager, false);
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				
				// The selected position is compared with the number of child views the pager
				// holds, not with the adapter count.
				if (position == pager.getChildCount() - 1) {
					configurePager(pager, true);
				} else {
					configurePager(pager, false);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

	}
	/**
	 * Fresh layout params are built on each call, with the height taken from a dimension resource
	 * and margins from six_dp on all four sides.
	 */
	private void configurePager(ViewPager pager, boolean isLastVisible) {
		FrameLayout.LayoutParams pagerParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		pagerParams.height = (int) getResources().getDimension(
				R.dimen.pager_card_liveTv_height);
		int padding = (int) getResources().getDimension(R.dimen.six_dp);
		pagerParams.setMargins(padding, padding, padding, padding);

		// With a pagerPadding of 40 px, any page but the last gets padding (0, 0, 40, 0) and the
		// last page gets (40, 0, 0, 0), moving the spare space from the right edge to the left.
		int pxOnScreen = WeltaViaApplication.getInstance().pagerPadding;
		if (isLastVisible) {
			pager.setPadding(pxOnScreen, 0, 0, 0);
		} else {
			pager.setPadding(0, 0, pxOnScreen, 0);
		}
		pager.setBackgroundResource(R.color.gray_light);
		pager.setLayoutParams(pagerParams);
	}
	/**
	 * Runs on the executor thread, so clearing the cache happens off the main thread.
	 */
	class AppInitTask implements Runnable {
		@Override
		public void run() {
			WeltaViaUtils.clearCache(getApplicationContext());
		}
	}

	@Override
	public int getRequestedOrientation() {
		return super.getRequestedOrientation();
	}

	private void requestAudioFocus() {
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// The listener passed here receives the later focus changes handled above.
		audioManager.requestAudioFocus(audioFocusListener,
				AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

	}
	public void checkLayoutOrientation() {
		
		// Returns before reading the configuration if any of the views or params has not been set
		// up.
		if (layoutParams == null || playerFrameLayout == null || videoPagerLayout == null || includedView == null) {
			return;
		}
		int orientation = getResources().getConfiguration().orientation;
	}

	/**
	 * Without a token URL in the settings no request is sent, so nothing on this path goes on to
	 * request the live TV list; enableForce is passed through as the force flag.
	 */
	public void requestLiveTvToken(boolean enableForce) {
		if (WeltaViaApplication.getInstance() != null ) {
			
			String liveTokenUrl = null;
			if(WeltaViaApplication.getInstance().settings.getLivetv_token_url() != null){
				liveTokenUrl =  WeltaViaApplication.getInstance().settings.getLivetv_token_url(); 
			}
			if (liveTokenUrl != null) {
				AppLogger.debug("ActivityLiveTvVideo-->>", "callLiveTVTokenApi: LIVE_TOKEN_API_REQUEST_CODE :: "
						+ 106 +" :: liveTokenUrl :: "+liveTokenUrl);
				executeRequestWithFlag(liveTokenUrl, 106, enableForce);
			}
		}
	}
	/**
	 * In this class it is called only from the result and error callbacks for request code 106.
	 */
	public void requestLiveTvUrl() {
		if (WeltaViaApplication.getInstance() != null) {
			String liveTVUrl = WeltaViaApplication.getInstance().settings.getLiveTVUrl();

			AppLogger.debug("ActivityLiveTvVideo-->>", "liveTvUrlRequest: comeforHome :: "
					+ comeForHome+" :: liveTVUrl :: "+liveTVUrl);

			if (liveTVUrl != null) {
				// Code 17 matches the list branch in onJsonResult, and the request is sent without
				// the force flag.
				requestUrl(liveTVUrl, 17, false);
				checkLayoutOrientation();
			}
		}
	}
	public void requestUrl(String url,
			int requestCode, boolean isForceRequest) {
		
		AppLogger.debug("ActivityLiveTvVideo-->>", "mySelectionRequest: requestCode :: "
				+ requestCode + " :: url :: " + url);
		executeRequestWithFlag(url, requestCode, isForceRequest);
	}
	
	@Override
	public boolean onJsonResult(int apiRequestCode, String url, JSONObject response) {
		try {
			// The busy dialog is hidden before any branch, whatever the request code.
			hideBusyDialog();
			// A successful token request (106) goes on to request the live TV list, as the
			// error path in onErrorResult does.
			if (apiRequestCode == 106
					&& response != null) {
				requestLiveTvUrl();
			}else if (apiRequestCode == 17 && response!=null) {
				AppLogger.debug("ActivityLiveTvVideo-->>", "onResponse: LIVE_TV_REQUEST_CODE :: "
						+ apiRequestCode+" :: url :: "+url);
				// A parse failure is caught below and only logged, leaving the current pager as it
				// is.
				LiveTvModel model = gson.fromJson(response.toString(), LiveTvModel.class);
				if (model !=null) {
					paintUi(model);
				}				
			}
		} catch (Exception e) {
			AppLogger.error("ActivityLiveTvVideo-->>", "onResponse: ", e);
		}
		// Returns true in every case, including when an exception was caught.
		return true;
	}
	
	@Override
	public void onErrorResult(int requestCode, String errorMsg, VolleyError error) {
		super.onErrorResult(requestCode, errorMsg, error);
		AppLogger.error("ActivityLiveTvVideo-->>", "onErrorResponse: ", error);
		AppLogger.debug("ActivityLiveTvVideo-->>", "onErrorResponse: requestCode :: "+requestCode+" :: error.getMessage :: "+error.getMessage());
		// A failed token request still goes on to the live TV list, so the videos can load without
		// a token response; errors for other codes are only logged.
		if (requestCode == 106) {
			requestLiveTvUrl();
		}
	}

}
