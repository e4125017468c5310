/*
 * Serializable wrapper for one public Content string with no accessors.
 */
package com.lorletec.wfcinfo.money.bo.model;

import java.io.Serializable;

public class ContentInfo implements Serializable {
	private static final long serialVersionUID = -779200981797596349L;
	
	public String Content;
}
