/*
 * Holds one shared set of interface labels in the language named by the application's settings.
 * getInstance creates the object on first use and fills its public fields through applyLanguage,
 * which maps the lower-cased language name to one of nine setter methods. The object is not
 * rebuilt when the setting changes; clearInstance must drop it so the next getInstance reads the
 * setting again. Missing settings, a null name and any unlisted name all fall back to the English
 * texts, and the three tab labels hold the same uppercase English words in every language.
 */
package com.weltavia.hindinews.display;

import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.utillity.AppLogger;

public class LocalizedStrings {

    /**
     * Time-ago suffixes; in the Telugu setter both stay in English.
     */
    public String minAgoLabel ;
    public String minsAgoLabel ;
    /**
     * Messages for adding to and removing from favourites; callers read these fields directly, as
     * there are no getters.
     */
    public String addedToFavouritesMessage ;
    public String removedFromFavouritesMessage ;

    /**
     * Labels for photo and video content, translated per language, unlike the tab labels below.
     */
    public String photoLabel ;
    public String videoLabel ;

    /**
     * Tab titles; every setter assigns the same uppercase English text here, so they do not vary
     * with the language.
     */
    public String storiesTabLabel;
    public String photosTabLabel;
    public String videosTabLabel;

    /**
     * Shared object; null before the first getInstance call and again after clearInstance. It is
     * public, so other code can also read or replace it directly.
     */
    public static LocalizedStrings instance;

    /**
     * Builds and fills the object only when instance is null; later calls return the same labels
     * even after the language setting changes.
     */
    public static LocalizedStrings getInstance(){
        if(LocalizedStrings.instance == null) {
            LocalizedStrings.instance = new LocalizedStrings();
            LocalizedStrings.instance.applyLanguage();
        }
        return LocalizedStrings.instance;
    }

    /**
     * Since getInstance reads the language only when it creates the object, dropping the instance
     * here is what lets a later call pick up a new language. References already handed out keep
     * the old object and its old values.
     */
    public static void clearInstance(){
        if(instance != null){
            instance = null;
        }
    }

    /**
     * Each setter overwrites all nine fields, so the last one called fully decides the language;
     * the non-English setters hold their texts as Unicode escapes.
     */
    private void setEnglishStrings(){
        minAgoLabel = "min ago";
        minsAgoLabel = "mins ago";
        addedToFavouritesMessage = "Added to My Favourites";
        removedFromFavouritesMessage = "Removed from My Favourites";
        photoLabel = "PHOTOS";
        videoLabel = "VIDEOS";

        storiesTabLabel = "STORIES";
        photosTabLabel = "PHOTOS";
        videosTabLabel = "VIDEOS";
    }

    /**
     * Only the favourites messages and media labels are translated here; both time-ago labels keep
     * the English text.
     */
    private void setTeluguStrings(){
        minAgoLabel = "min ago";
        minsAgoLabel = "mins ago";
        addedToFavouritesMessage = "\u0c2b\u0c47\u0c35\u0c30\u0c48\u0c1f\u0c4d\u0c38\u0c4d\u200c\u0c15\u0c3f \u0c1c\u0c4b\u0c21\u0c3f\u0c02\u0c1a\u0c21\u0c02 \u0c1c\u0c30\u0c3f\u0c17\u0c3f\u0c02\u0c26\u0c3f";
        removedFromFavouritesMessage = "\u0c2b\u0c47\u0c35\u0c30\u0c48\u0c1f\u0c4d\u0c38\u0c4d\u200c \u0c28\u0c41\u0c02\u0c1a\u0c3f \u0c24\u0c4a\u0c32\u0c17\u0c3f\u0c02\u0c1a\u0c21\u0c02 \u0c1c\u0c30\u0c3f\u0c17\u0c3f\u0c02\u0c26\u0c3f";
        photoLabel = "\u0c2b\u0c4b\u0c1f\u0c4b";
        videoLabel = "\u0c35\u0c40\u0c21\u0c3f\u0c2f\u0c4b";

        storiesTabLabel = "STORIES";
        photosTabLabel = "PHOTOS";
        videosTabLabel = "VIDEOS";
    }

    /**
     * Singular and plural time-ago labels share one escaped string here, as in the Bengali, Tamil,
     * Marathi, Gujarati and Kannada setters.
     */
    private void setHindiStrings(){
        minAgoLabel = "\u092e\u093f\u0928\u091f \u092a\u0939\u0932\u0947";
        minsAgoLabel = "\u092e\u093f\u0928\u091f \u092a\u0939\u0932\u0947";
        addedToFavouritesMessage = "\u092e\u0947\u0930\u0947 \u092a\u0938\u0902\u0926\u0940\u0926\u093e \u092e\u0947\u0902 \u091c\u094b\u0921\u093c\u093e \u0917\u092f\u093e";
        removedFromFavouritesMessage = "\u092e\u0947\u0930\u0947 \u092a\u0938\u0902\u0926\u0940\u0926\u093e \u0938\u0947 \u0939\u091f\u093e \u0926\u093f\u092f\u093e \u0917\u092f\u093e";
        photoLabel = "\u092b\u094b\u091f\u094b";
        videoLabel = "\u0935\u0940\u0921\u093f\u092f\u094b";

        storiesTabLabel = "STORIES";
        photosTabLabel = "PHOTOS";
        videosTabLabel = "VIDEOS";
    }

    private void setBengaliStrings(){
        minAgoLabel = "\u09ae\u09bf\u09a8\u09bf\u099f \u0986\u0997\u09c7";
        minsAgoLabel = "\u09ae\u09bf\u09a8\u09bf\u099f \u0986\u0997\u09c7";
        addedToFavouritesMessage = "\u0986\u09ae\u09be\u09b0 \u09aa\u099b\u09a8\u09cd\u09a6 \u09af\u09cb\u0997 \u0995\u09b0\u09be \u09b9\u09af\u09bc\u09c7\u099b\u09c7";
        removedFromFavouritesMessage = "\u0986\u09ae\u09be\u09b0 \u09aa\u09cd\u09b0\u09bf\u09af\u09bc \u09a5\u09c7\u0995\u09c7 \u09b8\u09b0\u09be\u09a8\u09cb";
        photoLabel = "\u09ab\u099f\u09cb ";
        videoLabel = "\u09ad\u09bf\u09a1\u09bf\u0993";

        storiesTabLabel = "STORIES";
        photosTabLabel = "PHOTOS";
        videosTabLabel = "VIDEOS";
    }

    private void setTamilStrings(){
        minAgoLabel = "\u0ba8\u0bbf\u0bae\u0bbf\u0b9f\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0bae\u0bc1\u0ba9\u0bcd\u0baa\u0bc1";
        minsAgoLabel = "\u0ba8\u0bbf\u0bae\u0bbf\u0b9f\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0bae\u0bc1\u0ba9\u0bcd\u0baa\u0bc1";
        addedToFavouritesMessage = "\u0b8e\u0ba9\u0ba4\u0bc1 \u0baa\u0bbf\u0b9f\u0bbf\u0ba4\u0bcd\u0ba4\u0bb5\u0bc8\u0baf\u0bbf\u0bb2\u0bcd \u0b9a\u0bc7\u0bb0\u0bcd\u0b95\u0bcd\u0b95\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0ba4\u0bc1";
        removedFromFavouritesMessage = "\u0b8e\u0ba9\u0ba4\u0bc1 \u0bb5\u0bbf\u0bb0\u0bc1\u0baa\u0bcd\u0baa\u0b99\u0bcd\u0b95\u0bb3\u0bbf\u0bb2\u0bcd \u0b87\u0bb0\u0bc1\u0ba8\u0bcd\u0ba4\u0bc1 \u0b85\u0b95\u0bb1\u0bcd\u0bb1\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0ba4\u0bc1";
        photoLabel = "\u0baa\u0bc1\u0b95\u0bc8\u0baa\u0bcd\u0baa\u0b9f\u0b99\u0bcd\u0b95\u0bb3\u0bcd ";
        videoLabel = "\u0bb5\u0bc0\u0b9f\u0bbf\u0baf\u0bcb";

        storiesTabLabel = "STORIES";
        photosTabLabel = "PHOTOS";
        videosTabLabel = "VIDEOS";
    }

    private void setMarathiStrings(){
        minAgoLabel = "\u092e\u093f\u0928\u093f\u091f\u093e\u0902\u092a\u0942\u0930\u094d\u0935\u0940";
        minsAgoLabel = "\u092e\u093f\u0928\u093f\u091f\u093e\u0902\u092a\u0942\u0930\u094d\u0935\u0940";
        addedToFavouritesMessage = "\u092e\u093e\u091d\u094d\u092f\u093e \u0906\u0935\u0921\u0940 \u091c\u094b\u0921\u0932\u094d\u092f\u093e";
        removedFromFavouritesMessage = "\u092e\u093e\u091d\u094d\u092f\u093e \u0906\u0935\u0921\u0940\u092e\u0927\u0942\u0928 \u0915\u093e\u0922\u0932\u0947";
        photoLabel = "\u092b\u094b\u091f\u094b";
        videoLabel = "\u0935\u094d\u0939\u093f\u0921\u093f\u0913";

        storiesTabLabel = "STORIES";
        photosTabLabel = "PHOTOS";
        videosTabLabel = "VIDEOS";
    }

    private void setGujaratiStrings(){
        minAgoLabel = "\u0aae\u0abf\u0aa8\u0abf\u0a9f \u0aaa\u0ab9\u0ac7\u0ab2\u0abe";
        minsAgoLabel = "\u0aae\u0abf\u0aa8\u0abf\u0a9f \u0aaa\u0ab9\u0ac7\u0ab2\u0abe";
        addedToFavouritesMessage = "\u0aae\u0aa8\u0aaa\u0ab8\u0a82\u0aa6 \u0aaf\u0abe\u0aa6\u0ac0\u0aae\u0abe\u0a82 \u0a89\u0aae\u0ac7\u0ab0\u0abe\u0aaf\u0ac1\u0a82";
        removedFromFavouritesMessage = "\u0aae\u0aa8\u0aaa\u0ab8\u0a82\u0a82\u0aa6 \u0aaf\u0abe\u0aa6\u0ac0\u0aae\u0abe\u0a82\u0aa5\u0ac0 \u0ab9\u0a9f\u0abe\u0ab5\u0abe\u0aaf\u0ac1\u0a82";
        photoLabel = "\u0aab\u0acb\u0a9f\u0acb";
        videoLabel = "\u0ab5\u0ac0\u0aa1\u0abf\u0aaf\u0acb";

        storiesTabLabel = "STORIES";
        photosTabLabel = "PHOTOS";
        videosTabLabel = "VIDEOS";
    }

    private void setKannadaStrings(){
        minAgoLabel = "\u0c92\u0c82\u0ca6\u0cc1 \u0ca8\u0cbf\u0cae\u0cbf\u0cb7\u0ca6 \u0cb9\u0cbf\u0c82\u0ca6\u0cc6";
        minsAgoLabel = "\u0c92\u0c82\u0ca6\u0cc1 \u0ca8\u0cbf\u0cae\u0cbf\u0cb7\u0ca6 \u0cb9\u0cbf\u0c82\u0ca6\u0cc6";
        addedToFavouritesMessage = "\u0ca8\u0ca8\u0ccd\u0ca8 \u0cab\u0cc6\u0cb5\u0cb0\u0cc6\u0c9f\u0ccd \u0caa\u0c9f\u0ccd\u0c9f\u0cbf\u0c97\u0cc6 \u0cb8\u0cc7\u0cb0\u0cbf\u0cb8\u0cb2\u0cbe\u0c97\u0cbf\u0ca6\u0cc6";
        removedFromFavouritesMessage = "\u0ca8\u0ca8\u0ccd\u0ca8 \u0cab\u0cc6\u0cb5\u0cb0\u0cc6\u0c9f\u0ccd \u0caa\u0c9f\u0ccd\u0c9f\u0cbf\u0caf\u0cbf\u0c82\u0ca6 \u0ca4\u0cc6\u0c97\u0cc6\u0caf\u0cb2\u0cbe\u0c97\u0cbf\u0ca6\u0cc6";
        photoLabel = "\u0cab\u0ccb\u0c9f\u0ccb";
        videoLabel = "\u0cb5\u0cc0\u0ca1\u0cbf\u0caf\u0ccb";

        storiesTabLabel = "STORIES";
        photosTabLabel = "PHOTOS";
        videosTabLabel = "VIDEOS";
    }

    private void setMalayalamStrings(){
        minAgoLabel = "\u0d2e\u0d3f\u0d28\u0d3f\u0d1f\u0d4d\u0d1f\u0d41\u0d15\u0d33\u0d4d\u200d\u0d15\u0d4d\u0d15\u0d4d \u0d2e\u0d41\u0d28\u0d4d\u200d\u0d2a\u0d4d";
        minsAgoLabel = "mins ago";
        addedToFavouritesMessage = "\u0d07\u0d37\u0d4d\u0d1f\u0d2a\u0d4d\u0d2a\u0d46\u0d1f\u0d4d\u0d1f\u0d35";
        removedFromFavouritesMessage = "\u0d07\u0d37\u0d4d\u0d1f\u0d2a\u0d4d\u0d2a\u0d46\u0d1f\u0d3e\u0d24\u0d4d\u0d24\u0d35";
        photoLabel = "\u0d2b\u0d4b\u0d1f\u0d4d\u0d1f\u0d4b";
        videoLabel = "\u0d35\u0d40\u0d21\u0d3f\u0d2f\u0d4b";

        storiesTabLabel = "STORIES";
        photosTabLabel = "PHOTOS";
        videosTabLabel = "VIDEOS";
    }

    /**
     * Chooses the setter from the language name stored in the application settings; it runs once
     * per instance, from getInstance.
     */
    private void applyLanguage(){

        AppLogger.debug("MultipleLanguageVarable-->>", "setText: ");

        try {

            // Before a language's channel is picked (a fresh install) there are no settings.
            String lang = WeltaViaApplication.getInstance().settings == null ? null : WeltaViaApplication.getInstance().settings.getLanguageName();

            // A null language name falls back to English.
            if(lang == null){
                // A null name occurs when settings is null or when getLanguageName returns null;
                // both cases end here.
                setEnglishStrings();
            }else{
                // The name is lower-cased before matching, so "Hindi" and "HINDI" both pick
                // setHindiStrings; nine names are listed, and a name such as "punjabi" falls to
                // the default English branch.
                switch (lang.toLowerCase()){
                    case "english":{
                        setEnglishStrings();
                        break;

                    }
                    case "hindi":{
                        setHindiStrings();
                        break;
                    }
                    case "bengali":{
                        setBengaliStrings();
                        break;
                    }
                    case "tamil":{
                        setTamilStrings();
                        break;

                    }
                    case "marathi":{
                        setMarathiStrings();
                        break;

                    }
                    case "gujarati":{
                        setGujaratiStrings();
                        break;

                    }
                    case "kannada":{
                        setKannadaStrings();
                        break;
                    }
                    case "malayalam":{
                        setMalayalamStrings();
                        break;

                    }
                    case "telugu":{
                        setTeluguStrings();
                        break;
                    }
                    default:{
                        setEnglishStrings();
                        break;
                    }
                }
            }
        }catch (Exception ex){
            // An exception is only logged: if it comes before a setter runs on the first build,
            // the fields stay null, yet getInstance still keeps and returns the object.
            AppLogger.error("MultipleLanguageVarable-->>", "setText: Exception :: ", ex);
        }
    }
}
