package com.cyratra.android.verification.config;

import java.io.Serializable;

/**
 * Base for config checks. Subclasses fill missingPrimary and missingSecondary with comma-separated
 * field names.
 */
public class ConfigValidation implements Serializable {

    protected StringBuilder missingPrimary = new StringBuilder();
    protected StringBuilder missingSecondary = new StringBuilder();

    protected ConfigValidation() {}

    /**
     * ", " goes only between names, e.g. "publisherId, apiKey".
     */
    protected void appendMissing(StringBuilder builderToAppend, String missingName) {
        if (builderToAppend.length() > 0) builderToAppend.append(", ");
        builderToAppend.append(missingName);
    }

    public String getMissingPrimary() {
        return missingPrimary.toString();
    }

    public String getMissingSecondary() {
        return missingSecondary.toString();
    }

    public boolean hasMissingPrimary() {
        return missingPrimary.length() > 0;
    }

    public boolean hasMissingSecondary() {
        return missingSecondary.length() > 0;
    }

    /**
     * Validates the required parameters from config.
     * @return - true if none of them is missing.
     */
    public boolean validatePrimary() {
        // The base class has no fields to check, so it returns false until a subclass overrides
        // it.
        return false;
    }

    /**
     * Validates the secondary parameters from config.
     * @return - true if none of them is missing.
     */
    public boolean validateSecondary() {
        return false;
    }

    @Override
    public String toString() {
        return "";
    }
}
