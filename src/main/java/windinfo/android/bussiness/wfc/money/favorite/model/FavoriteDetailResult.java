/*
 * Wraps the favourites-detail response as one list of FavoriteDetail rows. The getter and setter
 * log any Throwable and fall back to null.
 */
package windinfo.android.bussiness.wfc.money.favorite.model;

import com.selmetix.log.log1.Logger;

import java.io.Serializable;
import java.util.List;

//收藏详情列表的返回实体
public class FavoriteDetailResult implements Serializable {
    
    private static final long serialVersionUID = 8144680334603693728L;
    
    private List<FavoriteDetail> dataList;

    public List<FavoriteDetail> getDataList() {
        try{
            // This returns the stored list itself, not a copy, so the caller's changes show up
            // here; it is null if the list was never set.
            return dataList;
            
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.FavoriteDetailResult", e);
        }
        return null;
    }
    
    public void setDataList(List<FavoriteDetail> dataList) {
        try{
            this.dataList = dataList;
            
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.FavoriteDetailResult", e);
        }
    }
}
