/*
 * Holds one answer entry as four independent String fields: an id, its text, a media code and a
 * media type. Each accessor reads or replaces one field without checks, and every field stays null
 * until its setter runs.
 */
package com.weltavia.hindinews.model.home;

import java.io.Serializable;

/**
 * BaseModel does not implement Serializable, so Java serialization never writes isAdView; a
 * deserialized copy gets it from BaseModel's no-arg constructor, which leaves it false.
 */
public class Answers extends BaseModel implements Serializable {
    private String id;
    private String text;
    private String mediaCode;
    private String mediaType;

    public String getId() {
        return id;
    }

    public String getMediaCode() {
        return mediaCode;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getText() {
        return text;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMediaCode(String mediaCode) {
        this.mediaCode = mediaCode;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setText(String text) {
        this.text = text;
    }
}
