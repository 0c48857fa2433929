/*
 * Holds one channel's settings as parsed from JSON by Gson, with each @SerializedName field
 * mapping one JSON key. Boxed Boolean and Integer fields without initializers stay null when their
 * key is absent. Fields with initializers keep those defaults, because the class has a no-argument
 * constructor. extraUrl, extraValue, lowBandwidth and disableMidrollAdtags can also be changed
 * after parsing through their setters.
 */
package com.pellenex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppConfig {

  /**
   * Player feature switches. Each is null when its key is missing, so unboxing one in a condition
   * without a null check throws.
   */
  @SerializedName("audio_on_player")
  @Expose
  private Boolean audioOnPlayer;

  @SerializedName("enable_cast_player")
  @Expose
  private Boolean enableCastPlayer;

  @SerializedName("enable_pip")
  @Expose
  private Boolean enablePip;

  @SerializedName("enable_settings")
  @Expose
  private Boolean enableSettings;

  /**
   * Null when absent, so unboxing it without a check throws.
   */
  @SerializedName("videoplay_duration_for_interstital_in_secs")
  @Expose
  private Integer videoplayDurationForInterstitalInSecs;
  /**
   * Live TV ad settings: each Boolean display flag is paired with an id string for the same top,
   * bottom, landscape or interstitial slot.
   */
  @SerializedName("livetv_top_banner_display")
  @Expose
  private Boolean livetvTopBannerDisplay;
  @SerializedName("livetv_bottom_banner_display")
  @Expose
  private Boolean livetvBottomBannerDisplay;
  @SerializedName("livetv_bottom_landscape_banner_display")
  @Expose
  private Boolean livetvBottomLandscapeBannerDisplay;
  @SerializedName("livetv_top_banner_id_admob")
  @Expose
  private String livetvTopBannerIdAdmob;
  @SerializedName("livetv_bottom_banner_id_admob")
  @Expose
  private String livetvBottomBannerIdAdmob;
  @SerializedName("livetv_bottom_landscape_banner_id_admob")
  @Expose
  private String livetvBottomLandscapeBannerIdAdmob;
  @SerializedName("livetv_interstitial_back")
  @Expose
  private Boolean livetvInterstitialBack;
  @SerializedName("livetv_interstitial_id_admob")
  @Expose
  private String livetvInterstitialIdAdmob;

  @SerializedName("web_view_url")
  @Expose
  private String webViewUrl;

  @SerializedName("enable_web_view")
  @Expose
  private Boolean enableWebView;

  /**
   * The same banner and interstitial layout as the live TV group for the vod_ keys, plus a vod
   * preroll ad tag.
   */
  @SerializedName("vod_preroll_adtag")
  @Expose
  private String vodPrerollAdtag;

  @SerializedName("vod_top_banner_display")
  @Expose
  private Boolean vodTopBannerDisplay;
  @SerializedName("vod_bottom_banner_display")
  @Expose
  private Boolean vodBottomBannerDisplay;
  @SerializedName("vod_bottom_landscape_banner_display")
  @Expose
  private Boolean vodBottomLandscapeBannerDisplay;
  @SerializedName("vod_top_banner_id_admob")
  @Expose
  private String vodTopBannerIdAdmob;
  @SerializedName("vod_bottom_banner_id_admob")
  @Expose
  private String vodBottomBannerIdAdmob;
  @SerializedName("vod_landscape_banner_id_admob")
  @Expose
  private String vodLandscapeBannerIdAdmob;
  @SerializedName("vod_interstitial_back")
  @Expose
  private Boolean vodInterstitialBack;
  @SerializedName("vod_interstitial_id_admob")
  @Expose
  private String vodInterstitialIdAdmob;

  /**
   * Plain strings and flags with no defaults; each is null when its key is missing.
   */
  @SerializedName("channel_name")
  @Expose
  private String channelName;

  @SerializedName("chromecast_title")
  @Expose
  private String chromecastTitle;
  @SerializedName("ga_analytics_id")
  @Expose
  private String gaAnalyticsId;
  @SerializedName("enable_youbora_integration")
  @Expose
  private Boolean enableYouboraIntegration;
  /**
   * An absent key leaves an empty string here rather than null, unlike the other URL fields.
   */
  @SerializedName("livetv_url")
  @Expose
  private String livetvUrl = "";
  /**
   * Primitive, so an absent key leaves false rather than null.
   */
  @SerializedName("token_auth_enabled")
  @Expose
  private boolean tokenAuthEnabled;
  @SerializedName("polling_url")
  @Expose
  private String pollingUrl;

  @SerializedName("blank_url")
  @Expose
  private String blankUrl;

  @SerializedName("preroll_adtag")
  @Expose
  private String prerollAdtag;
  /**
   * PlayerListener takes its VMAP buffering and end-of-stream paths only when the channel's config
   * returns true here.
   */
  @SerializedName("is_vmap")
  @Expose
  private Boolean isVmap;
  @SerializedName("vmap_adtag")
  @Expose
  private String vmapAdtag;
  @SerializedName("disable_midroll_adtags")
  @Expose
  private Boolean disableMidrollAdtags;
  @SerializedName("max_midroll_ads")
  @Expose
  private Integer maxMidrollAds;
  /**
   * Message texts returned as parsed; each is null when absent, unlike the token fields, which
   * default to empty strings.
   */
  @SerializedName("player_error_message")
  @Expose
  private String playerErrorMessage;
  @SerializedName("network_error_message")
  @Expose
  private String networkErrorMessage;
  @SerializedName("midroll_loading_message")
  @Expose

  private String midrollLoadingMessage;
  @SerializedName("midroll_resuming_message")
  @Expose
  private String midrollResumingMessage;
  @SerializedName("livetv_audio_url")
  @Expose
  private String livetvAudioUrl;
  /**
   * Token request settings start as false or empty strings, so a missing key does not leave them
   * null. tokenHeaders stays null until the JSON supplies a list of KeyValue pairs.
   */
  @SerializedName("is_token_post")
  @Expose
  private Boolean isTokenPost = false;

  @SerializedName("token_base_api")
  @Expose
  private String tokenBaseApi = "";

  @SerializedName("token_auth")
  @Expose
  private String tokenAuth = "";

  @SerializedName("token_headers")
  @Expose
  private List<KeyValue> tokenHeaders = null;

  @SerializedName("token_auth_api")
  @Expose
  private String tokenAuthApi = "";

  @SerializedName("token_key")
  @Expose
  private String tokenKey = "";

  /**
   * Null when absent, so callers must check before iterating.
   */
  @SerializedName("midroll_adtag")
  @Expose
  private List<String> midrollAdtag = null;

  private String extraUrl = "";
  private String extraValue = "";
  /** Set at run time on a slow (2G/3G) connection. */
  private Boolean lowBandwidth = false;

  public void setLowBandwidth(Boolean lowBandwidth) {
    this.lowBandwidth = lowBandwidth;
  }

  public String getMidrollLoadingMessage() {
    return midrollLoadingMessage;
  }

  public String getMidrollResumingMessage() {
    return midrollResumingMessage;
  }

  public String getNetworkErrorMessage() {
    return networkErrorMessage;
  }

  public String getPlayerErrorMessage() {
    return playerErrorMessage;
  }

  public String getPollingUrl() {
    return pollingUrl;
  }

  public String getPrerollAdtag() {
    return prerollAdtag;
  }

  public String getTokenAuth() {
    return tokenAuth;
  }

  public String getTokenAuthApi() {
    return tokenAuthApi;
  }

  public boolean getTokenAuthEnabled() {
    return tokenAuthEnabled;
  }

  public String getTokenBaseApi() {
    return tokenBaseApi;
  }

  /**
   * Returns the parsed list itself, or null when absent.
   */
  public List<KeyValue> getTokenHeaders() {
    return tokenHeaders;
  }

  public String getTokenKey() {
    return tokenKey;
  }

  /**
   * Starts as false, so an absent key yields false rather than null.
   */
  public Boolean getIsTokenPost() {
    return isTokenPost;
  }

  public Integer getVideoplayDurationForInterstitalInSecs() {
    return videoplayDurationForInterstitalInSecs;
  }

  public String getVmapAdtag() {
    return vmapAdtag;
  }

  public Boolean getVodBottomBannerDisplay() {
    return vodBottomBannerDisplay;
  }

  public String getVodBottomBannerIdAdmob() {
    return vodBottomBannerIdAdmob;
  }

  public Boolean getVodBottomLandscapeBannerDisplay() {
    return vodBottomLandscapeBannerDisplay;
  }

  public String getVodLandscapeBannerIdAdmob() {
    return vodLandscapeBannerIdAdmob;
  }

  public Boolean getVodInterstitialBack() {
    return vodInterstitialBack;
  }

  public String getVodInterstitialIdAdmob() {
    return vodInterstitialIdAdmob;
  }

  public String getVodPrerollAdtag() {
    return vodPrerollAdtag;
  }

  public Boolean getVodTopBannerDisplay() {
    return vodTopBannerDisplay;
  }

  public String getVodTopBannerIdAdmob() {
    return vodTopBannerIdAdmob;
  }

  public String getWebViewUrl() {
    return webViewUrl;
  }

  /**
   * Overwrites the value parsed from disable_midroll_adtags.
   */
  public void setDisableMidrollAdtags(Boolean disableMidrollAdtags) {
    this.disableMidrollAdtags = disableMidrollAdtags;
  }

  public Boolean getAudioOnPlayer() {
    return audioOnPlayer;
  }

  public void setExtraValue(String extraValue) {
    this.extraValue = extraValue;
  }

  public String getBlankUrl() {
    return blankUrl;
  }

  public void setExtraUrl(String extraUrl) {
    this.extraUrl = extraUrl;
  }

  public String getChannelName() {
    return channelName;
  }

  public String getChromecastTitle() {
    return chromecastTitle;
  }

  public Boolean getDisableMidrollAdtags() {
    return disableMidrollAdtags;
  }

  public Boolean getEnableCastPlayer() {
    return enableCastPlayer;
  }

  public Boolean getEnablePip() {
    return enablePip;
  }

  public Boolean getEnableSettings() {
    return enableSettings;
  }

  public Boolean getEnableWebView() {
    return enableWebView;
  }

  public Boolean getEnableYouboraIntegration() {
    return enableYouboraIntegration;
  }

  public String getGaAnalyticsId() {
    return gaAnalyticsId;
  }

  public Boolean getIsVmap() {
    return isVmap;
  }

  public String getExtraValue() {
    return extraValue;
  }

  public String getLivetvAudioUrl() {
    return livetvAudioUrl;
  }

  public Boolean getLivetvBottomBannerDisplay() {
    return livetvBottomBannerDisplay;
  }

  public String getLivetvBottomBannerIdAdmob() {
    return livetvBottomBannerIdAdmob;
  }

  public Boolean getLivetvBottomLandscapeBannerDisplay() {
    return livetvBottomLandscapeBannerDisplay;
  }

  public String getLivetvBottomLandscapeBannerIdAdmob() {
    return livetvBottomLandscapeBannerIdAdmob;
  }

  public Boolean getLivetvInterstitialBack() {
    return livetvInterstitialBack;
  }

  public String getLivetvInterstitialIdAdmob() {
    return livetvInterstitialIdAdmob;
  }

  public String getExtraUrl() {
    return extraUrl;
  }

  public Boolean getLivetvTopBannerDisplay() {
    return livetvTopBannerDisplay;
  }

  public String getLivetvTopBannerIdAdmob() {
    return livetvTopBannerIdAdmob;
  }

  public String getLivetvUrl() {
    return livetvUrl;
  }

  /**
   * Null when the key is absent.
   */
  public Integer getMaxMidrollAds() {
    return maxMidrollAds;
  }

  /**
   * Returns the field's own list, so changes a caller makes to it show up in this config.
   */
  public List<String> getMidrollAdtag() {
    return midrollAdtag;
  }
}
