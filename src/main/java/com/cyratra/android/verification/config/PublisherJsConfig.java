/*
 * Holds the JS integration settings. Only publisher is checked by validatePrimary, while mode,
 * container, placement, targetType and pageType are checked by validateSecondary. A value also
 * counts as missing when it is the literal text "undefined" or "null". Missing names go into the
 * inherited comma-separated builders, and each method returns true when its builder is empty.
 */
package com.cyratra.android.verification.config;

import android.text.TextUtils;

public class PublisherJsConfig extends ConfigValidation {
    private String mode, container, placement, targetType, publisher, pageType;

    public PublisherJsConfig(String mode, String container, String placement, String targetType, String publisher,
                             String pageType) {
        this.mode = mode;
        this.container = container;
        this.placement = placement;
        this.targetType = targetType;
        this.publisher = publisher;
        this.pageType = pageType;
    }

    /**
     * The TextUtils.isEmpty check comes first, so a null value returns true before equals would be
     * called on it.
     */
    private boolean isEmptyOrNull(String srtToCheck) {
        return TextUtils.isEmpty(srtToCheck) || srtToCheck.equals("undefined") || srtToCheck.equals("null");
    }

    @Override
    public boolean validatePrimary() {
        // With publisher "undefined", missingPrimary reads "publisher" and the result is false.
        if (isEmptyOrNull(publisher)) appendMissing(missingPrimary, "publisher");

        return !hasMissingPrimary();
    }

    @Override
    public boolean validateSecondary() {
        // The order of these checks fixes the order of names in the list, for example "mode,
        // pageType" when only those two are empty.
        if (isEmptyOrNull(mode)) appendMissing(missingSecondary, "mode");
        if (isEmptyOrNull(container)) appendMissing(missingSecondary, "container");
        if (isEmptyOrNull(placement)) appendMissing(missingSecondary, "placement");
        if (isEmptyOrNull(targetType)) appendMissing(missingSecondary, "targetType");
        if (isEmptyOrNull(pageType)) appendMissing(missingSecondary, "pageType");

        return !hasMissingSecondary();
    }

    @Override
    public String toString() {
        return String.format("PublisherConfigParams_JS | mode = %s, container = %s, placement = %s, targetType = %s, " +
                "publisher = %s, pageType = %s", mode, container, placement, targetType, publisher, pageType);
    }
}
