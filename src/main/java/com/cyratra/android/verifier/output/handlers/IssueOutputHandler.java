/*
 * An output handler that writes a test's error and warning texts to the IssueLogger it was built
 * with.
 */
package com.cyratra.android.verifier.output.handlers;

import android.os.Bundle;

import com.cyratra.android.verifier.output.OutputHandler;
import com.cyratra.android.verifier.output.report.IssueLogger;

/**
 * Writes an entry's error and warning texts to the issue log.
 */
public class IssueOutputHandler extends OutputHandler {

    private IssueLogger issueLogger;

    public IssueOutputHandler(int handlerId, IssueLogger issueLogger) {
        super(handlerId);
        this.issueLogger = issueLogger;
    }

    @Override
    public void handle(Bundle data) {
        // Both calls always run, error first. A missing key reaches the logger as null, since
        // Bundle.getString returns null for an absent key.
        issueLogger.logError(data.getString("consoleOutput_key_log_error_string"));
        issueLogger.logWarning(data.getString("consoleOutput_key_log_warning_string"));
    }
}
