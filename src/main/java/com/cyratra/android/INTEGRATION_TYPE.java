package com.cyratra.android;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The integration types a verification runs for: -1 none, 1 API, 2 JS, 3 standard widget
 * (IntegrationTypes.getName gives their names).
 */
@IntDef({-1, 1, 2, 3})
@Retention(RetentionPolicy.SOURCE)
public @interface INTEGRATION_TYPE {
}
