// Stand-in for the recommendation-widget SDK's latest-version lookup: a GET of the version URL that
// NetworkManager gives it; the answer is a JSON object whose "name" is the latest version.
package lib.network.http.client.callbacks;

import com.cyratra.android.global_components.network.HttpManager;

public class BintrayHandler {

    public interface LatestVersionListener {
        void onResponse(VersionResponse response);

        void onError(VersionError error);
    }

    private HttpManager httpManager;
    private String versionUrl;

    public BintrayHandler(HttpManager httpManager, String versionUrl) {
        this.httpManager = httpManager;
        this.versionUrl = versionUrl;
    }

    public void getLatestSdkVersion(LatestVersionListener listener) {
        httpManager.performGetRequest(versionUrl, listener);
    }
}
