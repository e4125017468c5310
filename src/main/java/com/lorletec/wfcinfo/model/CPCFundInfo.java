/*
 * Paged response holding an error code, message, page number, state and a list of FundInfo
 * entries.
 */
package com.lorletec.wfcinfo.model;

import base.data.IData;

import java.util.List;

public class CPCFundInfo implements IData {

	public int ErrorCode;

	public String ErrorMessage;

	public int Page;

	public int State;

	public List<FundInfo> Data;
}
