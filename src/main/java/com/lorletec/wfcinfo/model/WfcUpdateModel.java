/*
 * Plain data holder with four public fields and no accessors or checks.
 */
package com.lorletec.wfcinfo.model;

import base.data.IData;

public class WfcUpdateModel implements IData {
	public String version;
	public String zipFilePath;
	public int isRecord;
	public String publishDate;
}
