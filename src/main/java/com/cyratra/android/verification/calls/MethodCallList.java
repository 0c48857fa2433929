package com.cyratra.android.verification.calls;

import java.util.ArrayList;

/**
 * The method calls MethodCallTracker has recorded.
 */
public class MethodCallList extends ArrayList<MethodCallKey> {
}
