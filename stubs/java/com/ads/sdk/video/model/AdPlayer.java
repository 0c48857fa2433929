// Stand-in for the ads SDK's ad player handle (ad service, not served).
package com.ads.sdk.video.model;

public interface AdPlayer {
}
