/*
 * Result of adding a product: a success flag plus an error code and message.
 */
package com.lorletec.wfcinfo.model;

import base.data.IData;

public class AddProductModel implements IData {

	public boolean data = false;

	public int errorCode;

	public String errorMsg;

}
