/*
 * Static helpers that turn raw money-flow figures into display text and copy quote indicator
 * values into model objects by indicator id. The formatters share one pattern: any Throwable is
 * logged through Logger and the method falls through to return null, so every caller must handle
 * null. splitAmount and splitAmountAdaptive pick a magnitude unit and return a two-element array
 * of number text and unit text; the two Spanned methods join those parts and shrink only the unit.
 * The apply methods switch on an indicator id and write the value into the matching setter. No
 * state is kept between calls.
 */
package moneyflow.format;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

import com.selmetix.log.log1.Logger;
import com.selmetix.speed.data.RealQuoteItem;

import app.ids.StringRes2;

import java.math.BigDecimal;
import java.math.RoundingMode;

import app.config.NumberUtils2;
import app.config.ResourceUtils2;
import format.NumberFormatter;
import moneyflow.model.MoneyFlowDetailModel;
import moneyflow.model.MoneyFlowInfo;

public class MoneyFlowHelper {
	public static String formatHundredMillion(double value) {
		try {
			// The two extreme double constants are treated as no-data markers and shown as "--"
			// instead of being scaled.
			if (value == Double.MAX_VALUE || value == Double.MIN_VALUE) {
				return "--";
			} else {
				// Divides by 1e8 so 250000000 becomes 2.5 before NumberFormatter formats it to 2
				// digits, then appends the unit_100m string.
				return NumberFormatter.formatDecimal(value / 100000000d, 2) + ResourceUtils2.getString(StringRes2.unit_100m);
			}
		} catch (Throwable tx) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.manager.MoneyFlowHelper", tx);
		}

		// Reached only after an exception was logged above.
		return null;
	}

	public static String formatPercent(double value) {
		try {
			// The value is taken as already in percent units and is not multiplied by 100, so 12.3
			// is formatted as 12.3 with two digits plus "%".
			return NumberFormatter.formatFixedDecimal(value, 2) + "%";
		} catch (Throwable tx) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.manager.MoneyFlowHelper", tx);
		}

		return null;
	}

	public static String formatPercentPrecise(double value, int digit) {
		try {
			// Same as formatPercent but the caller picks the digit count.
			return NumberFormatter.formatFixedDecimal(value, digit) + "%";
		} catch (Throwable tx) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.manager.MoneyFlowHelper", tx);
		}

		return null;
	}

	public static String formatPerMille(double value) {
		try {
			// Multiplying by 10 turns a percent figure into per-mille; going through
			// String.valueOf gives BigDecimal the short decimal text rather than the exact binary
			// expansion of the double.
			BigDecimal bigDecimal = new BigDecimal(String.valueOf(value * 10));

			// Scale 2 pads as well as rounds, so 0.5 becomes 5.0 and then "5.00‰". NaN or infinite
			// input makes the BigDecimal constructor throw, which ends in null.
			bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);

			return bigDecimal.toString() + "‰";
		} catch (Throwable tx) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.manager.MoneyFlowHelper", tx);
		}

		return null;
	}

	/**
	 * 按 splitAmount 拆分后拼接，单位部分以12dp字号显示
	 */
	public static SpannableString formatAmountSpanned(double value) {
		try {
			// If splitAmount itself failed and returned null, indexing the array throws here and
			// this method also returns null.
			String[] array = splitAmount(value);

			SpannableString spannableString = new SpannableString(array[0] + array[1]);

			// The span runs from the end of the number to the end of the text, so only the unit
			// gets the 12dp pixel size and the number keeps the view's own size.
			spannableString.setSpan(new AbsoluteSizeSpan(NumberUtils2.dpToPx(12f)), array[0].length(), (array[0] + array[1]).length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			return spannableString;
		} catch (Throwable tx) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.manager.MoneyFlowHelper", tx);
		}

		return null;
	}

	/**
	 * 按 splitAmountAdaptive 拆分后拼接，单位部分以12dp字号显示
	 */
	public static SpannableString formatAmountAdaptiveSpanned(double value) {
		try {
			String[] array = splitAmountAdaptive(value);

			SpannableString spannableString = new SpannableString(array[0] + array[1]);

			// With splitAmountAdaptive, values below 10000 have an empty unit, so the span's start
			// and end both equal the text length.
			spannableString.setSpan(new AbsoluteSizeSpan(NumberUtils2.dpToPx(12f)), array[0].length(), (array[0] + array[1]).length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			return spannableString;
		} catch (Throwable tx) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.manager.MoneyFlowHelper", tx);
		}

		return null;
	}

	/**
	 * 拆分为数字和单位两部分：小于1亿时以万为单位，否则主要以亿为单位
	 */
	public static String[] splitAmount(double value) {
		try {
			// The unit is chosen from the magnitude only; the sign is put back after the branches.
			double dTradeValue = Math.abs(value);

			String[] result = new String[2];

			// Everything below 1e8 takes the same path through the first three branches: divide by
			// 1e4, two decimals, unit_10k. Example: 123456 gives 12.3456, shown as "12.35".
			if (dTradeValue < 100000) {
				result[0] = new BigDecimal(String.valueOf(dTradeValue / 10000d)).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
				result[1] = ResourceUtils2.getString(StringRes2.unit_10k);
			} else if (100000 <= dTradeValue && dTradeValue < 1000000) {
				result[0] = new BigDecimal(String.valueOf(dTradeValue / 10000d)).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
				result[1] = ResourceUtils2.getString(StringRes2.unit_10k);
			} else if (1000000 <= dTradeValue && dTradeValue < 100000000) {
				result[0] = new BigDecimal(String.valueOf(dTradeValue / 10000d)).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
				result[1] = ResourceUtils2.getString(StringRes2.unit_10k);
			} else if (100000000 <= dTradeValue && dTradeValue < 1000000000) {
				// From 1e8 up to 1e9 the number is in units of 1e8, e.g. 250000000 gives "2.50"
				// with unit_100m.
				result[0] = new BigDecimal(String.valueOf(dTradeValue / 100000000d)).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
				result[1] = ResourceUtils2.getString(StringRes2.unit_100m);
			} else {

				// Here the absolute value is at least 1e9, so dResult is at least 10.
				double dResult = dTradeValue / 100000000d;

				if (10 <= dResult && dResult < 100) {
					result[0] = new BigDecimal(String.valueOf(dResult)).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
					result[1] = ResourceUtils2.getString(StringRes2.unit_100m);
				} else if (100 <= dTradeValue && dResult < 10000) {
					result[0] = new BigDecimal(String.valueOf(dResult)).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
					result[1] = ResourceUtils2.getString(StringRes2.unit_100m);
				} else if (10000 <= dResult && dResult < 100000) {

					// Dividing by 1e4 and then 1e8 expresses the value in units of 1e12, e.g.
					// 2.5e12 gives dResult 2.5, shown as "2.50" with unit_1000b.
					dResult = dTradeValue / 10000d / 100000000d;

					result[0] = new BigDecimal(String.valueOf(dResult)).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
					result[1] = ResourceUtils2.getString(StringRes2.unit_1000b);
				} else if (100000 <= dResult && dResult < 1000000) {
					dResult = dTradeValue / 10000d / 100000000d;

					// Between 1e13 and 1e14 one decimal is kept, e.g. 3.456e13 gives 34.56, shown
					// as "34.6".
					result[0] = new BigDecimal(String.valueOf(dResult)).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
					result[1] = ResourceUtils2.getString(StringRes2.unit_1000b);
				} else {
					// NaN and infinite inputs also land here, because every comparison above is
					// false for them; String.valueOf then yields text that BigDecimal rejects, and
					// the method returns null.
					dResult = dTradeValue / 10000d / 100000000d;

					result[0] = new BigDecimal(String.valueOf(dResult)).setScale(0, BigDecimal.ROUND_HALF_UP).toString();
					result[1] = ResourceUtils2.getString(StringRes2.unit_1000b);
				}
			}

			// Only the number part carries the sign, so -123456 gives "-12.35". A small negative
			// such as -10 still gets the sign even though it rounds to "-0.00".
			if (value < 0) {
				result[0] = "-" + result[0];
			}

			return result;
		} catch (Throwable tx) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.manager.MoneyFlowHelper", tx);
		}

		return null;
	}

	/**
	 * 根据数值大小自适应单位格式，转化为两部分，前面是数字，后面是单位；<br>
	 * 
	 * 小于1万时无单位；小于1000万时单位为万；其余单位为亿；<br>
	 * 
	 * 若经四舍五入后进位到上一档，则按进位后的数值重新格式化
	 */
	public static String[] splitAmountAdaptive(double value) {
		try {
			double dTradeValue = Math.abs(value);
			String[] result = new String[2];
			// Below 10000 no unit is used, so the unit part stays an empty string rather than
			// null.
			result[1] = "";
			if (dTradeValue < 100d) // 1-2位
			{
				// Unlike splitAmount, new BigDecimal(double) uses the exact binary value, so a
				// halfway decimal stored just below its written value rounds down.
				BigDecimal unitNum = new BigDecimal(dTradeValue);

				BigDecimal resultNum = unitNum.setScale(2, RoundingMode.HALF_UP);
				// Rounding can carry into the next band, e.g. 99.996 rounds to 100.00; the value
				// is then formatted again as 100, giving "100.0". copySign keeps the original sign
				// so the recursive call adds "-" exactly once, and returning directly skips the
				// sign step below.
				if (resultNum.floatValue() >= 100) {
					return splitAmountAdaptive(Math.copySign(resultNum.floatValue(), value));
				}
				result[0] = resultNum.toString();
			} else if (dTradeValue < 1000) { // 3位
				BigDecimal unitNum = new BigDecimal(dTradeValue);

				// Three-digit values keep one decimal; 999.96 rounds to 1000.0 and is formatted
				// again as "1000".
				BigDecimal resultNum = unitNum.setScale(1, RoundingMode.HALF_UP);
				if (resultNum.floatValue() >= 1000) {
					return splitAmountAdaptive(Math.copySign(resultNum.floatValue(), value));
				}
				result[0] = resultNum.toString();
			} else if (dTradeValue < 10000) { // 4位
				BigDecimal unitNum = new BigDecimal(dTradeValue);

				// 9999.6 rounds to 10000 and is formatted again, giving "1.00" with unit_10k.
				BigDecimal resultNum = unitNum.setScale(0, RoundingMode.HALF_UP);
				if (resultNum.floatValue() >= 10000) {
					return splitAmountAdaptive(Math.copySign(resultNum.floatValue(), value));
				}
				result[0] = resultNum.toString();
			} else if (dTradeValue < 100000) { // 5位
				// Five-digit values go to units of 1e4 with two decimals: 12345 gives "1.23".
				// 99996 rounds to 10.00, so 100000 is formatted again as "10.0".
				BigDecimal unitNum = new BigDecimal(dTradeValue / 10000);

				BigDecimal resultNum = unitNum.setScale(2, RoundingMode.HALF_UP); // 保留2位小数
				if (resultNum.floatValue() >= 10) {
					return splitAmountAdaptive(Math.copySign(resultNum.floatValue() * 10000, value));
				}
				result[0] = resultNum.toString();
				result[1] = ResourceUtils2.getString(StringRes2.unit_10k);
			} else if (dTradeValue < 1000000) { // 6位 大于等于10万元，小于100万元，单位：万元
				// 123456 gives 12.3456 and is shown as "12.3" with unit_10k.
				BigDecimal unitNum = new BigDecimal(dTradeValue / 10000);

				BigDecimal resultNum = unitNum.setScale(1, RoundingMode.HALF_UP); // 保留1位小数
				if (resultNum.floatValue() >= 100) {
					return splitAmountAdaptive(Math.copySign(resultNum.floatValue() * 10000, value));
				}
				result[0] = resultNum.toString();
				result[1] = ResourceUtils2.getString(StringRes2.unit_10k);
			} else if (dTradeValue < 10000000) { // 7位 大于等于100万元，小于1000万元，单位：万元
				// 1234567 gives 123.4567 and is shown as "123"; a result that rounds up to 1000 is
				// formatted again in units of 1e8.
				BigDecimal unitNum = new BigDecimal(dTradeValue / 10000);

				BigDecimal resultNum = unitNum.setScale(0, RoundingMode.HALF_UP); // 保留0位小数
				if (resultNum.floatValue() >= 1000) {
					return splitAmountAdaptive(Math.copySign(resultNum.floatValue() * 10000, value));
				}
				result[0] = resultNum.toString();
				result[1] = ResourceUtils2.getString(StringRes2.unit_10k);
			} else if (dTradeValue < 100000000) { // 8位 大于等于1000万元，小于1亿，单位：亿元
				// Between 1e7 and 1e8 the value is shown in units of 1e8, so 12345678 gives "0.12"
				// with unit_100m.
				BigDecimal unitNum = new BigDecimal(dTradeValue / 100000000);

				BigDecimal resultNum = unitNum.setScale(2, RoundingMode.HALF_UP); // 保留2位小数
				if (resultNum.floatValue() >= 10) {
					return splitAmountAdaptive(Math.copySign(resultNum.floatValue() * 100000000, value));
				}
				result[0] = resultNum.toString();
				result[1] = ResourceUtils2.getString(StringRes2.unit_100m);
			} else if (dTradeValue < 1000000000) { // 9位 大于等于1亿，小于10亿，单位：亿元
				// 123456789 gives "1.23"; 999999999 rounds to 10.00 and is formatted again as 1e9,
				// giving "10.0".
				BigDecimal unitNum = new BigDecimal(dTradeValue / 100000000);

				BigDecimal resultNum = unitNum.setScale(2, RoundingMode.HALF_UP); // 保留2位小数
				if (resultNum.floatValue() >= 10) {
					return splitAmountAdaptive(Math.copySign(resultNum.floatValue() * 100000000, value));
				}
				result[0] = resultNum.toString();
				result[1] = ResourceUtils2.getString(StringRes2.unit_100m);
			} else if (dTradeValue < 10000000000l) { // 10位 大于等于10亿，小于100亿，单位：亿元
				// The limit is a long literal, 1e10. 9999999999 rounds to 100.0 and is formatted
				// again in the last branch as "100".
				BigDecimal unitNum = new BigDecimal(dTradeValue / 100000000);

				BigDecimal resultNum = unitNum.setScale(1, RoundingMode.HALF_UP); // 保留1位小数
				if (resultNum.floatValue() >= 100) {
					return splitAmountAdaptive(Math.copySign(resultNum.floatValue() * 100000000, value));
				}
				result[0] = resultNum.toString();
				result[1] = ResourceUtils2.getString(StringRes2.unit_100m);
			} else { // 大于等于100亿 保留0位小数 单位：亿
				// The last band has no upper limit and no carry check. NaN or infinite input makes
				// the BigDecimal constructor throw, so the method returns null.
				BigDecimal unitNum = new BigDecimal(dTradeValue / 100000000);

				BigDecimal resultNum = unitNum.setScale(0, RoundingMode.HALF_UP); // 保留0位小数

				result[0] = resultNum.toString();
				result[1] = ResourceUtils2.getString(StringRes2.unit_100m);
			}

			// The sign is added only on the non-recursive path; recursive calls already return a
			// signed result.
			if (value < 0) {
				result[0] = "-" + result[0];
			}

			return result;
		} catch (Throwable tx) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.manager.MoneyFlowHelper", tx);
		}

		return null;
	}

	// 按行情指标序号把数值写入对应字段
	public static void applyMoneyFlowValue(MoneyFlowInfo info, int index, double value, RealQuoteItem realItem) {
		try {
			// Ids not listed are silently ignored. The (int) casts drop the fraction toward zero,
			// so 2.9 is stored as 2.
			switch (index) {
			case 3:
				info.setIndicator3(value);
				break;
			case 8:
				info.setIndicator8(value);
				break;
			case 59:
				info.setIndicator59(value);
				break;
			case 131:
				// Id 131 ignores value and takes the text from realItem.StockName; a null realItem
				// throws here and the exception is only logged.
				info.setName(realItem.StockName);
				break;
			case 136:
				info.setIndicator136((int) value);
				break;
			case 171:
				info.setIndicator171(value);
				break;
			case 182:
				info.setIndicator182(value);
				break;
			case 187:
				info.setIndicator187(value);
				break;
			case 205:
				info.setIndicator205(value);
				break;
			case 428:
				info.setIndicator428(value);
				break;
			case 81:
				info.setIndicator81(value);
				break;
			case 82:
				info.setIndicator82(value);
				break;
			case 198:
				info.setIndicator198(value);
				break;
			case 199:
				info.setIndicator199(value);
				break;
			case 389:
				info.setIndicator389((int) value);
				break;
			case 390:
				info.setIndicator390(value);
				break;
			case 391:
				info.setIndicator391(value);
				break;
			case 392:
				info.setIndicator392(value);
				break;
			case 393:
				info.setIndicator393(value);
				break;
			case 394:
				info.setIndicator394((int) value);
				break;
			case 395:
				info.setIndicator395(value);
				break;
			case 396:
				info.setIndicator396(value);
				break;
			case 397:
				info.setIndicator397((int) value);
				break;
			case 398:
				info.setIndicator398(value);
				break;
			case 399:
				info.setIndicator399(value);
				break;
			case 400:
				info.setIndicator400((int) value);
				break;
			case 401:
				info.setIndicator401(value);
				break;
			case 402:
				info.setIndicator402(value);
				break;
			case 403:
				int level = (int) value;
				// Id 403 stores the truncated value through setLevel rather than an indicator
				// setter.
				info.setLevel(level);
				break;
			}
		} catch (Throwable tx) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.manager.MoneyFlowHelper", tx);
		}
	}

	// 按行情指标序号把数值写入对应字段
	public static void applyQuoteValue(MoneyFlowDetailModel detail, int index, double value, RealQuoteItem realItem) {
		try {
			// Ids without a dedicated setter are not dropped as in applyMoneyFlowValue but go into
			// the indicators map in the default branch.
			switch (index) {
			case 3:
				detail.setIndicator3(value);
				break;
			case 81:
				detail.setIndicator81(value);
				break;
			case 131:
				// For this model, id 131 passes realItem.StockName to setDate; value is not used.
				detail.setDate(realItem.StockName);
				break;
			case 398:
				detail.setIndicator398(value);
				break;
			case 399:
				detail.setIndicator399(value);
				break;
			case 401:
				detail.setIndicator401(value);
				break;
			case 402:
				detail.setIndicator402(value);
				break;
			case 428:
				detail.setIndicator428(value);
				break;
			case 429:
				detail.setIndicator429(value);
				break;
			case 389:
				detail.setIndicator389((int) value);
				break;
			case 390:
				detail.setIndicator390(value);
				break;
			case 391:
				detail.setIndicator391(value);
				break;
			case 392:
				detail.setIndicator392(value);
				break;
			case 393:
				detail.setIndicator393(value);
				break;
			case 463:
				detail.setIndicator463(value);
				break;
			case 464:
				detail.setIndicator464(value);
				break;
			case 465:
				detail.setIndicator465(value);
				break;
			case 466:
				detail.setIndicator466(value);
				break;
			case 467:
				detail.setIndicator467(value);
				break;
			case 468:
				detail.setIndicator468(value);
				break;
			case 469:
				detail.setIndicator469(value);
				break;
			case 470:
				detail.setIndicator470(value);
				break;
			default:
				// kept by id only (the industry list reads them with getIndicator)
				detail.indicators.put(index, value);
				break;
			}
		} catch (Throwable tx) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.manager.MoneyFlowHelper", tx);
		}
	}
}
