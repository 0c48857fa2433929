package com.weltavia.hindinews.clevertap;

import io.realm.annotations.PrimaryKey;
import io.realm.RealmObject;
import io.realm.r;

/**
 * There are no public getters here. The key and value are read only through a and b.
 */
public class KeyValueEntry extends RealmObject implements r {
    public KeyValueEntry() {
        if (this instanceof io.realm.internal.RealmObjectProxy)
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
    }

    public void setValue(String _value) {
        c(_value);
    }

    public void setKey(String _key) {
        storeKey(_key);
    }

    @Override
    public String a() {
        return key;
    }

    @Override
    public String b() {
        return value;
    }

    @Override
    public void c(String _value) {
        value = _value;
    }

    public void storeKey(String _key) {
        key = _key;
    }

    @PrimaryKey
    private String key ;
    private String value ;
}
