/*
 * Pairs a code, which is the Realm primary key, with a label string. Both setters forward to
 * realmSet$ overrides that assign the fields directly, and getCode reads the code back through
 * realmGet$code.
 */
package com.weltavia.hindinews.clevertap;

import io.realm.annotations.PrimaryKey;
import io.realm.RealmObject;

/**
 * label is written by setLabel but has no public getter; it is read only through realmGet$label.
 */
public class LabelEntry extends RealmObject implements io.realm.LabelEntryRealmProxyInterface {
    public LabelEntry() {
        if (this instanceof io.realm.internal.RealmObjectProxy)
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
    }

    public String getCode() {
        return realmGet$code();
    }

    public void setCode(String _code) {
        realmSet$code(_code);
    }

    public void setLabel(String _label) {
        realmSet$label(_label);
    }

    @Override
    public String realmGet$label() {
        return label;
    }

    @Override
    public void realmSet$label(String _label) {
        label = _label;
    }

    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public void realmSet$code(String _code) {
        code = _code;
    }

    /**
     * Stored entries are identified by code, so each one needs a distinct code. The label may
     * repeat across entries.
     */
    @PrimaryKey
    private String code;
    private String label ;
}
