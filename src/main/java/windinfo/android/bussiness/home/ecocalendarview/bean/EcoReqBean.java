/*
 * Carries calendar request filters: lists of countries, data types and star levels, a string date
 * range, and an export flag that defaults to false.
 */
package windinfo.android.bussiness.home.ecocalendarview.bean;

import base.data.IData;

import java.util.List;

/**
 * <p>
 * 经济日历请求bean
 */
public class EcoReqBean implements IData {
    public  List<String> countries;
    public  List<Integer> dataTypes;
    public  List<Integer> starLevel;
    public  String startDate;
    public  String endDate;
    public  boolean export = false;
}
