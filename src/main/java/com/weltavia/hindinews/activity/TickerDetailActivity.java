/*
 * Shows a table of market ticker rows under two selectable tabs backed by nseData and bseData.
 * Initial data arrives as JSON strings in the launching intent, and the nseData table is drawn at
 * once; onCreate also requests fresh data with codes 52 and 53. Responses only replace the stored
 * models, so refreshed rows appear when a tab is next tapped, through onClick and selectTab, which
 * rebuild the list via setupTable.
 */
package com.weltavia.hindinews.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zee24taas.news.R;
import com.weltavia.hindinews.adapter.TickerAdapter;
import com.weltavia.hindinews.model.MarqueeResponseModel;
import com.weltavia.hindinews.utillity.AppConfig;
import com.weltavia.hindinews.utillity.WeltaViaUtils;
import com.weltavia.hindinews.view.LinearLayoutManagerWrapper;
import com.weltavia.hindinews.view.WeltaViaTextView;

import org.json.JSONObject;

public class TickerDetailActivity extends BaseActivity implements View.OnClickListener {

    TickerAdapter tickerAdapter;
    RecyclerView tickerRecyclerView;
    /**
     * Parsed ticker responses; null until intent extras or network responses supply them.
     */
    MarqueeResponseModel nseData;
    MarqueeResponseModel bseData;
    LinearLayout bseSelectedLayout;
    LinearLayout nseSelectedLayout;
    TextView nseSelectedText;
    TextView bseSelectedText;
    /**
     * Set to this in onCreate and handed to each TickerAdapter.
     */
    BaseActivity activity;

    /**
     * Request codes 53 and 52 are how onJsonResult tells the two responses apart.
     */
    private void fetchBseTicker() {
        executeRequestWithFlag(AppConfig.getBseUrl(),53,true);
    }

    private void fetchNseTicker() {
        executeRequestWithFlag(AppConfig.getNseUrl(),52,true);
    }

    /**
     * Each call builds a new adapter and an empty recycled view pool, so rows from the other tab
     * are not reused; callers check mtm for null first, and getTable() is passed as it is.
     */
    private void setupTable(MarqueeResponseModel mtm) {
        tickerRecyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        tickerAdapter = new TickerAdapter(mtm.getTable(), activity);
        tickerRecyclerView.setLayoutManager(new LinearLayoutManagerWrapper(this, RecyclerView.VERTICAL, false));
        tickerRecyclerView.setAdapter(tickerAdapter);
        tickerAdapter.refresh();
    }

    private void setupHeader() {
        View view = findViewById(R.id.header);
        WeltaViaTextView headerText = view.findViewById(R.id.headerText);

        // The header follows the settings language when settings and its language name are
        // present; otherwise the English string resource is used.
        if (WeltaViaApplication.getInstance() != null && WeltaViaApplication.getInstance().settings != null && WeltaViaApplication.getInstance().settings.getLanguageName() != null) {
            headerText.setText(WeltaViaUtils.getTickerHeader(this, WeltaViaApplication.getInstance().settings.getLanguageName()));
        } else {
            headerText.setText(getResources().getString(R.string.ticker_header_english));
        }

        ImageView leftHeaderIcon = view.findViewById(R.id.leftHeaderIcon);
        leftHeaderIcon.setImageDrawable(getResources().getDrawable(R.drawable.back_white));

        leftHeaderIcon.setOnClickListener(v -> onBackPressed());
    }

    /**
     * true selects the nseData tab and false the bseData tab; both tabs are first reset to the
     * outline style and grey text, then the chosen one is filled and white. A tab with no data
     * keeps showing the previous table.
     */
    private void selectTab(boolean activeTag) {
        nseSelectedLayout.setBackground(getResources().getDrawable(R.drawable.channel_rounded_border));
        bseSelectedLayout.setBackground(getResources().getDrawable(R.drawable.channel_rounded_border));

        nseSelectedText.setTextColor(getResources().getColor(R.color.gray_dark));
        bseSelectedText.setTextColor(getResources().getColor(R.color.gray_dark));

        if (activeTag) {
            nseSelectedLayout.setBackground(getResources().getDrawable(R.drawable.channel_fill_border));
            nseSelectedText.setTextColor(getResources().getColor(R.color.white));
            if (nseData != null) {
                setupTable(nseData);
            }
        } else {
            bseSelectedLayout.setBackground(getResources().getDrawable(R.drawable.channel_fill_border));
            bseSelectedText.setTextColor(getResources().getColor(R.color.white));
            if (bseData != null) {
                setupTable(bseData);
            }
        }
    }

    @Override
    public boolean onJsonResult(int requestcode, String tag_string_req, JSONObject response) {
        // Responses with a null object are ignored and leave the busy dialog as it is; gson is
        // inherited from BaseActivity.
        if (requestcode == 52 && response != null) {
            hideBusyDialog();
            nseData = gson.fromJson(response.toString(), MarqueeResponseModel.class);
        } else if (requestcode == 53 && response != null) {
            hideBusyDialog();
            bseData = gson.fromJson(response.toString(), MarqueeResponseModel.class);
        }
        return true;
    }

    @Override
    public void onErrorResult(int requestCode, String tag_string_req, VolleyError error) {
        super.onErrorResult(requestCode, tag_string_req, error);
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity against the two tab layouts.
        if (v == nseSelectedLayout) {
            selectTab(true);
        } else if (v == bseSelectedLayout) {
            selectTab(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticker_detail);
        activity = this;

        if (getIntent() != null) {
            try {
                // A missing extra gives null from Gson, and a parse failure is caught, so the
                // activity still opens with whatever data did parse.
                nseData = new Gson().fromJson(getIntent().getStringExtra("nseData"), MarqueeResponseModel.class);
                bseData = new Gson().fromJson(getIntent().getStringExtra("bseData"), MarqueeResponseModel.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        tickerRecyclerView = (RecyclerView) findViewById(R.id.tickerRecycleView);
        // Only the nseData table is drawn on open, and neither tab is styled as selected until one
        // is tapped.
        if (nseData != null && nseData.getTable() != null) {
            setupTable(nseData);
        }
        nseSelectedLayout = (LinearLayout) findViewById(R.id.nseSelectedLL);
        bseSelectedLayout = (LinearLayout) findViewById(R.id.bseSelectedLL);
        nseSelectedLayout.setOnClickListener(this);
        bseSelectedLayout.setOnClickListener(this);
        nseSelectedText = (TextView) findViewById(R.id.nseSelectedTV);
        bseSelectedText = (TextView) findViewById(R.id.bseSelectedTV);

        // Both fetches start after the tab views are bound, so a response can never reach unbound
        // views.
        fetchNseTicker();
        fetchBseTicker();

        setupHeader();
    }
}
