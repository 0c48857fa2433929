/*
 * Stores one string key and one string value as a Realm object whose primary key is key. setKey
 * delegates to the public storeKey to assign the key, while setValue goes through the
 * realmSet$value override.
 */
package com.weltavia.hindinews.clevertap;

import io.realm.annotations.PrimaryKey;
import io.realm.RealmObject;
import io.realm.KeyValueEntryRealmProxyInterface;

/**
 * There are no public getters here. The key and value are read only through realmGet$key and
 * realmGet$value.
 */
public class KeyValueEntry extends RealmObject implements KeyValueEntryRealmProxyInterface {
    public KeyValueEntry() {
        if (this instanceof io.realm.internal.RealmObjectProxy)
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
    }

    public void setValue(String _value) {
        realmSet$value(_value);
    }

    public void setKey(String _key) {
        storeKey(_key);
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public String realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$value(String _value) {
        value = _value;
    }

    public void storeKey(String _key) {
        key = _key;
    }

    /**
     * Because key is the primary key, two stored entries cannot share a key. The value field has
     * no such rule.
     */
    @PrimaryKey
    private String key ;
    private String value ;
}
