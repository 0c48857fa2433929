package com.weltavia.hindinews.clevertap;

import io.realm.annotations.PrimaryKey;
import io.realm.PairEntryRealmProxyInterface;
import io.realm.RealmObject;

/**
 * Nothing in this class assigns key, so realmGet$key reads null unless it is set from outside. The
 * value is written through realmSet$value.
 */
public class PairEntry extends RealmObject implements PairEntryRealmProxyInterface {
    public PairEntry() {
        if (this instanceof io.realm.internal.RealmObjectProxy)
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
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

    @PrimaryKey
    private String key ;
    private String value ;
}
