package app.favorite.store;

import java.util.Collections;
import java.util.List;

import app.db.WindDB;
import windinfo.android.bussiness.wfc.model.FavoriteModel;

/**
 * The user's favourite products kept in the WFC database (table t_favorite_fund).
 */
public final class FavoriteStore {
    private static final FavoriteStore INSTANCE = new FavoriteStore();

    public static FavoriteStore getInstance() {
        return INSTANCE;
    }

    public List<FavoriteModel> queryFavorites(int userId) {
        return WindDB.getInstance().queryAll(FavoriteModel.class, Collections.<String, Object>singletonMap("userId", userId), null);
    }
}
