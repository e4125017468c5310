package windinfo.android.bussiness.eqs.mode;

import java.util.ArrayList;
import java.util.List;

/**
 * The plan service's answer: the user's plans, or the one plan that was run with its rows.
 */
public class EQSResponse {
    private final List<EQSPlan> dataList = new ArrayList<>();

    public List<EQSPlan> getDataList() {
        return dataList;
    }
}
