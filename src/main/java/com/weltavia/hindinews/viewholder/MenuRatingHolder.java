/*
 * Binds one settings row whose behaviour is chosen by its row name, compared ignoring case, so the
 * name must not be null. A tap clears the application's menu-open flag. It then calls a
 * BaseActivity or MenuAndSetting method on the context, shares the store link, counts taps on the
 * version row, or starts an activity. Rows not named in the chain open the information screen with
 * the row name as an extra, and the contact and legal rows add their page url.
 */
package com.weltavia.hindinews.viewholder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.zee24taas.news.R;
import com.weltavia.hindinews.activity.ActivityAppInformation;
import com.weltavia.hindinews.activity.ActivityFav;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.activity.MenuAndSetting;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.model.MenuAndSettingModel;
import com.weltavia.hindinews.model.config.ConfigRequest;
import com.weltavia.hindinews.piStats.PiStatsTracker;
import com.weltavia.hindinews.utillity.AppUtils;
import com.weltavia.hindinews.utillity.WeltaViaUtils;
import com.weltavia.hindinews.view.WeltaViaTextView;

public class MenuRatingHolder extends RecyclerView.ViewHolder {
    WeltaViaTextView titleText;
    WeltaViaTextView versionText;
    RatingBar ratingBar;
    /**
     * Counts taps on the version row for this holder instance only; it is not saved, so it starts
     * at zero whenever a new holder is created.
     */
    private int clickCount=0;

    public MenuRatingHolder(View itemView) {
        super(itemView);
        titleText = (WeltaViaTextView) itemView.findViewById(R.id.menuSubTitleText);
        ratingBar = (RatingBar) itemView.findViewById(R.id.ratingBar);
        versionText = (WeltaViaTextView) itemView.findViewById(R.id.appVersionText);
    }

    public void bindSettingItem(final MenuRatingHolder holder, final MenuAndSettingModel model, final Context context) {
        final String rowName = model.getRowName();
        holder.titleText.setStyledText(rowName, 0);
        // Only the VERSION row shows the version text, which is a fixed string here; other rows
        // hide the view so a recycled holder does not keep it visible.
        if (rowName.equalsIgnoreCase("VERSION")) {

            holder.versionText.setVisibility(View.VISIBLE);
            ConfigRequest configModel = WeltaViaApplication.getInstance().configRequest;
            holder.versionText.setStyledText("1.1.0", 0);

        } else {

            holder.versionText.setVisibility(View.GONE);
        }

        holder.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WeltaViaApplication.getInstance().isMenuOpened = false;
                if (rowName.equalsIgnoreCase("Notification")) {
                    ((BaseActivity) context).openNotificationSettings();
                } else if (rowName.equalsIgnoreCase("Read Offline")) {
                    ((BaseActivity) context).openReadOffline();
                } else if (rowName.equalsIgnoreCase("SHARE THIS APP")) {
                    // Shares the store url resource with the app name followed by " Live" as the
                    // title, then logs a share event of content type App.
                    String playStoreUltimateShareKey = WeltaViaApplication.getInstance().getApplicationContext().getString(R.string.HINDI_NEWS_PLAY_STORE_URL);
                    WeltaViaUtils.shareNews(context, playStoreUltimateShareKey, context.getString(R.string.app_name) + " Live");
                    Bundle eventbundle = new Bundle();
                    eventbundle.putString("content", context.getString(R.string.Android_24Taas) + versionText);
                    eventbundle.putString("content_type", "App");
                    WeltaViaApplication.getInstance().getAnalytics().logEvent("share", eventbundle);
                } else if (rowName.equalsIgnoreCase("RATE THIS APP")) {
                    // This cast requires the context to be a MenuAndSetting, as does the LOGOUT
                    // row below.
                    WeltaViaUtils.openPlayStoreRating((MenuAndSetting) context);
                } else if (rowName.equalsIgnoreCase("FEEDBACK")) {
                    ((BaseActivity) context).openFeedback();
                } else if (rowName.equalsIgnoreCase("VERSION")) {
                    // repeated taps on the version row copy the CleverTap ID
                    if (clickCount>5) {
                        // With clickCount starting at 0, taps one to six raise it to 6; the
                        // seventh tap sees 6 > 5, resets it to 0 and copies the ID, so every
                        // seventh tap copies.
                        clickCount = 0;
                        ((BaseActivity) context).copyCleverTapId();
                        Toast.makeText(context, "CleverTap ID Copied", Toast.LENGTH_SHORT).show();
                    }else {
                      clickCount++;
                    }


                } else if (rowName.equalsIgnoreCase("My Favourite")) {
                    Intent intent = new Intent(context, ActivityFav.class);
                    PiStatsTracker.putReferrerExtras(intent, "My Favourite", "Section Listing", "Menu Section");
                    intent.putExtra("appinfoname", rowName);
                    context.startActivity(intent);
                } else {
                    // The intent is built before the row name is checked, so LOGIN and LOGOUT also
                    // create one; the check below keeps it from being started for those two.
                    Intent intent = new Intent(context, ActivityAppInformation.class);
                    intent.putExtra("appinfoname", rowName);
                    if (rowName.equalsIgnoreCase("Contact Us")) {
                        intent.putExtra("appinfourl", AppUtils.getContactUsUrl());
                        PiStatsTracker.putReferrerExtras(intent, "Contact Us", "Menu Setting", "Contact Us");
                    } else if (rowName.equalsIgnoreCase("Terms of use")) {
                        intent.putExtra("appinfourl", AppUtils.getTermsOfUseUrl());
                        PiStatsTracker.putReferrerExtras(intent, "Terms Of Use", "Menu Setting", "Terms of use");
                    } else if (rowName.equalsIgnoreCase("Privacy Policy")) {
                        intent.putExtra("appinfourl", AppUtils.getPrivacyPolicyUrl());
                        PiStatsTracker.putReferrerExtras(intent, "Privacy Policy", "Menu Setting", "Privacy Policy");
                    } else if (rowName.equalsIgnoreCase("LOGIN")) {
                            ((BaseActivity) context).openLogin("menu");
                    } else if (rowName.equalsIgnoreCase("LOGOUT")) {
                        ((MenuAndSetting)context).logout();
                    }
                    // Any unlisted row name also reaches this point and opens the information
                    // screen with no url extra.
                    if (!rowName.equalsIgnoreCase("LOGIN") && !rowName.equalsIgnoreCase("LOGOUT")) {
                        context.startActivity(intent);
                    }
                }
            }
        });

    }
}
