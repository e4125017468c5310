/*
 * Wraps a single request order id string in a serializable bean whose getter and setter catch any
 * Throwable, log it through the shared Logger's tryCatchLog, then return null or skip the write.
 */
package com.lorletec.wfcinfo.money.bo.model;

import com.selmetix.log.log1.Logger;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, Java derives one from this class's shape, so any member
 * change alters it.
 */
public class ReqOrderId
implements Serializable {
    private String reqOrderId;

    public String getReqOrderId() {
        try {
            return this.reqOrderId;
        }
        catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.ReqOrderId", throwable);
            return null;
        }
    }

    public void setReqOrderId(String reqOrderId) {
        try {
            this.reqOrderId = reqOrderId;
        }
        catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.ReqOrderId", t);
        }
    }
}
