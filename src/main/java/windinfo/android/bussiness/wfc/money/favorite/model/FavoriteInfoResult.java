/*
 * Wraps the favourites-info response as a list of FavoriteInfo groups, each holding FavoriteFund
 * rows. Accessors store and return the list reference, logging any Throwable and falling back to
 * null.
 */
package windinfo.android.bussiness.wfc.money.favorite.model;

import com.selmetix.log.log1.Logger;

import java.io.Serializable;
import java.util.List;

//收藏信息列表的返回实体
public class FavoriteInfoResult implements Serializable {
    
    private static final long serialVersionUID = 8144680334603693728L;
    
    private List<FavoriteInfo> dataList;

    public List<FavoriteInfo> getDataList() {
        try{
            // This is null until setDataList runs, so callers must check before iterating.
            return dataList;
            
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.FavoriteInfoResult", e);
        }
        return null;
    }
    
    public void setDataList(List<FavoriteInfo> dataList) {
        try{
            this.dataList = dataList;
            
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.FavoriteInfoResult", e);
        }
    }
    
}
