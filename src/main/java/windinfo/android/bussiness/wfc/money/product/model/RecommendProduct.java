/*
 * Holds one recommended fund's display values as public strings, each with a getter and a setter.
 * Every accessor performs one field read or write inside a try block that hands any throwable to
 * the shared logger under this class's name. Nothing is parsed or validated: prices, rates and
 * discounts stay as text exactly as set.
 */
package windinfo.android.bussiness.wfc.money.product.model;

import com.selmetix.log.log1.Logger;

import java.io.Serializable;

/**
 * 基金推荐
 * 
 * 
 */
public class RecommendProduct implements Serializable {
	/**
	 * Declared explicitly so the serialization version does not fall back to the default computed
	 * from the class's members.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 名称
	 */
	public String name;

	/**
	 * code
	 */
	public String code;

	/**
	 * Free text; no set of allowed values is checked here.
	 */
	public String fundType;

	/**
	 * 基金公司
	 */
	public String fundCompany;

	/**
	 * Kept as text like the other rate fields; this class derives no numeric form from it.
	 */
	public String shortGainRate;

	/**
	 * Plain string; this class gives it no meaning beyond storing it.
	 */
	public String highlightType;

	/**
	 * 优惠价格
	 */
	public String preferentialPrice;

	/**
	 * 最低认购价格
	 */
	public String minimumPrice;

	/**
	 * Stored as given; nothing here relates it to preferentialPrice, minimumPrice or discount.
	 */
	public String netPrice;

	/**
	 * 优惠折扣
	 */
	public String discount;

	/**
	 * @return name
	 */
	public String getName() {
		// Getters return the field directly; if the block ever catches, the result is null, which
		// cannot be told apart from an unset field.
		try {

			return name;
		} catch (Throwable tr) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.model.RecommendProduct", tr);
			return null;
		}
	}

	/**
	 * @return code
	 */
	public String getCode() {
		// The fields are also public, so callers may bypass this getter and its wrapper entirely.
		try {

			return code;
		} catch (Throwable tr) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.model.RecommendProduct", tr);
			return null;
		}
	}

	/**
	 * @return fundType
	 */
	public String getFundType() {
		try {

			return fundType;
		} catch (Throwable tr) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.model.RecommendProduct", tr);
			return null;
		}
	}

	/**
	 * @return fundCompany
	 */
	public String getFundCompany() {
		try {

			return fundCompany;
		} catch (Throwable tr) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.model.RecommendProduct", tr);
			return null;
		}
	}

	/**
	 * @return shortGainRate
	 */
	public String getShortGainRate() {
		try {

			return shortGainRate;
		} catch (Throwable tr) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.model.RecommendProduct", tr);
			return null;
		}
	}

	/**
	 * @return highlightType
	 */
	public String getHighlightType() {
		try {

			return highlightType;
		} catch (Throwable tr) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.model.RecommendProduct", tr);
			return null;
		}
	}

	/**
	 * @return preferentialPrice
	 */
	public String getPreferentialPrice() {
		// Returns the discounted price text as last set, or null if it was never set.
		try {

			return preferentialPrice;
		} catch (Throwable tr) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.model.RecommendProduct", tr);
			return null;
		}
	}

	/**
	 * @return minimumPrice
	 */
	public String getMinimumPrice() {
		try {

			return minimumPrice;
		} catch (Throwable tr) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.model.RecommendProduct", tr);
			return null;
		}
	}

	/**
	 * @return netPrice
	 */
	public String getNetPrice() {
		// netPrice is returned as stored text, with no formatting or rounding applied.
		try {

			return netPrice;
		} catch (Throwable tr) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.model.RecommendProduct", tr);
			return null;
		}
	}

	/**
	 * @return discount
	 */
	public String getDiscount() {
		try {

			return discount;
		} catch (Throwable tr) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.model.RecommendProduct", tr);
			return null;
		}
	}

	/**
	 * @param name
	 *            name
	 */
	public void setName(String name) {
		// Setters assign without checks, so null or empty strings replace any earlier value.
		try {

			this.name = name;
		} catch (Throwable tr) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.model.RecommendProduct", tr);
		}
	}

	/**
	 * @param code
	 *            code
	 */
	public void setCode(String code) {
		try {

			this.code = code;
		} catch (Throwable tr) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.model.RecommendProduct", tr);
		}
	}

	/**
	 * @param fundType
	 *            fundType
	 */
	public void setFundType(String fundType) {
		try {

			this.fundType = fundType;
		} catch (Throwable tr) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.model.RecommendProduct", tr);
		}
	}

	/**
	 * @param fundCompany
	 *            fundCompany
	 */
	public void setFundCompany(String fundCompany) {
		try {

			this.fundCompany = fundCompany;
		} catch (Throwable tr) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.model.RecommendProduct", tr);
		}
	}

	/**
	 * @param shortGainRate
	 *            shortGainRate
	 */
	public void setShortGainRate(String shortGainRate) {
		try {

			this.shortGainRate = shortGainRate;
		} catch (Throwable tr) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.model.RecommendProduct", tr);
		}
	}

	/**
	 * @param highlightType
	 *            highlightType
	 */
	public void setHighlightType(String highlightType) {
		// Any string is accepted as highlightType; no list of known types is checked.
		try {

			this.highlightType = highlightType;
		} catch (Throwable tr) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.model.RecommendProduct", tr);
		}
	}

	/**
	 * @param preferentialPrice
	 *            preferentialPrice
	 */
	public void setPreferentialPrice(String preferentialPrice) {
		// No check ties preferentialPrice to minimumPrice; each setter writes only its own field.
		try {

			this.preferentialPrice = preferentialPrice;
		} catch (Throwable tr) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.model.RecommendProduct", tr);
		}
	}

	/**
	 * @param minimumPrice
	 *            minimumPrice
	 */
	public void setMinimumPrice(String minimumPrice) {
		try {

			this.minimumPrice = minimumPrice;
		} catch (Throwable tr) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.model.RecommendProduct", tr);
		}
	}

	/**
	 * @param netPrice
	 *            netPrice
	 */
	public void setNetPrice(String netPrice) {
		try {

			this.netPrice = netPrice;
		} catch (Throwable tr) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.model.RecommendProduct", tr);
		}
	}

	/**
	 * @param discount
	 *            discount
	 */
	public void setDiscount(String discount) {
		// discount is stored as given; any percent or ratio format is up to the caller.
		try {

			this.discount = discount;
		} catch (Throwable tr) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.model.RecommendProduct", tr);
		}
	}

	/**
	 * 期望收益
	 */
	public String expectantGainRate;

	/**
	 * @return expectantGainRate
	 */

	public String getExpectantGainRate() {
		// expectantGainRate is declared after the other accessors but behaves the same way: a
		// public field read inside the logging wrapper.
		try {

			return expectantGainRate;
		} catch (Throwable tr) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.model.RecommendProduct", tr);
			return null;
		}
	}

	/**
	 * @param expectantGainRate
	 *            expectantGainRate
	 */

	public void setExpectantGainRate(String expectantGainRate) {
		// Like the other setters, it overwrites the field and only logs if the assignment throws.
		try {

			this.expectantGainRate = expectantGainRate;
		} catch (Throwable tr) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.model.RecommendProduct", tr);
		}
	}
}
