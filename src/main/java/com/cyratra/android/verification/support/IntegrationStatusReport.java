/*
 * Builds a text report that starts with a header line, and each added line ends with the system
 * line separator. reset swaps in a new builder containing only the header.
 */
package com.cyratra.android.verification.support;

import android.text.TextUtils;

public class IntegrationStatusReport {
    private StringBuilder report;

    public IntegrationStatusReport() {
        initReport();
    }

    private void initReport(){
        report = new StringBuilder();
        report.append("Integration Status Report:");
        report.append(System.getProperty("line.separator"));
    }

    public void appendLine(String appendLine){
        // A null or empty line throws IntegrationException, and the report is left unchanged.
        if (TextUtils.isEmpty(appendLine)) throw new IntegrationException("StatusReport | appendStatus | appendLine is empty or null!");
        report.append(appendLine);
        report.append(System.getProperty("line.separator"));
    }

    public void reset() {
        initReport();
    }

}
