/*
 * Holds one favourited fund row from the favourites-list query: its code and name, a rating, net
 * value and date, a purchase flag, yield figures and returns over several periods. Nearly every
 * value is kept as a raw string, with no parsing or formatting. Each getter and setter wraps a
 * plain field read or write in a try/catch that passes any Throwable to the shared Logger under
 * this class's full name. After that, getters fall back to null (0 for rating) and setters leave
 * the field as it was. isFundBuyable is the only derived value and reads the purchase state
 * through its getter.
 */
package windinfo.android.bussiness.wfc.money.favorite.model;

import android.text.TextUtils;

import com.selmetix.log.log1.Logger;

import java.io.Serializable;

//查询收藏列表时返回的实体
public class FavoriteDetail implements Serializable {
    
    /**
     * Keep this value fixed so instances serialized earlier still deserialize; if it changes,
     * ObjectInputStream rejects old streams with InvalidClassException.
     */
    private static final long serialVersionUID = 3479585999230471236L;
    
    /**
     * Code and name are stored exactly as the setters receive them, so they stay null until set,
     * and an empty string stays empty.
     */
    private String windCode;
    private String windName;
    /**
     * This is a primitive, so it reads 0 until setRating runs, and getRating also returns 0 on its
     * fallback path, so an unset rating and a logged failure read the same.
     */
    private int rating;

    // 本年收益率
    private String thisYearBenifit;
    
    private String navdate; // 净值日期
    private String latestUnit;// 最新单位净值
    private String purchaseState; // 是否可以购买

    /**
     * There are two annualised-yield fields, this one and annualyeild below, each with its own
     * setter and getter. Nothing here copies or compares one against the other, so callers must
     * read whichever one the response filled.
     */
    private String mmfUnityield; // 单位净值收益率
    private String mmfAnnualizedYield; // 年化收益率

    private String annualyeild; // 年化收益率
    /**
     * fundType and rate are free-form strings, and no method in this class interprets them.
     */
    private String fundType;
    private String rate;
    
    /** 业绩指标 */
    private String benifitToNow;
    /**
     * Period returns are kept as separate strings, one per window, and each defaults to null, so a
     * window missing from the response reads as null rather than as zero.
     */
    private String latest3MonthBenifit;
    private String latest6MonthBenifit;
    private String latestYearBenifit;
    private String latestWeekBenifit;
    private String latestMonthBenifit;

    /** 获取年化收益率 **/
    public String getAnnualyeild() {
        // Any Throwable from the read is logged and control falls through to the null return below
        // instead of reaching the caller.
        try{
            return annualyeild;
            
        }catch(Throwable e){
            // tryCatchLog receives the fully qualified class name as a literal tag, and every
            // accessor here repeats the same literal, so moving or renaming the class means
            // updating each call.
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.FavoriteDetail", e);
        }
        return null;
    }

    /**
     * This follows the same pattern as every other String getter: return the field, or log and
     * return null.
     */
    public String getBenifitToNow() {
        try{
            return benifitToNow;
            
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.FavoriteDetail", e);
        }
        return null;
    }
    
    public String getFundType() {
        try{
            return (fundType);
            
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.FavoriteDetail", e);
        }
        return null;
    }

    public String getLatest3MonthBenifit() {
        try{
            return latest3MonthBenifit;
            
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.FavoriteDetail", e);
        }
        return null;
    }
    
    public String getLatest6MonthBenifit() {
        try{
            return latest6MonthBenifit;
        
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.FavoriteDetail", e);
        }
        return null;
    }

    public String getLatestMonthBenifit() {
        try{
            return latestMonthBenifit;
            
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.FavoriteDetail", e);
        }
        return null;
    }

    public String getLatestUnit() {
        try{
            // The latest unit value is handed back as the stored text, unparsed, so numeric
            // formatting is left to the caller.
            return latestUnit;
            
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.FavoriteDetail", e);
        }
        return null;
    }

    public String getLatestWeekBenifit() {
        try{
            return latestWeekBenifit;
            
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.FavoriteDetail", e);
        }
        return null;
    }

    public String getLatestYearBenifit() {
        try{
            return latestYearBenifit;
            
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.FavoriteDetail", e);
        }
        return null;
    }

    public String getMmfAnnualizedYield() {
        try{
            return mmfAnnualizedYield;
            
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.FavoriteDetail", e);
        }
        return null;
    }
    
    public String getMmfUnityield() {
        try{
            return mmfUnityield;
            
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.FavoriteDetail", e);
        }
        return null;
    }
    
    public String getNavdate() {
        try{
            // The net value date is stored as text in whatever format the response used; no
            // parsing or validation happens here.
            return navdate;
            
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.FavoriteDetail", e);
        }
        return null;
    }

    public String getPurchaseState() {
        try{
            // This returns the raw state string; isFundBuyable builds its boolean from it.
            return purchaseState;
            
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.FavoriteDetail", e);
        }
        return null;
    }

    public String getRate() {
        try{
            return rate;
            
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.FavoriteDetail", e);
        }
        return null;
    }

    /**
     * Unlike the String getters, this one falls back to 0 rather than null.
     */
    public int getRating() {
        try{
            return rating;
            
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.FavoriteDetail", e);
        }
        // This is the fallback for the int field, and a caller cannot tell it apart from a stored
        // 0.
        return 0;
    }

    public String getThisYearBenifit() {
        try{
            return thisYearBenifit;
            
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.FavoriteDetail", e);
        }
        return null;
    }

    public String getWindCode() {
        try{
            return windCode;
            
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.FavoriteDetail", e);
        }
        return null;
    }

    public String getWindName() {
        try{
            return windName;
            
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.FavoriteDetail", e);
        }
        return null;
    }

    /** 是否可以购买 */
    public boolean isFundBuyable() {
        try{
            // Reading through the getter means a logged failure there yields null, which the check
            // below then treats as not buyable.
            String tag = this.getPurchaseState();
            // TextUtils.isEmpty is true for both null and "", so either one skips equals and ends
            // at the false return.
            if (!TextUtils.isEmpty(tag)) {
                // This is an exact, case-sensitive match: "1" gives true, while "0", " 1" or "1.0"
                // all give false.
                return tag.equals("1");
            }
            
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.FavoriteDetail", e);
        }
        // This is reached for null or empty state and after a logged Throwable, so each of those
        // cases reports not buyable.
        return false;
    }

    /** 年化收益率 */
    public void setAnnualyeild(String annualyeild) {
        try{
            // Setters store the argument as is, with no trimming, validation or null check, so
            // passing null clears the field.
            this.annualyeild = annualyeild;
            
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.FavoriteDetail", e);
        }
    }

    public void setBenifitToNow(String benifitToNow) {
        try{
            // The value is overwritten on every call, and a later call replaces an earlier one
            // without merging.
            this.benifitToNow = benifitToNow;
            
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.FavoriteDetail", e);
        }
    }
    
    public void setFundType(String fundType) {
        try{
            this.fundType = fundType;
            
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.FavoriteDetail", e);
        }
    }

    public void setLatest3MonthBenifit(String latest3MonthBenifit) {
        try{
            this.latest3MonthBenifit = latest3MonthBenifit;
            
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.FavoriteDetail", e);
        }
    }

    public void setLatest6MonthBenifit(String latest6MonthBenifit) {
        try{
            this.latest6MonthBenifit = latest6MonthBenifit;
            
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.FavoriteDetail", e);
        }
    }

    public void setLatestMonthBenifit(String latestMonthBenifit) {
        try{
            this.latestMonthBenifit = latestMonthBenifit;
            
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.FavoriteDetail", e);
        }
    }

    public void setLatestUnit(String latestUnit) {
        try{
            // The value is kept as the caller's string, so any number format or precision survives
            // unchanged.
            this.latestUnit = latestUnit;
            
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.FavoriteDetail", e);
        }
    }
    
    public void setLatestWeekBenifit(String latestWeekBenifit) {
        try{
            this.latestWeekBenifit = latestWeekBenifit;
            
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.FavoriteDetail", e);
        }
    }

    public void setLatestYearBenifit(String latestYearBenifit) {
        try{
            this.latestYearBenifit = latestYearBenifit;
            
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.FavoriteDetail", e);
        }
    }

    public void setMmfAnnualizedYield(String mmfAnnualizedYield) {
        try{
            this.mmfAnnualizedYield = mmfAnnualizedYield;
            
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.FavoriteDetail", e);
        }
    }

    public void setMmfUnityield(String mmfUnityield) {
        try{
            this.mmfUnityield = mmfUnityield;
            
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.FavoriteDetail", e);
        }
    }

    public void setNavdate(String navdate) {
        try{
            // The date text is assigned directly, and no check ties it to latestUnit being set at
            // the same time.
            this.navdate = navdate;
            
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.FavoriteDetail", e);
        }
    }

    public void setPurchaseState(String purchaseState) {
        try{
            // Only the string "1" later makes isFundBuyable return true, while any other value,
            // null included, makes it false.
            this.purchaseState = purchaseState;
            
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.FavoriteDetail", e);
        }
    }

    public void setRate(String rate) {
        try{
            this.rate = rate;
            
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.FavoriteDetail", e);
        }
    }

    public void setRating(int rating) {
        try{
            // Any int is accepted, including negatives; no range is enforced here.
            this.rating = rating;
            
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.FavoriteDetail", e);
        }
    }

    public void setThisYearBenifit(String thisYearBenifit) {
        try{
            this.thisYearBenifit = thisYearBenifit;
            
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.FavoriteDetail", e);
        }
    }

    public void setWindCode(String windCode) {
        try{
            // The code is overwritten without checks, so null or empty codes are stored as given.
            this.windCode = windCode;
            
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.FavoriteDetail", e);
        }
    }

    public void setWindName(String windName) {
        try{
            this.windName = windName;
            
        }catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.favorite.model.FavoriteDetail", e);
        }
    }

}
