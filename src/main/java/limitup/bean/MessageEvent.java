/*
 * Message event made of an int type plus either two int arguments or an Object payload, depending
 * on which constructor is used. Fields the chosen constructor leaves out keep Java defaults. So
 * arg1 and arg2 are 0 for a payload message, and payload is null for an argument message.
 */
package limitup.bean;

import com.selmetix.log.log1.Logger;

public class MessageEvent {
    public int type;
    public int arg1;
    public int arg2;
    public Object payload;

    public MessageEvent(int type, int arg1, int arg2) {
        this.type = type;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    public MessageEvent(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    public Object getPayload() {
        try {
            return payload;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.bean.LimitMessageEvent", e);
        }
        return null;
    }

    public int getArg1() {
        try {
            return arg1;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.bean.LimitMessageEvent", e);
        }
        return 0;
    }

    public int getArg2() {
        try {
            return arg2;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.bean.LimitMessageEvent", e);
        }
        return 0;
    }

    /**
     * Each getter returns its field. After a caught Throwable is logged, the int getters fall back
     * to 0 and getPayload falls back to null.
     */
    public int getType() {
        try {
            return type;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.limitupseizeup.bean.LimitMessageEvent", e);
        }
        return 0;
    }
}
