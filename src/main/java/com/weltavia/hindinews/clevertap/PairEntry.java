package com.weltavia.hindinews.clevertap;

import io.realm.annotations.PrimaryKey;
import io.realm.d0;
import io.realm.RealmObject;

/**
 * Nothing in this class assigns key, so a reads null unless it is set from outside. The value is
 * written through c.
 */
public class PairEntry extends RealmObject implements d0 {
    public PairEntry() {
        if (this instanceof io.realm.internal.RealmObjectProxy)
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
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

    @PrimaryKey
    private String key ;
    private String value ;
}
