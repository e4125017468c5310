/*
 * Holds the shared values for drawing a K-line chart: placeholder texts, ARGB colors, text sizes,
 * fonts and paddings, plus getters for localized status labels and colors taken from the theme.
 * Every field is static and is set once, in declaration order, when the class is first
 * initialized. The dp conversions, the DrawHelp instance and the theme color lookups therefore all
 * run at that moment. The label getters instead read resources again on every call.
 */
package wind.android.f5.view.element.kline;

import com.selmetix.log.log1.Logger;

import app.config.NumberUtils2;
import app.config.ResourceUtils2;

import resources.InfoTypeKeys;

import ui.UIColor;

import theme.ThemeColors;

public class BaseHelp {
	public static final int ratePrecision = 2;
	public static final int COMM_PRECISION = 2;
	/**
	 * Placeholder texts shown where a value is missing. DEFAULT_INTEXT pads the dashes with
	 * spaces, and DEFAULT_NULL is a single space.
	 */
	public static final String DEFAULT_TEXT = "--";
	public static final String DEFAULT_INTEXT = "   --    ";
	public static final String DEFAULT_NULL = " ";
	public static final String DEFAULT_TITLE = "--";
	/**
	 * Colors are Android ARGB ints, and the leading ff byte makes each one fully opaque.
	 */
	public static final int FINANCE_ORANGE = 0xfff39700;
	public static final int up_red_light = 0xfffa0000;
	public static final int down_green_light = 0xff01c605;
	public static final int down_green_gray = 0xff009049;
	public static final int finance_bg = 0xff17171b;
	public static final int finance_bg_click = 0xff242323;
	public static final int ma5Color = 0xffff4e00;
	public static final int ma10Color = 0xffecb40b;
	public static final int ma20Color = 0xff3e8cd5;
	public static final int COLOR_FOOT_TEXT = 0xff808080;
	public static final int speed_title_Color = 0xff828991;
	public static final int speed_text_Color = 0xffDCDCDC;
	public static final int speed_text_Color_Title = 0xff828991;
	public static final int white_color = 0xffeeeeee;
	public static final int KLINECOUNTCONSTPARITE = 50;
	public static final float EACHKLINECELLWIDTH = 2;
	public static final float KLINECOUNTCONWIDTH = 8.9f;
	public static final int SPEED_TITLE_SIZE_TOP 	= 15;
	public static final int SPEED_TITLE_SIZE_TOP_S 	= 15;
	public static final int SPEED_TITLE_SIZE_TOP_M 	= 15;
	public static final int SPEED_TITLE_TOP_SIZE = 18;
	public static final int SPEED_TITLE_SIZE = 40;
	public static final int SPEED_TITLE_SIZE_M = 45;
	public static final int PEED_TITLE_SIZE_BUT = 14;
	public static final int TEXT_SIZE=11;
	public static final int PADDING_RIGHT_TEXT = 4;
	/**
	 * The fonts are built once at class load and shared by every user of this class.
	 */
	public static final UIFont scaleFont = UIFont.BoldSystemFontOfSize(9);
	
	public static final UIFont scaleMaxFont = UIFont.BoldSystemFontOfSize(60);
	
	public static final UIColor writeColor = new UIColor(255, 238, 238, 238);
		
	/**
	 * 相等颜色
	 */
	public static final UIColor equalColor = new UIColor(140, 140, 140, 250);

	public static final UIColor huibaiColor = new UIColor(181, 181, 181, 255);
	
	/**
	 * 结点间距
	 */
	public static final int paddingBoundary = NumberUtils2.dp2px(13f);

	public static final int paddingInterval = NumberUtils2.dp2px(6f);

	public static final int	paddingLeft[] = {6,2};

	/**
	 * A single DrawHelp instance, taken once at class load. The field is not final, so other code
	 * can replace it.
	 */
	public static DrawHelp drawHelp = DrawHelp.getInstance();

	/**
	 * Each label getter reads its localized string from resources on every call. Any Throwable,
	 * including Errors, is logged under this class's name and makes the getter return null, so
	 * callers must handle a null label.
	 */
	public static String CLOSE_STOCK(){
		try {
			return ResourceUtils2.getString(InfoTypeKeys.close_stock);
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("wind.android.f5.view.element.kline.BaseHelp",e);
		}
		return null;
	}
	public static String M_REST(){
		try {
			return ResourceUtils2.getString(InfoTypeKeys.m_rest);
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("wind.android.f5.view.element.kline.BaseHelp",e);
		}
		return null;
	}
	/**
	 * Reads the auction key, not a key that matches the method name.
	 */
	public static String COL_PRICE(){
		try {
			return ResourceUtils2.getString(InfoTypeKeys.auction);
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("wind.android.f5.view.element.kline.BaseHelp",e);
		}
		return null;
	}
	public static String B_TRADE(){
		try {
			return ResourceUtils2.getString(InfoTypeKeys.b_trade);
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("wind.android.f5.view.element.kline.BaseHelp",e);
		}
		return null;
	}
	public static String NO_OPEN(){
		try {
			return ResourceUtils2.getString(InfoTypeKeys.no_open);
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("wind.android.f5.view.element.kline.BaseHelp",e);
		}
		return null;
	}
	public static String TRADING() {
		try {
			return ResourceUtils2.getString(InfoTypeKeys.trading_);
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("wind.android.f5.view.element.kline.BaseHelp",e);
		}
		return null;
	}

	/**
	 * Looked up once at class initialization, falling back to the given ARGB default when the
	 * theme lacks the key. These fields are not final, so a later theme change reaches them only
	 * if code reassigns them.
	 */
	public static int up_Color = ThemeColors.getColorOrDefault("common_red_up_color", 0xffdc1000);
	public static int down_Color = ThemeColors.getColorOrDefault("common_green_down_color", 0xff00d64c);
	public static int huibai_Color = ThemeColors.getColorOrDefault("common_text_color", 0xff737373);

}
