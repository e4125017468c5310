/*
 * Holds the fields of one product record as public fields, each also reachable through a getter
 * and setter that only copy the field with no checks or conversion. Net value, dates and return
 * figures are kept as strings, so any parsing is up to the caller. The int fields read 0 and the
 * strings read null until they are set.
 */
package com.lorletec.wfcinfo.model;

import base.data.IData;

public class FundInfo implements IData {
  
  /**
   * Id defaults to 0, so a record whose id was never set reads the same as one set to 0.
   */
  public int Id;
  public String WindCode;
  public String ProductName;
  public int ProductClassId;
  
  public String ProductType;
  public String Comment;
  public String Manager;
  public int ManagerId;
  
  /**
   * NetValue and NavDate are text. Comparing or sorting them as numbers or dates means parsing
   * them first.
   */
  public String NetValue;
  public String NavDate;
  /**
   * This flag is read through isHasAttachment, the boolean getter form, rather than a
   * getHasAttachment method.
   */
  public boolean HasAttachment;
  public String SaleBeginDate;
  
  public String SalesEndDate;
  /**
   * Last1Years and LastedReturn are strings too, not numbers.
   */
  public String Last1Years;
  public int Origin;
  public String LastedReturn;
  
  /**
   * The four recent-return values are strings. Their setters take lowercase parameter names such
   * as recent1mreturn but still assign these capitalized fields.
   */
  public String Recent1WReturn;
  public String Recent1MReturn;
  public String Recent3MReturn;
  public String Recent6MReturn;

  /**
   * Each getter returns the field exactly as stored, so a string that was never set comes back
   * null.
   */
  public String getComment() {
    return Comment;
  }

  public int getId() {
    return Id;
  }

  public String getLast1Years() {
    return Last1Years;
  }

  public String getLastedReturn() {
    return LastedReturn;
  }

  public String getManager() {
    return Manager;
  }

  public int getManagerId() {
    return ManagerId;
  }

  public String getNavDate() {
    return NavDate;
  }

  public String getNetValue() {
    return NetValue;
  }

  public int getOrigin() {
    return Origin;
  }

  public int getProductClassId() {
    return ProductClassId;
  }

  public String getProductName() {
    return ProductName;
  }

  public String getProductType() {
    return ProductType;
  }

  public String getRecent1MReturn() {
    return Recent1MReturn;
  }

  public String getRecent1WReturn() {
    return Recent1WReturn;
  }

  public String getRecent3MReturn() {
    return Recent3MReturn;
  }

  public String getRecent6MReturn() {
    return Recent6MReturn;
  }

  public String getSaleBeginDate() {
    return SaleBeginDate;
  }

  public String getSalesEndDate() {
    return SalesEndDate;
  }

  public String getWindCode() {
    return WindCode;
  }

  public boolean isHasAttachment() {
    return HasAttachment;
  }

  /**
   * Setters store whatever they are given, including null or empty strings, and do no validation.
   */
  public void setComment(String comment) {
    Comment = comment;
  }

  public void setHasAttachment(boolean hasAttachment) {
    HasAttachment = hasAttachment;
  }

  public void setId(int id) {
    Id = id;
  }

  public void setLast1Years(String last1Years) {
    Last1Years = last1Years;
  }

  public void setLastedReturn(String lastedReturn) {
    LastedReturn = lastedReturn;
  }

  public void setManager(String manager) {
    Manager = manager;
  }

  public void setManagerId(int managerId) {
    ManagerId = managerId;
  }

  public void setNavDate(String navDate) {
    NavDate = navDate;
  }

  public void setNetValue(String netValue) {
    NetValue = netValue;
  }

  public void setOrigin(int origin) {
    Origin = origin;
  }

  public void setProductClassId(int productClassId) {
    ProductClassId = productClassId;
  }

  public void setProductName(String productName) {
    ProductName = productName;
  }

  public void setProductType(String productType) {
    ProductType = productType;
  }

  public void setRecent1MReturn(String recent1mreturn) {
    Recent1MReturn = recent1mreturn;
  }

  public void setRecent1WReturn(String recent1wreturn) {
    Recent1WReturn = recent1wreturn;
  }

  public void setRecent3MReturn(String recent3mreturn) {
    Recent3MReturn = recent3mreturn;
  }

  public void setRecent6MReturn(String recent6mreturn) {
    Recent6MReturn = recent6mreturn;
  }

  public void setSaleBeginDate(String saleBeginDate) {
    SaleBeginDate = saleBeginDate;
  }

  public void setSalesEndDate(String salesEndDate) {
    SalesEndDate = salesEndDate;
  }

  public void setWindCode(String windCode) {
    WindCode = windCode;
  }
  
}
