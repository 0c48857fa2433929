package com.weltavia.hindinews.clevertap;

import io.realm.RealmObject;

/**
 * The public getters and setters go through the overridden accessor methods, not the fields
 * directly. Each accessor reads or writes exactly one field.
 */
public class NewsArticle extends RealmObject
        implements io.realm.d_2 {
    /**
     * headline has no public getter or setter; only k and k0 reach it.
     */
    private String headline ;

    public NewsArticle() {
        if (this instanceof io.realm.internal.RealmObjectProxy)
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
    }

    public String getAuthor() {
        return A();
    }

    public String getCategory() {
        return J0();
    }

    public String getImageUrl() {
        return q();
    }

    public String getLink() {
        return n0();
    }

    public String getSource() {
        return a0();
    }

    public String getSubtitle() {
        return p0();
    }

    /**
     * Reads timestampMs, which is written only through r. setUpdatedMs writes a separate field,
     * updatedMs, which is read through x.
     */
    public long getTimestampMs() {
        return n();
    }

    public void setAuthor(String _author) {
        J(_author);
    }

    public void setCategory(String _category) {
        w(_category);
    }

    public void setImageUrl(String _imageUrl) {
        g0(_imageUrl);
    }

    public void setLink(String _link) {
        C(_link);
    }

    public void setSource(String _source) {
        l(_source);
    }

    public void setSubtitle(String _subtitle) {
        D0(_subtitle);
    }

    public void setUpdatedMs(long _updatedMs) {
        f0(_updatedMs);
    }

    @Override
    public long x() {
        return updatedMs;
    }

    @Override
    public void r(long _timestampMs) {
        timestampMs = _timestampMs;
    }

    @Override
    public void k(String _headline) {
        headline = _headline;
    }

    @Override
    public String k0() {
        return headline;
    }

    @Override
    public String p0() {
        return subtitle;
    }

    @Override
    public long n() {
        return timestampMs;
    }

    @Override
    public void C(String _link) {
        link = _link;
    }

    @Override
    public String n0() {
        return link;
    }

    @Override
    public String a0() {
        return source;
    }

    @Override
    public void l(String _source) {
        source = _source;
    }

    @Override
    public void w(String _category) {
        category = _category;
    }

    @Override
    public String J0() {
        return category;
    }

    @Override
    public void J(String _author) {
        author = _author;
    }

    @Override
    public String A() {
        return author;
    }

    @Override
    public void g0(String _imageUrl) {
        imageUrl = _imageUrl;
    }

    @Override
    public String q() {
        return imageUrl;
    }

    @Override
    public void D0(String _subtitle) {
        subtitle = _subtitle;
    }

    @Override
    public void f0(long _updatedMs) {
        updatedMs = _updatedMs;
    }

    private String subtitle ;
    private long timestampMs ;
    private String link;
    private String source ;
    private String category ;
    private String author ;
    private String imageUrl ;
    private long updatedMs ;
}
