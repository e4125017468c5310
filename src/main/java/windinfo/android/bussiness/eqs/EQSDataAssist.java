package windinfo.android.bussiness.eqs;

import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.business.AxisTextLabels;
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

    /**
     * Hears the plan service's answers. The screens of the first commit implement it under two sets
     * of names (the bond screener: onPlanListReceived / onErrorCode; the stock screener's plan tab:
     * onDataResponse / onRequestFailed), so each answer goes to both and each screen hears the
     * names it implements.
     */
    public interface DataCallback {
        /** The user's plans (none: an empty list). */
        default void onPlanListReceived(EQSResponse response) {
        }

        /** The user's plans, under the plan tab's name. */
        default void onDataResponse(EQSResponse response) {
        }

        /** A plan that was run: the response holds it with its result rows. */
        default void onDataReceived(Object data) {
        }

        /** A request failed with the server's error number. */
        default void onErrorCode(int errorCode) {
        }

        /** A request failed, under the plan tab's name. */
        default void onRequestFailed(int errorCode) {
        }
    }

    private final DataCallback callback;

    public EQSDataAssist(DataCallback callback) {
        this.callback = callback;
    }

    /** For the stock screener's result page: a plan run reaches onResponse, a failure onRequestError. */
    public EQSDataAssist(final AxisTextLabels.ChatSendSource listener) {
        this(new DataCallback() {
            @Override
            public void onDataReceived(Object data) {
                listener.onResponse(data);
            }

            @Override
            public void onErrorCode(int errorCode) {
                listener.onRequestError(errorCode);
            }
        });
    }

    /** loadPlans, under the name the plan tab calls it by. */
    public void requestData() {
        loadPlans();
    }

    /** loadPlanDetail, under the name the stock screener's result page calls it by. */
    public void requestPlanDetail(EQSPlan plan, boolean refresh) {
        loadPlanDetail(plan, refresh);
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
                callback.onDataResponse(response);
            }

            @Override
            public void OnSkyError(int cmdId, int errorNo) {
                callback.onErrorCode(errorNo);
                callback.onRequestFailed(errorNo);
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
