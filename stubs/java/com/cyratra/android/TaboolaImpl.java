// Stand-in for the recommendation-widget SDK's core object: it holds the SDK's one integration
// verifier, made on first use with a NetworkManager (see there for the hosts it talks to).
package com.cyratra.android;

import com.cyratra.android.global_components.network.NetworkManager;
import com.cyratra.android.verifier.IntegrationVerifier;

public class TaboolaImpl {

    private IntegrationVerifier integrationVerifier;

    public synchronized IntegrationVerifier getIntegrationVerifier() {
        if (integrationVerifier == null) {
            integrationVerifier = new IntegrationVerifier(new NetworkManager());
        }
        return integrationVerifier;
    }
}
