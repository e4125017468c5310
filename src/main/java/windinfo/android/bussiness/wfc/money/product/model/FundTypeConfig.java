/*
 * Describes one fund category both as a fastjson config entry and as an ORMLite row of
 * t_fund_config in WindInvestor.db, plus in-memory drag and show state. On upgrade for that table,
 * the old table is dropped and recreated. saveOldData then rebuilds each carried-over row from a
 * map of field name to string by reflection, with setFieldValue converting each string to the
 * field's type, and saves all rows together. Equality and hashing use only the category name and
 * present type.
 */
package windinfo.android.bussiness.wfc.money.product.model;

import base.data.IData;

import com.alibaba.fastjson.annotation.JSONField;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTable;
import com.j256.ormlite.table.TableUtils;
import com.tencent.wcdb.database.SQLiteDatabase;
import com.selmetix.log.log1.Logger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.db.DbUpgrader;
import app.db.WindDB;

import app.db.annotations.DatabaseTable2;

@DatabaseTable2(db = "WindInvestor.db", table = "t_fund_config")
@DatabaseTable(tableName = "t_fund_config")
public class FundTypeConfig implements DbUpgrader, IData {

	/**
	 * Primary key of the table (id = true), so it identifies the row.
	 */
	@DatabaseField(id = true)
	@JSONField
	public String fundCategoryName;
	public static final String ZERO = "0";
	public static final String ONE = "1";
	@DatabaseField
	@JSONField
	public String fundCategory;
	@DatabaseField
	@JSONField
	public String fundCategoryPresentType;

	/**
	 * Filled from the JSON key fundCategoryFlag; when restored by saveOldData, only the string "1"
	 * makes it true.
	 */
	@DatabaseField
	@JSONField(name = "fundCategoryFlag")
	public boolean isDefaultShow;
	/**
	 * Defaults to Integer.MAX_VALUE, so an entry whose order was never set is never smaller than
	 * any set order.
	 */
	@DatabaseField
	public int funcCategoryOrder = Integer.MAX_VALUE;
	@DatabaseField
	@JSONField
	public String isNew = ZERO;
	/**
	 * Not stored in the table; it starts at 1, which isCurSelected treats as unselected.
	 */
	public int mDragItemState = 1;
	public boolean mShow = true;

	@SuppressWarnings("unchecked")
	private void saveOldData(List<Map<String, String>> data) {
		try {
			if (data != null && data.size() > 0) {
				String key;
				String value;
				List<FundTypeConfig> typeConfigs = new ArrayList<>();
				for (Map<String, String> item : data) {
					// Raw iterator over each row map: every key is taken as a field name of this
					// class and every value as that field's text.
					Iterator it = item.entrySet().iterator();
					FundTypeConfig typeConfig = new FundTypeConfig();
					while (it.hasNext()) {
						Map.Entry entry = (Map.Entry) it.next();
						key = (String) entry.getKey();
						value = (String) entry.getValue();
						try {
							// A key with no matching field throws NoSuchFieldException, which is
							// caught just below, so that key is skipped and the rest of the row
							// still applies.
							Field field = FundTypeConfig.class.getDeclaredField(key);
							if (field != null) {
								field.setAccessible(true);
								setFieldValue(field, typeConfig, value);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					typeConfigs.add(typeConfig);
				}
				// Saved in one call after all rows are built; a null or empty data list skips this
				// and leaves the recreated table empty.
				WindDB.getInstance().saveAll(typeConfigs, null);
			}
		} catch (Throwable tr) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.model.FundTypeConfig", tr);
		}
	}

	private static void setFieldValue(Field field, Object o, String params) throws Exception {
		Class<?> fieldType = field.getType();
		// Branches on the field's declared type; a type matching no branch is left unchanged.
		if (fieldType.isAssignableFrom(String.class)) {
			field.set(o, params);
		} else if (fieldType.isAssignableFrom(int.class) || fieldType.isAssignableFrom(Integer.class)) {
			try {
				// A value that fails to parse, e.g. "abc" for funcCategoryOrder, is printed and
				// the field keeps its default.
				field.set(o, Integer.parseInt(params));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (fieldType.isAssignableFrom(short.class) || fieldType.isAssignableFrom(Short.class)) {
			try {
				field.set(o, Short.parseShort(params));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (fieldType.isAssignableFrom(long.class) || fieldType.isAssignableFrom(Long.class)) {
			try {
				field.set(o, Long.parseLong(params));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (fieldType.isAssignableFrom(double.class) || fieldType.isAssignableFrom(Double.class)) {
			try {
				field.set(o, Double.parseDouble(params));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (fieldType.isAssignableFrom(byte.class) || fieldType.isAssignableFrom(Byte.class)) {
			try {
				field.set(o, Byte.parseByte(params));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (fieldType.isAssignableFrom(float.class) || fieldType.isAssignableFrom(Float.class)) {
			try {
				field.set(o, Float.parseFloat(params));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (fieldType.isAssignableFrom(Boolean.class) || fieldType.isAssignableFrom(boolean.class)) {
			try {
				// Only "1" gives true; "0", "true", null or anything else gives false.
				if (ONE.equals(params)) {
					field.set(o, true);
				} else {
					field.set(o, false);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean equals(Object o) {
		try {
			if (this == o)
				return true;
			try {
				if (o == null || getClass() != o.getClass())
					return false;
			} catch (Throwable tr) {
				Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.model.FundTypeConfig", tr);
				return false;
			}

			FundTypeConfig that = (FundTypeConfig) o;

			// Equal when name and present type both match, with null matching null; order, flags
			// and UI state are ignored.
			if (fundCategoryName != null ? !fundCategoryName.equals(that.fundCategoryName) : that.fundCategoryName != null)
				return false;
			return fundCategoryPresentType != null ? fundCategoryPresentType.equals(that.fundCategoryPresentType) : that.fundCategoryPresentType == null;

		} catch (Throwable tr) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.model.FundTypeConfig", tr);
			return false;
		}

	}

	@Override
	public int hashCode() {
		try {
			int result = 0;
			try {
				result = fundCategoryName != null ? fundCategoryName.hashCode() : 0;
				// Combines the same two fields as equals, e.g. both null gives 31 * 0 + 0 = 0, so
				// equal objects hash alike.
				result = 31 * result + (fundCategoryPresentType != null ? fundCategoryPresentType.hashCode() : 0);
			} catch (Throwable tr) {
				Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.model.FundTypeConfig", tr);
				return 0;
			}
			return result;

		} catch (Throwable tr) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.model.FundTypeConfig", tr);
			return 0;
		}

	}

	public boolean isCurSelected() {
		try {
			// states 2 and 4 count as selected
			if (4 == mDragItemState || 2 == mDragItemState) {
				return true;
			} else {
				return false;
			}
		} catch (Throwable tr) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.model.FundTypeConfig", tr);
			return false;
		}

	}

	public void setState(int state) {
		try {
			mDragItemState = state;
		} catch (Throwable tr) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.model.FundTypeConfig", tr);
		}

	}

	@Override
	public void upgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, String db, String table, List<Map<String, String>> data) {
		try {
			// Acts only for this exact database and table name; any other pair is ignored.
			if ("WindInvestor.db".equals(db) && "t_fund_config".equals(table)) {
				try {
					// Dropped first because createTableIfNotExists would keep an existing old
					// table; if the drop throws, the catch below skips recreation and restoring.
					sqLiteDatabase.execSQL("drop table " + "t_fund_config");
					TableUtils.createTableIfNotExists(connectionSource, FundTypeConfig.class);
					saveOldData(data);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Throwable tr) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.model.FundTypeConfig", tr);
		}

	}

}
