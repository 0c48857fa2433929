/*
 * Runs the menu and settings screen: a list of news sections the user can drag to reorder, a
 * profile header with login and logout, and, for one app type, an inline search box. The section
 * list JSON comes from the first source that has it: a per-language saved selection in
 * PreferenceStore, the last server response cached in Realm, or a network request with code 2.
 * Each source's JSON goes through applySelectionJson, which merges sections into menuItems and
 * rebuilds the adapter and drag helper. Logout posts with code 47, and the scanner result arrives
 * with code 99. A saved selection sets menuSaved, which changes where back leads.
 */
package com.weltavia.hindinews.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.login.LoginManager;
import com.zee24taas.news.R;
import com.weltavia.hindinews.adapter.MenuAdapter;
import com.weltavia.hindinews.callback.ItemTouchCallback;
import com.weltavia.hindinews.callback.ViewHolderListener;
import com.weltavia.hindinews.clevertap.TokenExpiry;
import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.model.MenuAndSettingModel;
import com.weltavia.hindinews.model.authentication.AuthorizeResponseData;
import com.weltavia.hindinews.model.config.Channels;
import com.weltavia.hindinews.model.menuselection.MySelection;
import com.weltavia.hindinews.model.menuselection.Sections;
import com.weltavia.hindinews.realm.RealmController;
import com.weltavia.hindinews.utillity.AppLogger;
import com.weltavia.hindinews.utillity.AppUtils;
import com.weltavia.hindinews.utillity.CircleImageView;
import com.weltavia.hindinews.utillity.ConfigBuilder;
import com.weltavia.hindinews.utillity.WeltaViaUtils;
import com.weltavia.hindinews.view.WeltaViaTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the adapter's ViewHolderListener, so the adapter can hand a row back here to start a
 * drag.
 */
public class MenuAndSetting extends BaseActivity implements ViewHolderListener {

    /**
     * Per-language settings taken from the application. They give the language name used as the
     * preference key prefix and the section URL. The field stays null when no application instance
     * exists.
     */
    Channels channels;
    /**
     * Set only by saveMenuSelection and never cleared here. Once true, handleBackAction opens the
     * home screen instead of the normal back action.
     */
    private boolean menuSaved;
    WeltaViaTextView headerText;
    EditText searchEditText;
    TextView userName, userContact, userLocation, userLogin;
    RecyclerView menuList;

    CircleImageView userProfile;


    MenuAdapter menuAdapter;
    private ItemTouchHelper itemTouchHelper;
    /**
     * The list the adapter displays. The adapter gets this same reference, and
     * ConfigBuilder.applySections fills it.
     */
    ArrayList<MenuAndSettingModel> menuItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_menu);
        // channels may stay null here. loadSections later tries to rebuild it from the stored
        // current language.
        if (WeltaViaApplication.getInstance() != null)
            channels = WeltaViaApplication.getInstance().settings;

        View include = findViewById(R.id.included);
        View includeSearchLayout = findViewById(R.id.searchLayout);

        // Runs before the app type is checked, so the search listeners exist even when the search
        // layout is hidden below.
        setupSearch(includeSearchLayout);
        ImageView leftHeaderIcon = (ImageView) include.findViewById(R.id.leftHeaderIcon);
        ImageView rightHeaderIcon = (ImageView) include.findViewById(R.id.rightHeaderIcon);
        headerText = (WeltaViaTextView) include.findViewById(R.id.headerText);
        headerText.setText(getResources().getString(R.string.menu_and_setting_text));
        // For this app type the inline search box replaces the right header icon. For other types
        // the box is hidden and the right icon opens the search view.
        if (WeltaViaApplication.appType.equals(WeltaViaApplication.AppType.ZEEHINDUSTAN)) {
            includeSearchLayout.setVisibility(View.VISIBLE);
            rightHeaderIcon.setVisibility(View.GONE);
        } else
            includeSearchLayout.setVisibility(View.GONE);
        leftHeaderIcon.setImageDrawable(getResources().getDrawable(2131230820));
        WeltaViaUtils.setLoadingPlaceholder(this, rightHeaderIcon);
        rightHeaderIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSearchView();
            }
        });
        rightHeaderIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSearchView();
            }
        });

        leftHeaderIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleBackAction();
            }
        });

        menuList = (RecyclerView) findViewById(R.id.menuList);
        // Must run before bindUserInfo, which writes to these view fields.
        findUserViews();

        // Prefer the locally saved menu order, then the cached server response, else fetch it
        String savedMenuJson = null;
        // The key is the language name followed by "menuList", e.g. "HindimenuList" for a language
        // named "Hindi". It is the same key saveMenuSelection writes, so a saved order wins over
        // server data.
        if (channels != null && channels.getLanguageName() != null
                && PreferenceStore.getString(channels.getLanguageName()+"menuList", this) != null) {
            savedMenuJson = PreferenceStore.getString(channels.getLanguageName()+"menuList", this);
        }
        // The Realm TokenExpiry record is used as a store for the raw section-list JSON;
        // onJsonResult puts the response body in its token field.
        TokenExpiry tokenExpiry = RealmController.getInstance().getMySelection();
        if (savedMenuJson != null) {
            applySelectionJson(savedMenuJson);
        } else if (tokenExpiry != null && tokenExpiry.getToken() != null) {
            applySelectionJson(tokenExpiry.getToken());
        } else {
            // Code 2 with no busy dialog. The reply is handled in onJsonResult, and a failure in
            // onErrorResult.
            loadSections(2, false);
        }

        bindUserInfo(include);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String key = "";
        // Tracked on every resume, so returning to this screen counts as another view.
        trackScreenView(WeltaViaUtils.buildKey("Menu Setting", key, ""));
    }

    /**
     * Appends sections in their JSON order. The LinkedHashSet keeps only the first of any equal
     * entries, and a null selection leaves the set unchanged.
     */
    public void addSections(MySelection mySelection, LinkedHashSet<Sections> leftSectionsSet) {
        if (mySelection != null) {
            leftSectionsSet.addAll(mySelection.getSections());
        }
    }

    @Override
    public boolean onJsonResult(int requestCode, String url, JSONObject response) {
        // Runs for every request code, before the code is checked.
        hideBusyDialog();
        // The response is cached in Realm before it is applied. A later open with no saved
        // selection, or a failed code-2 request, can then reuse it.
        if (requestCode == 2 && response != null) {
            TokenExpiry tokenExpiry = new TokenExpiry();
            tokenExpiry.setTag(url);
            tokenExpiry.setToken(response.toString());
            RealmController.getInstance().setMySelection(tokenExpiry);
            applySelectionJson(response.toString());
        } else if (requestCode == 47 && response != null) {
            try {
                Log.d("Response>>>>", " RequestCOde>>" + requestCode + ":" + response.toString());
                if (response != null) {
                    AuthorizeResponseData data = gson.fromJson(response.toString(), AuthorizeResponseData.class);
                    if (data != null) {
                        if (data.getResult() != null && data.getResult() != null && data.getResult().getIsLogout() != null) {
                            // The flag is compared with "true" ignoring case. Any other value,
                            // such as "false", does nothing and shows no error; the error toast
                            // appears only when result or isLogout is missing.
                            if (data.getResult().getIsLogout().equalsIgnoreCase("true")) {
                                WeltaViaUtils.showToast(this, "Logout Success");
                                // These three stored values are what bindUserInfo and logout read.
                                // Clearing them, ending the LoginManager session and reopening
                                // this screen makes the header show the login prompt.
                                PreferenceStore.setStringValue("login_token", null, this);
                                PreferenceStore.setStringValue("login_session", null, this);
                                PreferenceStore.setStringValue("login_userdetails", null, this);
                                LoginManager.getInstance().logOut();
                                openMenuSetting(this);
                            }
                        } else {
                            if (data.getError() != null && data.getError().getMessage() != null) {
                                WeltaViaUtils.showToast(this, data.getError().getMessage());
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returns true for every request code, handled or not.
        return true;
    }

    @Override
    public void onErrorResult(int requestCode, String url, VolleyError error) {
        if (requestCode == 2) {
            // Fall back to the cached menu response
            TokenExpiry tokenExpiry = RealmController.getInstance().getMySelection();
            if (tokenExpiry != null && tokenExpiry.getToken() != null) {
                applySelectionJson(tokenExpiry.getToken());
            }
        } else if (error != null && error.networkResponse != null && error.networkResponse.data != null) {
            // For other codes the error body is decoded with the platform default charset. It is
            // parsed as an AuthorizeResponseData, and any parse failure is caught below.
            String jsonError = new String(error.networkResponse.data);
            try {
                AuthorizeResponseData data = gson.fromJson(jsonError, AuthorizeResponseData.class);
                if (data != null && data.getError() != null && data.getError().getMessage() != null) {
                    WeltaViaUtils.showToast(this, data.getError().getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 99 && data != null) {
            AppLogger.error("sodyoTest", "Data:- " + data.toString());
        } else {
            AppLogger.error("sodyoTest", "DATA:- " + data);
        }
        super.onActivityResult(requestCode, resultCode, data);

        String languageID = null;
        String newsId = null;
        String newsType = null;
        String url = null;

        // Result of the scanner: open the scanned story or link
        if (requestCode == 99 && data != null) {
            // Each extra is read only when present. Absent ones stay null, which TextUtils.isEmpty
            // treats as empty.
            if (data.hasExtra("newsId")) {
                newsId = data.getStringExtra("newsId");
            }

            if (data.hasExtra("newsType")) {
                newsType = data.getStringExtra("newsType");
            }

            if (data.hasExtra("language")) {
                languageID = data.getStringExtra("language");
            }

            if (data.hasExtra("url")) {
                url = data.getStringExtra("url");
            }

            // The story path needs both newsId and newsType. The URL is used only otherwise: with
            // a url and newsId but no newsType, the web view opens.
            if (!TextUtils.isEmpty(newsId) && !TextUtils.isEmpty(newsType)) {
                ArrayList<CommonNewsModel> similarNewsList = new ArrayList<>();
                CommonNewsModel newsModel = new CommonNewsModel();
                // The language id is mapped to a name, and the name selects the story path built
                // by getStoryS3Url.
                String languageName = WeltaViaUtils.getLanguageNameById(languageID);

                String newsIdStoryS3Url = AppUtils.getStoryS3Url(languageName, newsId);
                newsModel.setStory_s3_url(newsIdStoryS3Url);
                newsModel.setNews_type(newsType);
                // The one-item list is passed both as the similar-news list and as the final list,
                // with position 0.
                similarNewsList.add(newsModel);

                if (WeltaViaApplication.getInstance() != null) {
                    // Marks deep-link mode. handleBackAction and the search click set it back to
                    // false.
                    WeltaViaApplication.getInstance().isDeepLinkNews = true;
                    WeltaViaApplication.getInstance().deepLinkLanguageName = languageName;
                }

                openNewsItem(this, newsModel, "MENU & SETTING", similarNewsList, 0, "Menu Setting", "Sodyo Scanner", 0, similarNewsList);
                AppLogger.error("MenuAndSetting-->>", "onActivityResult: languageID :: " + languageID + " :: languageName :: " + languageName +
                        " :: newsType :: " + newsType);

            } else if (!TextUtils.isEmpty(url)) {
                AppLogger.error("MenuAndSetting-->>", "onActivityResult: languageID :: " + languageID + " :: newsType :: " + newsType +
                        " :: url :: " + url);
                openWebView(this, url, "MENU & SETTING", false);
            } else {
                // With neither a story nor a URL, the toast shows the Intent's own string form.
                Toast.makeText(this, data.toString(), Toast.LENGTH_SHORT).show();
            }
            // Every code-99 result that carries data closes this screen after its branch runs.
            finish();
        }

        // Logged for every result, whatever the request code; the values are null unless code 99
        // filled them.
        AppLogger.error("MenuAndSetting-->>", "languageID :: " + languageID + " :: newsId :: " + newsId + " :: newsType :: " + newsType);
    }

    @Override
    public void onBackPressed() {
        handleBackAction();
    }

    /**
     * Persists only rows whose uniqId is 7, in their current list order, so a drag-reordered list
     * is saved in its new order. It copies title, selection state, news type and both URLs. The
     * key prefix comes from channels, matching the key onCreate reads.
     */
    public void saveMenuSelection(ArrayList<MenuAndSettingModel> leftMenuItemModels) {
        menuSaved = true;
        ArrayList<Sections> sectionsList = new ArrayList<>();
        for (MenuAndSettingModel section : leftMenuItemModels) {
            if (section.getUniqId() == 7) {
                Sections sections = new Sections();

                sections.setTitle(section.getRowName());
                sections.setRowSelect(section.isRowSelect());
                sections.setNews_type(section.getNews_type());
                sections.setSection_url(section.getSection_url());
                sections.setSection_s3_url(section.getSection_s3_url());
                sectionsList.add(sections);
            }
        }
        MySelection mySelection = new MySelection();
        mySelection.setSections(sectionsList);

        PreferenceStore.saveSelection(channels.getLanguageName()+"menuList", mySelection, this);
    }


    public void loadSections(int reqCode, boolean isBusy) {
        try {
            // When the settings have no section URL, the stored CURRENT_LANGUAGE is re-applied to
            // the application, and channels is refreshed before requesting.
            if (channels != null && channels.getSectionNewUrl() != null) {
                executeRequestWithFlag(channels.getSectionNewUrl(), reqCode, isBusy);
            } else {
                String lang = PreferenceStore.getString("CURRENT_LANGUAGE", this);
                if (WeltaViaApplication.getInstance() != null) {
                    WeltaViaApplication.getInstance().setLanguage(lang);
                    channels = WeltaViaApplication.getInstance().settings;
                }
                executeRequestWithFlag(channels.getSectionNewUrl(), reqCode, isBusy);
            }
        } catch (Exception e) {
            // Exceptions are only printed. A failure here therefore leaves the list unloaded, with
            // no error callback.
            e.printStackTrace();
        }
    }

    /**
     * Sends the stored token as "token" and the session as "sess_id", each only when stored. The
     * post uses code 47 with the busy dialog, and onJsonResult handles the reply.
     */
    public void logout() {
        HashMap<String, String> params = new HashMap<>();
        if (PreferenceStore.getString("login_token", this) != null) {
            params.put("token", PreferenceStore.getString("login_token", this));
        }
        if (PreferenceStore.getString("login_session", this) != null) {
            params.put("sess_id", PreferenceStore.getString("login_session", this));
        }
        postJson(getResources().getString(R.string.user_logout), 47, params, true);
    }

    private void applySelectionJson(String json) {
        // When Gson yields null, nothing changes. Otherwise each call merges into menuItems and
        // builds a new adapter and touch helper.
        MySelection selection = gson.fromJson(json, MySelection.class);
        if (selection != null) {
            LinkedHashSet<Sections> sectionsSet = new LinkedHashSet<>();
            addSections(selection, sectionsSet);
            ConfigBuilder.applySections(menuItems, sectionsSet, this);
            setupMenuList();
        }
    }

    private void handleBackAction() {
        if (WeltaViaApplication.getInstance() != null) {
            // Leaving this screen ends deep-link mode, whichever way back goes.
            WeltaViaApplication.getInstance().isDeepLinkNews = false;
        }
        if (menuSaved) {
            openHomeActivity(this, null, false);
        } else {
            performBackActionForMenu(null);
        }
    }

    private void bindUserInfo(View include) {
        // Logged-in state is decided only by a stored login_token. The text fields are cleared,
        // and the user-details block below refills whatever it finds.
        if (PreferenceStore.getString("login_token", this) != null) {
            userLogin.setVisibility(View.GONE);
            userLocation.setVisibility(View.VISIBLE);
            userContact.setText("");
            userLocation.setText("");
            userName.setText("");
        } else {
            userLogin.setVisibility(View.VISIBLE);
            userLocation.setVisibility(View.GONE);
        }
        userLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLogin("menu");
            }
        });

        if (PreferenceStore.getString("login_userdetails", this) != null) {
            String userDetails = PreferenceStore.getString("login_userdetails", this);
            try {
                JSONObject jsonObj = new JSONObject(userDetails);
                // The details sit at result.data.details. If any of these objects is missing, a
                // JSONException is thrown and caught, leaving the fields blank.
                jsonObj = jsonObj.getJSONObject("result")
                        .getJSONObject("data")
                        .getJSONObject("details");
                String name = "";
                if (jsonObj.has("first_name")) {
                    name = jsonObj.getString("first_name");
                }
                if (jsonObj.has("last_name")) {
                    // With only last_name present, the name starts with a space, e.g. " Rao".
                    name = name + " " + jsonObj.getString("last_name");
                }
                String email = "";
                if (jsonObj.has("email")) {
                    email = jsonObj.getString("email");
                }
                String phone = "";
                if (jsonObj.has("mobile")) {
                    phone = jsonObj.getString("mobile");
                }
                String location = "";
                // City is used unless absent or the literal string "null", in which case state is
                // taken. A "null" state is filtered out when shown.
                if (jsonObj.has("city") && !jsonObj.getString("city").equals("null")) {
                    location = jsonObj.getString("city");
                } else if (jsonObj.has("state")) {
                    location = jsonObj.getString("state");
                }
                String imgUrl = "";
                if (jsonObj.has("profile_image")) {
                    imgUrl = jsonObj.getString("profile_image");
                }
                if (!name.equals("")) {
                    userName.setText(name);
                }
                // Email is preferred over phone. For both, the literal "null" counts as missing.
                if (!email.equals("") && !email.equals("null")) {
                    userContact.setText(email);
                } else if (!phone.equals("") && !phone.equals("null")) {
                    userContact.setText(phone);
                }
                if (!location.equals("") && !location.equals("null")) {
                    userLocation.setText(location);
                }
                // Loads only a valid URL. Any "&migration" suffix is cut off, e.g.
                // "…/p.jpg?id=1&migration=x" becomes "…/p.jpg?id=1". Both branches skip the disk
                // and memory caches, so each bind fetches the image again.
                if (!imgUrl.equals("") && URLUtil.isValidUrl(imgUrl)) {
                    if (imgUrl.contains("&migration")) {
                        String newImgUrl = imgUrl;
                        newImgUrl = "" + (newImgUrl.substring(0, newImgUrl.indexOf("&migration")));
                        Log.e("PROFILEIMAGEURL", "URL::: result:22>"+newImgUrl);
                        RequestBuilder<Bitmap> builder = Glide.with(this).asBitmap();
                        builder.load(newImgUrl);
                        builder.placeholder(2131230978).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(userProfile);
                    } else {
                        RequestBuilder<Bitmap> builder = Glide.with(this).asBitmap();
                        builder.load(imgUrl);
                        builder.placeholder(2131230978).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(userProfile);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void setupSearch(View includeSearchLayout) {
        searchEditText = (EditText) includeSearchLayout.findViewById(R.id.searchText);
        final ImageView searchIcon = (ImageView) includeSearchLayout.findViewById(R.id.searchIcon);
        WeltaViaUtils.setLoadingPlaceholder(this, searchIcon);

        searchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Enter triggers the search and Back leaves, each only on key down. Only these two
                // keys are consumed; every other key reaches the field.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_ENTER) {
                    searchIcon.performClick();
                } else if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_BACK) {
                    onBackPressed();
                }
                return i == KeyEvent.KEYCODE_ENTER || i == KeyEvent.KEYCODE_BACK;
            }
        });
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is trimmed, so whitespace-only input counts as empty and gets the
                // toast. The field is cleared before the search opens.
                String query = searchEditText.getEditableText().toString().trim();
                if (WeltaViaApplication.getInstance() != null) {
                    WeltaViaApplication.getInstance().isDeepLinkNews = false;
                }
                if (query.length() > 0) {
                    searchEditText.setText("");
                    openSearch(query, null);
                } else {
                    Toast.makeText(MenuAndSetting.this, "Please Enter Text", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void findUserViews() {
        userName = (TextView) findViewById(R.id.user_name);
        userContact = (TextView) findViewById(R.id.user_contact);
        userLocation = (TextView) findViewById(R.id.user_location);
        userLogin = (TextView) findViewById(R.id.user_login);
        userProfile = (CircleImageView) findViewById(R.id.user_profile);
    }

    public void setupMenuList() {
        // Called on every applySelectionJson, so each call replaces the adapter and attaches a new
        // ItemTouchHelper built around it. The adapter gets this activity as both context and row
        // listener.
        menuAdapter = new MenuAdapter(this, this, menuItems);
        menuList.setHasFixedSize(true);
        menuList.setAdapter(menuAdapter);
        menuList.setLayoutManager(new LinearLayoutManager(menuList.getContext()));

        ItemTouchCallback touchCallback = new ItemTouchCallback(menuAdapter);
        itemTouchHelper = new ItemTouchHelper(touchCallback);
        itemTouchHelper.attachToRecyclerView(menuList);
    }

    @Override
    public void onItemFinished(RecyclerView.ViewHolder viewHolder) {
        TextView textView = (TextView) viewHolder.itemView.findViewById(R.id.menuSubTitleText);
        if (textView != null) {
            AppLogger.debug("move", "pagerView Holder = " + textView.getText());
        }
        itemTouchHelper.startDrag(viewHolder);
    }

    /**
     * Rebinds the whole list. It needs menuAdapter, so it must follow setupMenuList.
     */
    public void refreshAdapter() {
        menuAdapter.notifyDataSetChanged();
    }
}
