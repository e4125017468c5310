/*
 * Declares one operation for sending a string payload with a listener and getting back an
 * IntegerToken for the request.
 */
package windinfo.android.bussiness.wfc.money.product.xmlbo.bo;

import com.selmetix.sky.protocol.interf.IBaseBo;
import com.selmetix.sky.protocol.listener.BaseRequestListener;
import com.selmetix.sky.protocol.model.IntegerToken;

public interface IBaseXmlBo extends IBaseBo {

    public IntegerToken sendRequest(String guidelist, BaseRequestListener listener);
}
