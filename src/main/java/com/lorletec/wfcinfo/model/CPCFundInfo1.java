/*
 * Status-only response holding an error code, error message and state, with no data.
 */
package com.lorletec.wfcinfo.model;

import base.data.IData;

public class CPCFundInfo1 implements IData {

	public int ErrorCode;

	public String ErrorMessage;

	public int State;
}
