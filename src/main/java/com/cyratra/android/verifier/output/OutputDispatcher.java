package com.cyratra.android.verifier.output;

import android.os.Build;

import com.cyratra.android.global_components.network.NetworkManager;
import com.cyratra.android.verification.report.ReportEntry;
import com.cyratra.android.verification.report.TestOutput;
import com.cyratra.android.verifier.output.handlers.IssueOutputHandler;
import com.cyratra.android.verifier.output.handlers.KibanaOutputHandler;
import com.cyratra.android.verifier.output.report.IssueLogger;
import com.cyratra.android.verifier.output.report.KibanaHandler;

import java.util.Hashtable;

/**
 * Routes each ReportEntry of a test's output to the OutputHandler registered under the entry's
 * handler id.
 */
public class OutputDispatcher {

    //region - Members
    private IssueLogger issueLogger;
    private KibanaHandler kibanaHandler;
    private Hashtable<Integer, OutputHandler> handlers;
    //endregion

    //region - Methods

    /**
     * Basic handlers register method.<br>
     * It takes care of registering a new handler and only accepts unique ids.
     *
     * @param handler {@link OutputHandler} to register.
     */
    private void register(OutputHandler handler) {
        int key = handler.getHandlerId();
        // Both branches keep the first handler registered for an id and silently ignore later
        // ones. putIfAbsent is only used from API 24 up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            handlers.putIfAbsent(key, handler);
        }
        else{
            if(!handlers.containsKey(key)) {
                handlers.put(key, handler);
            }
        }
    }

    private void registerDefaults(){
        // Ids 2 and 3 are the values tests pass to ReportEntry to target the issue log and the
        // KibanaHandler report.
        IssueOutputHandler issueOutputHandler = new IssueOutputHandler(2, issueLogger);
        KibanaOutputHandler kibanaOutputHandler = new KibanaOutputHandler(3, kibanaHandler);

        // The table is created here, so register must not run before registerDefaults.
        handlers = new Hashtable<>();

        register(issueOutputHandler);
        register(kibanaOutputHandler);
    }

    /**
     * Iterate through the {@link TestOutput} items and dispatch them to their destined {@link OutputHandler}s.
     *
     * @param output the {@link TestOutput} object composed from the test's results.
     */
    public void dispatch(TestOutput output){
        // Null or empty output dispatches nothing.
        if(output != null && !output.isEmpty()) {
            for (int i = 0; i < output.size(); i++) {
                ReportEntry item = output.getItem(i);
                // Every entry's handler id must be registered. An unknown id gets null from the
                // table and throws.
                handlers.get(item.getHandlerId()).handle(item.getData());
            }
        }
    }

    //endregion

    //region - Constructor
    /**
     * Registers the default {@link OutputHandler}s.
     */
    public OutputDispatcher(NetworkManager networkManager) {
        // Both helpers must exist before registerDefaults hands them to the handlers.
        this.issueLogger = new IssueLogger();
        this.kibanaHandler = new KibanaHandler(networkManager);

        registerDefaults();
    }
    //endregion
}
