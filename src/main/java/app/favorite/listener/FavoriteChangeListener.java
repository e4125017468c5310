package app.favorite.listener;

import windinfo.android.bussiness.wfc.model.FavoriteStatus;

/**
 * Told when the favourite status of a product changes.
 */
public interface FavoriteChangeListener {
    void onFavoriteStatusChanged(FavoriteStatus result);
}
