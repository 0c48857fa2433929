/*
 * An output handler that forwards whole bundles to the KibanaHandler it was built with.
 */
package com.cyratra.android.verifier.output.handlers;

import android.os.Bundle;

import com.cyratra.android.verifier.output.OutputHandler;
import com.cyratra.android.verifier.output.report.KibanaHandler;

/**
 * Sends an entry's report bundle to the remote log.
 */
public class KibanaOutputHandler extends OutputHandler {

    private KibanaHandler kibanaHandler;

    public KibanaOutputHandler(int handlerId, KibanaHandler kibanaHandler) {
        super(handlerId);
        this.kibanaHandler = kibanaHandler;
    }

    @Override
    public void handle(Bundle data) {
        // The bundle is passed on unchanged, with every key in it.
        kibanaHandler.sendFailureReport(data);
    }
}
