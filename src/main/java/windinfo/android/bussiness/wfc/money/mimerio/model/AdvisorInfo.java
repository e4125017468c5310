/*
 * Serializable holder of an advisor's ID, name and code, kept in public fields with no accessors.
 */
package windinfo.android.bussiness.wfc.money.mimerio.model;

import java.io.Serializable;

public class AdvisorInfo implements Serializable{
private static final long serialVersionUID = 5963731272243360461L;
	public String advisorID;
	public String windName;
	public String windCode;
}
