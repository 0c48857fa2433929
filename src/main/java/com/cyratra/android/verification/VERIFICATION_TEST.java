package com.cyratra.android.verification;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The ids TestsManager registers its tests under (2 to 12).
 */
@IntDef({2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12})
@Retention(RetentionPolicy.SOURCE)
public @interface VERIFICATION_TEST {
}
