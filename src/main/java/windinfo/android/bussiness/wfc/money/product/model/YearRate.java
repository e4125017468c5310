/*
 * Holds one fund yield record as strings and fills itself from a positional string list through
 * serial, the method CloudSerialList requires.
 */
package windinfo.android.bussiness.wfc.money.product.model;

import base.data.IData;

import com.selmetix.log.log1.Logger;
import com.selmetix.sky.protocol.interf.CloudSerialList;

import java.io.Serializable;
import java.util.List;

public class YearRate implements CloudSerialList, Serializable, IData
{
	private static final long	serialVersionUID	= 1L;
	/**
	 * 货币型Wind代码
	 */
	public String				_windCode;
	/**
	 * 模板名称
	 */
	public String				templateId;
	/**
	 * 基金简称
	 */
	public String				_fundName;
	/**
	 * 基金分类
	 */
	public String				_fundType;
	/**
	 * 前一天的万份收益
	 */
	public String				_yesterdayUnit;
	/**
	 * 最新份额
	 */
	public String				_latestUnit;
	/**
	 * 前一天的7日年化
	 */
	public String				_yesterdayMmfAnnualizedYield;
	/**
	 * 7日年化(实盘)
	 */
	public String				_mmfAnnualizedYield;

	/**
	 * Copies list entries 0 to 7 into the fields in declaration order and ignores module. A short
	 * list throws at the first missing index inside the try. With five entries, only the first
	 * five fields change and the rest keep their earlier values. A null list fails at once. Either
	 * error is logged, not rethrown.
	 */
	@Override
	public void serial(List<String> list, int module)
	{
		try
		{
			_windCode = list.get(0);
			templateId = list.get(1);
			_fundName = list.get(2);
			_fundType = list.get(3);
			_yesterdayUnit = list.get(4);
			_latestUnit = list.get(5);
			_yesterdayMmfAnnualizedYield = list.get(6);
			_mmfAnnualizedYield = list.get(7);
		}
		catch (Throwable e)
		{
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.model.YearRate", e);
		}
	}
}
