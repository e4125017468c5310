/*
 * Serializable holder for one public text field, Content, read and written directly.
 */
package windinfo.android.bussiness.wfc.money.bo.model;

import java.io.Serializable;

/**
 * 返回的内容
 *
 */
public class ContentInfo implements Serializable {


	private static final long serialVersionUID = -779200981797596349L;
	public String Content;

}
