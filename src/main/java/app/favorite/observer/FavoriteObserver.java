/*
 * Keeps the signed-in user's favorites cached in memory, sends a favorite request for a code, then
 * refreshes that cache and notifies registered listeners. fetchFavoriteStatus passes the code to
 * fetchFavorites, which sends the request through MimeRioBo and maps the raw response to success
 * or failure. On success, applyStatus and updateFavorite reload the list from FavoriteStore before
 * the caller's callback runs, and notifyObservers from the registry runs last. The cache depends
 * on SkyProcessor auth data, so when no user is signed in it keeps its previous value, which is
 * null if it was never loaded.
 */
package app.favorite.observer;

import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.api.data.AuthData;

import java.util.List;

import app.api.callback.ResultCallback;
import trade.RawResponseListener;
import app.favorite.store.FavoriteStore;
import mimerio.bo.MimeRioBo;
import windinfo.android.bussiness.wfc.model.FavoriteModel;
import windinfo.android.bussiness.wfc.model.FavoriteStatus;

public class FavoriteObserver extends FavoriteObserverRegistry {
    /**
     * Created eagerly when the class loads, so the constructor's reload reads whatever auth data
     * exists at that moment; if there is none, favorites stays null until a later reload.
     */
    public static FavoriteObserver instance = new FavoriteObserver();
    /**
     * Replaced as a whole by each reload that has auth data.
     */
    public List<FavoriteModel> favorites;

    public FavoriteObserver() {
        reloadFavorites();
    }

    /**
     * The instance already exists once the class has loaded, so this method never creates one.
     */
    public static FavoriteObserver getInstance() {
        try {
            synchronized (FavoriteObserver.class) {
                return instance;
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.FavoriteObserver", e);
            return null;
        }
    }

    public void reloadFavorites() {
        try {
            final AuthData authData = SkyProcessor.getInstance().getAuthData();
            // With no auth data it returns early, so the previous list stays in place and is not
            // cleared.
            if (authData == null) {
                return;
            }
            favorites = FavoriteStore.getInstance().queryFavorites(authData.UserID);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.FavoriteObserver", e);
        }
    }

    public void fetchFavoriteStatus(String windCode, final int favoriteTypeId, final ResultCallback<FavoriteStatus> callback) {
        try {
            fetchFavorites(windCode, new ResultCallback<FavoriteStatus>() {
                @Override
                public void onSuccess(FavoriteStatus result, int requestId, Object extra) {
                    try {
                        // The cache is reloaded before the caller hears of success, so a callback
                        // that reads favorites sees the refreshed list.
                        applyStatus(FavoriteObserver.this, result);
                        try {
                            // favoriteTypeId goes in the requestId slot, so the caller gets back
                            // the type it asked for instead of the 0 that fetchFavorites reports.
                            callback.onSuccess(result, favoriteTypeId, extra);
                        } finally {
                            // Because this is in finally, listeners are notified even when the
                            // caller's callback throws; that exception is then logged by the catch
                            // around it.
                            FavoriteObserver.this.notifyObservers(result);
                        }
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.FavoriteObserver$1", e);
                    }
                }

                @Override
                public void onFailure(String errorCode, String errorMessage, int requestId, Object extra) {
                    try {
                        // Failure also reports favoriteTypeId as the request id; listeners are not
                        // notified and the cache is left unchanged.
                        callback.onFailure(errorCode, errorMessage, favoriteTypeId, extra);
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.FavoriteObserver$1", e);
                    }
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.FavoriteObserver", e);
        }
    }

    public final void fetchFavorites(String windCode, final ResultCallback<FavoriteStatus> callback) {
        try {
            new MimeRioBo(null).setFavorite(windCode, new RawResponseListener() {
                @Override
                public void onResponse(String errorCode, String errorMessage, int requestId, Object data) {
                    try {
                        // The cast runs before the code is checked, so data that is not a
                        // FavoriteStatus throws here and is logged, and the callback gets neither
                        // success nor failure.
                        FavoriteStatus status = (FavoriteStatus) data;
                        // Only E0000 counts as success; any other code, null included, goes to
                        // onFailure with request id 0 and null extra.
                        if ("E0000".equals(errorCode)) {
                            callback.onSuccess(status, 0, null);
                        } else {
                            callback.onFailure(errorCode, errorMessage, 0, null);
                        }
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.FavoriteObserver$2", e);
                    }
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.FavoriteObserver", e);
        }
    }

    public static void applyStatus(FavoriteObserver observer, FavoriteStatus status) {
        try {
            // A null observer throws here, and the throw is only logged.
            observer.updateFavorite(status);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.FavoriteObserver", e);
        }
    }

    public final void updateFavorite(FavoriteStatus result) {
        try {
            final FavoriteModel model = new FavoriteModel();
            model.productCode = result.getWindCode();
            model.favoriteTypeID = result.getFavoriteTypeID();
            final AuthData authData = SkyProcessor.getInstance().getAuthData();
            // With no auth data it returns before the reload, so the cache is not refreshed.
            if (authData == null) {
                return;
            }
            model.userId = authData.UserID;
            reloadFavorites();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.FavoriteObserver", e);
        }
    }
}
