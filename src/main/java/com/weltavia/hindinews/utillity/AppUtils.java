package com.weltavia.hindinews.utillity;

import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.model.config.Android;
import com.weltavia.hindinews.model.config.ConfigRequest;
import com.zee24taas.news.R;

/**
 * Where the app's server data comes from: the config URL is the app's one server setting (the
 * string resource config_url); every other URL comes from the served config.
 */
public class AppUtils {

    public static String getConfigUrl() {
        return WeltaViaApplication.getInstance().getString(R.string.config_url);
    }

    /**
     * The last-modified check of the saved config; null until a config was saved.
     */
    public static String getUpdateCheckUrl() {
        ConfigRequest config = WeltaViaApplication.getInstance().configRequest;
        if (config == null || config.getLastUpdatedUrl() == null) {
            return null;
        }
        return config.getLastUpdatedUrl().getURl();
    }

    public static Android getAndroidConfig() {
        ConfigRequest config = WeltaViaApplication.getInstance().configRequest;
        if (config == null || config.getConfig() == null) {
            return null;
        }
        return config.getConfig().getAndroid();
    }

    /**
     * A story id as it stands in a link, without query or fragment.
     */
    public static String sanitizeId(String id) {
        return id.split("[?#]")[0].trim();
    }
}
