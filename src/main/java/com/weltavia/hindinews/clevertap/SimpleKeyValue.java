package com.weltavia.hindinews.clevertap;

import io.realm.annotations.PrimaryKey;
import io.realm.b0;
import io.realm.RealmObject;

/**
 * The key is written through storeKey, a public method that is not an override. It is read back
 * only through a.
 */
public class SimpleKeyValue extends RealmObject implements b0 {
    public SimpleKeyValue() {
        if (this instanceof io.realm.internal.RealmObjectProxy)
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
    }

    public String getValue() {
        return b();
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
