/*
 * Carries the single order number returned by an order-number request; both accessors catch any
 * Throwable, log it under this class's name, and then either return null or leave the field
 * unchanged.
 */
package windinfo.android.bussiness.wfc.money.bo.model;

import com.selmetix.log.log1.Logger;

import java.io.Serializable;

/**
 * 获取订单号返回的对象
 */
public class ReqOrderId implements Serializable {
    /** 订单号 */
    private String reqOrderId;

    public String getReqOrderId() {
        String ret = null;
        try {
        ret = reqOrderId;
        } catch(Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.ReqOrderId", t);
        }
        
        return ret;
    }

    public void setReqOrderId(String reqOrderId) {
        try {
        this.reqOrderId = reqOrderId;
        } catch(Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.ReqOrderId", t);
        }
        
    }

}
