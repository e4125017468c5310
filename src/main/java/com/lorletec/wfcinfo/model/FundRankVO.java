/*
 * Holds one ranking row. The code and name default to empty strings, and every return, net value
 * and estimate figure is a double that defaults to 0.0, so an unset figure reads as zero.
 */
package com.lorletec.wfcinfo.model;

import base.data.IData;

public class FundRankVO implements IData {

  public String fundCode = "";
  public String fundName = "";
  public double latestWeekBenifit = 0.00d;// 最近一星期收益率
  public double latestMonthBenifit = 0.00d;// 最近一个月收益率
  public double latest3MonthBenifit = 0.00d;// 最近三个月收益率
  public double latest6MonthBenifit = 0.00d;// 最近六个月收益率
  public double latestYearBenifit = 0.00d;// 最近一年收益率
  public double thisYearBenifit = 0.00d;// 今年来收益
  public double benifitToNow = 0.00d;// 成立以来的收益率
  public double estimateNavUnit = 0.00d;// 预估单位净值
  public double estimateNavIncrease = 0.00d;// 预估单位净值增长率
  public double navUnit = 0.00d;// 单位净值
}
