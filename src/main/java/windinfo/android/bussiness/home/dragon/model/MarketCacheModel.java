/*
 * A serializable container pairing a date string with a list of MessageModel rows, with logged
 * getters and setters that store and return both values unchanged.
 */
package windinfo.android.bussiness.home.dragon.model;

import base.data.IData;

import com.selmetix.log.log1.Logger;

import java.io.Serializable;
import java.util.List;

import model.MessageModel;

/**
 * Implements base.data.IData, a different IData type from the one DragonStock uses. No
 * serialVersionUID is declared, so the JVM derives one from the class shape, and changing the
 * fields changes it.
 */
public class MarketCacheModel implements Serializable, IData {
    private String lastDate;
    /**
     * Serializing this object also writes the list, so the list implementation and every
     * MessageModel in it must be Serializable or writing fails with NotSerializableException.
     */
    private List<MessageModel> modelList;

    public MarketCacheModel() {
    }

    public String getLastDate() {
        try {
            try {
                return this.lastDate;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.dragon.model.MarketCacheModel", e);
                return null;
            }
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    public List<MessageModel> getModelList() {
        try {
            try {
                return this.modelList;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.dragon.model.MarketCacheModel", e);
                return null;
            }
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    public void setLastDate(String str) {
        try {
            try {
                this.lastDate = str;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.dragon.model.MarketCacheModel", e);
            }
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    /**
     * Keeps the caller's list reference without copying, so later changes to that list show up
     * here and in anything serialized afterwards.
     */
    public void setModelList(List<MessageModel> list) {
        try {
            try {
                this.modelList = list;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.dragon.model.MarketCacheModel", e);
            }
        } catch (Throwable thrown) {
            throw thrown;
        }
    }
}
