/*
 * Trade command that returns null for both its extra value and its extra parameter.
 */
package mimerio.bo;

import trade.TradeCommand;

public class NullCallback implements TradeCommand{

	@Override
	public String getExtraValue() {
		return null;
	}

	@Override
	public String getExtraParam() {
		return null;
	}

}
