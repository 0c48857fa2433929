package com.weltavia.hindinews.clevertap;

import io.realm.annotations.PrimaryKey;
import io.realm.i0;
import io.realm.RealmObject;

/**
 * There is no public getter for expiresMs; it is read only through K. The tag is written through
 * the overridden h.
 */
public class TokenExpiry extends RealmObject implements i0 {
    public TokenExpiry() {
        if (this instanceof io.realm.internal.RealmObjectProxy)
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
    }

    public String getToken() {
        return b();
    }

    public void setToken(String _token) {
        c(_token);
    }

    public void setExpiresMs(long _expiresMs) {
        U(_expiresMs);
    }

    public void setTag(String _tag) {
        h(_tag);
    }

    @Override
    public long K() {
        return expiresMs;
    }

    @Override
    public void U(long _expiresMs) {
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

    @Override
    public void h(String _tag) {
        tag = _tag;
    }

    private long expiresMs ;
    @PrimaryKey
    private String tag ;
    private String token ;
}
