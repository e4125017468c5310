/*
 * Holds one row of money-flow and quote data as a mutable bean: a date and a name, price and
 * volume figures, net inflow split by order size, and several int ranking and state values. Every
 * named field is public and also has accessors whose bodies run inside try/catch. When a Throwable
 * is caught, it is passed to Logger under one fixed class tag, the getter returns null, 0 or 0.0,
 * and the setter leaves the field as it was. Beside the named fields, a map keyed by numeric id is
 * filled through setIndicator methods, and some of these also copy the value into a named field. A
 * plain setter or a direct field write afterwards changes the field alone, while getIndicator
 * keeps returning the older map value.
 */
package moneyflow.model;

import com.selmetix.log.log1.Logger;

/**
 * 资金流向明细模型
 */
public class MoneyFlowDetailModel {
    /**
     * No format is checked on assignment, so the string is stored exactly as given, null included.
     */
    public String date;           // 日期
    public int sortIndex;         // 排序索引
    public String name;           // 名称
    public int level;             // 级别
    /**
     * setIndicator390 also overwrites closePrice and writes the same value to openPrice. A later
     * setClosePrice changes only this field and leaves map entry 390 alone.
     */
    public double closePrice;     // 收盘价
    /**
     * changeRate receives the value of indicator 391 together with subtotal, so both hold the same
     * number right after setIndicator391.
     */
    public double changeRate;     // 涨跌幅
    public double priceChange;    // 价格变化
    public double changeAmount;   // 涨跌额
    /**
     * volume matches indicator 3 only as of the last setIndicator3 call. A setVolume call
     * afterwards leaves indicators.get(3) untouched.
     */
    public double volume;         // 成交量
    public double turnover;       // 成交额
    public double tradeCount;     // 成交笔数
    public double ratio;          // 占比
    public double sectorScore;    // 板块评分
    public double totalNetInflow; // 总净流入
    public double mainNetInflow;  // 主力净流入
    public double superLargeNetInflow; // 超大单净流入
    public double largeNetInflow; // 大单净流入
    public double mediumNetInflow; // 中单净流入
    public double smallNetInflow; // 小单净流入
    public double retailNetInflow; // 散户净流入
    /**
     * Both setNetInflowRate and setIndicator81 write this field, and whichever runs last decides
     * its value. The map keeps only what setIndicator81 gave.
     */
    public double netInflowRate;  // 净流入率
    public int trend;             // 趋势
    public int status;            // 状态
    public int rankIndex;         // 排名索引
    public int ordinal;           // 序号
    /**
     * openPrice and closePrice both get the indicator 390 value, so after setIndicator390(12.5)
     * each reads 12.5 until one of them is set again.
     */
    public double openPrice;      // 开盘价
    public double highPrice;      // 最高价
    public double lowPrice;       // 最低价
    /**
     * Inside this class, rowCount is assigned only by setIndicator389, which writes the field
     * directly rather than through a setter.
     */
    public int rowCount;          // 行数

    /**
     * subtotal shares its source with changeRate, because setIndicator391 puts one value into
     * both.
     */
    public double subtotal;    // 小计
    public double weight;      // 权重
    public double closeRate;   // 收盘率

    // Getters and Setters
    
    public String getDate() {
        try {
            return date;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
            return null;
        }
    }
    
    /**
     * A caught Throwable is logged and swallowed, so the call returns normally and the field keeps
     * its earlier value. Nothing is rethrown to the caller.
     */
    public void setDate(String date) {
        try {
            this.date = date;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
        }
    }
    
    /**
     * Copies the field into a local inside the try and returns it after the block. The result
     * matches a direct return, and 0 comes back only through the catch path.
     */
    public int getSortIndex() {
        int value;
        try {
            value = sortIndex;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
            return 0;
        }
        return value;
    }
    
    /**
     * Stores any int as given. No range is checked, so negative or duplicate indexes are accepted.
     */
    public void setSortIndex(int sortIndex) {
        try {
            this.sortIndex = sortIndex;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
        }
    }
    
    public String getName() {
        try {
            return name;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
            return null;
        }
    }
    
    public void setName(String name) {
        try {
            this.name = name;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
        }
    }
    
    /**
     * The int getters in this class fall back to 0 on a caught Throwable, and callers cannot tell
     * that apart from a stored level of 0.
     */
    public int getLevel() {
        try {
            return level;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
            return 0;
        }
    }
    
    public void setLevel(int level) {
        try {
            this.level = level;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
        }
    }
    
    /**
     * The double getters return 0.0 on the catch path. An unset double field also reads 0.0, so a
     * zero here does not show whether a value was ever set.
     */
    public double getClosePrice() {
        try {
            return closePrice;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
            return 0.0;
        }
    }
    
    /**
     * After this plain store, getIndicator(390) may differ from the field, because only
     * setIndicator390 updates the map entry as well.
     */
    public void setClosePrice(double closePrice) {
        try {
            this.closePrice = closePrice;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
        }
    }
    
    public double getChangeRate() {
        try {
            return changeRate;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
            return 0.0;
        }
    }
    
    /**
     * Setting changeRate here does not touch subtotal, even though setIndicator391 sets both.
     */
    public void setChangeRate(double changeRate) {
        try {
            this.changeRate = changeRate;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
        }
    }
    
    public double getPriceChange() {
        try {
            return priceChange;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
            return 0.0;
        }
    }
    
    public void setPriceChange(double priceChange) {
        try {
            this.priceChange = priceChange;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
        }
    }
    
    public double getChangeAmount() {
        try {
            return changeAmount;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
            return 0.0;
        }
    }
    
    public void setChangeAmount(double changeAmount) {
        try {
            this.changeAmount = changeAmount;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
        }
    }
    
    public double getVolume() {
        try {
            return volume;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
            return 0.0;
        }
    }
    
    /**
     * Writes volume only; the map keeps the last value from setIndicator3, if there was one.
     */
    public void setVolume(double volume) {
        try {
            this.volume = volume;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
        }
    }
    
    public double getTurnover() {
        try {
            return turnover;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
            return 0.0;
        }
    }
    
    public void setTurnover(double turnover) {
        try {
            this.turnover = turnover;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
        }
    }
    
    /**
     * No setter is declared for tradeCount here, so values reach it through the public field. The
     * getter follows the same log-and-return-0.0 pattern as the others.
     */
    public double getTradeCount() {
        try {
            return tradeCount;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
            return 0.0;
        }
    }
    
    public double getRatio() {
        try {
            return ratio;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
            return 0.0;
        }
    }
    
    public void setRatio(double ratio) {
        try {
            this.ratio = ratio;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
        }
    }
    
    public double getSectorScore() {
        try {
            return sectorScore;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
            return 0.0;
        }
    }
    
    /**
     * sectorScore has no indicator mapping and is written only through this setter or the public
     * field.
     */
    public void setSectorScore(double sectorScore) {
        try {
            this.sectorScore = sectorScore;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
        }
    }
    
    /**
     * Each net-inflow field below is stored independently. Nothing in this class keeps the total
     * equal to the sum of the size-split parts.
     */
    public double getTotalNetInflow() {
        try {
            return totalNetInflow;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
            return 0.0;
        }
    }
    
    public void setTotalNetInflow(double totalNetInflow) {
        try {
            this.totalNetInflow = totalNetInflow;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
        }
    }
    
    public double getMainNetInflow() {
        try {
            return mainNetInflow;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
            return 0.0;
        }
    }
    
    /**
     * mainNetInflow is not linked to the other inflow fields, so setting it leaves
     * superLargeNetInflow through retailNetInflow unchanged.
     */
    public void setMainNetInflow(double mainNetInflow) {
        try {
            this.mainNetInflow = mainNetInflow;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
        }
    }
    
    public double getSuperLargeNetInflow() {
        try {
            return superLargeNetInflow;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
            return 0.0;
        }
    }
    
    public void setSuperLargeNetInflow(double superLargeNetInflow) {
        try {
            this.superLargeNetInflow = superLargeNetInflow;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
        }
    }
    
    public double getLargeNetInflow() {
        try {
            return largeNetInflow;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
            return 0.0;
        }
    }
    
    public void setLargeNetInflow(double largeNetInflow) {
        try {
            this.largeNetInflow = largeNetInflow;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
        }
    }
    
    public double getMediumNetInflow() {
        try {
            return mediumNetInflow;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
            return 0.0;
        }
    }
    
    /**
     * Like the other inflow setters, this stores any double, including negative values, NaN or
     * infinities, without checks.
     */
    public void setMediumNetInflow(double mediumNetInflow) {
        try {
            this.mediumNetInflow = mediumNetInflow;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
        }
    }
    
    public double getSmallNetInflow() {
        try {
            return smallNetInflow;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
            return 0.0;
        }
    }
    
    public void setSmallNetInflow(double smallNetInflow) {
        try {
            this.smallNetInflow = smallNetInflow;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
        }
    }
    
    public double getRetailNetInflow() {
        try {
            return retailNetInflow;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
            return 0.0;
        }
    }
    
    public void setRetailNetInflow(double retailNetInflow) {
        try {
            this.retailNetInflow = retailNetInflow;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
        }
    }
    
    public double getNetInflowRate() {
        try {
            return netInflowRate;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
            return 0.0;
        }
    }
    
    /**
     * Changes the field only. Map entry 81 stays at what setIndicator81 last stored.
     */
    public void setNetInflowRate(double netInflowRate) {
        try {
            this.netInflowRate = netInflowRate;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
        }
    }
    
    public int getTrend() {
        try {
            return trend;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
            return 0;
        }
    }
    
    /**
     * Any int is stored, and this class attaches no range to trend values.
     */
    public void setTrend(int trend) {
        try {
            this.trend = trend;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
        }
    }
    
    public int getStatus() {
        try {
            return status;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
            return 0;
        }
    }
    
    /**
     * status is kept apart from trend, so setting one never changes the other.
     */
    public void setStatus(int status) {
        try {
            this.status = status;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
        }
    }
    
    public int getRankIndex() {
        try {
            return rankIndex;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
            return 0;
        }
    }
    
    /**
     * rankIndex is kept separately from sortIndex and ordinal, and setting one never changes the
     * others.
     */
    public void setRankIndex(int rankIndex) {
        try {
            this.rankIndex = rankIndex;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
        }
    }
    
    /**
     * Uses the same local-copy form as getSortIndex: the value is read into a local inside the try
     * and returned afterwards, with 0 on a caught Throwable.
     */
    public int getOrdinal() {
        int value;
        try {
            value = ordinal;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
            return 0;
        }
        return value;
    }
    
    public void setOrdinal(int ordinal) {
        try {
            this.ordinal = ordinal;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
        }
    }
    
    public double getOpenPrice() {
        try {
            return openPrice;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
            return 0.0;
        }
    }
    
    /**
     * setIndicator390 calls this after setClosePrice, so both fields end with the same value.
     * Calling it alone leaves closePrice as it was.
     */
    public void setOpenPrice(double openPrice) {
        try {
            this.openPrice = openPrice;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
        }
    }
    
    public double getHighPrice() {
        try {
            return highPrice;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
            return 0.0;
        }
    }
    
    public void setHighPrice(double highPrice) {
        try {
            this.highPrice = highPrice;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
        }
    }
    
    public double getLowPrice() {
        try {
            return lowPrice;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
            return 0.0;
        }
    }
    
    public void setLowPrice(double lowPrice) {
        try {
            this.lowPrice = lowPrice;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
        }
    }
    
    /**
     * There is no setRowCount. The value returned is the one setIndicator389 assigned, or 0 if
     * that was never called and the field was not written directly.
     */
    public int getRowCount() {
        try {
            return rowCount;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
            return 0;
        }
    }
    
    public double getSubtotal() {
        try {
            return subtotal;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
            return 0.0;
        }
    }
    
    /**
     * setIndicator391 calls this setter after setChangeRate. Each setter catches its own
     * Throwable, so a failure in one is logged and the other still runs.
     */
    public void setSubtotal(double subtotal) {
        try {
            this.subtotal = subtotal;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
        }
    }
    
    /**
     * weight has no indicator mapping and falls back to 0.0 on the catch path like the other
     * double getters.
     */
    public double getWeight() {
        try {
            return weight;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
            return 0.0;
        }
    }
    
    public void setWeight(double weight) {
        try {
            this.weight = weight;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
        }
    }
    
    public double getCloseRate() {
        try {
            return closeRate;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
            return 0.0;
        }
    }
    
    /**
     * closeRate has no indicator setter, so it is written only through this setter or the public
     * field.
     */
    public void setCloseRate(double closeRate) {
        try {
            this.closeRate = closeRate;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.MoneyFlowDetailModel", e);
        }
    }

    /**
     * The quote indicators of this row by id, as MoneyFlowHelper.applyQuoteValue hands them over
     * through the setIndicator<id> setters. Those that the lists show also land in the fields the
     * adapters read for that column: 3 volume, 81 netInflowRate, 389 rowCount and, for the net
     * inflow and its rate (390, 391), the stock list's closePrice/changeRate and the industry
     * list's first period, openPrice/subtotal.
     */
    public final java.util.Map<Integer, Double> indicators = new java.util.HashMap<>();

    /**
     * Looks up the id and unboxes the stored Double, returning 0 for an id that was never set. For
     * example, getIndicator(392) returns 0 before setIndicator392 runs and the set value
     * afterwards. A stored 0.0 and a missing id give the same result.
     */
    public double getIndicator(int id) {
        Double value = indicators.get(id);
        return value == null ? 0 : value;
    }

    /**
     * Each setIndicator method puts its value under its own fixed id. HashMap.put replaces any
     * earlier value for that id, so repeated calls keep only the latest one. This method also
     * calls setVolume, so volume follows the map.
     */
    public void setIndicator3(double value) { indicators.put(3, value); setVolume(value); }
    public void setIndicator81(double value) { indicators.put(81, value); setNetInflowRate(value); }
    /**
     * The int argument is widened to double for the map and assigned to rowCount as given, so
     * setIndicator389(7) stores 7.0 under 389 and 7 in rowCount. The field assignment here is
     * outside any try/catch.
     */
    public void setIndicator389(int value) { indicators.put(389, (double) value); rowCount = value; }
    /**
     * Writes three places in order: map entry 390, then closePrice, then openPrice. For example,
     * setIndicator390(-2.5) leaves getIndicator(390), getClosePrice() and getOpenPrice() all at
     * -2.5.
     */
    public void setIndicator390(double value) { indicators.put(390, value); setClosePrice(value); setOpenPrice(value); }
    /**
     * Map entry 391, then changeRate, then subtotal all receive the same value in that order.
     */
    public void setIndicator391(double value) { indicators.put(391, value); setChangeRate(value); setSubtotal(value); }
    /**
     * From here on, the setters only fill the map. No named field mirrors these ids, so their
     * values can be read back only through getIndicator with the matching id.
     */
    public void setIndicator392(double value) { indicators.put(392, value); }
    public void setIndicator393(double value) { indicators.put(393, value); }
    public void setIndicator398(double value) { indicators.put(398, value); }
    public void setIndicator399(double value) { indicators.put(399, value); }
    public void setIndicator401(double value) { indicators.put(401, value); }
    public void setIndicator402(double value) { indicators.put(402, value); }
    public void setIndicator428(double value) { indicators.put(428, value); }
    public void setIndicator429(double value) { indicators.put(429, value); }
    public void setIndicator463(double value) { indicators.put(463, value); }
    public void setIndicator464(double value) { indicators.put(464, value); }
    public void setIndicator465(double value) { indicators.put(465, value); }
    public void setIndicator466(double value) { indicators.put(466, value); }
    public void setIndicator467(double value) { indicators.put(467, value); }
    public void setIndicator468(double value) { indicators.put(468, value); }
    public void setIndicator469(double value) { indicators.put(469, value); }
    /**
     * These setters cover 21 distinct ids, so once each has run, the map holds at least those 21
     * entries.
     */
    public void setIndicator470(double value) { indicators.put(470, value); }
}
