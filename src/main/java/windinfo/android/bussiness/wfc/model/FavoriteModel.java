/*
 * Maps a user's favorite fund to a row of the ORMLite table t_favorite_fund, holding the user, the
 * product's code and name, and the favorite type.
 */
package windinfo.android.bussiness.wfc.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

//"用户收藏基金的模型类"
@DatabaseTable(tableName = "t_favorite_fund")  //表名为“t_favorite_fund”
public class FavoriteModel implements Serializable{

	private static final long serialVersionUID = -3166308106748544619L;
	
	/**
	 * ORMLite generates this key on insert, so new rows leave it unset.
	 */
	@DatabaseField(generatedId = true)
	public int id;                // "自增ID"(主键)
	@DatabaseField
	public int userId;            // "用户Userid"
	@DatabaseField
	public String productCode;    // "产品代码"
	@DatabaseField
	public String productName;    // "产品名称"
	@DatabaseField
	public String favoriteTypeID; // "收藏类型ID"
	
}
