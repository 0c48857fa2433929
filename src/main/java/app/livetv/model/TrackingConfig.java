/*
 * A plain holder for the host app's account, app name, version, language, URL, user id and genre.
 */
package app.livetv.model;

/**
 * The host app's details that the live player hands to its analytics.
 */
public class TrackingConfig {
    private String accountCode;
    private String appName;
    private String appVersion;
    private String language;
    private String url;
    private String userId;
    private String contentGenre;

    public String getAccountCode() { return accountCode; }
    public void setAccountCode(String accountCode) { this.accountCode = accountCode; }
    public String getAppName() { return appName; }
    public void setAppName(String appName) { this.appName = appName; }
    public String getAppVersion() { return appVersion; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
    /**
     * language and url can only be set here, and userId and contentGenre can only be read; this
     * class offers no other access to those four fields.
     */
    public void setLanguage(String language) { this.language = language; }
    public void setUrl(String url) { this.url = url; }
    public String getUserId() { return userId; }
    public String getContentGenre() { return contentGenre; }
}
