/*
 * Holds a token and its expiry time under a tag that is the Realm primary key. All three fields
 * are written through setters that forward to realmSet$ overrides, but only token has a public
 * getter.
 */
package com.weltavia.hindinews.clevertap;

import io.realm.annotations.PrimaryKey;
import io.realm.TokenExpiryRealmProxyInterface;
import io.realm.RealmObject;

/**
 * There is no public getter for expiresMs; it is read only through realmGet$expiresMs. The tag is
 * written through the overridden realmSet$tag.
 */
public class TokenExpiry extends RealmObject implements TokenExpiryRealmProxyInterface {
    public TokenExpiry() {
        if (this instanceof io.realm.internal.RealmObjectProxy)
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
    }

    public String getToken() {
        return realmGet$token();
    }

    public void setToken(String _token) {
        realmSet$token(_token);
    }

    /**
     * Stores the long as given. Negative or past values are accepted, and nothing in this class
     * reads the clock.
     */
    public void setExpiresMs(long _expiresMs) {
        realmSet$expiresMs(_expiresMs);
    }

    public void setTag(String _tag) {
        realmSet$tag(_tag);
    }

    @Override
    public long realmGet$expiresMs() {
        return expiresMs;
    }

    @Override
    public void realmSet$expiresMs(long _expiresMs) {
        expiresMs = _expiresMs;
    }

    @Override
    public String realmGet$tag() {
        return tag;
    }

    @Override
    public String realmGet$token() {
        return token;
    }

    @Override
    public void realmSet$token(String _token) {
        token = _token;
    }

    @Override
    public void realmSet$tag(String _tag) {
        tag = _tag;
    }

    private long expiresMs ;
    /**
     * The tag identifies the entry among stored TokenExpiry objects, so each entry needs a
     * distinct tag. The token may repeat across entries.
     */
    @PrimaryKey
    private String tag ;
    private String token ;
}
