package windinfo.android.bussiness.eqs;

import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;

import java.util.ArrayList;
import java.util.List;

import skydata.SkyResult;
import windinfo.android.bussiness.eqs.mode.EQSPlan;
import windinfo.android.bussiness.eqs.mode.EQSResponse;

/**
 * Asks the data service (SkyFund, the app's main connection) for the user's screening plans and
 * runs a plan. The first commit names no report for either, so the names are this build's:
 * "report name=EQS.Plans", whose rows are a plan's name and its XML, and
 * "report name=EQS.PlanResult plan=[name]", whose rows are the plan's result rows (the security's
 * code, then one value per column of the plan). The answers reach the callback on the connection's
 * thread.
 */
public class EQSDataAssist {

    /** Hears the plan service's answers. */
    public interface DataCallback {
        /** The user's plans (none: an empty list). */
        void onPlanListReceived(EQSResponse response);

        /** A plan that was run: the response holds it with its result rows. */
        void onDataReceived(Object data);

        /** A request failed with the server's error number. */
        void onErrorCode(int errorCode);
    }

    private final DataCallback callback;

    public EQSDataAssist(DataCallback callback) {
        this.callback = callback;
    }

    /** Asks for the user's plans. */
    public void loadPlans() {
        SkyFund.request("report name=EQS.Plans", new SkyLogInfo(), new ISkyDataListenerEx() {
            @Override
            public void OnSkyCallback(SkyResult skyResult) {
                EQSResponse response = new EQSResponse();
                for (Object row : rows(skyResult)) {
                    List<?> cells = (List<?>) row;
                    EQSPlan plan = new EQSPlan();
                    plan.setPlanName(String.valueOf(cells.get(0)));
                    plan.setPlanXmlStr(cells.size() > 1 ? String.valueOf(cells.get(1)) : null);
                    response.getDataList().add(plan);
                }
                callback.onPlanListReceived(response);
            }

            @Override
            public void OnSkyError(int cmdId, int errorNo) {
                callback.onErrorCode(errorNo);
            }
        });
    }

    /**
     * Runs plan on the server. refresh (false in every call of the first commit) asks for the same
     * rows; the request does not differ.
     */
    public void loadPlanDetail(final EQSPlan plan, boolean refresh) {
        SkyFund.request("report name=EQS.PlanResult plan=[" + plan.getPlanName() + "]", new SkyLogInfo(), new ISkyDataListenerEx() {
            @Override
            public void OnSkyCallback(SkyResult skyResult) {
                EQSPlan result = new EQSPlan();
                result.setPlanName(plan.getPlanName());
                result.setPlanXmlStr(plan.getPlanXmlStr());
                result.setDetailDataList(rows(skyResult));
                EQSResponse response = new EQSResponse();
                response.getDataList().add(result);
                callback.onDataReceived(response);
            }

            @Override
            public void OnSkyError(int cmdId, int errorNo) {
                callback.onErrorCode(errorNo);
            }
        });
    }

    /** The reply's rows that hold at least one cell. */
    private static List<Object> rows(SkyResult skyResult) {
        List<Object> rows = new ArrayList<>();
        if (skyResult != null && skyResult.rows != null) {
            for (Object row : skyResult.rows) {
                if (row instanceof List && !((List<?>) row).isEmpty()) {
                    rows.add(new ArrayList<>((List<?>) row));
                }
            }
        }
        return rows;
    }
}
