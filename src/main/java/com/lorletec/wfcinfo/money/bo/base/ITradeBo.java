/*
 * Declares one trade call that takes text content, a String result listener, log info and a local
 * log id, and returns an IntegerToken.
 */
package com.lorletec.wfcinfo.money.bo.base;

import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.protocol.impl.BaseRequestObjectListener;
import com.selmetix.sky.protocol.interf.IBaseBo;
import com.selmetix.sky.protocol.model.IntegerToken;

public interface ITradeBo extends IBaseBo {
	IntegerToken execute(String content, BaseRequestObjectListener<String> listener,SkyLogInfo skyLogInfo, int localLogID);
}
