package windinfo.android.bussiness.stockFundMarket.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Ten years of bond balances: the dates ("yyyy-MM-dd"), the bond types, and for each type one
 * value a date for the number of bonds, its share, the outstanding face value and its share; plus
 * the GDP of the dates. An empty model means no data.
 */
public class BondBalanceTenYearDetailModel {
    private List<String> date = new ArrayList<>();
    private List<String> bondTypeList = new ArrayList<>();
    private Map<String, ? extends List<Integer>> bondNumberMap = new LinkedHashMap<>();
    private Map<String, ? extends List<Double>> bondNumberRatioMap = new LinkedHashMap<>();
    private Map<String, ? extends List<Double>> surfaceTotalMap = new LinkedHashMap<>();
    private Map<String, ? extends List<Double>> surfaceTotalRatioMap = new LinkedHashMap<>();
    private List<Double> gdp = new ArrayList<>();

    public List<String> getDate() {
        return date;
    }

    public void setDate(List<String> date) {
        this.date = date;
    }

    public List<String> getBondTypeList() {
        return bondTypeList;
    }

    public void setBondTypeList(List<String> bondTypeList) {
        this.bondTypeList = bondTypeList;
    }

    public Map<String, ? extends List<Integer>> getBondNumberMap() {
        return bondNumberMap;
    }

    public void setBondNumberMap(Map<String, ? extends List<Integer>> bondNumberMap) {
        this.bondNumberMap = bondNumberMap;
    }

    public Map<String, ? extends List<Double>> getBondNumberRatioMap() {
        return bondNumberRatioMap;
    }

    public void setBondNumberRatioMap(Map<String, ? extends List<Double>> bondNumberRatioMap) {
        this.bondNumberRatioMap = bondNumberRatioMap;
    }

    public Map<String, ? extends List<Double>> getSurfaceTotalMap() {
        return surfaceTotalMap;
    }

    public void setSurfaceTotalMap(Map<String, ? extends List<Double>> surfaceTotalMap) {
        this.surfaceTotalMap = surfaceTotalMap;
    }

    public Map<String, ? extends List<Double>> getSurfaceTotalRatioMap() {
        return surfaceTotalRatioMap;
    }

    public void setSurfaceTotalRatioMap(Map<String, ? extends List<Double>> surfaceTotalRatioMap) {
        this.surfaceTotalRatioMap = surfaceTotalRatioMap;
    }

    public List<Double> getGdp() {
        return gdp;
    }

    public void setGdp(List<Double> gdp) {
        this.gdp = gdp;
    }
}
