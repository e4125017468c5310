package wind.android.f5.view.element;

/**
 * The tab titles of a fund page's header: the periods of its charts (months back: 1, 3, 6, 12,
 * then "more"), the more periods (36 and 60 months, since inception, this year), the chart kinds
 * and the periods of the upright page.
 */
public final class SpeedHeaderView {
    public static final String[] fund_date_string_new = {"近1月", "近3月", "近6月", "近1年", "更多"};
    public static final String[] fund_date_string_new2 = {"近1月", "近3月", "近6月", "近1年"};
    public static final String[] FUND_MORE_TAB = {"近3年", "近5年", "成立以来", "今年以来"};
    public static final String[] fund_type_string_new = {"业绩走势", "净值走势", "动态回撤", "实时估值"};
    public static final String[] portrait_fund_string_new = {"近1月", "近3月", "近6月", "近1年", "估值"};

    private SpeedHeaderView() {
    }
}
