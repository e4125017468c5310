/*
 * Carries the outcome of a fund trade step: a prompt message for display, a message body, an
 * integer message type, an integer next-step code and a string result code. Each accessor wraps
 * its one field access in a catch-all that logs via the shared Logger under this class's qualified
 * name and then returns a default value.
 */
package windinfo.android.bussiness.wfc.money.bo.model;

import base.data.IData;

import com.selmetix.log.log1.Logger;

/**
 * 基金交易的输出参数，主要包括下一步操作提示以及信息等
 */
public class TradeOutputParam implements IData {

    /** 信息，用于页面提示显示 */
    private String message;
    /** 返回的信息体 */
    private String messageBody;
    /** 信息类型 */
    private int messageType;
    /** 下一步操作 */
    private int nextStep;
    /**
     * 当前操作的result
     */
    private String resultCode;

    public String getMessage() {
        String ret = null;
        try {
        ret = message;
        } catch(Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.TradeOutputParam", t);
        }
        
        return ret;
    }

    public String getMessageBody() {
        String ret = null;
        try {
        ret = messageBody;
        } catch(Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.TradeOutputParam", t);
        }
        
        return ret;
    }

    public int getMessageType() {
        // Message type comes back as 0 if the read fails, which looks the same as a stored 0.
        int ret = 0;
        try {
        ret = messageType;
        } catch(Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.TradeOutputParam", t);
        }
        
        return ret;
    }

    public int getNextStep() {
        // As with messageType, 0 is returned both when nextStep was never set and when the read
        // fails, so code branching on the step value treats those cases alike.
        int ret = 0;
        try {
        ret = nextStep;
        } catch(Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.TradeOutputParam", t);
        }
        
        return ret;
    }

    public String getResultCode() {
        // Null means either never set or a failed read; calling equals on the returned value would
        // throw NullPointerException in both cases.
        String ret = null;
        try {
        ret = resultCode;
        } catch(Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.TradeOutputParam", t);
        }
        
        return ret;
    }

    public void setMessage(String message) {
        try {
        // Any Throwable raised here is logged and swallowed, so the caller cannot detect that the
        // message was not stored.
        this.message = message;
        } catch(Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.TradeOutputParam", t);
        }
        
    }

    public void setMessageBody(String messageBody) {
        try {
        this.messageBody = messageBody;
        } catch(Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.TradeOutputParam", t);
        }
        
    }

    public void setMessageType(int messageType) {
        try {
        this.messageType = messageType;
        } catch(Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.TradeOutputParam", t);
        }
        
    }

    public void setNextStep(int nextStep) {
        try {
        this.nextStep = nextStep;
        } catch(Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.TradeOutputParam", t);
        }
        
    }

    /**
     * Passing null is accepted and simply clears the result code.
     */
    public void setResultCode(String resultCode) {
        try {
        this.resultCode = resultCode;
        } catch(Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.model.TradeOutputParam", t);
        }
        
    }

}
