/*
 * Holds one page of ranking rows in dataList, plus the total count and paging numbers. Pages start
 * at 1.
 */
package com.lorletec.wfcinfo.model;

import base.data.IData;

import java.util.ArrayList;
import java.util.List;

public class FundRankModel implements IData {

  public List<FundRankVO> dataList = new ArrayList<FundRankVO>();
  public int totalNum = 0;
  public int pageNo = 1;
  public int pageSize = 0;
  public int pages = 0;
}
