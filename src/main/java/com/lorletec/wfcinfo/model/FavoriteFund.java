/*
 * Holds one page of favorite funds, with paging metadata and a list of items that each carry an
 * asset code and name. getFavoriteInfo turns those items into FavoriteInfo records.
 */
package com.lorletec.wfcinfo.model;

import base.data.IData;

import com.selmetix.log.log1.Logger;

import java.util.ArrayList;
import java.util.List;

public class FavoriteFund implements IData {

	public int total;

	public int pageNum;

	public int pageSize;

	public int size;

	public int startRow;

	public int endRow;

	public int pages;

	public int prePage;

	public int nextPage;

	public boolean isFirstPage;

	public boolean isLastPage;

	public boolean hasPreviousPage;

	public boolean hasNextPage;

	public int navigatePages;

	public int navigateFirstPage;

	public int navigateLastPage;

	public List<FundItem> list;

	public List<Integer> navigatepageNums;

	/**
	 * Builds one FavoriteInfo per list item, in order, copying only assetCode and assetName; all
	 * other fields keep their defaults. An empty list gives an empty result, and a null list or
	 * any throw gives null after logging.
	 */
	public List<FavoriteInfo> getFavoriteInfo() {
		try {
		List<FavoriteInfo> favoriteinfo = new ArrayList<FavoriteInfo>();
		for (int i = 0; i < this.list.size(); i++) {
			FavoriteInfo fi = new FavoriteInfo();
			fi.assetCode = this.list.get(i).assetCode;
			fi.assetName = this.list.get(i).assetName;
			favoriteinfo.add(fi);
		}
		return favoriteinfo;
		}
		catch(Throwable e){
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.model.FavoriteFund", e);
		}
		return null;
	}

	public static class FundItem {

		public String assetCode;

		public String assetName;
	}
}
