/*
 * Shows search results as a list of news cards. onCreate reads the query and an optional preloaded
 * CommonNewsModel from the intent. A preloaded model with news is shown directly. Otherwise the
 * encoded query is appended to the search URL and requested with code 5. The answer is parsed into
 * a CommonSectionNewsModel and shown, while a missing news list, a parse error or a request error
 * for code 5 each set the result line to a count of 0.
 */
package com.weltavia.hindinews.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.zee24taas.news.R;
import com.weltavia.hindinews.adapter.NewsCardAdapter;
import com.weltavia.hindinews.rating.RatingHelper;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.model.CommonSectionNewsModel;
import com.weltavia.hindinews.utillity.AppUtils;
import com.weltavia.hindinews.utillity.AppLogger;
import com.weltavia.hindinews.utillity.WeltaViaUtils;
import com.weltavia.hindinews.view.WeltaViaTextView;

import java.util.ArrayList;

import org.json.JSONObject;

public class ActivitySearch extends BaseActivity {
    private static final String TAG = "ActivitySearch-->>";
    RecyclerView searchRecyclerView;
    WeltaViaTextView resultText;

    @Override
    public boolean onJsonResult(int requestCode, String url, JSONObject jsonObject) {
        hideBusyDialog();

        // Only request code 5, the one onCreate passes to requestSearch, is handled;
        // hideBusyDialog runs for every code.
        if (requestCode == 5 && jsonObject != null) {
            AppLogger.debug(TAG, "onResponse: APP_INFO_REQUEST_CODE :: " + requestCode + " :: url :: " + url);
            try {
                CommonSectionNewsModel commonSectionNewsModel = gson.fromJson(jsonObject.toString(), CommonSectionNewsModel.class);
                if(commonSectionNewsModel!=null&& commonSectionNewsModel.getNews()!=null){
                    showResults(commonSectionNewsModel.getNews());
                }
                else{
                    // A parsed answer without a news list reads as zero results.
                    resultText.setText("0 " + getResources().getString(R.string.results_showing_text));
                }

            } catch (Exception e) {
                resultText.setText("0 " + getResources().getString(R.string.results_showing_text));
                e.printStackTrace();
            }

        }
        return true;
    }

    private void showResults(ArrayList<CommonNewsModel> newsList) {
        // The result line shows the count, so 12 items give "12 " followed by the results text.
        // Each call replaces the adapter and the layout manager.
        resultText.setText(newsList.size() + " " + getResources().getString(R.string.results_showing_text));
        NewsCardAdapter newsAdapter = new NewsCardAdapter(newsList, ActivitySearch.this);
        searchRecyclerView.setHasFixedSize(true);
        searchRecyclerView.setAdapter(newsAdapter);
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onErrorResult(int requestCode, String url, VolleyError error) {
        // Errors for other codes are ignored; a failed search reads as 0 results.
        if(requestCode==5){
            resultText.setText("0 " + getResources().getString(R.string.results_showing_text));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serach_layout);

        String searchUrl = AppUtils.getSearchUrl();
        String searchText = getIntent().getStringExtra("searchText");
        CommonNewsModel mCommonNewsModel = (CommonNewsModel) getIntent().getSerializableExtra("commonNewsModel");
        // Uri.encode percent-escapes the query so spaces and non-ASCII text survive in the URL;
        // for example "a b" becomes "a%20b".
        String searchComleteUrl = searchUrl + Uri.encode(searchText);

        AppLogger.debug(TAG, "onCreate: searchUrl :: " + searchUrl);
        AppLogger.debug(TAG, "onCreate: searchText :: " + searchText);
        AppLogger.debug(TAG, "onCreate: searchComleteUrl :: " + searchComleteUrl);

        searchRecyclerView = (RecyclerView) findViewById(R.id.serchNewsRecycleView);
        resultText = (WeltaViaTextView) findViewById(R.id.resultText);
        setupHeader(searchText, false);
        // Preloaded news takes priority and hides the count line. A missing or empty list falls
        // back to the network search, with the count line visible for its result.
        if(mCommonNewsModel!=null&&mCommonNewsModel.getNews()!=null&&mCommonNewsModel.getNews().size()>0){
            showResults(mCommonNewsModel.getNews());
            resultText.setVisibility(View.GONE);
        }else if (searchComleteUrl != null) {
            requestSearch(searchComleteUrl, 5, false);
            resultText.setVisibility(View.VISIBLE);
        }
        RatingHelper.checkAndSetActivityRate(this,5);
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackScreenView(WeltaViaUtils.buildKey("Search","",""));
    }

    public void requestSearch(String url, int requestCode, boolean isLogin) {
        AppLogger.debug(TAG, "serachNewsRequest: APP_INFO_REQUEST_CODE :: " + requestCode + " :: url :: " + url);
        // The response comes back to onJsonResult under the same requestCode.
        executeRequestWithFlag(url, requestCode, isLogin);
    }
}
