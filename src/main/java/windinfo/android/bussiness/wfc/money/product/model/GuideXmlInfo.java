/*
 * Holds a config id and its content string, reachable only through accessors; each accessor wraps
 * its single field access in a try block that passes any throwable to the shared logger under this
 * class's name.
 */
package windinfo.android.bussiness.wfc.money.product.model;

import base.data.IData;

import com.selmetix.log.log1.Logger;

public class GuideXmlInfo implements IData
{
    private String configId;

    private String content;

    /**
     * @return configId
     */
    public String getConfigId() {
    	// On a caught throwable the getters return null, the same value an unset field yields.
    	try {
    		
    		return configId;
    	} catch (Throwable tr) {
    		Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.model.GuideXmlInfo", tr);
    		return null;
    	}
    }

    /**
     * @return content
     */
    public String getContent() {
    	try {
    		
    		return content;
    	} catch (Throwable tr) {
    		Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.model.GuideXmlInfo", tr);
    		return null;
    	}
    }

    /**
     * @param configId config_id
     */
    public void setConfigId(String configId) {
    	// Setters store the value as given, null included.
    	try {
    		
    		
    		this.configId = configId;
    	} catch (Throwable tr) {
    		Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.model.GuideXmlInfo", tr);
    	}
    }

    /**
     * @param content content
     */
    public void setContent(String content) {
    	try {
    		
    		
    		this.content = content;
    	} catch (Throwable tr) {
    		Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.model.GuideXmlInfo", tr);
    	}
    }

}
