package xe0;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import skydata.SkyResult;
import windinfo.android.bussiness.committee.CommitteeActivity;
import windinfo.android.bussiness.committee.model.CommitteeModel;

/**
 * The data of the issuance committee screen (CommitteeActivity): loadCommitteeList asks the main
 * (sky) connection for one page of the committee's meetings in a date range, of an issue kind and
 * a board, in a sort order, and committeeList gets the page's rows (an empty list on an error or
 * when there are none). The report's name and its parameter names are not in the first commit:
 * they follow the form of the app's other report queries (name, [..] values, sort, paging).
 */
public class BondStockDistributionViewModel extends ViewModel {
    /** The report the committee's meetings are asked from (a guess in the app's report form). */
    public static final String REPORT_NAME = "Stock.PrimaryMarket.IssuanceCommitteeMeeting";
    public static final int PAGE_SIZE = 20;

    public final MutableLiveData<ArrayList<CommitteeModel>> committeeList = new MutableLiveData<>();
    /**
     * A column's key (CommitteeActivity.sortKeys) to the number the sort order names it by: its
     * position, so the default "10=desc" is the meeting date, newest first.
     */
    public final Map<String, String> sortColumnMap = new HashMap<>();

    public BondStockDistributionViewModel() {
        for (int i = 0; i < CommitteeActivity.sortKeys.length; i++) {
            sortColumnMap.put(CommitteeActivity.sortKeys[i], String.valueOf(i));
        }
    }

    /** The report query of one page; dates are yyyyMMdd, page counts from 1. */
    public static String buildRequest(String startDate, String endDate, String stage, String board, String sortOrder, int page) {
        return "report name=" + REPORT_NAME + " startdate=[" + startDate + "] enddate=[" + endDate + "] issueType=[" + stage
                + "] board=[" + board + "] sort=[" + sortOrder + "] pageIndex=[" + page + "] pageSize=[" + PAGE_SIZE
                + "] showcolumnname=[all]";
    }

    public void loadCommitteeList(String startDate, String endDate, String stage, String board, String sortOrder, int page) {
        SkyFund.request(buildRequest(startDate, endDate, stage, board, sortOrder, page), new SkyLogInfo("请求发审委数据"),
                new ISkyDataListenerEx() {
                    @Override
                    public void OnSkyCallback(SkyResult result) {
                        committeeList.postValue(parse(result));
                    }

                    @Override
                    public void OnSkyError(int cmdId, int errorNo) {
                        committeeList.postValue(new ArrayList<>());
                    }
                });
    }

    /**
     * The reply's rows as models: each column is found by its key's name (with or without the
     * leading "_") in the reply's column names, else by its position.
     */
    @SuppressWarnings("unchecked")
    public static ArrayList<CommitteeModel> parse(SkyResult result) {
        ArrayList<CommitteeModel> models = new ArrayList<>();
        if (result == null || result.items == null) {
            return models;
        }
        String[] keys = CommitteeActivity.sortKeys;
        int[] columns = new int[keys.length];
        for (int i = 0; i < keys.length; i++) {
            Integer index = result.nameMap.get(keys[i]);
            if (index == null) {
                index = result.nameMap.get(keys[i].substring(1));
            }
            columns[i] = index == null ? i : index;
        }
        for (Object item : result.items) {
            if (!(item instanceof List)) {
                continue;
            }
            List<Object> row = (List<Object>) item;
            String[] cells = new String[keys.length];
            for (int i = 0; i < keys.length; i++) {
                Object cell = columns[i] < row.size() ? row.get(columns[i]) : null;
                cells[i] = cell == null ? "" : String.valueOf(cell);
            }
            CommitteeModel model = new CommitteeModel();
            model.temporaryCode = cells[0];
            model.companyName = cells[1];
            model.result = cells[2];
            model.type = cells[3];
            model.ipoBoard = cells[4];
            model.planIssueNumber = cells[5];
            model.noOfIssueCapsEstimated = cells[6];
            model.planCollectMoney = cells[7];
            model.meetingYear = cells[8];
            model.meetingNo = cells[9];
            model.meetingDate = cells[10];
            model.province = cells[11];
            model.registerCaptal = cells[12];
            model.tradeBoard = cells[13];
            model.CSRCIndustry = cells[14];
            models.add(model);
        }
        return models;
    }

}
