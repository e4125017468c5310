/*
 * ORMLite entity for table t_favorite_fund; each row stores one favorite product for a user, with
 * its name, code and favorite type ID.
 */
package com.lorletec.wfcinfo.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName="t_favorite_fund")
public class FavoriteModel implements Serializable{
	
	private static final long serialVersionUID = -3166308106748544619L;

	/**
	 * The database assigns this key on insert, so it stays unset on new rows.
	 */
	@DatabaseField(generatedId=true)
	public int id;
	
	@DatabaseField
	public int userId;
	
	@DatabaseField 
	public String productName;
	
	@DatabaseField
	public String productCode;
	
	@DatabaseField
	public String favoriteTypeID;
}
