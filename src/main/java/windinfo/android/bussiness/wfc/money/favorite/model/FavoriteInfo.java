/*
 * Groups favourited products under one favourite type ID, sitting between FavoriteInfoResult and
 * the FavoriteFund rows in the favourites query response. Getters return stored references
 * directly, or null after logging a Throwable, and setters assign without copying or checks.
 */
package windinfo.android.bussiness.wfc.money.favorite.model;

import com.selmetix.log.log1.Logger;

import java.io.Serializable;
import java.util.List;

//查询收藏时返回的中间的实体
public class FavoriteInfo implements Serializable {
    
    /**
     * This holds the same value as FavoriteFund's; serial version IDs are checked per class, so
     * the match has no effect on either.
     */
    private static final long serialVersionUID = 5771709821948994571L;
    
    private String favoriteTypeID; // 收藏类型ID
    private List<FavoriteFund> favoriteList;

    public List<FavoriteFund> getFavoriteList() {
        try{
            // The caller receives the live list, so adding or removing entries changes this
            // object.
            return favoriteList;
            
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.FavoriteInfo", e);
        }
        return null;
    }
    
    public String getFavoriteTypeID() {
        try{
            return favoriteTypeID;
            
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.FavoriteInfo", e);
        }
        return null;
    }
    
    public void setFavoriteList(List<FavoriteFund> favoriteList) {
        try{
            this.favoriteList = favoriteList;
            
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.FavoriteInfo", e);
        }
    }
    
    public void setFavoriteTypeID(String favoriteTypeID) {
        try{
            this.favoriteTypeID = favoriteTypeID;
            
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.FavoriteInfo", e);
        }
    }
}
