/*
 * Fetches the companies a security holds or controls from the SkyFund service and turns the XML
 * reply into a flat list of StockItem rows. queryControlledCompanies builds a command string and
 * sends it, then decodes the first byte payload and passes it to parseCompanyXml. The resulting
 * list, or an error, goes back through the ResultCallback. For each report period the parser emits
 * a header row (type 1) and a marker row (type 2), followed by company rows (type 0). As a side
 * effect it stores the number of company rows in the first period in the static
 * StockFinanceData.reportTypeIndex.
 */
package wind.android.f9.net;

import android.text.TextUtils;

import stock.StockItem;

import com.selmetix.log.log1.Logger;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.util.AppLanguageUtils;

import callback.ResultCallback;

import skydata.SkyResult;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.config.DateFormatProvider;
import app.config.NumberUtils2;
import app.config.ResourceUtils2;
import app.config.StringUtils2;

import res.StringIds;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import number.NumberFormatter;

import wind.android.f9.util.StockFinanceData;

public class StockInfoManager {

	public int count = 0;

	/**
	 * A single shared instance is created when this holder class is first loaded, which the JVM's
	 * class initialisation does once and thread-safely.
	 */
	public static class InnerHolder {
		public final static StockInfoManager instance = new StockInfoManager();

		public static StockInfoManager getInstance() {
			try {
				return instance;
			} catch (Throwable e) {
				Logger.getInstance().tryCatchLog("wind.android.f9.net.StockInfoManager$InnerHolder", e);
			}
			return null;
		}
	}

	public static StockInfoManager getInstance() {
		try {
			return InnerHolder.getInstance();
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("wind.android.f9.net.StockInfoManager", e);
		}
		return null;
	}

	/**
	 * 请求参控及合营企业
	 * 
	 * @param windcode
	 *            证券代码
	 * @param callback
	 *            结果回调
	 */
	public void queryControlledCompanies(String windcode, final ResultCallback<List<StockItem>> callback) {
		try {
			// 截止日期
			String today = DateFormatProvider.getInstance().getCurrentDate();

			// 开始日期
			String beforeThreeYYYYMMdd = DateFormatProvider.getInstance().addOffset(today, "yyyyMMdd", -3);

			// The start date is today's date passed through addOffset with an offset of -3 in
			// yyyyMMdd form, and the language comes from the app setting. Both dates are wrapped
			// in square brackets inside the command.
			String cmd = "mid=Rpt.VentureCompany20 linkcel=2 w=" + windcode + " lan=" + AppLanguageUtils.getLanguage()
					+ " startdate=[" + beforeThreeYYYYMMdd + "] enddate=[" + today + "] ipo=[all] reportPeriod=[24]";

			SkyFund.request(cmd, new SkyLogInfo("请求控股及参股公司"), new ISkyDataListenerEx() {

				@Override
				public void OnSkyCallback(SkyResult result) {
					try {
						// A null or empty result is reported through onError.
						if (result != null && result.data != null && result.data.size() > 0) {
							// A present but null first element is reported as an error without
							// reaching the parser.
							if (result.data.get(0) == null) {
								callback.onError(null);
								return;
							}
							String strContent = null;
							try {
								// The payload is decoded as GB2312. Decode or parse failures are
								// printed and reported through onError.
								strContent = new String((byte[]) result.data.get(0), "GB2312");

								List<StockItem> items = parseCompanyXml(strContent);
								if (callback != null) {
									callback.onResult(items);
								}
							} catch (Exception e) {
								e.printStackTrace();
								if (callback != null) {
									callback.onError(null);
								}
							}
						} else if (callback != null) {
							callback.onError(null);
						}
					} catch (Throwable e) {
						Logger.getInstance().tryCatchLog("wind.android.f9.net.StockInfoManager$1", e);
					}
				}

				@Override
				public void OnSkyError(int skyErrorCode, int serverStatusCode) {
					try {
						if (callback != null) {
							callback.onError(null);
						}
					} catch (Throwable e) {
						Logger.getInstance().tryCatchLog("wind.android.f9.net.StockInfoManager$1", e);
					}
				}
			});
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("wind.android.f9.net.StockInfoManager", e);
		}
	}

	/** 记录标记 */
	public final String recordKey = "记录";
	/** 数据集标记 */
	public final String datasetKey = "数据集";
	/** 分组，年报、一季报、中报等 */
	public final String reportPeriodKey = "报告期";
	/** 字段 */
	public final String fieldKey = "字段";

	// 公司具体属性数据的key
	/** 被参控公司 */
	public final String controlledCompanyKey = "被参控公司";
	/** 被参控公司CompanyCode */
	public final String companyCodeKey = "CompanyCode";
	/** 参控关系 */
	public final String controlRelationKey = "参控关系";
	/** 直接持股比例(%) */
	public final String directHoldingKey = "直接持股比例(%)";
	/** 表决权比例(%) */
	public final String votingRightsKey = "表决权比例(%)";
	/** 被参控股公司注册资本 */
	public final String registeredCapitalKey = "被参控股公司注册资本";
	/** 投资额 */
	public final String investmentAmountKey = "投资额";
	/** 营业收入 */
	public final String operatingRevenueKey = "营业收入";
	/** 净利润 */
	public final String netProfitKey = "净利润";
	/** 是否合并报表 */
	public final String consolidatedFlagKey = "是否合并报表";
	/** 未并入合并报表原因 */
	public final String unconsolidatedReasonKey = "未并入合并报表原因";

	/**
	 * 解析公司数据
	 * 
	 * @param xmlData
	 *            xml原始数据
	 * @return 解析后的公司数据
	 */
	public List<StockItem> parseCompanyXml(String xmlData) throws XmlPullParserException, IOException {
		// A single pass over pull-parser events, driven by shared local state. item is the row
		// being filled, whichField chooses which setter receives the next text event, and attr is
		// the first attribute name of the current record. Errors from the parser propagate to the
		// caller, which in queryControlledCompanies turns them into onError.
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XmlPullParser parser = factory.newPullParser();
		parser.setInput(new StringReader(xmlData));
		int eventType = parser.getEventType();
		List<StockItem> items = new ArrayList<StockItem>();
		// This placeholder is never added to the list; it only receives text that comes before the
		// first record tag.
		StockItem item = new StockItem();
		// A value of -1 means text is dropped, and 1 to 9 select a setter in the TEXT case.
		int whichField = -1;
		String attr = "";// 单个属性名

		// This is reset before parsing so that an exception thrown mid-parse leaves it at 0 rather
		// than at a count from an earlier call.
		StockFinanceData.reportTypeIndex = 0;

		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				if (parser.getName().equals(recordKey)) {
					item = new StockItem();
					item.setItemType(0);
					if (parser.getAttributeCount() > 0) {
						attr = parser.getAttributeName(0);
					} else {
						attr = "";
					}
					// 报告期
					if (!TextUtils.isEmpty(attr) && attr.equals(reportPeriodKey)) {
						String reportDateType = parser.getAttributeValue(0);
						item.setItemType(1);
						if (!TextUtils.isEmpty(reportDateType)) {
							// 报告期日期部分
							String dateTypeSymbol = "";
							if (reportDateType.contains(".")) {
								// The suffix keeps its dot, so for a value "abcd.3" the date part
								// is "abcd" and the suffix is ".3", which appends the
								// three_quarterly_report string. Any suffix other than .1 to .4,
								// including one with a second dot such as ".1.2", appends nothing.
								dateTypeSymbol = reportDateType.substring(0, reportDateType.indexOf("."));
								// 报告期符号，年报、一季报、中报等
								String reportTypeSymbol = reportDateType.substring(reportDateType.indexOf("."));
								// 报告期标识
								StringBuilder str = new StringBuilder();
								dateTypeSymbol += str.append(StringUtils2.equals(reportTypeSymbol, ".1") ? ResourceUtils2.getString(StringIds.quarterly_report)
										: StringUtils2.equals(reportTypeSymbol, ".2") ? ResourceUtils2.getString(StringIds.two_quarterly_report)
												: StringUtils2.equals(reportTypeSymbol, ".3") ? ResourceUtils2.getString(StringIds.three_quarterly_report)
														: StringUtils2.equals(reportTypeSymbol, ".4") ? ResourceUtils2.getString(StringIds.annual_report) : "");
								item.setReportDate(dateTypeSymbol);

							} else {
								item.setReportDate(reportDateType);
							}
						}

						// The header row goes in first, followed by a type 2 marker row. item now
						// points at the marker, which was already added.
						items.add(item);
						item = new StockItem();
						item.setItemType(2);
						items.add(item);
					}
					whichField = -1;
				}

				else if (parser.getName().equals(fieldKey)) {
					String strAttr = "";
					if (parser.getAttributeCount() > 0) {
						strAttr = parser.getAttributeValue(0);
					}
					// 未识别的字段不取值
					whichField = -1;
					attr = "";
					if (!TextUtils.isEmpty(strAttr)) {
						if (strAttr.equals(controlledCompanyKey)) {
							// 被参控公司，从属性值中取出CompanyCode后面的数字作为公司代码
							String temp;
							for (int i = 0; i < parser.getAttributeCount(); i++) {
								temp = parser.getAttributeValue(i);
								if (temp != null && temp.contains(companyCodeKey)) {
									temp = temp.replace("=", "");
									int p = temp.indexOf(companyCodeKey);
									int dotPosition = p;
									if (p > -1) {
										// An offset of 11 is the length of "CompanyCode", so the
										// scan starts just after the key and takes the run of
										// digits after it. For example, "CompanyCode=12345,x"
										// loses its "=", the scan stops at index 16, and the code
										// is set to "12345".
										dotPosition += 11;
										while (temp.length() > dotPosition && temp.charAt(dotPosition) >= '0' && temp.charAt(dotPosition) <= '9') {
											dotPosition++;
										}
										if (item != null) {
											item.setCompanyCode(temp.substring(p, dotPosition).replace(companyCodeKey, ""));
										}
									}
								}
							}

							whichField = 1;
							attr = "";
						} else if (strAttr.equals(controlRelationKey)) {
							// 参控关系
							attr = "";
							whichField = 2;
						} else if (strAttr.equals(directHoldingKey)) {
							// 直接持股比例(%)
							attr = "";
							whichField = 3;
						} else if (strAttr.equals(votingRightsKey)) {
							// 表决权比例(%)
							attr = "";
							whichField = 4;
						} else if (strAttr.equals(registeredCapitalKey)) {
							// 被参控股公司注册资本
							whichField = 5;
							attr = "";
						} else if (strAttr.equals(investmentAmountKey)) {
							// 投资额
							whichField = 6;
							attr = "";
						} else if (strAttr.equals(operatingRevenueKey)) {
							// 营业收入
							whichField = 7;
							attr = "";
						} else if (strAttr.equals(netProfitKey)) {
							// 净利润
							whichField = 8;
							attr = "";
						} else if (strAttr.equals(consolidatedFlagKey)) {
							// 是否合并报表
							whichField = 9;
							attr = "";
						} else if (strAttr.equalsIgnoreCase(unconsolidatedReasonKey)) {
							// 未并入合并报表原因，跳过该字段的全部内容
							LinkedList<String> stack = new LinkedList<String>();
							stack.push(fieldKey);
							int eventType1;
							while (!stack.isEmpty()) {
								eventType1 = parser.next();
								if (eventType1 == XmlPullParser.START_TAG) {
									stack.push(parser.getName());
								} else if (eventType1 == XmlPullParser.END_TAG) {
									stack.pop();
								}
							}
						}
					}
				} else {
					// Any other tag, such as a dataset or nested element, stops text from being
					// assigned.
					whichField = -1;
					attr = "";
				}
				break;
			case XmlPullParser.TEXT:
				if (item != null) {
					switch (whichField) {
					case 1:
						// 被参控公司
						item.setControlledCompany(parser.getText());
						break;
					case 2:
						// 参控关系
						item.setControlRelation(parser.getText());
						break;
					case 3:
						// 直接持股比例(%)
						item.setDirectHolding(parser.getText());
						break;
					case 4:
						// 表决权比例(%)
						item.setVotingRights(parser.getText());
						break;
					case 5:
						// 被参控股公司注册资本
						if (!TextUtils.isEmpty(parser.getText())) {
							// The text is parsed by NumberUtils2.parseDouble with 0 as its second
							// argument and divided by 10000; for example, "1234567" gives
							// 123.4567. It is then passed to NumberFormatter.round with 2 and
							// formatted. Cases 6 to 8 do the same, and empty text leaves the field
							// unset.
							item.setRegisteredCapital(NumberFormatter.format(NumberFormatter.round(NumberUtils2.parseDouble(parser.getText(), 0) / 10000, 2)));
						}
						break;
					case 6:
						// 投资额
						if (!TextUtils.isEmpty(parser.getText())) {
							item.setInvestmentAmount(NumberFormatter.format(NumberFormatter.round(NumberUtils2.parseDouble(parser.getText(), 0) / 10000, 2)));
						}
						break;
					case 7:
						// 营业收入
						if (!TextUtils.isEmpty(parser.getText())) {
							item.setOperatingRevenue(NumberFormatter.format(NumberFormatter.round(NumberUtils2.parseDouble(parser.getText(), 0) / 10000, 2)));
						}
						break;
					case 8:
						// 净利润
						if (!TextUtils.isEmpty(parser.getText())) {
							item.setNetProfit(NumberFormatter.format(NumberFormatter.round(NumberUtils2.parseDouble(parser.getText(), 0) / 10000, 2)));
						}
						break;
					case 9:
						// 是否合并报表
						item.setConsolidatedFlag(parser.getText());
						break;
					}
				}
				break;
			case XmlPullParser.END_TAG:
				// A company record is added only at its end tag, and item is then nulled, so text
				// between records is ignored by the null check.
				if (parser.getName().equals(recordKey) && TextUtils.isEmpty(attr)) {
					if (item != null) {
						items.add(item);
						item = null;
					}
				}
				// Clearing the field target on every end tag means text after a nested tag closes
				// is not written into the field.
				whichField = -1;
				break;
			}
			eventType = parser.next();
		}

		// 统计第一个有数据的报告期分组下的公司记录数
		int type = 0;
		StockItem temp;
		// This counts the first run of company rows, skipping any leading header and marker rows,
		// and stops at the next group. For row types [1,2,0,0,1,2,0], the count is 2.
		for (int i = 0; i < items.size(); i++) {
			temp = items.get(i);
			if (temp != null) {
				if (temp.getItemType() == 1 || temp.getItemType() == 2) {
					// 遇到报告期分组项且已统计到记录时结束
					if (type != 0) {
						break;
					}
				} else {
					type++;
				}
			}
		}
		// The count stays 0 when no company rows exist.
		StockFinanceData.reportTypeIndex = type;

		return items;
	}

}
