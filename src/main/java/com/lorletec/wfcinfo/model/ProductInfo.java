/*
 * Maps one row of the product_info table through ORMLite, holding an id, a name and a code. The
 * overridden getKey and getValue pair the column name fundCode with this row's code.
 */
package com.lorletec.wfcinfo.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.selmetix.db.orm.model.BaseOrmModel;

@DatabaseTable(tableName = "product_info")
public class ProductInfo extends BaseOrmModel {

  @DatabaseField(dataType = DataType.INTEGER)
  private int id;

  @DatabaseField(dataType = DataType.STRING)
  private String fundName;

  @DatabaseField(dataType = DataType.STRING)
  private String fundCode;

  public String getFundCode() {
    return fundCode;
  }

  public String getFundName() {
    return fundName;
  }

  public int getId() {
    return id;
  }

  /**
   * The name is a literal string, so it has to be changed together with the fundCode field if that
   * field is renamed.
   */
  @Override
  public String getKey() {
    return "fundCode";
  }

  /**
   * Returns null when no code has been set.
   */
  @Override
  public String getValue() {
    return fundCode;
  }

  public void setFundCode(String fundCode) {
    this.fundCode = fundCode;
  }

  public void setFundName(String fundName) {
    this.fundName = fundName;
  }

  public void setId(int id) {
    this.id = id;
  }

}
