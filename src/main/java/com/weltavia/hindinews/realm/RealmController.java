/*
 * Stores the app's locally cached entities in Realm and reads them back through one shared
 * controller. Every write and delete runs as an asynchronous Realm transaction on a background
 * thread, where the Realm passed into execute shadows the field. Reads run synchronously against
 * the field and return live managed objects, except getNewsList and getNotificationList, which
 * copy rows into plain objects. Several tables are kept to one row by deleting the whole class
 * before the upsert, and the matching getter returns row zero or null. initRealm, plus
 * initNotificationRealm for saveNotificationFromBundle, must run before any other call, and close
 * ends use until they run again.
 */
package com.weltavia.hindinews.realm;

import android.content.Context;
import android.os.Bundle;

import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.clevertap.CacheEntry;
import com.weltavia.hindinews.clevertap.CachedNewsResponse;
import com.weltavia.hindinews.clevertap.CachedResponse;
import com.weltavia.hindinews.clevertap.ContactRecord;
import com.weltavia.hindinews.clevertap.KeyValueEntry;
import com.weltavia.hindinews.clevertap.LabelEntry;
import com.weltavia.hindinews.clevertap.NameValueEntry;
import com.weltavia.hindinews.clevertap.NewsArticle;
import com.weltavia.hindinews.clevertap.PairEntry;
import com.weltavia.hindinews.clevertap.PrefUpdateRequest;
import com.weltavia.hindinews.clevertap.PushData;
import com.weltavia.hindinews.clevertap.ReadOffLine;
import com.weltavia.hindinews.clevertap.SimpleKeyValue;
import com.weltavia.hindinews.clevertap.TaggedToken;
import com.weltavia.hindinews.clevertap.TokenExpiry;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.utillity.AppLogger;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * getInstance hands out one shared object, so the two Realm fields below are shared by every
 * caller that goes through it.
 */
public class RealmController {

    /**
     * Opened by initRealm on the calling thread and null until then; every data method except
     * saveNotificationFromBundle goes through it.
     */
    private Realm realm;
    /**
     * Opened by initNotificationRealm with the same configuration settings as realm; only
     * saveNotificationFromBundle writes through it, while getNotificationList and
     * deleteOldNotifications read and prune NewsArticle rows through realm.
     */
    private Realm notificationRealm;

    private static RealmController instance;

    /**
     * Lazily creates the single instance; synchronized so two threads calling at once cannot each
     * construct one. Construction opens nothing, so the returned object is unusable until the init
     * methods run.
     */
    public static synchronized RealmController getInstance() {
        if (instance == null)
            instance = new RealmController();

        return instance;
    }

    /**
     * Upserts one TaggedToken by its primary key on a background thread; rows with other keys are
     * left, so the table grows and findArticleById scans them all. A managed object from the
     * caller's thread cannot be read on the transaction thread, so pass an unmanaged one.
     */
    public void setArticleData(final TaggedToken entry) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The catch sits inside execute, so a failed upsert is only logged: the
                // transaction still commits and OnSuccess runs rather than OnError.
                try {
                    realm.copyToRealmOrUpdate(entry);
                } catch (Exception e) {
                    AppLogger.error("RealmController-->>", "setPhotoGalleryListData :: execute: ", e);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            // Delivered on the thread that started the transaction, after the commit; the OnError
            // below fires only for failures the inner catch does not absorb, such as a failed
            // commit.
            @Override
            public void onSuccess() {
                AppLogger.debug("RealmController-->>", "setPhotoGalleryListData:: onSuccess: ");
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                AppLogger.error("RealmController-->>", "setPhotoGalleryListData:: ", error);
            }
        });
    }

    /**
     * Replaces the whole NameValueEntry table with this one entry, which keeps getBriefData's
     * get(0) pointing at the latest save. A NameValueEntry previously returned by getBriefData
     * becomes invalid once this commits, because its row is deleted rather than updated.
     */
    public void setBriefData(final NameValueEntry entry) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Delete and upsert share one transaction, so readers never see the empty table
                // between them; but if copyToRealmOrUpdate throws, the catch swallows it, the
                // delete still commits, and the table is left empty with OnSuccess logged.
                try {
                    realm.delete(NameValueEntry.class);
                    realm.copyToRealmOrUpdate(entry);
                } catch (Exception e) {
                    AppLogger.error("RealmController-->>", "setBriefData :: execute: ", e);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                AppLogger.debug("RealmController-->>", "setBriefData:: onSuccess: ");
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                AppLogger.error("RealmController-->>", "setBriefData:: ", error);
            }
        });
    }


    /**
     * Same single-row replace as setBriefData, for LabelEntry, read back by getConfigData.
     */
    public void setConfigData(final LabelEntry entry) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    realm.delete(LabelEntry.class);
                    realm.copyToRealmOrUpdate(entry);
                } catch (Exception e) {
                    AppLogger.error("RealmController-->>", "setConfigData :: execute: ", e);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                AppLogger.debug("RealmController-->>", "setConfigData:: onSuccess: ");
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                AppLogger.error("RealmController-->>", "setConfigData:: ", error);
            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    // Set fav data start
    ///////////////////////////////////////////////////////////////////////////
    public void setFavDataData(final ContactRecord record) {
        // insert adds the record without upsert semantics, so favourites accumulate and are read
        // back by getNewsList; if ContactRecord declares a primary key that already exists, insert
        // throws, the catch only logs it, and the transaction commits with nothing added.
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    realm.insert(record);
                } catch (Exception e) {
                    AppLogger.error("RealmController-->>", "setFavDataData :: execute: ", e);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                AppLogger.debug("RealmController-->>", "setFavDataData:: onSuccess: ");
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                AppLogger.error("RealmController-->>", "setFavDataData:: ", error);
            }
        });
    }

    /**
     * Single-row replace of SimpleKeyValue, paired with getHomeJsonData and cleared by
     * deleteHomeJsonData.
     */
    public void setHomeJsonData(final SimpleKeyValue entry) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    realm.delete(SimpleKeyValue.class);
                    realm.copyToRealmOrUpdate(entry);
                } catch (Exception e) {
                    AppLogger.error("RealmController-->>", "setHomeJsonData :: execute: ", e);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                AppLogger.debug("RealmController-->>", "setHomeJsonData:: onSuccess: ");
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                AppLogger.error("RealmController-->>", "setHomeJsonData:: ", error);
            }
        });
    }


    /**
     * Keeps only the given TokenExpiry when the upsert succeeds, so getMySelection returns it once
     * the commit reaches the caller's Realm.
     */
    public void setMySelection(final TokenExpiry selection) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    realm.delete(TokenExpiry.class);
                    realm.copyToRealmOrUpdate(selection);
                } catch (Exception e) {
                    AppLogger.error("RealmController-->>", "setMySelection :: execute: ", e);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                AppLogger.debug("RealmController-->>", "setMySelection:: onSuccess: ");
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                AppLogger.error("RealmController-->>", "setMySelection:: ", error);
            }
        });
    }

    /**
     * Appends a PushData row with insert, which copies the object without returning a managed one;
     * no method in this class deletes PushData rows, so they accumulate.
     */
    public void setNotificationHubModel(final PushData pushData) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    realm.insert(pushData);
                } catch (Exception e) {
                    AppLogger.error("RealmController-->>", "setNotificationHubModel :: execute: ", e);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                AppLogger.debug("RealmController-->>", "setNotificationHubModel:: onSuccess: ");
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                AppLogger.error("RealmController-->>", "setNotificationHubModel:: ", error);
            }
        });
    }

    /**
     * Builds a NewsArticle from a push payload bundle and inserts it through notificationRealm,
     * stamped with the receive time in whole seconds. Bundle.getString returns null for an absent
     * key, so missing fields are stored as null; the bundle itself must be non-null.
     */
    public void saveNotificationFromBundle(Bundle bundle) {
        final String imageUrl = bundle.getString("nt");
        final String subtitle = bundle.getString("nm");
        final String source = bundle.getString("wzrk_cid");
        final String link = bundle.getString("wzrk_bp");
        final String category = bundle.getString("wzrk_dl");
        final String author = bundle.getString("wzrk_nms");
        // Computed on the caller's thread before the transaction is queued, so the stamp is the
        // receive time even if the background write runs later; e.g. 5,000,999 ms becomes 5,000 s,
        // the fraction dropped by integer division.
        final long timestampSeconds = System.currentTimeMillis()/1000;

        // No OnSuccess or OnError callbacks are passed, so the caller gets no completion signal.
        notificationRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The local named PushData holds a NewsArticle; the PushData class is not involved
                // here.
                NewsArticle PushData = new NewsArticle();
                PushData.setImageUrl(imageUrl);
                PushData.setSubtitle(subtitle);
                PushData.setSource(source);
                PushData.setAuthor(author);
                PushData.setCategory(category);
                PushData.setLink(link);
                // The value stored here is in seconds; deleteOldNotifications builds its cutoff in
                // the same unit, so changing one requires changing the other.
                PushData.setUpdatedMs(timestampSeconds);
                try {
                    realm.insert(PushData);
                } catch (Exception e) {
                    AppLogger.error("RealmController-->>", "setNotificationHubModel:: ", e);
                }
            }
        });
    }

    /**
     * Upserts a CachedResponse by primary key without clearing the table, so many cached responses
     * coexist; findPhotoGalleryById later scans them by image URL and deletePhotoGalleryListData
     * clears them all.
     */
    public void setPhotoGalleryListData(final CachedResponse entry) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    realm.copyToRealmOrUpdate(entry);
                } catch (Exception e) {
                    AppLogger.error("RealmController-->>", "setPhotoGalleryListData :: execute: ", e);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                AppLogger.debug("RealmController-->>", "setPhotoGalleryListData:: onSuccess: ");
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                AppLogger.error("RealmController-->>", "setPhotoGalleryListData:: ", error);
            }
        });
    }

    /**
     * Same upsert-by-key pattern for CachedNewsResponse, looked up by findSectionNewsById; no
     * method in this class deletes these rows.
     */
    public void setSectionNewsListData(final CachedNewsResponse entry) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    realm.copyToRealmOrUpdate(entry);
                } catch (Exception e) {
                    AppLogger.error("RealmController-->>", "setSectionNewsListData :: execute: ", e);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                AppLogger.debug("RealmController-->>", "setSectionNewsListData:: onSuccess: ");
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                AppLogger.error("RealmController-->>", "setSectionNewsListData:: ", error);
            }
        });
    }

    /**
     * Upserts one CacheEntry, read back by findPhotoById; CacheEntry rows are never cleared by
     * this class.
     */
    public void setPhotoGalleryItem(final CacheEntry entry) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    realm.copyToRealmOrUpdate(entry);
                } catch (Exception e) {
                    AppLogger.error("RealmController-->>", "setPhotoGalleryListData :: execute: ", e);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                AppLogger.debug("RealmController-->>", "setPhotoGalleryListData:: onSuccess: ");
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                AppLogger.error("RealmController-->>", "setPhotoGalleryListData:: ", error);
            }
        });
    }

    /**
     * Keeps a single PrefUpdateRequest row, replacing any previous one, for getNotificationOffline
     * to read; unlike the other single-row setters it passes no callbacks, so success is not
     * logged.
     */
    public void saveOffLineNotification(final PrefUpdateRequest pushDetails) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    realm.delete(PrefUpdateRequest.class);
                    realm.copyToRealmOrUpdate(pushDetails);
                } catch (Exception e) {
                    AppLogger.error("RealmController-->>", "SaveNotificationOffLine :: execute: ", e);
                }
            }
        });
    }


    ///////////////////////////////////////////////////////////////////////////
    // close
    ///////////////////////////////////////////////////////////////////////////
    public void close() {
        // A Realm instance can only be closed on the thread that opened it, so call this from that
        // thread. The fields are not cleared, so afterwards every method that touches them hits a
        // closed Realm until initRealm and initNotificationRealm assign new instances.
        if (realm != null) {
            realm.close();
        }

        if (notificationRealm != null) {
            notificationRealm.close();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // delete
    ///////////////////////////////////////////////////////////////////////////
    public void deleteBriefData() {
        // Empties NameValueEntry so getBriefData returns null after the commit; managed objects
        // the caller still holds from it become invalid.
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    realm.delete(NameValueEntry.class);
                } catch (Exception e) {
                    AppLogger.error("RealmController-->>", "deleteBriefData :: execute: ", e);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                AppLogger.debug("RealmController-->>", "deleteBriefData:: onSuccess: ");
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                AppLogger.error("RealmController-->>", "deleteBriefData:: onError: ", error);
            }
        });
    }


    public void deleteHomeJsonData() {
        // Clears the single SimpleKeyValue row; getHomeJsonData then returns null.
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    realm.delete(SimpleKeyValue.class);
                } catch (Exception e) {
                    AppLogger.error("RealmController-->>", "deleteHomeJsonData :: execute: ", e);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                AppLogger.debug("RealmController-->>", "deleteHomeJsonData:: onSuccess: ");
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                AppLogger.error("RealmController-->>", "deleteHomeJsonData:: onError: ", error);
            }
        });
    }

    public void deleteLatestNews() {
        // Removes every PairEntry row in one background transaction.
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    realm.delete(PairEntry.class);
                } catch (Exception e) {
                    AppLogger.error("RealmController-->>", "deleteLatestNews :: execute: ", e);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                AppLogger.debug("RealmController-->>", "deleteLatestNews:: onSuccess: ");
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                AppLogger.error("RealmController-->>", "deleteLatestNews:: onError: ", error);
            }
        });
    }


    public void deleteMySelection() {
        // Clears TokenExpiry so getMySelection yields null after the commit.
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    realm.delete(TokenExpiry.class);
                } catch (Exception e) {
                    AppLogger.error("RealmController-->>", "deleteMySelection :: execute: ", e);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                AppLogger.debug("RealmController-->>", "deleteMySelection:: onSuccess: ");
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                AppLogger.error("RealmController-->>", "deleteMySelection:: onError: ", error);
            }
        });
    }


    public void deleteNotification() {
        // Clears the PrefUpdateRequest row kept by saveOffLineNotification; getNotificationOffline
        // then returns null.
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    realm.delete(PrefUpdateRequest.class);
                } catch (Exception e) {
                    AppLogger.error("RealmController-->>", "deleteNotification :: execute: ", e);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                AppLogger.debug("RealmController-->>", "deleteNotification:: onSuccess: ");
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                AppLogger.error("RealmController-->>", "deleteNotification:: onError: ", error);
            }
        });
    }

    public void deletePhotoGalleryListData() {
        // Drops all CachedResponse rows at once, including every key upserted by
        // setPhotoGalleryListData; CachedNewsResponse and CacheEntry rows are untouched.
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    realm.delete(CachedResponse.class);
                } catch (Exception e) {
                    AppLogger.error("RealmController-->>", "deletePhotoGalleryListData :: execute: ", e);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                AppLogger.debug("RealmController-->>", "deletePhotoGalleryListData:: onSuccess: ");
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                AppLogger.error("RealmController-->>", "deletePhotoGalleryListData:: onError: ", error);
            }
        });
    }

    public void deleteReadOffLine() {
        // Empties the ReadOffLine table.
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    realm.delete(ReadOffLine.class);
                } catch (Exception e) {
                    AppLogger.error("RealmController-->>", "deleteReadOffLine :: execute: ", e);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                AppLogger.debug("RealmController-->>", "deleteReadOffLine:: onSuccess: ");
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                AppLogger.error("RealmController-->>", "deleteReadOffLine:: onError: ", error);
            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    // find
    ///////////////////////////////////////////////////////////////////////////
    public TaggedToken findArticleById(String id) {
        // Linear scan of every TaggedToken comparing tag case-insensitively; e.g. id "abc" matches
        // a row tagged "ABC". Returns the first match as a live managed object bound to realm's
        // thread, or null; id must not be null since equalsIgnoreCase is called on it.
        TaggedToken articleFind = null;
        RealmResults<TaggedToken> articleList = realm.where(TaggedToken.class).findAll();
        if (articleList.size() > 0) {
            for (int i = 0; i < articleList.size(); i++) {
                // A row with a null tag never matches, because equalsIgnoreCase returns false for
                // a null argument.
                if (id.equalsIgnoreCase(articleList.get(i).getTag())) {
                    articleFind = articleList.get(i);
                    break;
                }
            }
        }
        return articleFind;
    }

    /**
     * Returns row zero of NameValueEntry, which setBriefData keeps as the only row, or null when
     * empty; the result is live, so it reflects later commits and turns invalid if the row is
     * deleted.
     */
    public NameValueEntry getBriefData() {
        NameValueEntry briefFind;
        RealmResults<NameValueEntry> briefList = realm.where(NameValueEntry.class).findAll();
        if (briefList.size() > 0) {
            briefFind = briefList.get(0);
        } else {
            briefFind = null;
        }
        return briefFind;
    }

    /**
     * Same single-row read for LabelEntry, but any exception from the query, for example a Realm
     * not yet opened or already closed, is printed and turned into a null return.
     */
    public LabelEntry getConfigData() {
        LabelEntry configFind = null;
        try {
            RealmResults<LabelEntry> configList = realm.where(LabelEntry.class).findAll();
            if (configList != null && configList.size() > 0) {
                configFind = configList.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return configFind;
    }


    /**
     * Builds display models from ContactRecord rows, newest first by the "updatedMs" field (the System.nanoTime() of the save).
     * Each row is kept only when its state equals the selected language name, ignoring case. With
     * no language selected, every row is kept. Returns an empty list, never null.
     */
    public ArrayList<CommonNewsModel> getNewsList() {
        String selectedLanguageName = null;
        // The chain is checked step by step so a missing application instance or settings object
        // also disables the filter instead of throwing.
        if (null != WeltaViaApplication.getInstance() && WeltaViaApplication.getInstance().settings != null && WeltaViaApplication.getInstance().settings.getLanguageName() != null) {
            selectedLanguageName = WeltaViaApplication.getInstance().settings.getLanguageName();
        }
        ArrayList<CommonNewsModel> alConverted = new ArrayList<CommonNewsModel>();
        RealmResults<ContactRecord> favList = realm.where(ContactRecord.class).findAllSorted("updatedMs", Sort.DESCENDING);
        if (favList != null && favList.size() > 0) {
            for (ContactRecord entry : favList) {
                // Example: with "Hindi" selected, a row whose state is "hindi" is kept, "English"
                // is skipped, and a null state is skipped because equalsIgnoreCase(null) is false.
                if (selectedLanguageName != null && !selectedLanguageName.equalsIgnoreCase(entry.getState())) continue;
                // Each managed row is copied field by field into a plain CommonNewsModel, so the
                // list stays usable after realm closes or on other threads; model fields are read
                // from ContactRecord getters whose names differ from theirs, so this mapping must
                // match the one used when the record was filled.
                CommonNewsModel model = new CommonNewsModel();
                model.setId(entry.getName());
                model.setTitle(entry.getTitle());
                model.setUrl(entry.getEmail());
                model.setThumbnail_url(entry.getPhone());
                model.setSection(entry.getAddress());
                model.setSection_url(entry.getCity());
                model.setNews_type(entry.getZipCode());
                model.setTimestamp(entry.getCountry());
                model.setIsyoutube(entry.getDistrict());
                model.setVideourl(entry.getFax());
                model.setStory_s3_url(entry.getPincode());
                model.setUrl(entry.getStreet());
                model.setWebsiteurl(entry.getWebsite());
                model.setNumberOfImages(entry.getMobile());
                model.setPlayTime(entry.getLandline());
                alConverted.add(model);
            }
        }
        return alConverted;
    }

    /**
     * Row zero or null, as with getBriefData; unlike getConfigData, a null or closed realm throws
     * to the caller.
     */
    public SimpleKeyValue getHomeJsonData() {
        SimpleKeyValue configFind;
        RealmResults<SimpleKeyValue> configList = realm.where(SimpleKeyValue.class).findAll();
        if (configList.size() > 0) {
            configFind = configList.get(0);
        } else {
            configFind = null;
        }
        return configFind;
    }

    /**
     * Returns the single TokenExpiry kept by setMySelection, or null once deleteMySelection has
     * committed.
     */
    public TokenExpiry getMySelection() {
        TokenExpiry mySelectionFind;
        RealmResults<TokenExpiry> selectionList = realm.where(TokenExpiry.class).findAll();
        if (selectionList.size() > 0) {
            mySelectionFind = selectionList.get(0);
        } else {
            mySelectionFind = null;
        }
        return mySelectionFind;
    }


    public ArrayList<NewsArticle> getNotificationList() {
        // Reads through realm, not the notificationRealm that saveNotificationFromBundle writes
        // with; both were opened from equal default configurations. No sort is applied.
        RealmResults<NewsArticle> listRealm = realm.where(NewsArticle.class).findAll();

        ArrayList<NewsArticle> listReal = new ArrayList<>();
        // Returns null rather than an empty list when there are no rows, so callers must
        // null-check, unlike getNewsList.
        if (listRealm != null && listRealm.size() > 0) {
            for (NewsArticle model : listRealm) {
                // Each row is copied into a new unmanaged NewsArticle so the list survives the
                // Realm closing and can be passed to other threads.
                NewsArticle converted = new NewsArticle();
                converted.setSubtitle(model.getSubtitle());
                converted.setImageUrl(model.getImageUrl());
                converted.setAuthor(model.getAuthor());
                converted.setCategory(model.getCategory());
                converted.setLink(model.getLink());
                converted.setSource(model.getSource());
                converted.setUpdatedMs(model.realmGet$updatedMs());
                listReal.add(converted);
            }
            return listReal;

        } else {
            return null;
        }
    }

    /**
     * Returns the PrefUpdateRequest kept by saveOffLineNotification, or null; query failures are
     * printed and also yield null.
     */
    public PrefUpdateRequest getNotificationOffline() {
        PrefUpdateRequest NotifyOFFlineFind = null;
        try {
            RealmResults<PrefUpdateRequest> NotifyoffLiLine = realm.where(PrefUpdateRequest.class).findAll();
            if (NotifyoffLiLine != null && NotifyoffLiLine.size() > 0) {
                NotifyOFFlineFind = NotifyoffLiLine.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return NotifyOFFlineFind;
    }

    /**
     * Matches id against getImageUrl, ignoring case, across all CachedResponse rows; the first
     * match wins, null when none matches, and id must be non-null.
     */
    public CachedResponse findPhotoGalleryById(String id) {
        CachedResponse articleFind = null;
        RealmResults<CachedResponse> photoGalleryList = realm.where(CachedResponse.class).findAll();
        if (photoGalleryList.size() > 0) {
            for (int i = 0; i < photoGalleryList.size(); i++) {
                if (id.equalsIgnoreCase(photoGalleryList.get(i).getImageUrl())) {
                    articleFind = photoGalleryList.get(i);
                    break;
                }
            }
        }
        return articleFind;
    }

    /**
     * Same image-URL scan over CachedNewsResponse rows, returning a live object or null.
     */
    public CachedNewsResponse findSectionNewsById(String id) {
        CachedNewsResponse articleFind = null;
        RealmResults<CachedNewsResponse> photoGalleryList = realm.where(CachedNewsResponse.class).findAll();
        if (photoGalleryList.size() > 0) {
            for (int i = 0; i < photoGalleryList.size(); i++) {
                if (id.equalsIgnoreCase(photoGalleryList.get(i).getImageUrl())) {
                    articleFind = photoGalleryList.get(i);
                    break;
                }
            }
        }
        return articleFind;
    }

    /**
     * Same image-URL scan over CacheEntry rows, returning a live object bound to realm's thread.
     */
    public CacheEntry findPhotoById(String id) {
        CacheEntry articleFind = null;
        RealmResults<CacheEntry> photoGalleryList = realm.where(CacheEntry.class).findAll();
        if (photoGalleryList.size() > 0) {
            for (int i = 0; i < photoGalleryList.size(); i++) {
                if (id.equalsIgnoreCase(photoGalleryList.get(i).getImageUrl())) {
                    articleFind = photoGalleryList.get(i);
                    break;
                }
            }
        }
        return articleFind;
    }

    public void initRealm(Context context) {
        // Realm.init must precede building a configuration. The default configuration set here is
        // global, so any later Realm.getDefaultInstance call in the process uses it.
        Realm.init(context);
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.schemaVersion(3);
        // When the model classes no longer match the stored schema, the file is deleted and every
        // table starts empty instead of being migrated.
        builder.deleteRealmIfMigrationNeeded();
        Realm.setDefaultConfiguration(builder.build());
        // Opens the instance on the calling thread; realm may only be used on that thread
        // afterwards, which is why the synchronous getters must be called from it.
        realm = Realm.getDefaultInstance();
    }

    public void initNotificationRealm(Context context) {
        // Re-sets a default configuration identical to initRealm's, so notificationRealm opens the
        // same default Realm; calling this alone, without initRealm, leaves realm null for every
        // other method.
        Realm.init(context);
        RealmConfiguration.Builder notificationBuilder = new RealmConfiguration.Builder();
        notificationBuilder.schemaVersion(3);
        notificationBuilder.deleteRealmIfMigrationNeeded();
        Realm.setDefaultConfiguration(notificationBuilder.build());
        notificationRealm = Realm.getDefaultInstance();
    }

    /**
     * Deletes every NewsArticle whose "updatedMs" is below a cutoff three days back, expressed in
     * seconds to match the seconds value stored by saveNotificationFromBundle.
     */
    public void deleteOldNotifications() {
        // Runs through realm on a background thread with no try/catch and no callbacks.
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Calendar calendar = Calendar.getInstance();
                // Calendar.add on DAY_OF_YEAR rolls across month and year ends and keeps local
                // wall-clock time, so the gap is three calendar days, which differs from 72 hours
                // when a daylight-saving change falls inside it.
                calendar.add(Calendar.DAY_OF_YEAR, -3);     //3 days old
                // Example: at 1,000,000 s the cutoff is 1,000,000 − 259,200 = 740,800 s; a row
                // stamped 740,799 is deleted and one stamped 740,800 is kept, since lessThan is
                // strict.
                Long  mills = calendar.getTime().getTime()/1000;

                RealmQuery<NewsArticle> realmQuery = realm.where(NewsArticle.class);
                realmQuery.lessThan("updatedMs", mills);

                RealmResults<NewsArticle> result = realmQuery.findAll();

                if (result != null && result.size() > 0) {
                    result.deleteAllFromRealm();
                }
            }
        });
    }

    /**
     * Removes every ContactRecord whose name (the news id) equals the argument, on Realm's background
     * transaction thread. Exceptions are caught and logged, so nothing reaches the caller, and
     * without success or error callbacks the caller is never told when it finishes.
     */
    public void removeFavoriteByNewsId(final String newsId) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    RealmQuery<ContactRecord> query = realm.where(ContactRecord.class);
                    // equalTo compares case-sensitively here, unlike the equalsIgnoreCase lookups
                    // elsewhere in this class; e.g. "N1" does not remove a row named "n1".
                    query.equalTo("name", newsId);
                    RealmResults<ContactRecord> result = query.findAll();
                    if (result == null) return;
                    // Every matching row is removed, so if several rows share the name, all of
                    // them go in this one transaction.
                    for (ContactRecord item : result) {
                        item.deleteFromRealm();
                    }
                } catch (NullPointerException e) {
                    AppLogger.error("RealmController-->>", "execute: NullPointerException :: ", e);
                } catch (Exception e) {
                    AppLogger.error("RealmController-->>", "execute: Exception :: ", e);
                }
            }
        });
    }

    /**
     * Upserts a KeyValueEntry by primary key, keeping rows with other keys; as elsewhere, a
     * failure is logged inside execute and OnSuccess still runs.
     */
    public void setVideoListData(final KeyValueEntry entry) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    realm.copyToRealmOrUpdate(entry);
                } catch (Exception e) {
                    AppLogger.error("RealmController-->>", "setPhotoGalleryListData :: execute: ", e);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                AppLogger.debug("RealmController-->>", "setPhotoGalleryListData:: onSuccess: ");
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                AppLogger.error("RealmController-->>", "setPhotoGalleryListData:: ", error);
            }
        });
    }
}
