/*
 * Wraps a response as an error code and message plus a FavoriteFund payload, which is null by
 * default.
 */
package com.lorletec.wfcinfo.model;

import base.data.IData;

/**
 * <p>
 * 理财产品关注列表序列化结果
 * </p>
 * 
 */

public class QueryProductModel implements IData {

  public int errorCode;
  public String errorMsg;
  public FavoriteFund data = null;

}
