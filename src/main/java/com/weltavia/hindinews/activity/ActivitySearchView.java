/*
 * Runs a search screen with a back-arrow header and one text field. Pressing Enter in the field or
 * tapping the search icon sends the trimmed text to ActivitySearch and then closes this screen.
 * onCreate calls initViews, which sets the layout, wires the header and then calls setupSearchBar.
 * In setupSearchBar the key listener and the icon click listener share searchInput, and Enter
 * reuses the icon's click path.
 */
package com.weltavia.hindinews.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.zee24taas.news.R;
import com.weltavia.hindinews.piStats.PiStatsTracker;
import com.weltavia.hindinews.view.WeltaViaTextView;

/**
 * Search entry screen; it holds no state beyond the field reference it needs for the click
 * listener.
 */
public class ActivitySearchView extends BaseActivity{

    /**
     * Kept as a field so the icon's click listener reads whatever text is in the field at tap
     * time.
     */
    private EditText searchInput;
    private void setupSearchBar(View view){
        searchInput = (EditText) view.findViewById(R.id.searchText);
        ImageView searchIcon = (ImageView) view.findViewById(R.id.searchIcon);
               searchInput.setOnKeyListener(new View.OnKeyListener() {

            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Enter and Back are handled only on ACTION_DOWN, so one key press starts one
                // search or one back rather than two.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Enter goes through the icon's click handler, so typing and tapping share one
                    // validation and launch path.
                    searchIcon.performClick();
                }
                else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode==KeyEvent.KEYCODE_BACK)
                {
                    onBackPressed();
                }
                // Returning true for both keycodes, on both down and up, consumes the whole key
                // pair so neither key reaches the EditText's own handling.
                return keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

               searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming turns whitespace-only input such as "   " into an empty string, which
                // falls to the toast branch.
                String searchText = searchInput.getEditableText().toString().trim();
                // The flag is cleared on every tap, whether or not a search is started.
                WeltaViaApplication.getInstance().searchActive = false;

                if (searchText != null && searchText.length() > 0) {
                    com.weltavia.hindinews.utillity.AppLogger.debug("ActivitySearchView-->>", "onClick: open search searchText :: " +searchText);
                    Intent intent = new Intent(ActivitySearchView.this, ActivitySearch.class);
                    PiStatsTracker.putReferrerExtras(intent, "Search", "Menu Setting", "Search Icon");
                    intent.putExtra("searchText", searchText);
                    // The field is cleared before launching, and finish() removes this screen, so
                    // going back from the results skips it.
                    searchInput.setText("");
                    ActivitySearchView.this.startActivity(intent);
                    ActivitySearchView.this.finish();
                } else {
                    Toast.makeText(ActivitySearchView.this, "Please Enter Text", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }
    private void initViews() {
        setContentView(R.layout.search_activity_layout);
        View v = findViewById(R.id.searchLayout);
        ImageView leftIcon = (ImageView) findViewById(R.id.leftHeaderIcon);
        ImageView rightIcon = (ImageView) findViewById(R.id.rightHeaderIcon);

        rightIcon.setVisibility(View.GONE);
        leftIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_back));
        WeltaViaTextView headertext = (WeltaViaTextView) findViewById(R.id.headerText);
        headertext.setText(getResources().getString(R.string.search_text));
        headertext.setAllCaps(true);
        headertext.setVisibility(View.VISIBLE);
       // Runs after setContentView so the search views inside searchLayout exist when they are
       // looked up.
       setupSearchBar(v);

       leftIcon.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               onBackPressed();
           }
       });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }
}
