/*
 * Holds one subscribed indicator: a short id, the subscription id it belongs to, a list of string
 * values with no duplicates, and a flag that records a change in those values. All values enter
 * through addValue, and the Vector and array variants call it for each element, so every path
 * skips duplicates. equals compares this indicator with another one and also writes onto that
 * other object: it copies this subId there and may set its updated flag. Every method catches any
 * Throwable, logs it and returns a default of 0, null or false instead of throwing.
 */
package app.bbq.subscribe;

import com.selmetix.log.log1.Logger;

import java.util.Vector;

/**
 * <p> 订阅指标信息
 * <p> 提供指标id和指标值列表
 */
public class BBQSubIndicator {
    public short indicatorId;/*指标id*/
    /**
     * Raw Vector kept in the order values first arrived; hashCode and equals cast each element to
     * String, so a non-String element makes them fail, and the catch turns that into 0 or false.
     */
    public Vector indicatorValues = new Vector();/*指标值（可能有多个值）*/
    public int subId;/*对应订阅信息id*/
    /**
     * Only equals on another indicator sets this to true, when that comparison finds a different
     * value count or a mismatching value; no method here sets it back to false.
     */
    public boolean updated = false;/*是否更新*/

    /**
     * 获取指标id
     */
    public short getIndicatorId() {
        try {
            return indicatorId;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.f5.net.bbq.subscribe.BBQSubIndicator", e);
            return 0;
        }
    }

    /**
     * 设置指标id
     */
    public void setIndicatorId(short indicatorId) {
        try {
            this.indicatorId = indicatorId;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.f5.net.bbq.subscribe.BBQSubIndicator", e);
        }
    }

    /**
     * 获取指标值集合
     */
    public Vector getIndicatorValues() {
        // Returns the live list, not a copy, so elements added through it skip the duplicate check
        // in addValue.
        try {
            return indicatorValues;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.f5.net.bbq.subscribe.BBQSubIndicator", e);
            return null;
        }
    }

    /**
     * Null input does nothing; each element is cast to String and passed to addValue in order, and
     * a non-String element throws, so the elements before it stay added and the rest are dropped.
     */
    public void addValues(Vector values) {
        try {
            if (values == null)
                return;
            for (int i = 0; i < values.size(); i++) {
                String value = (String) values.elementAt(i);
                addValue(value);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.f5.net.bbq.subscribe.BBQSubIndicator", e);
        }
    }

    /**
     * Same null and duplicate handling as addValues, with no cast because the elements are already
     * strings.
     */
    public void addValueArray(String[] values) {
        try {
            if (values == null)
                return;
            for (int i = 0; i < values.length; i++) {
                String value = values[i];
                addValue(value);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.f5.net.bbq.subscribe.BBQSubIndicator", e);
        }
    }

    /**
     * contains uses equals, so adding "a", "b", "a" leaves [a, b]; each add scans the whole list,
     * and a null value is stored once like any other.
     */
    public void addValue(String value) {
        try {
            if (!indicatorValues.contains(value))
                indicatorValues.addElement(value);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.f5.net.bbq.subscribe.BBQSubIndicator", e);
        }
    }

    /**
     * @return 对应的订阅信息id
     */
    public int getSubId() {
        try {
            return subId;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.f5.net.bbq.subscribe.BBQSubIndicator", e);
            return 0;
        }
    }

    /**
     * @param subId 对应的订阅信息id
     */
    public void setSubId(int subId) {
        try {
            this.subId = subId;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.f5.net.bbq.subscribe.BBQSubIndicator", e);
        }
    }

    @Override
    public int hashCode() {
        try {
            // Result is 9 plus the id plus every value's hash, and the sum does not depend on
            // value order, e.g. id 3 with no values gives 12; subId and updated are left out, and
            // a null value throws in the loop, which yields 0.
            int result = 9;
            result = result + indicatorId;
            for (int i = 0; i < indicatorValues.size(); i++) {
                String e = (String) indicatorValues.elementAt(i);
                result += e.hashCode();
            }
            return result;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.f5.net.bbq.subscribe.BBQSubIndicator", e);
            return 0;
        }
    }

    @Override
    public boolean equals(Object object) {
        try {
            if (object == this)
                return true;
            if (object == null)
                return false;
            if (!(object instanceof BBQSubIndicator))
                return false;
            BBQSubIndicator other = (BBQSubIndicator) object;
            // The id is compared first, and subId is never compared.
            if (indicatorId != other.indicatorId)
                return false;
            // Runs before the values are checked, so the other object is changed even when equals
            // goes on to return false.
            other.subId = this.subId;
            //指标更新
            if (this.indicatorValues.size() != other.indicatorValues.size()) {
                // Different value counts, e.g. 2 here and 3 there, flag the other indicator as
                // updated before reporting inequality.
                other.updated = true;
                return false;
            } else {
                for (int i = 0; i < this.indicatorValues.size(); i++) {
                    String e = (String) indicatorValues.elementAt(i);
                    if (other.indicatorValues.size() > 0) {
                        String v1 = (String) other.indicatorValues.elementAt(0);
                        if (!e.equals(v1)) {
                            // A mismatching value flags the other indicator the same way as a
                            // count difference.
                            other.updated = true;
                            return false;
                        }
                    }
                }
            }
            // Reached only with equal counts and no mismatch, and the other object's updated flag
            // is left as it was.
            return true;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.f5.net.bbq.subscribe.BBQSubIndicator", e);
            return false;
        }
    }

    /**
     * @return 指标是否更新
     */
    public boolean isUpdated() {
        try {
            return updated;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.f5.net.bbq.subscribe.BBQSubIndicator", e);
            return false;
        }
    }

    @Override
    public String toString() {
        try {
            return "BBQSubIndicator{" +
                    "indicatorId=" + indicatorId +
                    ", subId=" + subId +
                    ", indicatorValueList=" + indicatorValues +
                    ", isUpdated=" + updated +
                    '}';
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.f5.net.bbq.subscribe.BBQSubIndicator", e);
            return null;
        }
    }
}
