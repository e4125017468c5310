/*
 * Marks customer messages as IData, with no fields or methods of its own.
 */
package windinfo.android.bussiness.wfc.model;

import base.data.IData;

public class WfcCustomerMsg implements IData {
}
