// Stand-in for the sign-in (single sign-on) service's login screen, which is not rebuilt here:
// it answers "cancelled" at once, so the user stays signed out and no login is stored.
package com.solrevex.activity;

import android.app.Activity;
import android.os.Bundle;

public class SsoLoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
