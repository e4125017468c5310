/*
 * Carries the outcome of a trade step as a mutable holder of five values: a result code, a message
 * and a message body as strings, and a message type and next step as ints. Each getter and setter
 * wraps its single field access in a catch-all that hands any Throwable to the shared Logger under
 * this class's name instead of letting it propagate, and getters then return a fallback. Nothing
 * is validated or derived, so fields read null or 0 until set.
 */
package com.lorletec.wfcinfo.money.bo.model;

import base.data.IData;

import com.selmetix.log.log1.Logger;

public class TradeOutputParam implements IData{
	private String resultCode;
	private String message;
	private String messageBody;
	/**
	 * Both ints are primitives, so an object that was never filled in reports 0 for them, which is
	 * also the getters' fallback after a caught Throwable.
	 */
	private int messageType;
	private int nextStep;
	
	public String getMessage()
	{
		try {
			return message;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.TradeOutputParam", th);
		}
		// Reached only after the catch has logged; callers get null, the same as for a field that
		// was never set, so the two cases look alike.
		return null;
	}
	public String getMessageBody()
	{
		try {
			return messageBody;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.TradeOutputParam", th);
		}
		return null;
	}
	public int getMessageType()
	{
		try {
			return messageType;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.TradeOutputParam", th);
		}
		return 0;
	}
	public int getNextStep()
	{
		try {
			return nextStep;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.TradeOutputParam", th);
		}
		return 0;
	}
	public String getResultCode()
	{
		try {
			return resultCode;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.TradeOutputParam", th);
		}
		return null;
	}
	public void setMessage(String message)
	{
		try {
			this.message = message;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.TradeOutputParam", th);
		}
	}
	public void setMessageBody(String messageBody)
	{
		try {
			this.messageBody = messageBody;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.TradeOutputParam", th);
		}
	}
	public void setMessageType(int messageType)
	{
		try {
			this.messageType = messageType;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.TradeOutputParam", th);
		}
	}
	public void setNextStep(int nextStep)
	{
		try {
			this.nextStep = nextStep;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.TradeOutputParam", th);
		}
	}
	public void setResultCode(String resultCode)
	{
		try {
			this.resultCode = resultCode;
		} catch (Throwable th) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.TradeOutputParam", th);
		}
	}
	
	
}
