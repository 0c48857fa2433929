/*
 * Static helpers shared by the news app's screens. They map site URLs and numeric ids to language
 * names, pick per-language labels, drawables and channel ids, format dates and video durations,
 * build share intents and dialogs, and render article HTML into a WebView. The current language is
 * read from three places, depending on the method: the PreferenceStore key "CURRENT_LANGUAGE",
 * WeltaViaApplication.getInstance().currentLanguage, or the language name in the application's
 * settings, so results depend on which of these was set beforehand. Some methods write shared
 * state: setDefaultIconValue sets the default image ids that setDefaultImage reads, setTopNewsList
 * refills the application's static top-news list, and assignSectionsToNews rewrites section fields
 * on the models it is given. Persistence goes through PreferenceStore and RealmController, and
 * initPushNotificationTimes seeds the two preference values that isPushNotificationTime later
 * compares.
 */
package com.weltavia.hindinews.utillity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zee24taas.news.R;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.clevertap.ContactRecord;
import com.weltavia.hindinews.clevertap.PushData;
import com.weltavia.hindinews.display.LocalizedStrings;
import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.firebase.NotificationService;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.model.Section.Section;
import com.weltavia.hindinews.model.Section.SectionListModel;
import com.weltavia.hindinews.model.Section.Subsection;
import com.weltavia.hindinews.model.TabNameModel;
import com.weltavia.hindinews.model.home.HomeBannerAdsModel;
import com.weltavia.hindinews.model.ipl.IplCricketModel;
import com.weltavia.hindinews.model.menuselection.MySelection;
import com.weltavia.hindinews.model.menuselection.Sections;
import com.weltavia.hindinews.realm.RealmController;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Holds no fields and every member is static, so callers use the methods without creating an
 * instance.
 */
public class WeltaViaUtils implements MarkerInterface {


    /**
     * Matches the whole URL exactly and case-sensitively, so a trailing slash or any other site
     * gives null. A null argument throws NullPointerException, because a switch on a String
     * dereferences it.
     */
    public static String getLanguageByNewsUrl(String newsUrl) {
        String language = null;
        switch (newsUrl){
            case "https://weltavia.india.com":
                language = "English";
                break;

            case "https://weltavia.india.com/marathi":
                language = "Marathi";
                break;
        }
        return language;
    }
    /**
     * A card heading as shown: an absent heading is empty.
     */
    public static String cleanHtml(String html) {
        // Only whitespace at both ends is removed; any markup inside the text is returned as is.
        return html == null ? "" : html.trim();
    }

    /**
     * Four exact spellings are accepted, the www form with a trailing slash and the bare form
     * without one, for both the English and the /hindi variant. A mixed form such as www without
     * the slash falls through and returns null.
     */
    public static String getLanguageByZeebizUrl(String newsUrl) {
        String language = null;
        switch (newsUrl){
            case "https://www.zeebiz.com/":
                language = "English";
                break;
            case "https://www.zeebiz.com/hindi/":
                language = "Hindi";
                break;
            case "https://zeebiz.com":
                language = "English";
                break;
            case "https://zeebiz.com/hindi":
                language = "Hindi";
                break;
        }
        return language;
    }

    /**
     * Covers only five language paths. The root site and the Marathi, Bengali and Gujarati paths
     * return null here, and getLanguageFromSiteUrl is the method that maps those.
     */
    public static String getIndianLanguageByUrl(String url) {
        String language = null;
        switch (url){
            case "https://weltavia.india.com/hindi/zee-hindustan":
                language = "Hindi";
                break;
            case "https://weltavia.india.com/tamil":
                language = "Tamil";
                break;
            case "https://weltavia.india.com/telugu":
                language = "Telugu";
                break;
            case "https://weltavia.india.com/malayalam":
                language = "Malayalam";
                break;
            case "https://weltavia.india.com/kannada":
                language = "Kannada";
                break;
        }
        return language;
    }

    /**
     * Integer.parseInt throws NumberFormatException for a non-numeric or null id, and that
     * exception propagates to the caller. A parsed id outside 1 to 9 returns null; for example "3"
     * gives "Marathi" and "12" gives null.
     */
    public static String getLanguageNameById(String id) {
        String language = null;
        switch (Integer.parseInt(id)){
            case 1:
                language = "English";
                break;
            case 2:
                language = "Hindi";
                break;
            case 3:
                language = "Marathi";
                break;
            case 4:
                language = "Bengali";
                break;
            case 5:
                language = "Tamil";
                break;
            case 6:
                language = "Malayalam";
                break;
            case 7:
                language = "Gujarati";
                break;
            case 8:
                language = "Telugu";
                break;
            case 9:
                language = "Kannada";
                break;
        }
        return language;
    }
    /**
     * A null language returns "" without entering the switch. Only five languages have a live TV
     * title resource, so "Tamil", for example, also yields "".
     */
    public static String getLiveTvTitle(String language, Context context) {
        String title = "";
        if(language != null){
        switch (language){
            case "Marathi":
                title = context.getString(R.string.marathi_livetv);
                break;

            case "Hindi":
                title = context.getString(R.string.hindi_livetv);
                break;
            case "English":
                title = context.getString(R.string.english_livetv);
                break;
            case "Bengali":
                title = context.getString(R.string.bengali_livetv);
                break;
            case "Gujarati":
                title = context.getString(R.string.gujarati_livetv);
                break;
                default:
                    title = "";
                    break;
            }
        }
        return title;
    }

    /**
     * Returns null in three cases: when there is no active network, when the background-data
     * setting is off, and when the active type is neither Wi-Fi nor mobile (for example Ethernet
     * or VPN).
     */
    public static String getNetworkType(Context context){
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
        if(activeInfo != null && connMgr.getBackgroundDataSetting()) {
            switch (activeInfo.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    return "WIFI_NETWORK";

                case ConnectivityManager.TYPE_MOBILE:
                    return "MOBILE_NETWORK";
            }
        }
        return null;
    }

    /**
     * Takes the story S3 URL of the items in list order and stops once ten are collected. A list
     * of 25 yields 10 URLs, and a list of 4 yields 4. Null URLs are added as well and count toward
     * the ten.
     */
    public static ArrayList<String> getFirstTenStoryUrls(ArrayList<CommonNewsModel> newsList) {
        ArrayList<String> firstTenItems = new ArrayList<>();
        int listSize = newsList.size();

        for (int i = 0; i < listSize; i++) {
            firstTenItems.add(newsList.get(i).getStory_s3_url());
            if(firstTenItems.size() == 10){
                break;
            }
        }
        return firstTenItems;
    }

        /**
         * Rewrites only when the static app type is the business variant, and replace() changes
         * every occurrence of the token, not just the first. A null url is returned unchanged.
         * WeltaViaApplication.appType must be non-null, since equals is called on it before the
         * url checks.
         */
        private static String rewriteNewsDetailUrl(String url){
            if(WeltaViaApplication.appType.equals(WeltaViaApplication.AppType.ZEEBUSINESS) && url != null && url.contains("news_details")){
                return url.replace("news_details", "newsdetail");

            }
            return url;
        }

    /**
     * Produces a square bitmap whose side is twice the radius, with the whole source scaled into
     * it; a non-square source is therefore stretched before it is clipped.
     */
    public static Bitmap getCircularBitmap(Bitmap bitmap, int raduis) {
        int h = raduis * 2;
        int w = h;

        // ARGB_8888 starts fully transparent, so the pixels left outside the clip circle stay
        // see-through.
        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Path clipPath = new Path();
        // For radius 50 the output is 100 by 100 pixels, the center is (100 - 1) / 2 = 49.5 and
        // the circle radius is 50.
        float center = (w - 1) / 2F;
        clipPath.addCircle(center, center,
                Math.min(w, h) / 2F, Path.Direction.CCW);
        // The clip must be set before drawBitmap; if it is set afterwards, the full rectangle is
        // already drawn and nothing is masked.
        canvas.clipPath(clipPath);

        Rect fromRect = new Rect(0, 0, bitmap.getWidth(),
                bitmap.getHeight());
        Rect toRect = new Rect(0, 0, w, h);
        canvas.drawBitmap(bitmap, fromRect, toRect, null);

        return output;
    }

    /**
     * Normalizes each news item's section against the section tree stored for the current
     * language. A case-insensitive match on a top-level title leaves the item untouched. A match
     * on a subsection title replaces the section with the parent's title and points three URL
     * fields at the parent's S3 URL. Items that match nothing get an empty section. Any exception,
     * such as a missing preference making fromJson return null, is printed and stops processing,
     * so items handled earlier keep their changes.
     */
    public static void assignSectionsToNews(Context mContext, ArrayList<CommonNewsModel> newsList) {
        try {
            int i, j, k, l;

            String languageName = WeltaViaApplication.getInstance().settings.getLanguageName();
            // The JSON is stored per language under the language name followed by "sectionList",
            // so the list must be saved for the same language name that settings currently
            // reports.
            String sectionStr = PreferenceStore.getString(languageName + "sectionList", mContext);
            Gson gson = new Gson();
            SectionListModel sectionList = gson.fromJson(sectionStr, SectionListModel.class);

            ArrayList<Section> sectionsList;

            ArrayList<Subsection> subSectionsList;

            // i holds the number of top-level sections and k the number of news items, so both
            // loop bounds are read once up front.
            i = sectionList.getSections().size();
            sectionsList = sectionList.getSections();
            k = newsList.size();

            for (j = 0; j < k; j++) {
                Section section;
                boolean isMatchFound = false;
                CommonNewsModel model = newsList.get(j);
                for (l = 0; l < i; l++) {
                    section = sectionsList.get(l);

                    String title = section.getTitle();
                    // A null title throws NullPointerException here. A null model section makes
                    // equalsIgnoreCase return false rather than throw.
                    if (title.equalsIgnoreCase(model.getSection())) {
                        isMatchFound = true;
                        break;
                    } else {
                        subSectionsList = section.getSub_sections();
                        if (subSectionsList != null && subSectionsList.size() != 0) {
                            subSectionsList = section.getSub_sections();
                            for (int m = 0, n = subSectionsList.size(); m < n; m++) {
                                Subsection subsection = subSectionsList.get(m);
                                String subTitle = subsection.getTitle();
                                if (subTitle.equalsIgnoreCase(model.getSection())) {
                                    // For example, an item in the "Cricket" subsection of "Sports"
                                    // ends with section "Sports". section_url is given the
                                    // parent's S3 URL as well, not a separate page URL.
                                    model.setSection(title);
                                    model.setSection_s3_url(section.getSection_s3_url());
                                    model.setSection_url(section.getSection_s3_url());
                                    model.setMain_section_s3_url(section.getSection_s3_url());

                                    isMatchFound = true;
                                    break;
                                }
                            }
                            // Leaves the outer section loop once a subsection matched, so the
                            // first parent in list order wins when titles repeat across sections.
                            if (isMatchFound) {
                                break;
                            }
                        }
                    }
                }
                // Clearing the section makes items whose section is not in the stored tree carry
                // an empty string instead of their server value.
                if (!isMatchFound) {
                    model.setSection("");
                }
            }
            // Writes the list's toString to standard output after every item is processed.
            System.out.print(newsList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The default "PHOTOS" covers English and any language without a case. currentLanguage must be
     * non-null, since the switch dereferences it.
     */
    public static String getPhotosLabel() {

        String label = "PHOTOS";
        switch (WeltaViaApplication.getInstance().currentLanguage){
            // Hindi falls through to Marathi, so both languages share one label.
            case "Hindi":
            case "Marathi":
                label = "फोटो";
                break;

            case "Tamil":
                label = "புகைப்படங்கள் ";
                break;

            case "Bengali":
                label = "ফটো ";
                break;

            case "Telugu":
                label = "ఫోటో";
                break;

            case "Gujarati":
                label = "ફોટો";
                break;

            case "Kannada":
                label = "ಫೋಟೋ";
                break;

            case "Malayalam":
                label = "ഫോട്ടോ";
                break;
        }
        return label;
    }
    /**
     * The same lookup as the photos label: unmatched languages get "VIDEOS", and a null
     * currentLanguage throws.
     */
    public static String getVideosLabel() {
        String label = "VIDEOS";
        switch (WeltaViaApplication.getInstance().currentLanguage){
            case "Hindi":
                label = "वीडियो";
                break;
            case "Bengali":
                label = "ভিডিও";
                break;
            case "Marathi":
                label = "व्हिडिओ";
                break;
            case "Tamil":
                label = "வீடியோ";
                break;
            case "Gujarati":
                label = "વીડિયો";
                break;
            case "Telugu":
                label = "వీడియో";
                break;
            case "Malayalam":
                label = "വീഡിയോ";
                break;
            case "Kannada":
                // The Kannada label is written as Unicode escapes; it is still an ordinary string
                // literal.
                label = "\u0cb5\u0cc0\u0ca1\u0cbf\u0caf\u0ccb";
                break;
        }
        return label;
    }

    /**
     * Extracts the story id from the tail of a story URL. The separator depends on the language
     * stored under "CURRENT_LANGUAGE", and the result is passed through AppUtils.sanitizeId. Null
     * or empty input, a URL without the separator and any exception (for example a null stored
     * language) all give null.
     */
    public static String getIdFromUrl(String newsURL, Context mContext) {
        String id = null;
        int i;
        try {
            if (!TextUtils.isEmpty(newsURL)) {
                if (newsURL.contains(".html")) {
                    // Every ".html" occurrence is removed, so a URL ending in "-12345.html" leaves
                    // "12345" after the last hyphen.
                    newsURL = newsURL.replace(".html", "");
                }
                String currentLanguageName = PreferenceStore.getString("CURRENT_LANGUAGE", mContext);
                // These six languages put the id after the last hyphen, for example
                // "some-story-name-12345" gives "12345".
                if (currentLanguageName.equalsIgnoreCase("English") || currentLanguageName.equalsIgnoreCase("Tamil") || currentLanguageName.equalsIgnoreCase("Kannada") || currentLanguageName.equalsIgnoreCase("Telugu") || currentLanguageName.equalsIgnoreCase("Gujarati") || currentLanguageName.equalsIgnoreCase("Malayalam")) {
                    i = newsURL.lastIndexOf("-");
                    if (i == -1) {
                        return null;
                    }
                    id = newsURL.substring(i + 1, newsURL.length());
                } else if (currentLanguageName.equalsIgnoreCase("Bengali")) {
                    // Bengali prefers the last underscore and falls back to the last hyphen only
                    // when no underscore exists.
                    i = newsURL.lastIndexOf("_");
                    if (i == -1)
                        i = newsURL.lastIndexOf("-");

                    if (i == -1) {
                        return null;
                    }
                    id = newsURL.substring(i + 1, newsURL.length());
                } else {
                    // Hindi, Marathi and any other language take the last path segment, for
                    // example ".../news/12345" gives "12345".
                    i = newsURL.lastIndexOf("/");
                    if (i == -1) {
                        return null;
                    }
                    id = newsURL.substring(i + 1, newsURL.length());
                }
                return AppUtils.sanitizeId(id);
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Equivalent to System.currentTimeMillis(): milliseconds since the Unix epoch.
     */
    public static long getCurrentTimeMillis() {
        Date date = new Date();
        return date.getTime();
    }

    /**
     * English is the default, and only Hindi has its own header. A null language throws
     * NullPointerException at the switch.
     */
    public static String getTickerHeader(Context mContext, String currentLanguageName) {

        String header = mContext.getString(R.string.ticker_header_english);

        switch(currentLanguageName){
            case "English":
                header = mContext.getString(R.string.ticker_header_english);
                break;
            case "Hindi":
                header = mContext.getString(R.string.ticker_header_hindi);
                break;
        }

        return header;
    }

    /**
     * Returns a relative label only for ages between one minute and one hour. Any age of an hour
     * or more returns null, and under a minute returns "". A parse failure is logged and also
     * returns "".
     */
    public static String getTimeAgo(String dateStr, SimpleDateFormat sdf) {
        if (dateStr == null)
            return null;
        String time = "";
        try {
            Date date = sdf.parse(dateStr);
            Date currentDate = new Date();
            long milliSec1 = date.getTime();
            long milliSec2 = currentDate.getTime();
            // Integer division truncates each unit: 150 seconds gives min 2, hrs 0 and day 0, so
            // the method returns "2 " followed by the plural minutes label.
            long sec = (milliSec2 - milliSec1) / 1000;
            long min = sec / 60;
            long hrs = min / 60;
            long day = hrs / 24;
            // Months are approximated as 30 days. Because every age of at least one hour already
            // returns null at the hours check, this check and the days check never decide the
            // result on their own.
            long month = day / 30;
            if (month == 1 || month > 1)
                return null;

            if (day == 1 || day > 1)
                return null;

            // For example, 3,700 seconds gives min 61 and hrs 1, so the method returns null here.
            if (hrs == 1 || hrs > 1)
                return null;

            if (min == 1)
                return min + " " + LocalizedStrings.getInstance().minAgoLabel;
            else if (min > 1)
                return min + " " + LocalizedStrings.getInstance().minsAgoLabel;
            // Reached when min is 0 or negative, which includes dates slightly in the future.
            time = "";
        } catch (Exception e) {
            AppLogger.logError("Util-->>", "getTimeDifference: ", e);
        }
        return time;
    }

    /**
     * English is the default resource, and nine languages have a case. A null language throws
     * NullPointerException at the switch.
     */
    public static String getVideoChannelId(Context mContext, String currentLanugage) {

        String channelId = mContext.getString(R.string.vid_channel_id_english);

        switch(currentLanugage){
            case "English":
                channelId = mContext.getString(R.string.vid_channel_id_english);
                break;
            case "Hindi":
                channelId = mContext.getString(R.string.vid_channel_id_hindi);
                break;
            case "Bengali":
                channelId = mContext.getString(R.string.vid_channel_id_bengali);
                break;
            case "Marathi":
                channelId = mContext.getString(R.string.vid_channel_id_marathi);
                break;
            case "Tamil":
                channelId = mContext.getString(R.string.vid_channel_id_tamil);
                break;
            case "Malayalam":
                channelId = mContext.getString(R.string.vid_channel_id_malyalam);
                break;
            case "Gujarati":
                channelId = mContext.getString(R.string.vid_channel_id_gujrati);
                break;
            case "Telugu":
                channelId = mContext.getString(R.string.vid_channel_id_telugu);
                break;
            case "Kannada":
                channelId = mContext.getString(R.string.vid_channel_id_kannada);
                break;
        }
        return channelId;
    }

    /**
     * Does nothing; calling it has no effect on any state.
     */
    public static void initialize(Context context) {
        // nothing to initialize
    }

    public static boolean canResolveIntent(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, which are the
        // ones startActivity can actually launch with this implicit intent.
        List<ResolveInfo> resolveInfo = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        return (resolveInfo.size() > 0);
    }
    /**
     * Counts a network as available while it is still connecting, not only once it is fully
     * connected.
     */
    public static boolean  isNetworkAvailable(Context mContext) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Checks whether the current time of day lies inside the stored push window. Both bounds and
     * the current time are parsed with the same "HH:mm" pattern, so each becomes a time on one
     * shared reference day and only hours and minutes are compared. Missing preferences or a
     * ParseException return false.
     */
    public static boolean isPushNotificationTime(Context mContext){
        try {
            String pushNotificationTime = PreferenceStore.getString("pushNotificationTime", mContext);
            String endPushNotificationTime = PreferenceStore.getString("pushNotificationEndTime", mContext);

            // Both values come from initPushNotificationTimes or from a later write. If either is
            // empty, the window counts as closed.
            if (TextUtils.isEmpty(pushNotificationTime) || TextUtils.isEmpty(endPushNotificationTime)) {
                return false;
            }

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            // DateFormat.parse(String) needs only a parsable prefix, so the stored "23:30pm" is
            // read as 23:30 and the trailing letters are ignored.
            Date date = simpleDateFormat.parse(pushNotificationTime);
            Calendar hourStart = Calendar.getInstance();
            hourStart.setTime(date);
            // The same one-day shift is applied to the start, the end and the current time, so
            // their relative order is unchanged.
            hourStart.add(Calendar.DATE, 1);

            SimpleDateFormat simpleDateFormatEnd = new SimpleDateFormat("HH:mm");
            Date dateEnd = simpleDateFormatEnd.parse(endPushNotificationTime);
            Calendar hourEnd = Calendar.getInstance();
            hourEnd.setTime(dateEnd);
            hourEnd.add(Calendar.DATE, 1);


            SimpleDateFormat pushTimeFormat = new SimpleDateFormat("HH:mm");
            // Formatting now as "HH:mm" and parsing it back drops the date and the seconds, so the
            // current time lands on the same reference day as the two bounds.
            String pushTime = pushTimeFormat.format(new Date());

            Date visitorTime = pushTimeFormat.parse(pushTime);
            Calendar visitorCal = Calendar.getInstance();
            visitorCal.setTime(visitorTime);
            visitorCal.add(Calendar.DATE, 1);
            Date customTime = visitorCal.getTime();

            // For a same-day window both ends are exclusive: with 09:00 to 17:00, 09:00 itself
            // returns false and 09:01 returns true.
            if (hourStart.getTime().before(hourEnd.getTime())) {
                return (customTime.after(hourStart.getTime()) && customTime.before(hourEnd.getTime()));
            } else {
                // For an overnight window such as the default 23:30 to 07:30, any time before the
                // end counts: 02:00 returns true here.
                if (customTime.before(hourEnd.getTime())) {
                    return true;
                }
                //control is here,if before midnight
                return ((hourStart.getTime().after(hourEnd.getTime()) && customTime.after(hourStart.getTime())) &&
                        (customTime.after(hourEnd.getTime())));
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Matches by fully qualified class name. A matching service that is running but not in the
     * foreground does not count, so the method returns true only for a foreground instance.
     */
    public static boolean isServiceRunningInForeground(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                if (service.foreground) {
                    return true;
                }

            }
        }
        return false;
    }
    /**
     * Null and empty input return false before the pattern is applied. Otherwise the whole
     * sequence must match the platform's email pattern.
     */
    public static final boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Case-insensitive match on exactly two strings: the root site and its Bengali path. A
     * trailing slash gives false, and null throws.
     */
    public static boolean isEnglishSite(String newsUrl) {
        return newsUrl.equalsIgnoreCase("https://weltavia.india.com") || newsUrl.equalsIgnoreCase("https://weltavia.india.com/bengali");
    }

    /**
     * True only for the root site and its Marathi path, compared case-insensitively without a
     * trailing slash.
     */
    public static boolean isEnglishOrMarathiUrl(String newsUrl) {
        return newsUrl.equalsIgnoreCase("https://weltavia.india.com") || newsUrl.equalsIgnoreCase("https://weltavia.india.com/marathi");
    }

    /**
     * True for the bare site URL and its /hindi path without a trailing slash. The www and
     * slash-terminated forms accepted by getLanguageByZeebizUrl return false here.
     */
    public static boolean isZeebizEnglishUrl(String url) {
        return url.equalsIgnoreCase("https://zeebiz.com") || url.equalsIgnoreCase("https://zeebiz.com/hindi");
    }

    /**
     * The same five language paths that getIndianLanguageByUrl maps, compared case-insensitively
     * here rather than exactly.
     */
    public static boolean isIndianLanguageSiteUrl(String url) {
        return url.equalsIgnoreCase("https://weltavia.india.com/hindi/zee-hindustan") || url.equalsIgnoreCase("https://weltavia.india.com/tamil") || url.equalsIgnoreCase("https://weltavia.india.com/telugu")
                || url.equalsIgnoreCase("https://weltavia.india.com/malayalam") || url.equalsIgnoreCase("https://weltavia.india.com/kannada");
    }

    /**
     * The shown flag is saved before the dialog is posted, so it stays true even if building or
     * showing the dialog fails.
     */
    private static void showAutostartDialog(final Activity activity, final String message, final Intent intent) {
        PreferenceStore.setBoolean("IS_AUTOSTART_SHOWN", true, activity);
        // Posting to the UI thread lets callers invoke this from any thread, because a dialog must
        // be created on the main thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    new AutoStartDialog(activity, message, intent).show();
                } catch (Exception e) {
                    // Any failure, such as a window token that is gone, is printed to standard
                    // output and the dialog is skipped.
                    System.out.print(e);
                }
            }
        });
    }

    /**
     * True for the root site and eight language paths, compared case-insensitively; any other
     * path, or a trailing slash, gives false.
     */
    public static boolean isKnownSiteUrl(String newsUrl) {
        return (newsUrl.equalsIgnoreCase("https://weltavia.india.com") || newsUrl.equalsIgnoreCase("https://weltavia.india.com/hindi") ||
                newsUrl.equalsIgnoreCase("https://weltavia.india.com/bengali") || newsUrl.equalsIgnoreCase("https://weltavia.india.com/gujarati") ||
                newsUrl.equalsIgnoreCase("https://weltavia.india.com/marathi") || newsUrl.equalsIgnoreCase("https://weltavia.india.com/tamil") ||
                newsUrl.equalsIgnoreCase("https://weltavia.india.com/telugu") || newsUrl.equalsIgnoreCase("https://weltavia.india.com/malayalam") ||
                newsUrl.equalsIgnoreCase("https://weltavia.india.com/kannada"));
    }
    public static float dpToPx(float dp, Context c) {
        float px = 0;
        DisplayMetrics displayMetrics = c.getResources().getDisplayMetrics();
        // 160 dpi is the platform's baseline density: 10 dp at densityDpi 480 gives 10 × 3 = 30
        // px. The float result is not rounded.
        px = (dp * (displayMetrics.densityDpi / 160f));
        return px;
    }

    /**
     * Reads the drawable ids that setDefaultIconValue stored on the application, so it shows the
     * current language's placeholder only after that method has run. Exceptions, such as a null
     * view, are logged instead of propagated.
     */
    public static void setDefaultImage(ImageView imageView, boolean smallIcon) {
        try {
            if (smallIcon)
                imageView.setImageResource(WeltaViaApplication.getInstance().defaultImageSmall);
            else
                imageView.setImageResource(WeltaViaApplication.getInstance().defaultImageBig);
        } catch (Exception e) {
            ErrorLogger.logException("Util-->>", e);
        }
    }

    /**
     * Stores the big and small placeholder drawables for a language on the application singleton.
     * The language is lowercased first, so "HINDI" and "hindi" match the same case, and an unknown
     * language falls back to the English pair. A null language leaves the existing ids unchanged,
     * but the app icon is still set whenever the application instance exists.
     */
    public static void setDefaultIconValue(String language) {
        String selectedLanguage = language;

        AppLogger.logDebug("Util-->>", "setDefaultIconValue: " + selectedLanguage);
        if(selectedLanguage != null) {
            switch (selectedLanguage.toLowerCase()) {
                case "english":
                    if (WeltaViaApplication.getInstance() != null) {
                        WeltaViaApplication.getInstance().defaultImageBig = R.drawable.default_image_english_big;
                        WeltaViaApplication.getInstance().defaultImageSmall = R.drawable.default_image_english_small;
                    }
                    break;

                case "hindi":
                    if (WeltaViaApplication.getInstance() != null) {
                        WeltaViaApplication.getInstance().defaultImageBig = R.drawable.default_image_hindi_big;
                        WeltaViaApplication.getInstance().defaultImageSmall = R.drawable.default_image_hindi_small;
                    }
                    break;

                case "bengali":
                    if (WeltaViaApplication.getInstance() != null) {
                        WeltaViaApplication.getInstance().defaultImageBig = R.drawable.default_image_bangala_big;
                        WeltaViaApplication.getInstance().defaultImageSmall = R.drawable.default_image_bangala_small;
                    }
                    break;

                case "marathi":
                    if (WeltaViaApplication.getInstance() != null) {
                        WeltaViaApplication.getInstance().defaultImageBig = R.drawable.default_image_marathi_big;
                        WeltaViaApplication.getInstance().defaultImageSmall = R.drawable.default_image_marathi_small;
                    }
                    break;

                case "tamil":
                    if (WeltaViaApplication.getInstance() != null) {
                        WeltaViaApplication.getInstance().defaultImageBig = R.drawable.default_image_tamil_big;
                        WeltaViaApplication.getInstance().defaultImageSmall = R.drawable.default_image_tamil_small;
                    }
                    break;

                case "gujarati":
                    if (WeltaViaApplication.getInstance() != null) {
                        WeltaViaApplication.getInstance().defaultImageBig = R.drawable.default_image_gujrati_big;
                        WeltaViaApplication.getInstance().defaultImageSmall = R.drawable.default_image_gujrati_small;
                    }
                    break;

                case "malayalam":
                    if (WeltaViaApplication.getInstance() != null) {
                        WeltaViaApplication.getInstance().defaultImageBig = R.drawable.default_image_malyalam_big;
                        WeltaViaApplication.getInstance().defaultImageSmall = R.drawable.default_image_malyalam_small;
                    }
                    break;

                case "kannada":
                    if (WeltaViaApplication.getInstance() != null) {
                        WeltaViaApplication.getInstance().defaultImageBig = R.drawable.default_image_kannada_big;
                        WeltaViaApplication.getInstance().defaultImageSmall = R.drawable.default_image_kannada_small;
                    }
                    break;

                case "telugu":
                    if (WeltaViaApplication.getInstance() != null) {
                        WeltaViaApplication.getInstance().defaultImageBig = R.drawable.default_image_telugu_big;
                        WeltaViaApplication.getInstance().defaultImageSmall = R.drawable.default_image_telugu_small;
                    }
                    break;

                default:
                    if (WeltaViaApplication.getInstance() != null) {
                        WeltaViaApplication.getInstance().defaultImageBig = R.drawable.default_image_english_big;
                        WeltaViaApplication.getInstance().defaultImageSmall = R.drawable.default_image_english_small;
                    }
                    break;
            }
        }
        if (WeltaViaApplication.getInstance() != null){
            WeltaViaApplication.getInstance().appIcon = R.drawable.app_icon;
        }


    }

    /**
     * The language comes from the "CURRENT_LANGUAGE" preference, and a null value there throws
     * NullPointerException at the switch. Kannada and Telugu keep the English text, and any
     * unlisted language gets an empty message. The dialog is requested only while the activity is
     * not finishing.
     */
    public static void showAutostartPrompt(Activity activity, Intent intent) {
        String selectedLanguage = PreferenceStore.getString("CURRENT_LANGUAGE", activity);
        String notificationMessage = "Please enable Autostart to receive latest notifications";

        switch (selectedLanguage) {
            case "English":
                notificationMessage = "Please enable Autostart to receive latest notifications";
                break;
            case "Bengali":
                // The Bengali text is written as Unicode escapes; it is an ordinary string literal
                // like the other cases.
                notificationMessage = "\u09a6\u09af\u09bc\u09be \u0995\u09b0\u09c7 \u09b8\u09b0\u09cd\u09ac\u09b6\u09c7\u09b7 \u09ac\u09bf\u099c\u09cd\u099e\u09aa\u09cd\u09a4\u09bf\u0997\u09c1\u09b2\u09bf \u09aa\u09c7\u09a4\u09c7 Autostart enable \u0995\u09b0\u09c1\u09a8";
                break;
            case "Marathi":
                notificationMessage = "नवीनतम सूचना प्राप्त करण्यासाठी कृपया ऑटोस्टार्ट सक्षम करा";
                break;
            case "Gujarati":
                notificationMessage = "કૃપા કરીને નવીનતમ સૂચનાઓ પ્રાપ્ત કરવા માટે Autostart સક્ષમ કરો";
                break;
            case "Kannada":
                notificationMessage = "Please enable Autostart to receive latest notifications";
                break;
            case "Tamil":
                notificationMessage = "சமீபத்திய அறிவிப்புகளைப் பெற ‘Autostart’ டை இயக்கவும்";
                break;
            case "Telugu":
                notificationMessage = "Please enable Autostart to receive latest notifications";
                break;
            case "Malayalam":
                notificationMessage = "\u0d0f\u0d31\u0d4d\u0d31\u0d35\u0d41\u0d02 \u0d2a\u0d41\u0d24\u0d3f\u0d2f \u0d05\u0d31\u0d3f\u0d2f\u0d3f\u0d2a\u0d4d\u0d2a\u0d41\u0d15\u0d7e \u0d38\u0d4d\u0d35\u0d40\u0d15\u0d30\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d28\u0d4d\u0d28\u0d24\u0d3f\u0d28\u0d4d \u0d26\u0d2f\u0d35\u0d3e\u0d2f\u0d3f Autostart \u0d2a\u0d4d\u0d30\u0d3e\u0d2a\u0d4d\u0d24\u0d2e\u0d3e\u0d15\u0d4d\u0d15\u0d41\u0d15";
                break;
            case "Hindi":
                notificationMessage = "कृपया नवीनतम सूचनाएँ प्राप्त करने के लिए Autostart को enable करें ";
                break;
            default:
                notificationMessage = "";
                break;
        }


        if (!activity.isFinishing()) {
            showAutostartDialog(activity, notificationMessage, intent);
        }

    }


    /**
     * Seeds the push window used by isPushNotificationTime. If either value is missing, both are
     * overwritten, so a stored start without an end is replaced by the defaults too.
     */
    public static void initPushNotificationTimes(Context mContext) {
        try {
            /*
             * Set push notification times if no value is set in shared preferences-
             static parameters.
             */

            String pushNotificationTime = PreferenceStore.getString("pushNotificationTime", mContext);
            String pushNotificationEndTime = PreferenceStore.getString("pushNotificationEndTime", mContext);

            if (TextUtils.isEmpty(pushNotificationTime) || TextUtils.isEmpty(pushNotificationEndTime)) {
                // The am/pm suffixes do not change the parsed value, because the "HH:mm" parse in
                // isPushNotificationTime reads only the leading digits; "23:30pm" becomes 23:30
                // and "7:30am" becomes 07:30.
                PreferenceStore.setStringValue("pushNotificationTime", "23:30pm", mContext);
                PreferenceStore.setStringValue("pushNotificationEndTime", "7:30am", mContext);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces the static top-news list and resets its index to 0, then appends every item from
     * index onward whose id is non-null. With five items, index 2 and a null id on item 3, the
     * list holds items 2 and 4. A negative index throws from get.
     */
    public static ArrayList<CommonNewsModel> setTopNewsList(ArrayList<CommonNewsModel> newsList, int index){
        WeltaViaApplication.topNewsList = new ArrayList<>();
        WeltaViaApplication.topNewsIndex = 0;
        ArrayList<CommonNewsModel> list = new ArrayList<>();
        while(index < newsList.size()) {
            if(newsList.get(index).getId()!=null)
                WeltaViaApplication.topNewsList.add(newsList.get(index));

            index++;
        }
        // The list returned here is always empty. The result is placed in
        // WeltaViaApplication.topNewsList.
        return list;
    }

    /**
     * Turns on the three per-language storage and network flags, then a flag per section. Each key
     * is the language name followed by the lowercased title, so language "Hindi" and title
     * "Sports" give the key "Hindisports". Sections with a null title are skipped.
     */
    public static void saveSectionPreferences(ArrayList<Sections> list, BaseActivity mContext) {
        // Save section Preferences
        String currentLanguage = PreferenceStore.getString("CURRENT_LANGUAGE", mContext);
        PreferenceStore.setBoolean(currentLanguage + "offlineSaving", true, mContext);
        PreferenceStore.setBoolean(currentLanguage + "wifiNetwork", true, mContext);
        PreferenceStore.setBoolean(currentLanguage + "mobileNetwork", true, mContext);

        for (Sections model : list) {
            String sectionName = model.getTitle();

            if (sectionName != null) {
                PreferenceStore.setBoolean(currentLanguage + model.getTitle().toLowerCase(), true, mContext);
            }

        }
    }

    /**
     * Returns a new list holding the same model objects from index to the end. An index at or past
     * the size gives an empty list, and a negative index throws.
     */
    public static ArrayList<CommonNewsModel> copyNewsFrom(ArrayList<CommonNewsModel> newsList,int index){
        ArrayList<CommonNewsModel> list = new ArrayList<>();

        while(index < newsList.size()) {
            list.add(newsList.get(index));
            index++;
        }
        return list;
    }

    /**
     * Sets the frame's height to 32 percent of the real screen height and its width to the
     * application's stored player width; for example, a 2,000 px tall screen gives 640 px. A null
     * frame returns without changes, but the frame must already have layout params.
     */
    public static void setPlayerSize169(Activity activity, View llframe){
        Log.i("Util-->>", "setPlayerHeightWidth169Ratio: ");
        if(llframe == null){
            return;
        }
        double  playerHeight, playerWidth;
        playerWidth = WeltaViaApplication.getInstance().playerWidth;
        DisplayMetrics displayMetrics = WeltaViaUtils.getDisplayMetrics(activity);
        // The real display height from getDisplayMetrics includes system bars on API 17 and later,
        // so the 32 percent is taken of the full panel height.
        int screenHeight = (int) (displayMetrics.heightPixels * 0.32);
        playerHeight = screenHeight;

        ViewGroup.LayoutParams params = llframe.getLayoutParams();

        params.height = (int) (playerHeight);
        params.width = (int) (playerWidth);
        llframe.setLayoutParams(params);
    }

    /**
     * Finds the subsection whose title equals subSectionTitle, case-sensitively, under the main
     * section titled mainSectionTitle, and copies five of its fields into a new TabNameModel. When
     * nothing matches, the result is an empty TabNameModel, never null. A null mainSectionTitle,
     * or a matched section whose sub_sections is null, throws NullPointerException.
     */
    public static TabNameModel findTabModel(MySelection mySelection, String mainSectionTitle, String subSectionTitle, ArrayList<TabNameModel> accordianSectionList, int number){
        int i,j;
        TabNameModel listModel = new TabNameModel();
        if(mySelection != null && mySelection.getSections() != null) {
            for (i = 0; i < mySelection.getSections().size(); i++) {
                if (mainSectionTitle.equals(mySelection.getSections().get(i).getTitle())) {
                    for (j = 0; j < mySelection.getSections().get(i).getSub_sections().size(); j++) {
                        if (subSectionTitle.equals(mySelection.getSections().get(i).getSub_sections().get(j).getTitle())) {

                            listModel.setTabName(mySelection.getSections().get(i).getSub_sections().get(j).getTitle());
                            listModel.setUiType(mySelection.getSections().get(i).getSub_sections().get(j).getNews_type());
                            listModel.setSection_s3_url(mySelection.getSections().get(i).getSub_sections().get(j).getSection_s3_url());
                            listModel.setSectionUrl(mySelection.getSections().get(i).getSub_sections().get(j).getSection_url());
                            listModel.setSub_sections(mySelection.getSections().get(i).getSub_sections().get(j).getSub_sections());
                            return listModel;
                        }
                    }
                }
            }
        }
        return listModel;
    }

    /**
     * The stored language is read once per comparison. Hindi uses the same icon as English, and
     * Telugu, Tamil, Kannada and Malayalam share one icon set by a numeric resource id.
     */
    public static void setLanguageIcon(Activity activity, ImageView logo){
        if("English".equalsIgnoreCase(PreferenceStore.getString("CURRENT_LANGUAGE", activity))){
            logo.setImageResource(R.drawable.english_icon);
        } else if("Hindi".equalsIgnoreCase(PreferenceStore.getString("CURRENT_LANGUAGE", activity))){
            logo.setImageResource(R.drawable.english_icon);
        } else if("Bengali".equalsIgnoreCase(PreferenceStore.getString("CURRENT_LANGUAGE", activity))){
            logo.setImageResource(R.drawable.bangala_icon_2024);
        } else if("Marathi".equalsIgnoreCase(PreferenceStore.getString("CURRENT_LANGUAGE", activity))){
            logo.setImageResource(R.drawable.marathi_icon);
        } else if("Gujarati".equalsIgnoreCase(PreferenceStore.getString("CURRENT_LANGUAGE", activity))){
            logo.setImageResource(R.drawable.gujrati_icon);
        } else if("Telugu".equalsIgnoreCase(PreferenceStore.getString("CURRENT_LANGUAGE", activity)) ||
                "Tamil".equalsIgnoreCase(PreferenceStore.getString("CURRENT_LANGUAGE", activity)) ||
                "Kannada".equalsIgnoreCase(PreferenceStore.getString("CURRENT_LANGUAGE", activity)) ||
                "Malayalam".equalsIgnoreCase(PreferenceStore.getString("CURRENT_LANGUAGE", activity))){
            logo.setImageResource(2131231081);
        } else {
            logo.setImageResource(R.drawable.english_icon); //default
        }
    }

    /**
     * Returns the above-the-fold ad script held in the application settings, which loadArticleHtml
     * injects into article HTML.
     */
    private static String getAdsScriptAtf() {

        String script = "";
        script = WeltaViaApplication.getInstance().settings.getSpAdsScriptATF();

        return script;
    }

    /**
     * English and Hindi share one loader image, and Telugu, Tamil, Kannada and Malayalam share
     * another. Unknown or missing languages fall back to the English loader.
     */
    public static void setLoadingPlaceholder(Activity activity, ImageView imageView){
        if("English".equalsIgnoreCase(PreferenceStore.getString("CURRENT_LANGUAGE", activity)) || "Hindi".equalsIgnoreCase(PreferenceStore.getString("CURRENT_LANGUAGE", activity))){
            imageView.setImageResource(R.drawable.icon_en_light_loader);
        } else if("Bengali".equalsIgnoreCase(PreferenceStore.getString("CURRENT_LANGUAGE", activity))){
            imageView.setImageResource(R.drawable.icon_bn_light_loader);
        } else if("Marathi".equalsIgnoreCase(PreferenceStore.getString("CURRENT_LANGUAGE", activity))){
            imageView.setImageResource(R.drawable.icon_mr_light_loader);
        } else if("Gujarati".equalsIgnoreCase(PreferenceStore.getString("CURRENT_LANGUAGE", activity))){
            imageView.setImageResource(R.drawable.icon_gj_light_loader);
        } else if("Telugu".equalsIgnoreCase(PreferenceStore.getString("CURRENT_LANGUAGE", activity)) ||
                "Tamil".equalsIgnoreCase(PreferenceStore.getString("CURRENT_LANGUAGE", activity)) ||
                "Kannada".equalsIgnoreCase(PreferenceStore.getString("CURRENT_LANGUAGE", activity)) ||
                "Malayalam".equalsIgnoreCase(PreferenceStore.getString("CURRENT_LANGUAGE", activity))){
            imageView.setImageResource(R.drawable.icon_others_light_loader);
        } else {
            imageView.setImageResource(R.drawable.icon_en_light_loader); //default
        }
    }

    /**
     * Returns the first below-the-fold ad script from the application settings, which
     * loadArticleHtml injects into article HTML.
     */
    private static String getAdsScriptBtf() {

        String script = "";

        script = WeltaViaApplication.getInstance().settings.getSpAdsScriptBTF1();
        return script;
    }

    /**
     * Stamps the item with the current wall-clock time and hands it to RealmController. The setId
     * call writes back the value it just read, so the id is unchanged.
     */
    public static void saveFavouriteItem(final PushData f){
            f.setId(f.getId());
            f.setTimestamp(WeltaViaUtils.getCurrentTimeMillis());
            RealmController.getInstance().setNotificationHubModel(f);
    }

    /**
     * Wraps article HTML in a full page and loads it into the WebView. When isImage is true, the
     * two ad placeholder tags in the content are first replaced with the ad scripts, but only when
     * a script is non-empty and not the literal text "null". Exceptions anywhere in building or
     * loading are printed, and the WebView is left as it was.
     */
    public static void loadArticleHtml(boolean isImage, final WebView webVeiw, String content, int fontSize, int lineSize, String fontClass, String backgroundClass){
        try {
            String adsATF =  "";
            String adsBTF = "";
            if(isImage) {
                adsATF = getAdsScriptAtf();
                adsBTF = getAdsScriptBtf();

                if(!TextUtils.isEmpty(adsATF) && !"null".equalsIgnoreCase(adsATF)) {
                    if (content.contains("<weltaVia_content_Ads_1>")) {
                        content = content.replace("<weltaVia_content_Ads_1>", adsATF);
                    }
                }
                if(!TextUtils.isEmpty(adsBTF) && !"null".equalsIgnoreCase(adsBTF)) {
                    if (content.contains("<weltaVia_content_Ads_2>")) {
                        content = content.replace("<weltaVia_content_Ads_2>", adsBTF);
                    }
                }
            }

            AppLogger.logInfo("Util-->>", "loadDataOnWebviewWithUrl: content :: " + content);
            String pish = "<!DOCTYPE HTML><html>\n" +
                    "                <head><title>\n" +
                    "                </title><meta http-equiv='content-type' content='text/html, charset=UTF-8' />\n" +
                    "                <meta name = 'viewport' content = 'width = device-width, initial-scale = 1.0,\n" +
                    "                maximum-scale = 1.0, user-scalable=no'/>\n\n";

            // The sm classes that the wrapper div uses take the font size and line height from the
            // arguments: fontSize 16 with lineSize 8 gives 16px text on a 24px line. Both theme
            // classes use the same backgroundClass color, and the link color depends on the
            // "nightmode" preference.
            pish += "<style type='text/css'> *:not(input):not(textarea)\n" +
                    "                { -webkit-user-select: none; -webkit-touch-callout: none; }@font-face {font-family: MyFont;src: url('file:///android_asset/nunito_sans_regular.ttf');}body{font-family:MyFont;}</style>\n" +
                    "                <style>body{margin: 0px; } .Day_theme{ background: " + backgroundClass + "; color: black; }\n" +
                    "                .Night_theme{ background: " + backgroundClass + "; color: white; }\n" +
                    "                .contentView {margin:0px 0px; font-size: 13px}.contentView home {word-wrap: break-word;\n" +
                    "                }.contentViews {word-wrap: break-word;}.articleTitle\n" +
                    "                {font-family:'Arial,sans-serif'; font-size: 24px; margin-top: 0px; margin-bottom: 8px;}\n" +
                    "                .articleDetails_sm_font{ font-size: " + fontSize + "px !important; }.articleDetails_sm_font p span{ font-size:" + fontSize + "px !important; } .articleDetails_sm_Lh{ line-height: " + (fontSize+lineSize) +"px; }\n" +
                    "                .articleDetails_md_font{ font-size: 20px; } .articleDetails_md_Lh{ line-height: 30px; }\n" +
                    "                .articleDetails_lg_font{ font-size: 22px; } .articleDetails_lg_Lh{ line-height: 42px; }\n" +
                    "                .articleDetails img{ display: block; margin: 10px 0; }\n" +
                    "                img.responsive{ width: 100%; margin: 10px auto;display: block; }\n" +
                    "                p, iframe{ margin: 10px 0; width:100% !important;} .liveTvIframe iframe{height:auto !important; width:auto !important} .twitter-tweet, .twitter-video, blockquote{margin: 0 auto;text-align:center} .clear{ clear:both; overflow:hidden}p:empty {\n" +
                    "display: none;\n" +
                    "} \n" +
                    " a { color: " + (PreferenceStore.getBoolean("nightmode", webVeiw.getContext()) ? "#0172CE" : "#3F51B5") + "; }\n" +
                    "                img{ width:100% !important; height:auto !important}\n\n\n" +
                    "                .youtubeWrapper, .vimeoWrapper, .instagramWrapper {\n" +
                    "                    position: relative;\n" +
                    "                    padding-top: 30px; height: 0; overflow: hidden;\n" +
                    "                }\n\n" +
                    "                .youtubeWrapper, .vimeoWrapper {\n" +
                    "                    padding-bottom: 95.25%;\n" +
                    "                }\n\n" +
                    "                .instagramWrapper {\n" +
                    "                    padding-bottom: 120%;\n" +
                    "                }\n\n" +
                    "                .youtubeWrapper iframe,\n" +
                    "                .youtubeWrapper object,\n" +
                    "                .youtubeWrapper embed,\n" +
                    "                .vimeoWrapper iframe,\n" +
                    "                .vimeoWrapper object,\n" +
                    "                .vimeoWrapper embed,\n" +
                    "                .instagramWrapper iframe,\n" +
                    "                .instagramWrapper object,\n" +
                    "                .instagramWrapper embed {\n" +
                    "                    position: absolute;\n" +
                    "                    top: 0;\n" +
                    "                    left: 0;\n" +
                    "                    width: 100%;\n" +
                    "                    height: 100%;\n" +
                    "                }\n\n\n" +
                    "                </style>\n" +
                    "                <script src='https://code.jquery.com/jquery-1.11.3.min.js'> </script>\n" +
                    "                <script async src ='https://platform.twitter.com/widgets.js' charset='utf-8'></script>\n" +
                    "                </head>\n\n";

            // fontClass becomes the body's class, so passing "Day_theme" or "Night_theme" selects
            // one of the color rules defined above.
            pish += "                   <body class='"+fontClass+"'>\n" ;

            pish += "<div class='contentViews contentView home articleDetails_sm_font articleDetails_sm_Lh'><div class=\"clear\"></div>\n";

            pish += content + "<div class=\"clear\"></div></div>" +
                    "<div class=\"clear\"></div>\n";

            // The ready handler relies on the jQuery script loaded in the head. It wraps embedded
            // video and post iframes in containers whose padding-bottom of 95.25 or 120 percent
            // gives them a height proportional to the width.
            pish += "<script src='https://platform.instagram.com/en_US/embeds.js' async='' defer='defer'></script>" +
                    "                <script type=\"text/javascript\">" +
                    "                        $(document).ready(function () {\n" +
                    "                    $('iframe[src*=\"youtube.com\"]').wrap('<div class=\"youtubeWrapper\" />');\n" +
                    "                    $('iframe[src*=\"vimeo.com\"]').wrap('<div class=\"vimeoWrapper\" />');\n" +
                    "                    $('iframe[src*=\"instagram.com\"]').wrap('<div class=\"instagramWrapper\" />');\n" +
                    "                    $('iframe[src*=\"facebook.com\"]').wrap('<div class=\"youtubeWrapper\" />');\n" +
                    "                    $('iframe[src*=\"api.abplive.in\"]').wrap('<div class=\"youtubeWrapper\" />');\n" +
                    "                    $('iframe[src*=\"vodcdn.abplive.in\"]').wrap('<div class=\"youtubeWrapper\" />');\n" +
                    "                    $('iframe[src*=\"weltavia.india.com/live-tv\"]').wrap('<div class=\"liveTvIframe\" />');\n\n" +
                    "                });\n" +
                    "                </script>\n" +
                    "                </body>\n" +
                    "                </html>";


            WebSettings settings = webVeiw.getSettings();
            webVeiw.setWebChromeClient(new WebChromeClient());
            // JavaScript and DOM storage are enabled because the page depends on the jQuery ready
            // handler and the remotely loaded embed scripts.
            settings.setJavaScriptEnabled(true);
            settings.setPluginState(WebSettings.PluginState.ON);
            // The second setPluginState call replaces the first, so ON_DEMAND is the value left in
            // effect.
            settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
            settings.setDomStorageEnabled(true);

            // The page is loaded with that base URL as its origin, so relative references and
            // origin-checking scripts see that host. The null history URL leaves the back stack
            // without a real address for this page.
            webVeiw.loadDataWithBaseURL("https://www.googletagservices.com", pish, "text/html", "UTF-8", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" with the English locale in the device's time zone. On a
     * ParseException it returns null; the result is printed either way.
     */
    public static Date parseDate(String date) {

        final String inputFormat = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat inputParser = new SimpleDateFormat(inputFormat, Locale.ENGLISH);
        Date parsedDate;
        try {
            parsedDate = inputParser.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            parsedDate = null;
        }
        System.out.println(parsedDate);
        return parsedDate;
    }

    /**
     * deleteRecursive removes the cache directory itself as well as its contents. Both log lines
     * report dir.length(), which the platform does not define as a total size for a directory.
     */
    public static void clearCache(Context context){
        try{
            File dir = context.getCacheDir();
            AppLogger.logDebug("Util-->>", "deleteCache: cache size in bytes :: " + dir.length());
            deleteRecursive(dir);
            AppLogger.logDebug("Util-->>", "deleteCache: cache size in bytes :: " + dir.length());
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void openPlayStoreRating(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The market scheme opens the store listing for this app's own package name.
            intent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));

            // Without an app that handles the intent, nothing happens instead of an
            // ActivityNotFoundException; a successful launch reports back to onActivityResult with
            // request code 4.
            if (canResolveIntent(activity, intent)) {
                activity.startActivityForResult(intent, 4);
            }
        }
    }

    /**
     * Deletes depth-first, so every child is removed before its directory. It stops at the first
     * failed deletion and returns false, leaving later siblings in place. A null or nonexistent
     * path returns false.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory!= null && fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();
            for (int i= 0; i< children.length; i++) {
                if (!deleteRecursive(new File(fileOrDirectory, children[i]))) {
                    return false;
                }
            }
            return fileOrDirectory.delete();
        }
        else if(fileOrDirectory!= null && fileOrDirectory.isFile())
            return fileOrDirectory.delete();
        else
            return false;
    }

    /**
     * Copies a news item into a ContactRecord whose address-style setters carry news fields: name
     * holds the id, phone the thumbnail URL, address the section, state the site language, and so
     * on. Readers of the favourites table must use the same field mapping. The site language is
     * the application's current language when useCurrentLanguage is set, and otherwise the
     * settings language.
     */
    public static void saveNewsToDb(CommonNewsModel newsModel) {
        String currentLanguage = WeltaViaApplication.getInstance().settings.getLanguageName();
        String siteLanguage = WeltaViaApplication.getInstance().useCurrentLanguage ? WeltaViaApplication.getInstance().currentLanguage : currentLanguage;
        ContactRecord notificationHubModel = new ContactRecord();

        notificationHubModel.setName(newsModel.getId());
        notificationHubModel.setTitle(newsModel.getTitle());
        notificationHubModel.setPhone(newsModel.getThumbnail_url());
        notificationHubModel.setAddress(newsModel.getSection());
        notificationHubModel.setCity(newsModel.getSection_url());
        notificationHubModel.setZipCode(newsModel.getNews_type());
        notificationHubModel.setCountry(newsModel.getTimestamp());
        notificationHubModel.setState(siteLanguage);
        notificationHubModel.setPincode(newsModel.getStory_s3_url());
        notificationHubModel.setStreet(newsModel.getUrl());
        notificationHubModel.setFax(newsModel.getVideourl());
        notificationHubModel.setWebsite(newsModel.getWebsiteurl());

        // System.nanoTime has an arbitrary origin, so this value orders records only relative to
        // others written while the same process is running.
        notificationHubModel.setUpdatedMs(System.nanoTime());

        // A null youtube flag is stored as "" rather than null.
        notificationHubModel.setDistrict(nullToEmpty(newsModel.getIsyoutube()));
        notificationHubModel.setMobile(newsModel.getGallery_images_count());
        notificationHubModel.setLandline(newsModel.getPlayTime());

        RealmController.getInstance().setFavDataData(notificationHubModel);

    }

    /**
     * The dialog cannot be cancelled, so only the positive button closes it. A BadTokenException,
     * thrown when the context's window is no longer valid, is printed instead of crashing.
     */
    public static void showSimpleDialog(Context ctx, String title, String message, String positiveButton, DialogInterface.OnClickListener positiveListener) {
        try {

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctx);
            alertDialogBuilder.setTitle(title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(positiveButton, positiveListener);
            AlertDialog alertDialog = alertDialogBuilder.create();

            alertDialogBuilder.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the banner ad map on first use, then looks up the entry for adsType. Returns null when
     * there is no application instance, the map is empty or the key is absent.
     */
    public static HomeBannerAdsModel getHomeBannerAd(String adsType) {
        if(WeltaViaApplication.getInstance() != null) {
            if (WeltaViaApplication.getInstance().homeBannerAds == null)
                WeltaViaApplication.getInstance().loadHomeBannerAds();

            if (WeltaViaApplication.getInstance().homeBannerAds.size() > 0 && WeltaViaApplication.getInstance().homeBannerAds.containsKey(adsType)) {
                return WeltaViaApplication.getInstance().homeBannerAds.get(adsType);
            }
        }
        return null;
    }


    /**
     * Nothing is shown when the context, title or message is null. The button labels are string
     * resource ids, not text, and a BadTokenException is printed.
     */
    public static void showTwoButtonDialog(Context ctx, String title, String message, int positiveLabel, int negativeLabel, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener, Boolean isCancelable) {
        if(ctx != null && title != null && message != null) {
            try {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctx);
                alertDialogBuilder.setTitle(title)
                        .setMessage(message)
                        .setCancelable(isCancelable)
                        .setPositiveButton(positiveLabel, positiveListener)
                        .setNegativeButton(negativeLabel, negativeListener);
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialogBuilder.show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps a feed position to an ad slot name. Positions 0, 6, 12, 18, 24 and 30 and the special
     * value 901 have slots, and every other position gives null; for example, 12 gives "Native2".
     */
    public static String getAdsTypeLabel(int position){
        String adsType = null;
        switch (position){
            case 0 :adsType = "ATF_50";
                break;
            case 6 :adsType = "Native";
                break;
            case 12 : adsType = "Native2";
                break;
            case 18 : adsType = "Native3";
                break;
            case 24 : adsType = "Native4";
                break;
            case 30 : adsType = "Native5";
                break;
            case 901 : adsType = "Sticky_50";
                break;
        }
        return adsType;
    }

    /**
     * Converts a duration such as "PT1H2M3S" into clock text by stripping "PT" and "S" and turning
     * "H" and "M" into colons before splitting. Any parse failure, including a null input, is
     * printed and returns "". The lint suppression covers String.format using the default locale.
     */
    @SuppressLint("DefaultLocale")
    public static String formatDuration(String duration){
        String durationTime = "";
        try{
            String playTime = duration.replace("PT","").replace("H",":").replace("M", ":").replace("S","");
            String[] playTimeArray = playTime.split(":");
            // Three parts mean hours: "PT1H2M3S" becomes "1:2:3", then "1:02:03".
            if(playTimeArray.length > 2){
                durationTime = String.format("%d:%02d:%02d",Integer.parseInt(playTimeArray[0]),Integer.parseInt(playTimeArray[1]),Integer.parseInt(playTimeArray[2]));
            } else if(playTimeArray.length == 1){
                if(duration.contains("M")){
                    durationTime = String.format("%02d:%02d",Integer.parseInt(playTimeArray[0]),0);
                } else {
                    durationTime = String.format("%02d:%02d",0,Integer.parseInt(playTimeArray[0]));
                }
            } else {
                // Two parts are minutes and seconds: "PT4M13S" becomes "4:13", then "04:13".
                durationTime = String.format("%02d:%02d",Integer.parseInt(playTimeArray[0]),Integer.parseInt(playTimeArray[1]));
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return durationTime;
    }

    /**
     * Starts from the LocalizedStrings message and overrides it with a hard-coded text for nine
     * languages; any other language keeps the localized one. A null current language throws
     * NullPointerException at the switch.
     */
    public static String getFavouriteAddedMessage() {
        String message = LocalizedStrings.getInstance().addedToFavouritesMessage;
        String currentLanguage = WeltaViaApplication.getInstance().currentLanguage;
        switch (currentLanguage) {
            case "English":
                message = "Added to My Favourites";
                break;
            case "Gujarati":
                // The Gujarati, Telugu, Bengali and Hindi messages are written as Unicode escapes;
                // they are ordinary string literals.
                message = "\u0aae\u0aa8\u0aaa\u0ab8\u0a82\u0aa6 \u0aaf\u0abe\u0aa6\u0ac0\u0aae\u0abe\u0a82 \u0a89\u0aae\u0ac7\u0ab0\u0abe\u0aaf\u0ac1\u0a82";
                break;
            case "Kannada":
                message = "ನನ್ನ ಫೆವರೆಟ್ ಪಟ್ಟಿಗೆ ಸೇರಿಸಲಾಗಿದೆ";
                break;
            case "Telugu":
                message = "\u0c2b\u0c47\u0c35\u0c30\u0c48\u0c1f\u0c4d\u0c38\u0c4d\u200c\u0c15\u0c3f \u0c1c\u0c4b\u0c21\u0c3f\u0c02\u0c1a\u0c21\u0c02 \u0c1c\u0c30\u0c3f\u0c17\u0c3f\u0c02\u0c26\u0c3f";
                break;
            case "Tamil":
                message = "எனது பிடித்தவையில் சேர்க்கப்பட்டது";
                break;
            case "Bengali":
                message = "\u0986\u09ae\u09be\u09b0 \u09aa\u099b\u09a8\u09cd\u09a6 \u09af\u09cb\u0997 \u0995\u09b0\u09be \u09b9\u09af\u09bc\u09c7\u099b\u09c7";
                break;
            case "Hindi":
                message = "\u092e\u0947\u0930\u0947 \u092a\u0938\u0902\u0926\u0940\u0926\u093e \u092e\u0947\u0902 \u091c\u094b\u0921\u093c\u093e \u0917\u092f\u093e";
                break;
            case "Marathi":
                message = "माझ्या आवडी जोडल्या";
                break;
            case "Malayalam":
                message = "ഇഷ്ടപ്പെട്ടവ";
                break;

        }
        return message;

    }

    /**
     * Sends a plain-text share built from the header, both teams' full names and scores, and the
     * app download text. Null team names become "". Nothing is shared when the model is null, and
     * startActivity is called directly without a chooser.
     */
    public static void shareCricketScore(Context context, IplCricketModel model, String header, String team1, String team2) {

        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        String appDownloadText = context.getString(R.string.download_news_app_text);
        String downloadUrl = context.getString(R.string.app_url);
        String shareNewsBy = context.getString(R.string.share_by_zee);

        if (model != null) {
            shareIntent.putExtra(Intent.EXTRA_TEXT,
                    header + "\r\r\n\n" +
                            (model.getTeam1_full_name() != null ? model.getTeam1_full_name() : "") + "\n" + team1 + "\r\r\n\n" +
                            (model.getTeam2_full_name() != null ? model.getTeam2_full_name() : "") + "\n" + team2 + "\r\r\n\n" +
                            appDownloadText + "\r\n" + downloadUrl + "\r\r\n\n" +
                            shareNewsBy);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT,
                    header);
            context.startActivity(shareIntent);
        }
    }

    /**
     * Same lookup as the added message: nine hard-coded texts, with the LocalizedStrings message
     * for any other language. A null current language throws.
     */
    public static String getFavouriteRemovedMessage() {
        String message = LocalizedStrings.getInstance().removedFromFavouritesMessage;
        String currentLanguage = WeltaViaApplication.getInstance().currentLanguage;
        switch (currentLanguage) {
            case "English":
                message = "Removed from My Favourites";
                break;
            case "Gujarati":
                message = "\u0aae\u0aa8\u0aaa\u0ab8\u0a82\u0a82\u0aa6 \u0aaf\u0abe\u0aa6\u0ac0\u0aae\u0abe\u0a82\u0aa5\u0ac0 \u0ab9\u0a9f\u0abe\u0ab5\u0abe\u0aaf\u0ac1\u0a82";
                break;
            case "Kannada":
                message = "ನನ್ನ ಫೆವರೆಟ್ ಪಟ್ಟಿಯಿಂದ ತೆಗೆಯಲಾಗಿದೆ";
                break;
            case "Telugu":
                message = "\u0c2b\u0c47\u0c35\u0c30\u0c48\u0c1f\u0c4d\u0c38\u0c4d\u200c \u0c28\u0c41\u0c02\u0c1a\u0c3f \u0c24\u0c4a\u0c32\u0c17\u0c3f\u0c02\u0c1a\u0c21\u0c02 \u0c1c\u0c30\u0c3f\u0c17\u0c3f\u0c02\u0c26\u0c3f";
                break;
            case "Tamil":
                message = "எனது விருப்பங்களில் இருந்து அகற்றப்பட்டது";
                break;
            case "Bengali":
                message = "\u0986\u09ae\u09be\u09b0 \u09aa\u09cd\u09b0\u09bf\u09af\u09bc \u09a5\u09c7\u0995\u09c7 \u09b8\u09b0\u09be\u09a8\u09cb";
                break;
            case "Hindi":
                message = "मेरे पसंदीदा से हटा दिया गया";
                break;
            case "Marathi":
                message = "माझ्या आवडीमधून काढले";
                break;
            case "Malayalam":
                message = "ഇഷ്ടപ്പെടാത്തവ";
                break;

        }
        return message;

    }


    /**
     * Removes every right single quotation mark from the URL and turns a null URL into "" before
     * building the share text.
     */
    public static void shareLiveTv(Context context, String lvTvUrl) {

        if(lvTvUrl != null)
            lvTvUrl = lvTvUrl.replace("’", "");
        else
            lvTvUrl = "";

        String lvtv = context.getString(R.string.livetv_title);
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        shareIntent.putExtra(Intent.EXTRA_TEXT,
                lvtv + "\r\n" + lvTvUrl + "\r\r\n\n" +
                context.getString(R.string.download_news_app_text) +"\r\n"+ context.getString(R.string.app_url) + "\r\r\n\n" +
                context.getString(R.string.share_by_zee));
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, lvtv);
        context.startActivity(shareIntent);
    }
    /**
     * Starts from the page URL, after the business-app rewrite, and switches to the story's S3 URL
     * when the config flag for the settings language is on. Gujarati and unknown languages always
     * keep the page URL. An exception, such as missing settings, leaves the rewritten URL in
     * place.
     */
    public static String getNewsUrl(CommonNewsModel newsModel) {
        String url = rewriteNewsDetailUrl(newsModel.getUrl());
        try {
            String currentLanguage = WeltaViaApplication.getInstance().settings.getLanguageName();
            if(currentLanguage != null && currentLanguage.equalsIgnoreCase("English") && AppConfig.isEnglishS3Story()){
                url = newsModel.getStory_s3_url();
            } else if(currentLanguage != null && currentLanguage.equalsIgnoreCase("Hindi") && AppConfig.isHindiS3Story()){
                url = newsModel.getStory_s3_url();
            } else if(currentLanguage != null && currentLanguage.equalsIgnoreCase("Tamil") && AppConfig.isTamilS3Story()){
                url = newsModel.getStory_s3_url();
            } else if(currentLanguage != null && currentLanguage.equalsIgnoreCase("Telugu") && AppConfig.isTeluguS3Story()){
                url = newsModel.getStory_s3_url();
            } else if(currentLanguage != null && currentLanguage.equalsIgnoreCase("Malayalam") && AppConfig.isMalayalamS3Story()){
                url = newsModel.getStory_s3_url();
            } else if(currentLanguage != null && currentLanguage.equalsIgnoreCase("Kannada") && AppConfig.isKannadaS3Story()){
                url = newsModel.getStory_s3_url();
            } else if(currentLanguage != null && currentLanguage.equalsIgnoreCase("Bengali") && AppConfig.isBengaliS3Story()){
                url = newsModel.getStory_s3_url();
            } else if(currentLanguage != null && currentLanguage.equalsIgnoreCase("Marathi") && AppConfig.isMarathiS3Story()){
                url = newsModel.getStory_s3_url();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Applies the same quote stripping and null handling as shareLiveTv, and also turns a null
     * title into "" so neither appears as "null" in the shared text.
     */
    public static void shareNews(Context context, String url, String title) {

        if(url != null)
            url = url.replace("’", "");
        else
            url = "";

        title = nullToEmpty(title);

        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        shareIntent.putExtra(Intent.EXTRA_TEXT,
                title + "\r\r\n\n" +
                        url + "\r\r\n\n" +
                        context.getString(R.string.download_news_app_text) +"\r\n"+ context.getString(R.string.app_url) + "\r\r\n\n" +
                        context.getString(R.string.share_by_zee));
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        context.startActivity(shareIntent);
    }
    /**
     * Reformats "yyyy-MM-dd HH:mm:ss" into a weekday, day, month, year and 12-hour time with an
     * am/pm marker. Names follow the device's default locale. A parse failure or null input is
     * printed and returns null.
     */
    public static String formatDate(String inputDate){

        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat outputFormat = new SimpleDateFormat("EEE, d MMM yyyy hh:mm a");

        String outputDateString = null;

        try {
            Date inputDateNew = inputFormat.parse(inputDate);
            outputDateString = outputFormat.format(inputDateNew);


        } catch (Exception e) {
            e.printStackTrace();
        }
        return outputDateString;
    }

    /**
     * With useCurrentLanguage set, the hard-coded per-language text is shown; otherwise the
     * LocalizedStrings message is used directly.
     */
    public static void showFavouriteAddedToast(Context mContext){
        if(WeltaViaApplication.getInstance() != null && WeltaViaApplication.getInstance().useCurrentLanguage){
            Toast.makeText(mContext, getFavouriteAddedMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, LocalizedStrings.getInstance().addedToFavouritesMessage, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Joins parts with colons: the settings language name, the subSection, the mainSection with
     * only its first letter capitalized, and the operation. Empty parts are skipped, so "Hindi"
     * with sub "", main "SPORTS" and operation "view" gives "Hindi:Sports:view".
     */
    public static String buildKey(String operation, String mainSection, String subSection) {
        StringBuilder key = new StringBuilder();
        try {
            key.append(WeltaViaApplication.getInstance().settings != null ? WeltaViaApplication.getInstance().settings.getLanguageName() : "");
            // A null subSection is not equal to "", so it is appended as the text "null".
            if (!"".equals(subSection)) {
                key.append(":").append(subSection);
            }
            if (!"".equals(mainSection)) {
                String modifiedMainSection = mainSection.toLowerCase();
                // A null mainSection passes the empty check and throws here, and the catch below
                // still appends the operation. With a null mainSection and operation "view", the
                // key becomes "Hindi:view".
                modifiedMainSection = Character.toString(modifiedMainSection.charAt(0)).toUpperCase() + modifiedMainSection.substring(1);
                key.append(":").append(modifiedMainSection);
            }
            if (!"".equals(operation)) {
                key.append(":").append(operation);
            }
        } catch (Exception e) {
            if (!"".equals(operation)) {
                key.append(":").append(operation);
            }

            return key.toString();
        }


        return key.toString();
    }
    public static void showFavouriteRemovedToast(Context mContext){
        if(WeltaViaApplication.getInstance() != null && WeltaViaApplication.getInstance().useCurrentLanguage){
            Toast.makeText(mContext, getFavouriteRemovedMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, LocalizedStrings.getInstance().removedFromFavouritesMessage, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Formats the current moment in the device's time zone with no offset and no milliseconds.
     */
    public static String getCurrentIsoTime() {

        String currentTime = "";
        SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        try {
            currentTime = isoDateFormat.format(date);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return currentTime;
    }

    public static void showToast(Context context, final String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Formats a millisecond timestamp as a 12-hour clock time with an am/pm marker, using the
     * device's time zone and locale.
     */
    public static String formatTime(long timestamp){
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
        String formattedTime = sdf.format(new Date(timestamp));
        return formattedTime;
    }

    /**
     * Starts NotificationService with the "startforeground" action and a silent flag through plain
     * startService. How the service reacts to the action depends on its own code.
     */
    public static void startForegroundService(Context contextt, boolean isSilent) {
        Intent intent = new Intent(contextt, NotificationService.class);
        intent.setAction("startforeground");
        intent.putExtra("is_silent_ipl_notification", isSilent);
        contextt.startService(intent);
    }

    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // API 17 and later report the real display size, including system bars; older versions
        // report the size available to apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        } else {
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }
        return displayMetrics;
    }

    /**
     * stopService matches the service by its component, so the action set on the intent does not
     * change which service is stopped.
     */
    public static void stopForegroundService(Context context) {
        Intent intent = new Intent(context, NotificationService.class);
        intent.setAction("actions.topforeground");
        context.stopService(intent);
    }

    public static String getSectionUrl(TabNameModel sectionModel){
        String url = sectionModel.getSectionUrl();
        try {
            String currentLanguage = WeltaViaApplication.getInstance().settings.getLanguageName();
            if(currentLanguage != null && currentLanguage.equalsIgnoreCase("English") && AppConfig.isEnglishS3Section()){
                url = sectionModel.getSection_s3_url();
            } else if(currentLanguage != null && currentLanguage.equalsIgnoreCase("Hindi") && AppConfig.isHindiS3Section()){
                url = sectionModel.getSection_s3_url();
            } else if(currentLanguage != null && currentLanguage.equalsIgnoreCase("Tamil") && AppConfig.isTamilS3Section()){
                url = sectionModel.getSection_s3_url();
            } else if(currentLanguage != null && currentLanguage.equalsIgnoreCase("Telugu") && AppConfig.isTeluguS3Section()){
                url = sectionModel.getSection_s3_url();
            } else if(currentLanguage != null && currentLanguage.equalsIgnoreCase("Malayalam") && AppConfig.isMalayalamS3Section()){
                url = sectionModel.getSection_s3_url();
            } else if(currentLanguage != null && currentLanguage.equalsIgnoreCase("Kannada") && AppConfig.isKannadaS3Section()){
                url = sectionModel.getSection_s3_url();
            } else if(currentLanguage != null && currentLanguage.equalsIgnoreCase("Bengali") && AppConfig.isBengaliS3Section()){
                url = sectionModel.getSection_s3_url();
            } else if(currentLanguage != null && currentLanguage.equalsIgnoreCase("Marathi") && AppConfig.isMarathiS3Section()){
                url = sectionModel.getSection_s3_url();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Sends a media-button broadcast with a STOP key event, but only while some music is playing.
     * The single event carries ACTION_UP, with no preceding ACTION_DOWN, and any exception is
     * printed.
     */
    public static void stopMusicPlayback(Context context) {
        try {
            AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (mAudioManager != null && mAudioManager.isMusicActive()) {
                long eventtime = SystemClock.uptimeMillis();

                Intent downIntent = new Intent(Intent.ACTION_MEDIA_BUTTON, null);
                KeyEvent downEvent = new KeyEvent(eventtime, eventtime, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_STOP, 0);
                downIntent.putExtra(Intent.EXTRA_KEY_EVENT, downEvent);
                context.sendBroadcast(downIntent);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Unlike getLanguageByNewsUrl, unmatched URLs return "English" rather than null. Matching is
     * exact and case-sensitive, and a null URL throws.
     */
    public static String getLanguageFromSiteUrl(String siteUrl) {
        String language = "English";
        switch (siteUrl) {

            case "https://weltavia.india.com/hindi":
                language = "Hindi";
                break;
            case "https://weltavia.india.com/gujarati":
                language = "Gujarati";
                break;
            case "https://weltavia.india.com/bengali":
                language = "Bengali";
                break;
            case "https://weltavia.india.com/kannada":
                language = "Kannada";
                break;
            case "https://weltavia.india.com/tamil":
                language = "Tamil";
                break;
            case "https://weltavia.india.com/telugu":
                language = "Telugu";
                break;
            case "https://weltavia.india.com/malayalam":
                language = "Malayalam";
                break;
            case "https://weltavia.india.com/marathi":
                language = "Marathi";
                break;
            case "https://weltavia.india.com":
                language = "English";
                break;
        }
        return language;
    }

    /**
     * Builds the Doze Mode message on a new background thread from the "CURRENT_LANGUAGE"
     * preference. The Hindi, Marathi, Bengali and Tamil texts are translated, a missing or
     * unlisted language gives an empty message, and the others keep the English text.
     */
    public static void showDozeModeNotice(Activity activity){
        new Thread(new Runnable() {
            @Override
            public void run() {
                String language = null;
                if (PreferenceStore.getString("CURRENT_LANGUAGE", activity) != null)
                    language = PreferenceStore.getString("CURRENT_LANGUAGE", activity);

                String msg = "To receive regular notifications, please Turn Off the Doze Mode";

                if (null != language)
                    switch (language) {
                        case "English":
                            msg = "To receive regular notifications, please Turn Off the Doze Mode";
                            break;
                        case "Hindi":
                            msg = "Doze Mode करें ऑफ,  मिस नहीं होगी एक भी नोटिफिकेशन";
                            break;
                        case "Gujarati":
                            msg = "To receive regular notifications, please Turn Off the Doze Mode";
                            break;
                        case "Marathi":
                            msg = "Doze Mode ऑफ करा, यानंतर सर्व नोटीफिकेशन येतील.";
                            break;
                        case "Bengali":
                            msg = " \u09a8\u09bf\u09df\u09ae\u09bf\u09a4 \u09a8\u09bf\u0989\u099c \u0985\u09cd\u09af\u09be\u09b2\u09be\u09b0\u09cd\u099f \u09aa\u09c7\u09a4\u09c7 Doze Mode \u09ac\u09a8\u09cd\u09a7 \u0995\u09b0\u09c1\u09a8";
                            break;
                        case "Telugu":
                            msg = "To receive regular notifications, please Turn Off the Doze Mode";
                            break;
                        case "Kannada":
                            msg = "To receive regular notifications, please Turn Off the Doze Mode";
                            break;
                        case "Malayalam":
                            msg = "To receive regular notifications, please Turn Off the Doze Mode";
                            break;
                        case "Tamil":
                            msg = "உடனடி அறிவிப்புகளை பெற 'Doze Mode' நிலையினை நிறுத்தவும்";
                            break;
                        default:
                            msg = "";
                            break;
                    }
                else
                    msg = "";

                // The finishing check and the call after it both run on the background thread
                // started above, not on the UI thread.
                if (!activity.isFinishing()) {
                    c.f.a.a_2.a().j(activity, msg);
                }
            }
        }).start();
    }

    /**
     * Exact, case-sensitive match on two URLs, the root site and its Bengali path; any other value
     * returns null.
     */
    public static String getBengaliOrEnglishFromUrl(String url) {
        String language = null;
        switch (url) {
            case "https://weltavia.india.com":
                language = "English";
                break;

            case "https://weltavia.india.com/bengali":
                language = "Bengali";
                break;
        }
        return language;
    }

    /**
     * Copies the fields of the first list entry whose ad type equals adsHeader, ignoring case,
     * into model1 and stamps it with System.nanoTime. Returns model1 on a match, and null when the
     * list is null, empty or has no match, leaving model1 untouched. A null adsHeader throws only
     * when the list has entries.
     */
    public static HomeBannerAdsModel copyBannerAd(ArrayList<HomeBannerAdsModel> bannerAddList, String adsHeader, HomeBannerAdsModel model1) {
        if (bannerAddList != null && bannerAddList.size() != 0) {
            for (HomeBannerAdsModel model : bannerAddList) {
                if (adsHeader.equalsIgnoreCase(model.getAdsType())) {
                    model1.setAdsid(model.getAdsid());
                    model1.setAdsType(model.getAdsType());
                    model1.setShowAds(model.isShowAds());
                    model1.setAdsPosition(model.getAdsPosition());
                    model1.setAdsHeight(model.getAdsHeight());
                    model1.setAdsWidth(model.getAdsWidth());
                    model1.setFulid(model.isFulid());
                    model1.setShowAds(model.isShowAds());
                    model1.setNanoTime(System.nanoTime());
                    model1.setSectionName(model.getSectionName());
                    return model1;
                }
            }
        }
        return null;
    }

    /**
     * Turns null into "" and returns any other string unchanged, so callers can concatenate
     * without producing the text "null".
     */
    public static String nullToEmpty(String s) {
        if (s == null)
            return "";
        return s;
    }

}
