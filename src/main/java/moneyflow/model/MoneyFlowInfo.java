/*
 * Holds one money-flow row as mutable public fields, some float and some double, with setters and
 * getters around them. Each setter and getter outside the indicator block wraps its single read or
 * assignment in a try that catches any Throwable. The catch passes it to the shared Logger with a
 * fixed tag, then returns 0 or null instead of rethrowing. The float-backed setters take a double
 * and narrow it, so callers can pass doubles freely but lose precision. Indicator values go into a
 * map keyed by numeric id, one setter per id, and getIndicator reads them back with 0 for an id
 * never set. Because all fields are public, code can also write them directly and skip the
 * setters.
 */
package moneyflow.model;

import com.selmetix.log.log1.Logger;

public class MoneyFlowInfo {
    /**
     * The float fields (ratio, inflow, outflow, share, netFlow, change, amount, volume, turnover,
     * rate) keep about seven significant digits, while the price-like fields open through peak are
     * double and keep the full value passed to their setters.
     */
    public float ratio;
    public int level;
    public float inflow;
    public float outflow;
    public float share;
    public float netFlow;
    public float change;
    public float amount;
    public float volume;
    public double open;
    public double close;
    public double high;
    public double low;
    public double avg;
    public double prevClose;
    public double bid;
    public double ask;
    public double total;
    public double peak;
    public float turnover;
    public float rate;
    public String name;
    public String code;
    /**
     * Narrows to float: setInflow(1234567890.0) stores 1.23456794E9, which is 46 above the input.
     * A double beyond float range becomes Infinity, and NaN stays NaN. The same cast is applied in
     * setVolume, setNetFlow, setShare, setRate, setRatio, setAmount, setTurnover, setOutflow and
     * setChange.
     */
    public void setInflow(double inflow) {
        try{
            this.inflow = (float) inflow;
        }catch(Throwable e){
            // Logs the caught Throwable under a fixed tag string and swallows it, so the caller
            // never sees the failure; every try block in this class uses the same tag.
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowInfo",e);
        }
    }

    public void setVolume(double volume) {
        try{
            this.volume = (float) volume;
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowInfo",e);
        }
    }

    /**
     * Double fields such as close are stored unchanged, with no cast, unlike the float-backed
     * setters above.
     */
    public void setClose(double close) {
        try{
            this.close = close;
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowInfo",e);
        }
    }

    public void setNetFlow(double netFlow) {
        try{
            this.netFlow = (float) netFlow;
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowInfo",e);
        }
    }

    public void setShare(double share) {
        try{
            this.share = (float) share;
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowInfo",e);
        }
    }

    public void setRate(double rate) {
        try{
            this.rate = (float) rate;
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowInfo",e);
        }
    }

    /**
     * Stores the reference as given, null included; getName later returns that same reference.
     */
    public void setName(String name) {
        try{
            this.name = name;
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowInfo",e);
        }
    }

    /**
     * Stores the code reference unchanged, null included; getCode returns the same reference.
     */
    public void setCode(String code) {
        try{
            this.code = code;
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowInfo",e);
        }
    }

    /**
     * Getters return the field directly; the value after the catch is reached only if the read
     * throws, and then 0 comes back rather than an exception.
     */
    public double getHigh() {
        try{
            return high;
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowInfo",e);
        }
        return 0;
    }

    public double getLow() {
        try{
            return low;
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowInfo",e);
        }
        return 0;
    }

    public double getAvg() {
        try{
            return avg;
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowInfo",e);
        }
        return 0;
    }

    public double getPrevClose() {
        try{
            return prevClose;
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowInfo",e);
        }
        return 0;
    }

    public double getBid() {
        try{
            return bid;
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowInfo",e);
        }
        return 0;
    }

    public double getAsk() {
        try{
            return ask;
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowInfo",e);
        }
        return 0;
    }

    public double getTotal() {
        try{
            return total;
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowInfo",e);
        }
        return 0;
    }

    public double getPeak() {
        try{
            return peak;
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowInfo",e);
        }
        return 0;
    }

    /**
     * Returns the float amount, which setIndicator390 also writes, so for large values it can
     * differ from getIndicator(390), which keeps the double.
     */
    public float getAmount() {
        try{
            return amount;
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowInfo",e);
        }
        return 0;
    }

    /**
     * Returns null until setName or a direct field write sets a name; the null after the catch is
     * the fallback if the read throws.
     */
    public String getName() {
        try{
            return name;
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowInfo",e);
        }
        return null;
    }

    public String getCode() {
        try{
            return code;
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowInfo",e);
        }
        return null;
    }

    /**
     * This class has no getter for ratio, so it is read through the public field.
     */
    public void setRatio(double ratio) {
        try{
            this.ratio = (float) ratio;
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowInfo",e);
        }
    }

    public void setHigh(double high) {
        try{
            this.high = high;
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowInfo",e);
        }
    }

    public void setLow(double low) {
        try{
            this.low = low;
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowInfo",e);
        }
    }

    public void setAvg(double avg) {
        try{
            this.avg = avg;
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowInfo",e);
        }
    }

    public void setPrevClose(double prevClose) {
        try{
            this.prevClose = prevClose;
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowInfo",e);
        }
    }

    public void setBid(double bid) {
        try{
            this.bid = bid;
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowInfo",e);
        }
    }

    public void setAsk(double ask) {
        try{
            this.ask = ask;
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowInfo",e);
        }
    }

    public void setTotal(double total) {
        try{
            this.total = total;
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowInfo",e);
        }
    }

    public void setPeak(double peak) {
        try{
            this.peak = peak;
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowInfo",e);
        }
    }

    /**
     * Also called by setIndicator390, so amount follows the latest 390 indicator unless something
     * writes amount afterwards.
     */
    public void setAmount(double amount) {
        try{
            this.amount = (float) amount;
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowInfo",e);
        }
    }

    public void setTurnover(double turnover) {
        try{
            this.turnover = (float) turnover;
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowInfo",e);
        }
    }

    public void setOpen(double open) {
        try{
            this.open = open;
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowInfo",e);
        }
    }

    public void setOutflow(double outflow) {
        try{
            this.outflow = (float) outflow;
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowInfo",e);
        }
    }

    public void setChange(double change) {
        try{
            this.change = (float) change;
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowInfo",e);
        }
    }

    /**
     * Stored as given, with no narrowing or range check.
     */
    public void setLevel(int level) {
        try{
            this.level = level;
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowInfo",e);
        }
    }

    /**
     * The quote indicators of this row by id, as MoneyFlowHelper.applyMoneyFlowValue hands them
     * over through the setIndicator<id> setters. The net inflow amount (390) is also the row's
     * amount, which the industry presenter reads for its scale.
     */
    public final java.util.Map<Integer, Double> indicators = new java.util.HashMap<>();

    /**
     * An id that was never set returns 0, so a missing indicator and one stored as 0 look the same
     * to callers. The map is a plain HashMap with no locking of its own.
     */
    public double getIndicator(int id) {
        Double value = indicators.get(id);
        // The null check is needed because unboxing a null Double would throw
        // NullPointerException.
        return value == null ? 0 : value;
    }

    /**
     * Each setter writes one fixed id; calling it again for the same id replaces the earlier
     * value, since HashMap.put overwrites.
     */
    public void setIndicator3(double value) { indicators.put(3, value); }
    public void setIndicator8(double value) { indicators.put(8, value); }
    public void setIndicator59(double value) { indicators.put(59, value); }
    public void setIndicator81(double value) { indicators.put(81, value); }
    public void setIndicator82(double value) { indicators.put(82, value); }
    /**
     * Int-valued ids (136, 389, 394, 397, 400) are widened to double before storing, so
     * setIndicator136(5) reads back as 5.0 through getIndicator(136).
     */
    public void setIndicator136(int value) { indicators.put(136, (double) value); }
    public void setIndicator171(double value) { indicators.put(171, value); }
    public void setIndicator182(double value) { indicators.put(182, value); }
    public void setIndicator187(double value) { indicators.put(187, value); }
    public void setIndicator198(double value) { indicators.put(198, value); }
    public void setIndicator199(double value) { indicators.put(199, value); }
    public void setIndicator205(double value) { indicators.put(205, value); }
    public void setIndicator389(int value) { indicators.put(389, (double) value); }
    /**
     * Stores the double first, then narrows it into amount: setIndicator390(123456789.0) leaves
     * getIndicator(390) at 123456789.0 while amount becomes 1.23456792E8.
     */
    public void setIndicator390(double value) { indicators.put(390, value); setAmount(value); }
    public void setIndicator391(double value) { indicators.put(391, value); }
    public void setIndicator392(double value) { indicators.put(392, value); }
    public void setIndicator393(double value) { indicators.put(393, value); }
    public void setIndicator394(int value) { indicators.put(394, (double) value); }
    public void setIndicator395(double value) { indicators.put(395, value); }
    public void setIndicator396(double value) { indicators.put(396, value); }
    public void setIndicator397(int value) { indicators.put(397, (double) value); }
    public void setIndicator398(double value) { indicators.put(398, value); }
    public void setIndicator399(double value) { indicators.put(399, value); }
    public void setIndicator400(int value) { indicators.put(400, (double) value); }
    public void setIndicator401(double value) { indicators.put(401, value); }
    public void setIndicator402(double value) { indicators.put(402, value); }
    public void setIndicator428(double value) { indicators.put(428, value); }
}
