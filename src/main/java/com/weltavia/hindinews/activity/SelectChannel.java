/*
 * Shows the channels from the application's config as a list so the user can pick a news language,
 * then saves that choice and moves on to the home screen. onCreate fills channelModels through
 * loadChannels before setupChannelList hands that same list to the adapter, so the order of those
 * two calls matters. setLanguageButton prepares the confirm button for a language and wires its
 * click to selectLanguage. selectLanguage stores the language, updates icon defaults, notification
 * topics and locale, and opens the home activity. When the screen is launched with the
 * comeforsplash extra set, selecting a language also sets the isLogin flag.
 */
package com.weltavia.hindinews.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zee24taas.news.R;
import com.weltavia.hindinews.adapter.ChannelListAdapter;
import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.model.SelectChannelModel;
import com.weltavia.hindinews.model.config.Channels;
import com.weltavia.hindinews.model.config.ConfigRequest;
import com.weltavia.hindinews.piStats.PiStatsTracker;
import com.weltavia.hindinews.startup.LanguageSetup;
import com.weltavia.hindinews.utillity.AppLogger;
import com.weltavia.hindinews.utillity.ConfigBuilder;
import com.weltavia.hindinews.utillity.WeltaViaUtils;
import com.weltavia.hindinews.view.WeltaViaButton;

import java.util.ArrayList;

public class SelectChannel extends BaseActivity {

    RecyclerView channelList;
    WeltaViaButton channelButton;
    /**
     * True when the launching intent carried the comeforsplash extra as true (false when absent);
     * read once in onCreate and used by selectLanguage.
     */
    private boolean fromSplash;

    /**
     * Rows for the adapter; filled only by loadChannels and shared with ChannelListAdapter, so it
     * must be populated before setupChannelList runs.
     */
    ArrayList<SelectChannelModel> channelModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_channel);
        fromSplash = getIntent().getBooleanExtra("comeforsplash", false);
        channelList = (RecyclerView) findViewById(R.id.channelList);
        channelButton = (WeltaViaButton) findViewById(R.id.channelButton);
        setupHeader(getResources().getString(R.string.select_language), false);
        // Must run before setupChannelList: the adapter is built over channelModels, and nothing
        // in this class notifies it of later additions.
        loadChannels();
        setupChannelList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackScreenView(WeltaViaUtils.buildKey("Select Language", "", ""));
    }

    /**
     * Builds one SelectChannelModel per eligible channel in the config, marking as selected every
     * channel whose language name matches the stored CURRENT_LANGUAGE, ignoring case. If the
     * application instance or its configRequest is missing, the list stays empty and the screen
     * shows no rows.
     */
    private void loadChannels() {
        String currentLanguage = "";
        if (WeltaViaApplication.getInstance() != null) {
            ConfigRequest configRequest = WeltaViaApplication.getInstance().configRequest;

            if (configRequest == null) {
                return;
            }
            ArrayList<Channels> channels = configRequest.getChannels();

            /*Highlight the current language only if user has selected some language and if user have
             * not selected the language we will show all the channel option to him without any heighlights*/
            currentLanguage = WeltaViaUtils.nullToEmpty(PreferenceStore.getString("CURRENT_LANGUAGE", this));

            // For this app type only English and Bengali channels are kept, walking the config
            // backwards so they appear in reverse config order. Example: channels [Hindi, Bengali,
            // English] with English saved yields [English (selected), Bengali], and Hindi is
            // skipped.
            if (WeltaViaApplication.appType.equals(WeltaViaApplication.AppType.ZEE24GHANTA)) {
                for (int i = channels.size() - 1; i >= 0; i--) {
                    if ("English".equalsIgnoreCase(channels.get(i).getLanguageName()) ||
                            "Bengali".equalsIgnoreCase(channels.get(i).getLanguageName())) {
                        // The two branches cover every case, so each kept channel gets exactly one
                        // model; only the selected flag differs between them.
                        if (currentLanguage.equalsIgnoreCase(channels.get(i).getLanguageName())) {
                            SelectChannelModel selectChannelModel = new SelectChannelModel();
                            selectChannelModel.setSelected(true);
                            selectChannelModel.setChannelName(channels.get(i).getName());
                            selectChannelModel.setLanguageName(channels.get(i).getLanguageName());
                            channelModels.add(selectChannelModel);
                        } else if (!currentLanguage.equalsIgnoreCase(channels.get(i).getLanguageName())) {
                            SelectChannelModel selectChannelModel = new SelectChannelModel();
                            selectChannelModel.setChannelName(channels.get(i).getName());
                            selectChannelModel.setLanguageName(channels.get(i).getLanguageName());
                            channelModels.add(selectChannelModel);
                        }
                    }
                }
            } else if(WeltaViaApplication.appType.equals(WeltaViaApplication.AppType.ZEE24TAAS)){
                // Same as the branch above but keeping English and Marathi channels, again in
                // reverse config order.
                for (int i = channels.size() - 1; i >= 0; i--) {
                    if ("English".equalsIgnoreCase(channels.get(i).getLanguageName()) ||
                            "Marathi".equalsIgnoreCase(channels.get(i).getLanguageName())) {
                        if (currentLanguage.equalsIgnoreCase(channels.get(i).getLanguageName())) {
                            SelectChannelModel selectChannelModel = new SelectChannelModel();
                            selectChannelModel.setSelected(true);
                            selectChannelModel.setChannelName(channels.get(i).getName());
                            selectChannelModel.setLanguageName(channels.get(i).getLanguageName());
                            channelModels.add(selectChannelModel);
                        } else if (!currentLanguage.equalsIgnoreCase(channels.get(i).getLanguageName())) {
                            SelectChannelModel selectChannelModel = new SelectChannelModel();
                            selectChannelModel.setChannelName(channels.get(i).getName());
                            selectChannelModel.setLanguageName(channels.get(i).getLanguageName());
                            channelModels.add(selectChannelModel);
                        }
                    }
                }
            } else {
                // Any other app type lists channels in config order; since appType matches neither
                // of the two earlier types here, the filter below lets each channel through.
                for (int i = 0; i < channels.size(); i++) {
                    if ((!WeltaViaApplication.appType.equals(WeltaViaApplication.AppType.ZEE24GHANTA) ||
                            "English".equalsIgnoreCase(channels.get(i).getLanguageName()) ||
                                    "Bengali".equalsIgnoreCase(channels.get(i).getLanguageName()))
                            && (!WeltaViaApplication.appType.equals(WeltaViaApplication.AppType.ZEE24TAAS) ||
                            "English".equalsIgnoreCase(channels.get(i).getLanguageName()) ||
                                    "Marathi".equalsIgnoreCase(channels.get(i).getLanguageName()))
                            ) {

                    } else {
                        continue;
                    }


                    // Same one-model-per-channel rule as the branches above, with the language
                    // match ignoring case.
                    if (currentLanguage.equalsIgnoreCase(channels.get(i).getLanguageName())) {
                        SelectChannelModel selectChannelModel = new SelectChannelModel();
                        selectChannelModel.setSelected(true);
                        selectChannelModel.setChannelName(channels.get(i).getName());
                        selectChannelModel.setLanguageName(channels.get(i).getLanguageName());
                        channelModels.add(selectChannelModel);
                    } else if (!currentLanguage.equalsIgnoreCase(channels.get(i).getLanguageName())) {
                        SelectChannelModel selectChannelModel = new SelectChannelModel();
                        selectChannelModel.setChannelName(channels.get(i).getName());
                        selectChannelModel.setLanguageName(channels.get(i).getLanguageName());
                        channelModels.add(selectChannelModel);
                    }
                }
            }
        }
    }

    /**
     * Shows the localized label for the given language on the confirm button, with white text and
     * the filled border; matching ignores case. A language other than the four listed leaves the
     * button's look unchanged, but the click listener is still replaced.
     */
    public void setLanguageButton(String language) {
        if (language.equalsIgnoreCase("english")) {
            channelButton.setText(getResources().getString(R.string.eng_lang_button_text));
            channelButton.setTextColor(getResources().getColor(R.color.white));
            channelButton.setBackground(getResources().getDrawable(R.drawable.channel_fill_border));
        } else if (language.equalsIgnoreCase("hindi")) {
            channelButton.setText(getResources().getString(R.string.hindi_lang_button_text));
            channelButton.setTextColor(getResources().getColor(R.color.white));
            channelButton.setBackground(getResources().getDrawable(R.drawable.channel_fill_border));
        }else if (language.equalsIgnoreCase("bengali")) {
            channelButton.setText(getResources().getString(R.string.bengali_lang_button_text));
            channelButton.setTextColor(getResources().getColor(R.color.white));
            channelButton.setBackground(getResources().getDrawable(R.drawable.channel_fill_border));
        }else if (language.equalsIgnoreCase("marathi")) {
            channelButton.setText(getResources().getString(R.string.marathi_lang_button_text));
            channelButton.setTextColor(getResources().getColor(R.color.white));
            channelButton.setBackground(getResources().getDrawable(R.drawable.channel_fill_border));
        }

        // The listener captures language, so a later tap commits whichever language this method
        // was last called with.
        channelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectLanguage(language);
            }
        });


    }

    /**
     * Commits the chosen language and leaves this screen; the steps run in a fixed order so the
     * old language is still available when notification topics are switched.
     */
    public void selectLanguage(String languageName) {
        // Read before the overwrite below so subscribeNotificationTopics can receive both the old
        // and the new language.
        String previousLanguage = PreferenceStore.getString("CURRENT_LANGUAGE", SelectChannel.this);
        PreferenceStore.setStringValue("CURRENT_LANGUAGE", languageName, SelectChannel.this);
        AppLogger.log("SelectChannel-->>","openHomeScreen: open Home Activity and set small and big placeholder images in Util :: languageName :: "+ languageName);
        WeltaViaUtils.setDefaultIconValue(languageName);
        // The application object is updated only for a non-empty name; the preference and icon
        // defaults above are set regardless.
        if (!TextUtils.isEmpty(languageName) && WeltaViaApplication.getInstance() != null) {
            // setting language in application object
            WeltaViaApplication.getInstance().setLanguage(languageName);
        }

        resetSettings();

        // no notification setting stored yet, build one for the chosen language
        if (PiStatsTracker.getNotificationSetting() == null) {
            // Built from the config's channel list and the new language; it only runs when no
            // setting is stored, so an already stored setting is never overwritten here.
            PiStatsTracker.saveNotificationSetting(ConfigBuilder.buildNotificationSetting(WeltaViaApplication.getInstance().configRequest.getChannels(), languageName));
        }
        PiStatsTracker.subscribeNotificationTopics(previousLanguage  ,languageName, SelectChannel.this);
        // Applies the language to the application context, with no callback passed.
        LanguageSetup.applyLanguage(languageName, this.getApplicationContext(), null);

        // Only a launch with comeforsplash true sets isLogin; other launches leave that flag as it
        // was.
        if (fromSplash) {
            PreferenceStore.setBoolean("isLogin", true, SelectChannel.this);
        }

        // finish removes this screen from the back stack, so pressing Back on the home screen does
        // not return to the picker.
        openHomeActivity(SelectChannel.this, null, false);
        finish();
    }

    /**
     * Attaches the adapter over channelModels with a vertical linear layout; setHasFixedSize tells
     * RecyclerView that adapter changes do not alter the list view's own size.
     */
    public void setupChannelList() {

        ChannelListAdapter adapter = new ChannelListAdapter(SelectChannel.this, channelModels);
        channelList.setHasFixedSize(true);
        channelList.setAdapter(adapter);
        channelList.setLayoutManager(new LinearLayoutManager(SelectChannel.this));
    }
}
