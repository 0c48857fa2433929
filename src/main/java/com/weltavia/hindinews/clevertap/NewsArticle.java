/*
 * Holds one news item as a Realm object: headline, subtitle, link, source, category, author, image
 * URL, and two long times named timestampMs and updatedMs. The public getters and setters forward
 * to realmGet$ and realmSet$ overrides, which read or write the private fields directly. No
 * accessor checks or converts a value.
 */
package com.weltavia.hindinews.clevertap;

import io.realm.RealmObject;

public class NewsArticle extends RealmObject
        implements io.realm.NewsArticleRealmProxyInterface {
    /**
     * headline has no public getter or setter; only realmSet$headline and realmGet$headline reach
     * it.
     */
    private String headline ;

    /**
     * Only a RealmObjectProxy instance gets realm$injectObjectContext. A plain new NewsArticle
     * keeps its values in the fields declared in this class.
     */
    public NewsArticle() {
        if (this instanceof io.realm.internal.RealmObjectProxy)
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
    }

    /**
     * Each getter returns its field as stored, so an article whose author was never set yields
     * null.
     */
    public String getAuthor() {
        return realmGet$author();
    }

    public String getCategory() {
        return realmGet$category();
    }

    public String getImageUrl() {
        return realmGet$imageUrl();
    }

    public String getLink() {
        return realmGet$link();
    }

    public String getSource() {
        return realmGet$source();
    }

    public String getSubtitle() {
        return realmGet$subtitle();
    }

    /**
     * Reads timestampMs, which is written only through realmSet$timestampMs. setUpdatedMs writes a
     * separate field, updatedMs, which is read through realmGet$updatedMs.
     */
    public long getTimestampMs() {
        return realmGet$timestampMs();
    }

    /**
     * Setters store their argument unchanged. An empty string and null stay distinct.
     */
    public void setAuthor(String _author) {
        realmSet$author(_author);
    }

    public void setCategory(String _category) {
        realmSet$category(_category);
    }

    public void setImageUrl(String _imageUrl) {
        realmSet$imageUrl(_imageUrl);
    }

    public void setLink(String _link) {
        realmSet$link(_link);
    }

    public void setSource(String _source) {
        realmSet$source(_source);
    }

    public void setSubtitle(String _subtitle) {
        realmSet$subtitle(_subtitle);
    }

    public void setUpdatedMs(long _updatedMs) {
        realmSet$updatedMs(_updatedMs);
    }

    /**
     * This is the only read path for updatedMs. It returns 0 when the field was never set.
     */
    @Override
    public long realmGet$updatedMs() {
        return updatedMs;
    }

    @Override
    public void realmSet$timestampMs(long _timestampMs) {
        timestampMs = _timestampMs;
    }

    @Override
    public void realmSet$headline(String _headline) {
        headline = _headline;
    }

    @Override
    public String realmGet$headline() {
        return headline;
    }

    @Override
    public String realmGet$subtitle() {
        return subtitle;
    }

    /**
     * Returns 0 for an article whose timestampMs was never assigned, so a caller cannot tell an
     * unset time from epoch zero.
     */
    @Override
    public long realmGet$timestampMs() {
        return timestampMs;
    }

    @Override
    public void realmSet$link(String _link) {
        link = _link;
    }

    @Override
    public String realmGet$link() {
        return link;
    }

    @Override
    public String realmGet$source() {
        return source;
    }

    @Override
    public void realmSet$source(String _source) {
        source = _source;
    }

    @Override
    public void realmSet$category(String _category) {
        category = _category;
    }

    @Override
    public String realmGet$category() {
        return category;
    }

    @Override
    public void realmSet$author(String _author) {
        author = _author;
    }

    @Override
    public String realmGet$author() {
        return author;
    }

    @Override
    public void realmSet$imageUrl(String _imageUrl) {
        imageUrl = _imageUrl;
    }

    @Override
    public String realmGet$imageUrl() {
        return imageUrl;
    }

    @Override
    public void realmSet$subtitle(String _subtitle) {
        subtitle = _subtitle;
    }

    @Override
    public void realmSet$updatedMs(long _updatedMs) {
        updatedMs = _updatedMs;
    }

    private String subtitle ;
    /**
     * timestampMs and updatedMs are independent longs. Neither is derived from the other, and both
     * default to 0.
     */
    private long timestampMs ;
    private String link;
    private String source ;
    private String category ;
    private String author ;
    private String imageUrl ;
    private long updatedMs ;
}
