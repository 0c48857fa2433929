package com.weltavia.hindinews.activity;

import android.os.Bundle;

import com.weltavia.hindinews.utillity.WeltaViaUtils;
import com.weltavia.hindinews.view.CustomViewPager;
import com.zee24taas.news.R;

/**
 * The home screen: the header over the pager of the user's sections.
 */
public class HomeActivity extends BaseActivity {

    public CustomViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setupHeader(getString(R.string.app_name), true);
        viewPager = (CustomViewPager) findViewById(R.id.viewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackScreenView(WeltaViaUtils.buildKey("Home", "", ""));
    }
}
