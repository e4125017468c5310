package windinfo.android.bussiness.wfc.money.product.model;

import base.data.IData;

import java.io.Serializable;

/**
 * Plain data holder for one product row. Prices, yields and changes are kept as strings as
 * received. Only priceunit is numeric, and it stays 0 when unset.
 */
public class SubFinance implements Serializable, IData
{
	private static final long	serialVersionUID	= 1L;
	public String				windCode;			// Wind代码
	public String				name;				// 名称
	public String				newPrice;			// 最新净值
	public String				startMoney;			// 起购金额(元)
	public String				sevendayIncome;		// 7日年化收益率(%)
	public String				tenthousandIncome;	// 万份收益(元)
	/**
	 * 最新一份净值
	 */
	public String				newestValue;
	public String				purchaseState;		// 申购状态
	/**
	 * 数字型. 单位份额
	 */
	public int					priceunit;
	/**
	 * 基金类型
	 */
	public String fundType;
	/**
	 * 周涨幅
	 */
	public String nearlyWeek;
	/**
	 * 月涨幅
	 */
	public String nearlymonth;
	/**
	 * 季涨幅
	 */
	public String nearlyQuarter;
	/**
	 * 年涨幅
	 */
	public String nearlyYear;
	/**
	 * 年至今涨幅
	 */
	public String yeartoDate;
	
	public String ar;
	/**
	 * 涨跌
	 */
	
	public String change;
	/**
	 * 涨跌幅
	 */
	
	public String changeRange;
	
	public String grade;//评级
	
	public boolean is_stopStock;//（涨跌停）
}
