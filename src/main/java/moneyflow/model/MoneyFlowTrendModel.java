/*
 * Holds one trend data point as public fields, with getters and setters that each wrap a single
 * read or assignment in a try. Any Throwable is logged through the shared Logger under a fixed
 * tag, and getters then fall back to 0. The four price values are double and stored without
 * narrowing; strength is a float and count an int.
 */
package moneyflow.model;

import com.selmetix.log.log1.Logger;

/**
 * @Description:趋势数据
 */
public class MoneyFlowTrendModel {
    public double last;
    public double start;
    public double high;
    public double end;
    /**
     * Has a getter but no setter in this class, so it is written only through the public field.
     */
    public float strength;
    public int count;


    public double getLast() {
        try{
            return last;
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowTrendModel",e);
        }
        // Reached only if the read of last throws; it returns 0, which callers cannot tell apart
        // from a stored 0.
        return 0;
    }

    public double getStart() {
        try{
            return start;
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowTrendModel",e);
        }
        return 0;
    }

    public double getHigh() {
        try{
            return high;
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowTrendModel",e);
        }
        return 0;
    }

    public double getEnd() {
        try{
            return end;
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowTrendModel",e);
        }
        return 0;
    }

    public float getStrength() {
        try{
            return strength;
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowTrendModel",e);
        }
        return 0;
    }

    public int getCount() {
        try{
            return count;
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowTrendModel",e);
        }
        return 0;
    }

    /**
     * Setters store each value as given, with no check that high is at least start or end, so
     * setting the fields in any order gives the same result.
     */
    public void setLast(double last) {
        try{
            this.last = last;
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowTrendModel",e);
        }
    }

    public void setStart(double start) {
        try{
            this.start = start;
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowTrendModel",e);
        }
    }

    public void setHigh(double high) {
        try{
            this.high = high;
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowTrendModel",e);
        }
    }

    public void setEnd(double end) {
        try{
            this.end = end;
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowTrendModel",e);
        }
    }

    /**
     * Stored unchanged as an int, negatives and zero included.
     */
    public void setCount(int count) {
        try{
            this.count = count;
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowTrendModel",e);
        }
    }
}
