package windinfo.android.bussiness.fundcomparison.fund.model;

/**
 * A benchmark index that the fund comparison measures against: its wind code and name. The
 * benchmark picker (FundBenchActivity) posts the picked one on the event bus, where FundBottomView
 * takes it.
 */
public class FundBenchModel {
    private final String windCode;
    private final String windName;

    public FundBenchModel(String windCode, String windName) {
        this.windCode = windCode;
        this.windName = windName;
    }

    public String getWindCode() {
        return windCode;
    }

    public String getWindName() {
        return windName;
    }
}
