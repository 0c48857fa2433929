/*
 * Pairs one CommonNewsModel with a list of GalleryImages entries; both stay null until set, and
 * the list is kept and returned by reference, so edits through either accessor change this object.
 */
package com.weltavia.hindinews.model.newsdetailmodel;

import com.weltavia.hindinews.model.CommonNewsModel;

import java.util.ArrayList;

public class PhotoDetailModel {
    private CommonNewsModel photodetail;
    private ArrayList<GalleryImages> gallery_images;

    public ArrayList<GalleryImages> getGallery_images() {
        return gallery_images;
    }

    public void setGallery_images(ArrayList<GalleryImages> gallery_images) {
        this.gallery_images = gallery_images;
    }

    public CommonNewsModel getPhotodetail() {
        return photodetail;
    }

    public void setPhotodetail(CommonNewsModel photodetail) {
        this.photodetail = photodetail;
    }

}
