/*
 * Carries one series of numbers together with summary statistics about it, each exposed through a
 * getter or setter. Nothing here computes a statistic from data: every value is whatever its
 * setter or a direct field write last stored, so the fields can disagree with data. The getters
 * and setters wrap the access in a catch that logs any Throwable; a getter then returns null, or 0
 * for getPrecise, which callers cannot tell apart from an unset field. toString prints every field
 * for logging.
 */
package windinfo.android.bussiness.edb;

import com.selmetix.log.log1.Logger;

import java.util.Arrays;

public class EDBStatisticsModel {
    /**
     * setData stores the array reference, not a copy, so later writes to the caller's array show
     * up here and in toString.
     */
    public double[] data;
    /**
     * A primitive, so it reads 0 until set, unlike the boxed fields below, which read null.
     */
    public int precise;

    /**
     * Boxed types let null mean not set; unboxing one of these into an int or double while it is
     * null throws NullPointerException.
     */
    public Integer size; //大小
    public Double minimum; //最小值

    public Double maximum; //最大值

    public Double average; //平均数

    public Double medium; //中位数

    public Double square; //方差

    public Double standard; //标准差

    public Double deviation; //标准误差

    public Double cv; //变异系数
    /**
     * Null until setSkewness or a direct write sets it, following the same boxed convention as the
     * other statistics.
     */
    public Double skewness;

    public Double kurtosis;//峰度

    /**
     * Returns the stored value as is, with no rounding by precise.
     */
    public Double getAverage() {
        try {
            return average;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(EDBStatisticsModel.class.getName(), e);
        }
        return null;
    }

    public Double getCv() {
        try {
            return cv;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(EDBStatisticsModel.class.getName(), e);
        }
        return null;
    }

    public Double getDeviation() {
        try {
            return deviation;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(EDBStatisticsModel.class.getName(), e);
        }
        return null;
    }

    public Double getKurtosis() {
        try {
            return kurtosis;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(EDBStatisticsModel.class.getName(), e);
        }
        return null;
    }

    public Double getMaximum() {
        try {
            return maximum;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(EDBStatisticsModel.class.getName(), e);
        }
        return null;
    }

    public Double getMedium() {
        try {
            return medium;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(EDBStatisticsModel.class.getName(), e);
        }
        return null;
    }

    public Double getMinimum() {
        try {
            return minimum;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(EDBStatisticsModel.class.getName(), e);
        }
        return null;
    }

    /**
     * On the catch path this returns 0, the same as an unset precise.
     */
    public int getPrecise() {
        try {
            return precise;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(EDBStatisticsModel.class.getName(), e);
        }
        return 0;
    }

    public Integer getSize() {
        try {
            return size;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(EDBStatisticsModel.class.getName(), e);
        }
        return null;
    }

    public Double getSkewness() {
        try {
            return skewness;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(EDBStatisticsModel.class.getName(), e);
        }
        return null;
    }

    public Double getSquare() {
        try {
            return square;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(EDBStatisticsModel.class.getName(), e);
        }
        return null;
    }


    /**
     * Setters take boxed values, so passing null clears a statistic back to unset.
     */
    public void setAverage(Double average) {
        try {
            this.average = average;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(EDBStatisticsModel.class.getName(), e);
        }
    }

    public void setCv(Double cv) {
        try {
            this.cv = cv;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(EDBStatisticsModel.class.getName(), e);
        }
    }

    /**
     * A null array is accepted and stored; toString then prints data=null.
     */
    public void setData(double[] data) {
        try {
            this.data = data;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(EDBStatisticsModel.class.getName(), e);
        }
    }

    public void setDeviation(Double deviation) {
        try {
            this.deviation = deviation;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(EDBStatisticsModel.class.getName(), e);
        }
    }

    public void setKurtosis(Double kurtosis) {
        try {
            this.kurtosis = kurtosis;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(EDBStatisticsModel.class.getName(), e);
        }
    }

    public void setMaximum(Double maximum) {
        try {
            this.maximum = maximum;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(EDBStatisticsModel.class.getName(), e);
        }
    }

    public void setMedium(Double medium) {
        try {
            this.medium = medium;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(EDBStatisticsModel.class.getName(), e);
        }
    }

    public void setMinimum(Double minimum) {
        try {
            this.minimum = minimum;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(EDBStatisticsModel.class.getName(), e);
        }
    }

    public void setPrecise(int precise) {
        try {
            this.precise = precise;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(EDBStatisticsModel.class.getName(), e);
        }
    }

    /**
     * size is stored separately from data, so nothing checks it against data.length.
     */
    public void setSize(Integer size) {
        try {
            this.size = size;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(EDBStatisticsModel.class.getName(), e);
        }
    }

    public void setSkewness(Double skewness) {
        try {
            this.skewness = skewness;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(EDBStatisticsModel.class.getName(), e);
        }
    }

    public void setSquare(Double square) {
        try {
            this.square = square;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(EDBStatisticsModel.class.getName(), e);
        }
    }

    public void setStandard(Double standard) {
        try {
            this.standard = standard;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(EDBStatisticsModel.class.getName(), e);
        }
    }

    @Override
    public String toString() {
        // Example: with data {1.0, 2.0} and nothing else set, this yields
        // EDBStatisticsModel{data=[1.0, 2.0], precise=0, size=null, minimum=null, ...
        // kurtosis=null}, because unset boxed fields print as null.
        try {
            return "EDBStatisticsModel{" +
                    "data=" + Arrays.toString(data) +
                    ", precise=" + precise +
                    ", size=" + size +
                    ", minimum=" + minimum +
                    ", maximum=" + maximum +
                    ", average=" + average +
                    ", medium=" + medium +
                    ", square=" + square +
                    ", standard=" + standard +
                    ", deviation=" + deviation +
                    ", cv=" + cv +
                    ", skewness=" + skewness +
                    ", kurtosis=" + kurtosis +
                    '}';
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(EDBStatisticsModel.class.getName(), e);
        }
        // Reached only if building the string threw; the failure has already been logged.
        return null;
    }
}
