/*
 * Holds one string key and one string value as a Realm object keyed by key. The value is read and
 * written through getValue and setValue, which forward to the realm$ overrides. setKey routes
 * through storeKey, which assigns the key field directly.
 */
package com.weltavia.hindinews.clevertap;

import io.realm.annotations.PrimaryKey;
import io.realm.SimpleKeyValueRealmProxyInterface;
import io.realm.RealmObject;

/**
 * The key is written through storeKey, a public method that is not an override. It is read back
 * only through realmGet$key.
 */
public class SimpleKeyValue extends RealmObject implements SimpleKeyValueRealmProxyInterface {
    public SimpleKeyValue() {
        if (this instanceof io.realm.internal.RealmObjectProxy)
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
    }

    public String getValue() {
        return realmGet$value();
    }

    public void setValue(String _value) {
        realmSet$value(_value);
    }

    /**
     * Takes the key as given, null included. It does not look for an existing entry with the same
     * key before assigning it.
     */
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

    @PrimaryKey
    private String key ;
    private String value ;
}
