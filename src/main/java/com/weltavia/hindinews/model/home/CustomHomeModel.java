/*
 * Carries the data for one entry in a home list: news item lists, a single news item, opinion and
 * cricket cards, lists of videos, photo galleries, election and special cards, breaking news, and
 * several kinds of ad data. Each field is independent and starts as null, false or 0. Each has a
 * getter and setter that store or return the reference with no validation or copying. Nothing in
 * the class ties viewType or newsType to which fields are filled; that is left to the code that
 * builds and reads entries. It does not implement Serializable, and it holds live Android and ad
 * objects next to plain data.
 */
package com.weltavia.hindinews.model.home;

import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.weltavia.hindinews.model.CommonNewsModel;

import java.util.ArrayList;

public class CustomHomeModel extends BaseModel {
    /**
     * List of news items, shared by reference: edits made through the getter change this model's
     * list too.
     */
    private ArrayList<CommonNewsModel> arrListCommonNewsModel;
    private String sectionName;
    /**
     * Both cards are single objects rather than lists, unlike the video, photo gallery, election
     * and special card fields below.
     */
    private OpinionCard opinionCard;
    private CricketCard cricketCard;
    private String newsType;
    /**
     * A live Android view kept by reference; as long as this model is reachable, so are the view
     * and the Context it belongs to.
     */
    private LinearLayout linearLayout;
    /**
     * Kept independently of unifiedNativeAd; nothing here links the two, so both, either or
     * neither may be set.
     */
    private NativeAd nativeAd;
    /**
     * Plain flag with no tie to homeBannerAdsModel; setting one does not change or check the
     * other.
     */
    private boolean bannerAd;
    private ArrayList<BreakingNewsModel> breakingNewsModelArrayList;
    private ArrayList<VideoCard> arrListVideoCard;
    private ArrayList<ElectionCard> arrElectionCard;
    private ArrayList<PhotoGalleryCard> arrListPhotoGalleryCard;
    /**
     * A single news item, separate from arrListCommonNewsModel; setting one does not add to or
     * clear the other.
     */
    private CommonNewsModel commonNewsModel;
    /**
     * Defaults to 0 until setViewType is called, so an entry built without it reports 0.
     */
    private int viewType;
    /**
     * The banner settings object is held by reference; its own adsid and sectionName are separate
     * from this class's adsId and sectionName.
     */
    private HomeBannerAdsModel homeBannerAdsModel;
    /**
     * Start and end indices are set to 0 explicitly. Nothing here checks that start is not above
     * end or that either falls inside any list.
     */
    private int sectionIndexStart = 0;
    private int sectionIndexEnd = 0;
    /**
     * Read through isSetSectionTitle and written through setSetSectionTitle; false by default.
     */
    private boolean setSectionTitle;
    /**
     * Special cards list, shared by reference like the other list fields and null until set.
     */
    private ArrayList<SpecialCardsModel> specialCardArrayList;
    private UnifiedNativeAd unifiedNativeAd;
    /**
     * Plain String kept separately from homeBannerAdsModel's adsid; setting one never updates the
     * other.
     */
    private String adsId;

    public String getAdsId() {
        return adsId;
    }

    public void setAdsId(String adsId) {
        this.adsId = adsId;
    }

    public UnifiedNativeAd getUnifiedNativeAd() {
        return unifiedNativeAd;
    }

    public void setUnifiedNativeAd(UnifiedNativeAd unifiedNativeAd) {
        this.unifiedNativeAd = unifiedNativeAd;
    }

    public ArrayList<SpecialCardsModel> getSpecialCardArrayList() {
        return specialCardArrayList;
    }

    public void setSpecialCardArrayList(ArrayList<SpecialCardsModel> specialCardArrayList) {
        this.specialCardArrayList = specialCardArrayList;
    }

    public boolean isSetSectionTitle() {
        return setSectionTitle;
    }

    public void setSetSectionTitle(boolean setSectionTitle) {
        this.setSectionTitle = setSectionTitle;
    }

    public ArrayList<ElectionCard> getArrElectionCard() {
        return arrElectionCard;
    }

    public void setArrElectionCard(ArrayList<ElectionCard> arrElectionCard) {
        this.arrElectionCard = arrElectionCard;
    }

    public int getSectionIndexEnd() {
        return sectionIndexEnd;
    }

    public void setSectionIndexEnd(int sectionIndexEnd) {
        this.sectionIndexEnd = sectionIndexEnd;
    }

    public int getSectionIndexStart() {
        return sectionIndexStart;
    }

    public void setSectionIndexStart(int sectionIndexStart) {
        this.sectionIndexStart = sectionIndexStart;
    }

    public HomeBannerAdsModel getHomeBannerAdsModel() {
        return homeBannerAdsModel;
    }

    public void setHomeBannerAdsModel(HomeBannerAdsModel homeBannerAdsModel) {
        this.homeBannerAdsModel = homeBannerAdsModel;
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    /**
     * Returns the stored int as is; no range of valid view types is checked here.
     */
    public int getViewType() {
        return viewType;
    }

    public CommonNewsModel getCommonNewsModel() {
        return commonNewsModel;
    }

    public void setCommonNewsModel(CommonNewsModel commonNewsModel) {
        this.commonNewsModel = commonNewsModel;
    }

    public ArrayList<PhotoGalleryCard> getArrListPhotoGalleryCard() {
        return arrListPhotoGalleryCard;
    }

    public void setArrListPhotoGalleryCard(ArrayList<PhotoGalleryCard> arrListPhotoGalleryCard) {
        this.arrListPhotoGalleryCard = arrListPhotoGalleryCard;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public ArrayList<VideoCard> getArrListVideoCard() {
        return arrListVideoCard;
    }

    public void setArrListVideoCard(ArrayList<VideoCard> arrListVideoCard) {
        this.arrListVideoCard = arrListVideoCard;
    }

    public ArrayList<BreakingNewsModel> getBreakingNewsModelArrayList() {
        return breakingNewsModelArrayList;
    }

    public void setBreakingNewsModelArrayList(ArrayList<BreakingNewsModel> breakingNewsModelArrayList) {
        this.breakingNewsModelArrayList = breakingNewsModelArrayList;
    }

    public boolean isBannerAd() {
        return bannerAd;
    }

    public void setBannerAd(boolean bannerAd) {
        this.bannerAd = bannerAd;
    }

    public LinearLayout getLinearLayout() {
        return linearLayout;
    }

    public void setLinearLayout(LinearLayout linearLayout) {
        this.linearLayout = linearLayout;
    }

    public String getNewsType() {
        return newsType;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public ArrayList<CommonNewsModel> getArrListCommonNewsModel() {
        return arrListCommonNewsModel;
    }

    public void setArrListCommonNewsModel(ArrayList<CommonNewsModel> arrListCommonNewsModel) {
        this.arrListCommonNewsModel = arrListCommonNewsModel;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public OpinionCard getOpinionCard() {
        return opinionCard;
    }

    public void setOpinionCard(OpinionCard opinionCard) {
        this.opinionCard = opinionCard;
    }

    public CricketCard getCricketCard() {
        return cricketCard;
    }

    public void setCricketCard(CricketCard cricketCard) {
        this.cricketCard = cricketCard;
    }
}
