/*
 * Holds one favourited product as a code and name pair, the element type of FavoriteInfo's list.
 * Both setters store values without checks, and each accessor logs any Throwable under this
 * class's full name, after which the getters return null.
 */
package windinfo.android.bussiness.wfc.money.favorite.model;

import com.selmetix.log.log1.Logger;

import java.io.Serializable;

//收藏中的子实体,list
public class FavoriteFund implements Serializable {
    
    /**
     * Keep this fixed serial version unchanged so previously serialized objects still load.
     */
    private static final long serialVersionUID = 5771709821948994571L;
    
    private String productCode; // 产品代码
    private String productName; // 产品名称

    public String getProductCode() {
        try{
            return productCode;
            
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.FavoriteFund", e);
        }
        return null;
    }
    
    public String getProductName() {
        try{
            return productName;
            
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.FavoriteFund", e);
        }
        return null;
    }
    
    public void setProductCode(String productCode) {
        try{
            // No validation is done, so a null or empty code is stored as given.
            this.productCode = productCode;
            
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.FavoriteFund", e);
        }
    }

    public void setProductName(String productName) {
        try{
            this.productName = productName;
            
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.FavoriteFund", e);
        }
    }
}
