/*
 * Saves a preference key and its value as a SimpleKeyValue through RealmController's
 * setHomeJsonData in a single call.
 */
package com.weltavia.hindinews.utillity;

import com.weltavia.hindinews.clevertap.SimpleKeyValue;
import com.weltavia.hindinews.realm.RealmController;

public class UserSettingsSaver {
    public static void saveUserDetails(String prefKey, String value) {
        SimpleKeyValue keyValue = new SimpleKeyValue();
        keyValue.setKey(prefKey);
        keyValue.setValue(value);
        RealmController.getInstance().setHomeJsonData(keyValue);


    }
}
