/*
 * Holds the API integration settings and checks them in two groups. validatePrimary checks
 * publisherId, apiKey and a positive recommendationCount, and validateSecondary checks
 * placementName and sourceType. Each missing name is added to the inherited comma-separated
 * builder, and each method returns true only when its builder is empty.
 */
package com.cyratra.android.verification.config;

import android.text.TextUtils;

public class PublisherApiConfig extends ConfigValidation {

    private String publisherId, apiKey, placementName, sourceType;
    private int recommendationCount;

    public PublisherApiConfig(String publisherId, String apiKey, String placementName, int recommendationCount,
                              String sourceType) {
        this.publisherId = publisherId;
        this.apiKey = apiKey;
        this.placementName = placementName;
        this.recommendationCount = recommendationCount;
        this.sourceType = sourceType;
    }

    @Override
    public boolean validatePrimary() {
        if (TextUtils.isEmpty(publisherId)) appendMissing(missingPrimary, "publisherId");
        if (TextUtils.isEmpty(apiKey)) appendMissing(missingPrimary, "apiKey");
        // Zero or negative counts are treated as missing, so a count of 0 adds
        // "recommendationCount".
        if (recommendationCount <= 0) appendMissing(missingPrimary, "recommendationCount");

        // With publisherId and apiKey both empty, missingPrimary reads "publisherId, apiKey" and
        // this returns false.
        return !hasMissingPrimary();
    }

    @Override
    public boolean validateSecondary() {
        if (TextUtils.isEmpty(placementName)) appendMissing(missingSecondary, "placementName");
        if (TextUtils.isEmpty(sourceType)) appendMissing(missingSecondary, "sourceType");

        return !hasMissingSecondary();
    }

    @Override
    public String toString() {
        return String.format("PublisherConfigParams_API | publisherId = %s, apiKey = %s, placementName = %s, " +
                "recommendationCount = %s, sourceType = %s", publisherId, apiKey,
                placementName, recommendationCount, sourceType);
    }
}
