package com.weltavia.hindinews.clevertap;

import io.realm.annotations.PrimaryKey;
import io.realm.RealmObject;

/**
 * label is written by setLabel but has no public getter; it is read only through M.
 */
public class LabelEntry extends RealmObject implements io.realm.f_2 {
    public LabelEntry() {
        if (this instanceof io.realm.internal.RealmObjectProxy)
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
    }

    public String getCode() {
        return Z();
    }

    public void setCode(String _code) {
        i0(_code);
    }

    public void setLabel(String _label) {
        Q(_label);
    }

    @Override
    public String M() {
        return label;
    }

    @Override
    public void Q(String _label) {
        label = _label;
    }

    @Override
    public String Z() {
        return code;
    }

    @Override
    public void i0(String _code) {
        code = _code;
    }

    @PrimaryKey
    private String code;
    private String label ;
}
