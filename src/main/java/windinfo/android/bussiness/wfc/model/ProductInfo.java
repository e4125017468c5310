/*
 * Maps a fund's code and name, plus an integer id, to rows of the ORMLite table product_info,
 * building on a base ORM model. The base type asks for a key and value pair. This class answers
 * with the column name "fundCode" and the current fund code, so the pair picks a row by fund code
 * rather than by id. Accessors log any Throwable under the class name and return null or 0 instead
 * of throwing.
 */
package windinfo.android.bussiness.wfc.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.selmetix.db.orm.model.BaseOrmModel;
import com.selmetix.log.log1.Logger;

@DatabaseTable(tableName = "product_info")  //表名为“product_info”
public class ProductInfo extends BaseOrmModel {
	
	/**
	 * Unlike FavoriteModel's id, this is an ordinary INTEGER column, not a generated key, and it
	 * keeps whatever setId last stored, 0 by default.
	 */
	@DatabaseField(dataType = DataType.INTEGER)
    private int id;
	@DatabaseField(dataType = DataType.STRING)
    private String fundCode; //"基金代码"
	@DatabaseField(dataType = DataType.STRING)
    private String fundName; //"基金名称"

	public int getId() {
		try {
			return id;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.model.ProductInfo", e);
			return 0;
		}
	}
	
	public String getFundCode() {
		try {
			return fundCode;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.model.ProductInfo", e);
			return null;
		}
	}
	public void setFundCode(String fundCode) {
		try {
			this.fundCode = fundCode;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.model.ProductInfo", e);
		}
	}
	public String getFundName() {
		try {
			return fundName;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.model.ProductInfo", e);
			return null;
		}
	}
	public void setFundName(String fundName) {
		try {
			this.fundName = fundName;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.model.ProductInfo", e);
		}
	}
	
	public void setId(int id) {
		try {
			this.id = id;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.model.ProductInfo", e);
		}
	}

	/**
	 * Returns the column name as a literal. ORMLite names columns after fields by default, so
	 * renaming the fundCode field would break this pair.
	 */
	@Override
	public String getKey() {
		return "fundCode";
	}

	/**
	 * Null when no fund code has been set.
	 */
	@Override
	public String getValue() {
		try {
			return fundCode;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.model.ProductInfo", e);
			return null;
		}
	}
	
}
