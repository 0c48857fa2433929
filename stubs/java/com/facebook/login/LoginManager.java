/*
 * Stand-in for the Facebook SDK sign-in (com.facebook:facebook-login, LoginManager): the app signs
 * the user out of Facebook when it logs out. Only the members the app calls are here. The app has
 * no Facebook sign-in in this build, so there is no Facebook session to end: logOut() only logs.
 */
package com.facebook.login;

import android.util.Log;

public class LoginManager {

    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /** Ends the Facebook session of the signed-in user. */
    public void logOut() {
        Log.d("LoginManager", "logOut");
    }
}
