/*
 * Holds a token string, its expiry time as a long, and a tag that serves as the Realm primary key.
 * Getters and setters exist for all three fields. token and expiresMs go through realmSet$
 * overrides, while setTag forwards to the public storeTag, which assigns the field.
 */
package com.weltavia.hindinews.clevertap;

import io.realm.annotations.PrimaryKey;
import io.realm.RealmObject;
import io.realm.TaggedTokenRealmProxyInterface;

public class TaggedToken extends RealmObject implements TaggedTokenRealmProxyInterface {
    public TaggedToken() {
        if (this instanceof io.realm.internal.RealmObjectProxy)
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
    }

    public String getToken() {
        return realmGet$token();
    }

    /**
     * Returns 0 when no expiry was ever set. Nothing in this class compares the expiry with the
     * current time.
     */
    public long getExpiresMs() {
        return realmGet$expiresMs();
    }

    public String getTag() {
        return realmGet$tag();
    }

    public void setToken(String _token) {
        realmSet$token(_token);
    }

    public void setExpiresMs(long _expiresMs) {
        realmSet$expiresMs(_expiresMs);
    }

    public void setTag(String _tag) {
        storeTag(_tag);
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

    public void storeTag(String _tag) {
        tag = _tag;
    }

    private long expiresMs ;
    /**
     * The tag identifies a token among stored TaggedToken objects. Only one stored entry can exist
     * per tag.
     */
    @PrimaryKey
    private String tag ;
    private String token ;
}
