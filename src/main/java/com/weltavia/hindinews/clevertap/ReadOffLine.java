package com.weltavia.hindinews.clevertap;

import io.realm.RealmObject;

/**
 * Stored table that RealmController.deleteReadOffLine clears; nothing reads or writes its rows.
 */
public class ReadOffLine extends RealmObject {
}
