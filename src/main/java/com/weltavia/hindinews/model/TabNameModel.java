/*
 * Describes one tab with its name, UI type, URLs and a list of Sections, and can pass between
 * Android components as a Parcelable. writeToParcel writes five strings and the Parcel constructor
 * reads them back in the same order, and CREATOR uses that constructor to rebuild instances.
 */
package com.weltavia.hindinews.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltavia.hindinews.model.menuselection.Sections;

import java.util.ArrayList;

public class TabNameModel implements Parcelable {


    private String section_s3_url;
    private String tabName;
    private ArrayList<Sections> sub_sections;
    private String uiType;
    private String zeeUrl;

    private String sectionUrl;

    public String getSectionUrl() {
        return sectionUrl;
    }

    public void setSectionUrl(String sectionUrl) {
        this.sectionUrl = sectionUrl;
    }

    /**
     * Reads must follow the exact order of writeToParcel (tabName, uiType, section_s3_url, zeeUrl,
     * sectionUrl); because all five are strings, swapping two lines silently puts one value into
     * the other's field.
     */
    public TabNameModel(Parcel in) {
        tabName = in.readString();
        uiType = in.readString();
        section_s3_url = in.readString();
        zeeUrl = in.readString();
        sectionUrl = in.readString();
    }


    public static final Creator<TabNameModel> CREATOR = new Creator<TabNameModel>() {
        @Override
        public TabNameModel createFromParcel(Parcel in) {
            return new TabNameModel(in);
        }

        @Override
        public TabNameModel[] newArray(int size) {
            return new TabNameModel[size];
        }
    };

    public TabNameModel() {

    }

    public String getSection_s3_url() {
        return section_s3_url;
    }

    public String getTabName() {
        return tabName;
    }

    public void setSection_s3_url(String section_s3_url) {
        this.section_s3_url = section_s3_url;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getZeeUrl() {
        return zeeUrl;
    }

    public void setZeeUrl(String zeeUrl) {
        this.zeeUrl = zeeUrl;
    }


    public ArrayList<Sections> getSub_sections() {
        return sub_sections;
    }

    public void setSub_sections(ArrayList<Sections> sub_sections) {
        this.sub_sections = sub_sections;
    }

    public String getUiType() {
        return uiType;
    }

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tabName);
        dest.writeString(uiType);
        dest.writeString(section_s3_url);
        dest.writeString(zeeUrl);
        dest.writeString(sectionUrl);
    }

    /**
     * No file descriptors are written, so 0 is the content flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
