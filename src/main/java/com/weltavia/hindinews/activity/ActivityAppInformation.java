/*
 * Shows one app-information page, such as contact, terms or privacy, in a WebView. onCreate reads
 * the page name and URL from the intent, logs a screen view keyed by the name, and requests the
 * URL with request code 5. onJsonResult then takes the response's "content" string and renders it
 * with the saved font size and current theme. It also installs LinkWebViewClient, which sends
 * mailto links to an email chooser and every other link to WebViewActivity. For the privacy page
 * with market data enabled, contentPrefix holds a price-feed credit that is placed before the
 * content.
 */
package com.weltavia.hindinews.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zee24taas.news.R;
import com.weltavia.hindinews.display.ThemeManager;
import com.weltavia.hindinews.piStats.PiStatsTracker;
import com.weltavia.hindinews.utillity.AppLogger;
import com.weltavia.hindinews.utillity.AppUtils;
import com.weltavia.hindinews.utillity.WeltaViaUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ActivityAppInformation extends BaseActivity{
	WebView webView;
	public String appInfoName;
	String contentPrefix="";
	private class PageFetchTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... urls) {

			return "";
		}
		@Override
		protected void onPostExecute(String s) {
		}
	}

	@Override
	public boolean onJsonResult(int requestCode, String url, JSONObject response) {
		// The busy dialog is hidden for every response, including ones this method then ignores.
		hideBusyDialog();

		// Only request code 5, the code onCreate sends, is rendered. A null response or any other
		// code does nothing else.
		if (requestCode==5 && response!=null) {
			AppLogger.log("ActivityAppInformation-->>", "onResponse: APP_INFO_REQUEST_CODE :: " + requestCode + " :: url :: " + url);
			try {
				String content = response.getString("content");
				if(content!=null)
				{

					int fontSize=WeltaViaApplication.getInstance().fontSize;
					// contentPrefix is normally "", so the HTML usually begins with a single space
					// before the content.
					WeltaViaUtils.loadArticleHtml(false,webView,contentPrefix+" "+content,fontSize, 6,ThemeManager.getInstance(this).themeName,ThemeManager.getInstance(this).backgroundColor);
					// The link client is attached only after content has been loaded, so it
					// handles clicks in the rendered page.
					webView.setWebViewClient(new LinkWebViewClient());
				}


			} catch (Exception e) {
				e.printStackTrace();
			}


		}

		// Returns true for every request code and outcome, including failed parsing.
		return true;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_information);

		appInfoName = getIntent().getStringExtra("appinfoname");

		// The literal is on the left of equalsIgnoreCase, so a null name just falls through. Names
		// other than the three listed log no page-specific screen view.
		if("Contact Us".equalsIgnoreCase(appInfoName)){
			trackScreenView(WeltaViaUtils.buildKey("Contact Us","",""));
		}else if("Terms of use".equalsIgnoreCase(appInfoName)){
			trackScreenView(WeltaViaUtils.buildKey("Terms Of Use","",""));
		}else if("Privacy Policy".equalsIgnoreCase(appInfoName)){
			// The credit is set only when market data is enabled at creation time. It is not
			// recomputed afterwards.
			if (AppUtils.marketDataEnabled){
				contentPrefix="Price feed provided by <strong><a href=\"http://www.nseindia.com\">"+"https://www.nseindia.com"+ "</a></strong> and <strong><a href=\"http://www.bseindia.com\">"+"https://www.bseindia.com"+"</a></strong> value addition by www.accordfintech.com.";
			}
			trackScreenView(WeltaViaUtils.buildKey("Privacy Policy","",""));
		}
		String appInfoUrl = getIntent().getStringExtra("appinfourl");

		webView = (WebView)findViewById(R.id.webView);

		setupHeader(appInfoName, false);

		// With no URL in the intent, no request is sent and the WebView stays empty.
		if(appInfoUrl != null){
			sendSelectionRequest(appInfoUrl, 5, false);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Logged on every resume, in addition to the page-specific view logged once in onCreate.
		trackScreenView(WeltaViaUtils.buildKey("App Information","",""));
	}

	public static class LinkWebViewClient extends WebViewClient {
		/**
		 * Builds one ACTION_SEND intent per activity that handles message/rfc822, skipping the
		 * WhatsApp package. Each intent is pinned to its package and carries the address as
		 * EXTRA_EMAIL. They are offered through a chooser built on an empty Intent, and if none
		 * remain no chooser is started.
		 */
		private void sendEmail(String emailAddress, Context mContext){
			final List<Intent> targetShareIntents = new ArrayList<Intent>();
			final Intent TYPE_TEXT_PLAIN = new Intent(Intent.ACTION_SEND);
			TYPE_TEXT_PLAIN.setType("message/rfc822");
			List<ResolveInfo> resInfo = mContext.getPackageManager().queryIntentActivities(TYPE_TEXT_PLAIN, 0);
			if (!resInfo.isEmpty()) {
				for (ResolveInfo info : resInfo) {
					Intent targeted = null;
					String packageName = info.activityInfo.packageName;
					if(!packageName.equals("com.whatsapp")){
					targeted = new Intent(android.content.Intent.ACTION_SEND);
					targeted.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { emailAddress});
					targeted.setType("message/rfc822");

						targeted.setPackage(packageName);
						targetShareIntents.add(targeted);
					}

				}
				if (!targetShareIntents.isEmpty()) {
					final Intent chooserIntent = Intent.createChooser(new Intent(), "Select Email Client");
					chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toArray(new Parcelable[] {}));
					mContext.startActivity(chooserIntent);
				}
			}
		}
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {



			AppLogger.log("ActivityAppInformation-->>", "shouldOverrideUrlLoading: " + url);
			final Context mContext= view.getContext();
			if (mContext != null && url!=null) {
				if(url.contains("mailto") && WeltaViaUtils.isValidEmail(url.substring(url.indexOf(":") + 1))){
							sendEmail(url.contains(":") ? url.substring(url.indexOf(":") + 1) : null, mContext);
				}else{
					Intent intent= new Intent(mContext,WebViewActivity.class);
					String eventlabel = "Daily Herald Link";
					PiStatsTracker.putReferrerExtras(intent,"Web View",eventlabel,"Web Link");
					intent.putExtra("extra_url",url);
					mContext.startActivity(intent);
				}
			}
			// Returning true means the WebView never loads a clicked link itself, even when the
			// context or URL is null.
			return true;
		}
	}


	/**
	 * Logs the request and delegates to the inherited executeRequestWithFlag. requestCode is the
	 * value onJsonResult later checks.
	 */
	public void sendSelectionRequest(String url, int requestCode, boolean showBusyDialog){
		AppLogger.log("ActivityAppInformation-->>", "mySelectionRequest: requestCode :: "+ requestCode + " :: url :: " +  url);
		executeRequestWithFlag(url, requestCode,showBusyDialog);
	}
	public void readWebpage(View v) {
		new PageFetchTask().execute(new String[]{"http://www.google.com"});
	}
}
