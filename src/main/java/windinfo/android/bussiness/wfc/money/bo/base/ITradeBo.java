/*
 * Declares the trade business object: one execute call that sends a request string and reports
 * back through a string listener, returning a token.
 */
package windinfo.android.bussiness.wfc.money.bo.base;

import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.protocol.impl.BaseRequestObjectListener;
import com.selmetix.sky.protocol.interf.IBaseBo;
import com.selmetix.sky.protocol.model.IntegerToken;

/**
 * Bo接口类实现类，子类依赖于这个接口进行实现.
 */
public interface ITradeBo extends IBaseBo {
	IntegerToken execute(String srequest, BaseRequestObjectListener<String> calllback, SkyLogInfo skyInfo, int wAppClass);
}
