/*
 * Shows the Facebook comments plugin for one story inside a WebView. onCreate reads the story URL
 * and calls loadComments, which configures the WebView and loads inline HTML that injects the
 * plugin script with the story URL as data-href. When the plugin opens a window, such as a login
 * page, FacebookChromeClient creates popupWebView and stacks it over the main view in
 * webViewFrame. When a page finishes at the plugin's close_popup reload URL, FacebookWebViewClient
 * removes that popup after 600 ms and calls loadComments again. popupWebView is the state the two
 * clients share.
 */
package com.weltavia.hindinews.activity;

import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.zee24taas.news.R;
import com.weltavia.hindinews.rating.RatingHelper;
import com.weltavia.hindinews.utillity.WeltaViaUtils;
import com.weltavia.hindinews.view.WeltaViaTextView;

public class ActivityFaceBookComment  extends BaseActivity {

	WebView webView;
	FrameLayout webViewFrame;
	WeltaViaTextView messageText;
	/**
	 * Used as the base URL of the inline HTML, so the page's origin and any relative paths resolve
	 * against it.
	 */
	private String baseUrl = "http://portal.example";
	private String storyUrl;
	private WebView popupWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_facebook_comment);
		webView = (WebView) findViewById(R.id.commentsView);
		webViewFrame = (FrameLayout) findViewById(R.id.webview_frame);
		messageText = (WeltaViaTextView) findViewById(R.id.messageText);
		storyUrl = getIntent().getStringExtra("KEY_STORY_URL");
		setupHeader(getString(R.string.app_name), false);
		loadComments();
		RatingHelper.checkAndSetActivityRate(this,5);
	}

	@Override
	protected void onResume() {
		super.onResume();

		trackScreenView(WeltaViaUtils.buildKey("Facebook Comment","",""));
	}

	private void loadComments() {

		// loadComments also runs after a popup closes, so the settings are reapplied and the page
		// is rebuilt each time.
		webView.setWebViewClient(new FacebookWebViewClient());
		webView.setWebChromeClient(new FacebookChromeClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		// Together with setSupportMultipleWindows(true), this lets window.open calls reach
		// onCreateWindow instead of loading in the same view.
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setSupportMultipleWindows(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		CookieManager.getInstance().setAcceptCookie(true);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// 0 is WebSettings.MIXED_CONTENT_ALWAYS_ALLOW. This call and third-party cookie
			// control only exist from API 21, hence the version check.
			webView.getSettings().setMixedContentMode(0);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView,true);
		}

		Log.d("ActivityFaceBookComment", "loading " + baseUrl + "::::" + storyUrl);
		// String.valueOf turns a null storyUrl into "null". htmlEncode escapes quotes so the URL
		// cannot end the data-href attribute early.
		String fbComments =  "<html><head> <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"></head><body>" +
				"<div id=\"content\">" +
				"<div id=\"fb-root\"></div>" +
				"<div id=\"fb-root\"></div>" +
				"<script>(function(d, s, id) {var js, fjs = d.getElementsByTagName(s)[0];if (d.getElementById(id)) return;js = d.createElement(s); js.id = id;js.src = \"" + getString(R.string.comments_plugin_url) + "\";fjs.parentNode.insertBefore(js, fjs);}(document, 'script', 'facebook-jssdk'));</script>" +
				"<div class=\"fb-comments\" data-href=\""+TextUtils.htmlEncode(String.valueOf(storyUrl))+"\"></div>" +
				"</div>" +
				" </body></html>";

		// The null encoding and null history URL leave both to the WebView's defaults.
		webView.loadDataWithBaseURL(baseUrl, fbComments, "text/html", null, null);
		webView.setMinimumHeight(200);

	}

	class FacebookChromeClient extends WebChromeClient {
		@Override
		public void onCloseWindow(WebView window) {
			Log.d("onCloseWindow", "called");
		}

		@Override
		public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

			Log.d("WebViewDebug",consoleMessage.message() + " -- From line "
				 	+ consoleMessage.lineNumber() + " of "
					+ consoleMessage.sourceId() );

			// Returning true marks the message as handled after it has been logged here.
			return true;
		}

		@Override
		public boolean onCreateWindow(WebView view, boolean isDialog,
				boolean isUserGesture, Message resultMsg) {
			Log.d("onCreateWindow", "called");
			// Each new window replaces the reference in popupWebView, so only the latest popup can
			// later be removed.
			popupWebView = new WebView(ActivityFaceBookComment.this);
			popupWebView.setVerticalScrollBarEnabled(false);
			popupWebView.setHorizontalScrollBarEnabled(false);
			popupWebView.setWebViewClient(new FacebookWebViewClient());
			// The popup shares this chrome client, so windows it opens are handled the same way.
			popupWebView.setWebChromeClient(this);
			popupWebView.getSettings().setJavaScriptEnabled(true);
			popupWebView.getSettings().setDomStorageEnabled(true);
			popupWebView.getSettings().setSupportZoom(true);
			popupWebView.getSettings().setBuiltInZoomControls(true);
			popupWebView.getSettings().setSupportMultipleWindows(true);
			popupWebView.setLayoutParams(new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT));
			// The FrameLayout stacks the MATCH_PARENT popup on top of the main comments WebView.
			webViewFrame.addView(popupWebView);
			// The engine loads the new window into the WebView placed in the transport only once
			// resultMsg is sent. Returning true reports that the window was created.
			WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
			transport.setWebView(popupWebView);
			resultMsg.sendToTarget();
			messageText.setVisibility(View.GONE);
			return true;
		}
	}

	private class FacebookWebViewClient extends WebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			Log.d("ActivityFaceBookComment", "page finished url: " + url + ", host: " + Uri.parse(url).getHost());
			// This URL is how the plugin signals that the popup's flow is done. After 600 ms on
			// the thread that created the Handler, the popup is removed and the comments are
			// reloaded, so changes such as a new login show up.
			if (url.contains("/plugins/close_popup.php?reload")) {
				Handler mHandler = new Handler();
				mHandler.postDelayed(new Runnable() {
					public void run() {
						webViewFrame.removeView(popupWebView);
						loadComments();
					}
				}, 600);

			}
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			Log.d("onReceivedSslError", "onReceivedSslError");
			// Every SSL error cancels the load instead of proceeding.
			handler.cancel();
		}

		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			String host = Uri.parse(url).getHost();
			Log.d("ActivityFaceBookComment", "url: " + url + ", host: " + host);

			// Only m.facebook.com pages load inside the WebView; every other URL, including one
			// with no host, is blocked.
			if ("m.facebook.com".equals(host)) {
				return false;
			}

			return true;
		}
	}


}
