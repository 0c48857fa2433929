/*
 * Gives the feed fragments their host BaseActivity, caught in onAttach, and routes their GET
 * requests through it with the fragment as the callback. The default result handlers only hide the
 * busy dialog and return false; subclasses override them to read the data.
 */
package com.weltavia.hindinews.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.network.ApiCallback;
import com.weltavia.hindinews.utillity.AppLogger;

import org.json.JSONObject;

/**
 * Base of the feed fragments: the host screen, server requests whose results come back to this
 * fragment with the request URL as tag, and the host's progress indicator.
 */
public abstract class BaseFragment extends Fragment implements ApiCallback {

    protected BaseActivity activity;
    public Gson gson = new Gson();
    /**
     * Bound to the main looper, so work posted here runs on the UI thread whichever thread posts
     * it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity, or attaching throws a ClassCastException; the field is
        // null until onAttach runs.
        activity = (BaseActivity) context;
    }

    /**
     * GETs the URL through the host; the result comes back to this fragment's onJsonResult or
     * onErrorResult with the request code and the URL.
     */
    public void executeRequestWithFlag(String url, int requestCode, boolean showProgress) {
        activity.executeRequestWithFlag(url, requestCode, showProgress, this);
    }

    /**
     * Has no null check, so it must only be called while the fragment is attached.
     */
    public void showProgress() {
        activity.showBusyDialog();
    }

    public void hideProgress() {
        // Skips the dialog when no host was ever attached; nothing in this class clears the field
        // on detach.
        if (activity != null) {
            activity.hideBusyDialog();
        }
    }

    @Override
    public boolean onJsonResult(int apiId, String tag, JSONObject result) {
        hideProgress();
        return false;
    }

    @Override
    public boolean onStringResult(int apiId, String tag, String result) {
        hideProgress();
        return false;
    }

    @Override
    public void onErrorResult(int apiId, String tag, VolleyError volleyError) {
        hideProgress();
        AppLogger.error("BaseFragment", "request " + apiId + " failed :: " + tag, volleyError);
    }
}
