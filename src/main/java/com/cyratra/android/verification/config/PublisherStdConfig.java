/*
 * Holds the standard integration settings. Only publisher is checked by validatePrimary, while
 * mode, placement, pageType and targetType are checked by validateSecondary. Missing names go into
 * the inherited comma-separated builders.
 */
package com.cyratra.android.verification.config;

import android.text.TextUtils;

public class PublisherStdConfig extends ConfigValidation {

    private String mode, placement, pageType, targetType, publisher;

    public PublisherStdConfig(String publisher, String mode, String placement, String pageType, String targetType) {
        this.publisher = publisher;
        this.mode = mode;
        this.placement = placement;
        this.pageType = pageType;
        this.targetType = targetType;
    }

    @Override
    public boolean validatePrimary() {
        // Only null or empty counts as missing here, so the text "null" passes, unlike in
        // PublisherJsConfig.
        if (TextUtils.isEmpty(publisher)) appendMissing(missingPrimary, "publisher");

        return !hasMissingPrimary();
    }

    @Override
    public boolean validateSecondary() {
        if (TextUtils.isEmpty(mode)) appendMissing(missingSecondary, "mode");
        if (TextUtils.isEmpty(placement)) appendMissing(missingSecondary, "placement");
        if (TextUtils.isEmpty(pageType)) appendMissing(missingSecondary, "pageType");
        if (TextUtils.isEmpty(targetType)) appendMissing(missingSecondary, "targetType");

        // True only when none of the four secondary fields was empty, for example missingSecondary
        // stays empty.
        return !hasMissingSecondary();
    }

    @Override
    public String toString() {
        return String.format("PublisherConfigParams_STD | publisher = %s, mode = %s, placement = %s, pageType = %s, " +
                "targetType = %s", publisher, mode, placement, pageType, targetType);
    }
}
