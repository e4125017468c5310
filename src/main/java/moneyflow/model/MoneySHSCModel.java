/*
 * Holds one stock's name, code and float ratio as public fields, with accessors that catch any
 * Throwable, log it under a fixed tag and return null or 0.
 */
package moneyflow.model;

import com.selmetix.log.log1.Logger;

/**
 * @Description:沪深两市
 */
public class MoneySHSCModel {
    public float ratio;
    public String stockName;
    public String code;

    public String getStockName() {
        try{
            return stockName;
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneySHSCModel",e);
        }
        return null;
    }

    public float getRatio() {
        try{
            return ratio;
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneySHSCModel",e);
        }
        return 0;
    }

    public void setStockName(String stockName) {
        try{
            this.stockName = stockName;
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneySHSCModel",e);
        }
    }

    /**
     * Takes a float directly, so unlike the double-taking setRatio in MoneyFlowInfo no narrowing
     * happens here.
     */
    public void setRatio(float ratio) {
        try{
            this.ratio = ratio;
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneySHSCModel",e);
        }
    }

    /**
     * This class has no getter for code, so it is read through the public field.
     */
    public void setCode(String code) {
        try{
            this.code = code;
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneySHSCModel",e);
        }
    }
}
