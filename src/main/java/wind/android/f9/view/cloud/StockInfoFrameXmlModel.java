package wind.android.f9.view.cloud;

import java.util.ArrayList;
import java.util.List;

/**
 * The model of a stock-info frame (CloudTextInfoView): the command whose first row it shows, its
 * rows (columnList), whether a line parts the rows and whether the list scrolls on its own.
 */
public class StockInfoFrameXmlModel extends CloudXmlModel {
    public String cloudCmd;
    public List<CloudXmlChildModel> columnList = new ArrayList<>();
    public boolean showDivider;
    public boolean vScrollable;

    public String getCloudCmd() {
        return cloudCmd;
    }
}
