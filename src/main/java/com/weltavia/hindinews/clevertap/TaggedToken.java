package com.weltavia.hindinews.clevertap;

import io.realm.annotations.PrimaryKey;
import io.realm.RealmObject;
import io.realm.p;

/**
 * setTag writes through storeTag, a public method that is not an override. The other setters go
 * through overridden accessors.
 */
public class TaggedToken extends RealmObject implements p {
    public TaggedToken() {
        if (this instanceof io.realm.internal.RealmObjectProxy)
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
    }

    public String getToken() {
        return b();
    }

    public long getExpiresMs() {
        return H0();
    }

    public String getTag() {
        return a();
    }

    public void setToken(String _token) {
        c(_token);
    }

    /**
     * expiresMs is a plain long, so an entry that was never set reads as 0.
     */
    public void setExpiresMs(long _expiresMs) {
        h0(_expiresMs);
    }

    public void setTag(String _tag) {
        storeTag(_tag);
    }

    @Override
    public long H0() {
        return expiresMs;
    }

    @Override
    public void h0(long _expiresMs) {
        expiresMs = _expiresMs;
    }

    @Override
    public String a() {
        return tag;
    }

    @Override
    public String b() {
        return token;
    }

    @Override
    public void c(String _token) {
        token = _token;
    }

    public void storeTag(String _tag) {
        tag = _tag;
    }

    private long expiresMs ;
    @PrimaryKey
    private String tag ;
    private String token ;
}
